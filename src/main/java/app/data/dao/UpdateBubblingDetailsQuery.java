package app.data.dao;

import app.invalidation.ipc.Database;
import app.invalidation.ipc.SharedInsertStatement;

/**
 * Rewrites four descriptive columns of one bubbling_up row, found by token. The token is the fifth
 * placeholder.
 */
public final class UpdateBubblingDetailsQuery extends SharedInsertStatement {
    @Override
    public final String createQuery() {
        return "UPDATE bubbling_up SET name = ?, description = ?, image_info_token =?, source = ? WHERE token = ?";
    }

    public UpdateBubblingDetailsQuery(Database __db) {
        super(__db);
    }
}
