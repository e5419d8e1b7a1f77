package app.data.dao;

import app.invalidation.ipc.Database;
import app.invalidation.ipc.SharedInsertStatement;

/**
 * Sets is_favorite on one bubbling_up row. The first placeholder is the value and the second is
 * the token.
 */
public final class UpdateBubblingFavoriteQuery extends SharedInsertStatement {
    @Override
    public final String createQuery() {
        return "UPDATE bubbling_up SET is_favorite =? WHERE token = ?";
    }

    public UpdateBubblingFavoriteQuery(Database db) {
        super(db);
    }
}
