/*
 * Shared statement that sets require_approval for the upload request with a given job_id; the
 * value binds at position 1 and the job id at position 2.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateRequireApprovalByJobQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE UploadRequestModel SET require_approval = ? WHERE job_id = ?";
    }

    public UpdateRequireApprovalByJobQuery(RoomDatabase db) {
        super(db);
    }
}
