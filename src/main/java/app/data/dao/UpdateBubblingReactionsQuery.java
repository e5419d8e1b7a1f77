package app.data.dao;

import app.invalidation.ipc.Database;
import app.invalidation.ipc.SharedInsertStatement;

/**
 * Replaces the reactions value of one bubbling_up row. The first placeholder is the value and the
 * second is the token.
 */
public final class UpdateBubblingReactionsQuery extends SharedInsertStatement {
    @Override
    public final String createQuery() {
        return "UPDATE bubbling_up SET reactions =? WHERE token = ?";
    }

    public UpdateBubblingReactionsQuery(Database database) {
        super(database);
    }
}
