/*
 * Shared statement that puts the upload request with a given job_id back to pending, sets
 * require_approval to '1' and sets last_known_error to the text 'null'.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResetUploadRequestQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE UploadRequestModel SET last_known_error = 'null', require_approval = '1', status = 'pending' WHERE job_id= ?";
    }

    public ResetUploadRequestQuery(RoomDatabase database) {
        super(database);
    }
}
