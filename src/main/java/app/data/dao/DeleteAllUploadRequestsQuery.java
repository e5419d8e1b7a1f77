package app.data.dao;

import app.invalidation.ipc.Database;
import app.invalidation.ipc.SharedInsertStatement;

/**
 * Removes every row of UploadRequestModel. It has no placeholders, so nothing is bound.
 */
public final class DeleteAllUploadRequestsQuery extends SharedInsertStatement {
    @Override
    public final String createQuery() {
        return "DELETE from UploadRequestModel";
    }

    public DeleteAllUploadRequestsQuery(Database database) {
        super(database);
    }
}
