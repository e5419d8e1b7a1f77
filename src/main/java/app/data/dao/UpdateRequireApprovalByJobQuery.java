package app.data.dao;

import app.invalidation.ipc.Database;
import app.invalidation.ipc.SharedInsertStatement;

/**
 * Sets require_approval for one upload request. The first placeholder is the flag and the second
 * is the job_id.
 */
public final class UpdateRequireApprovalByJobQuery extends SharedInsertStatement {
    @Override
    public final String createQuery() {
        return "UPDATE UploadRequestModel SET require_approval = ? WHERE job_id = ?";
    }

    public UpdateRequireApprovalByJobQuery(Database db) {
        super(db);
    }
}
