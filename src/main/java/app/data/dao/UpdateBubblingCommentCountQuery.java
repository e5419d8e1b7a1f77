package app.data.dao;

import app.invalidation.ipc.Database;
import app.invalidation.ipc.SharedInsertStatement;

/**
 * Sets the comment count of one bubbling_up row. The first placeholder is the count and the second
 * is the token.
 */
public final class UpdateBubblingCommentCountQuery extends SharedInsertStatement {
    @Override
    public final String createQuery() {
        return "UPDATE bubbling_up SET item_comment_count =? WHERE token = ?";
    }

    public UpdateBubblingCommentCountQuery(Database __db) {
        super(__db);
    }
}
