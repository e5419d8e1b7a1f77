package app.data.dao;

import app.invalidation.ipc.Database;
import app.invalidation.ipc.SharedInsertStatement;

/**
 * Removes every row of the members table. No values are bound.
 */
public final class DeleteAllMembersQuery extends SharedInsertStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM members";
    }

    public DeleteAllMembersQuery(Database db) {
        super(db);
    }
}
