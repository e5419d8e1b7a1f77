/*
 * Shared statement that marks the upload with a given job_id as pending, stamps
 * last_updated_timestamp from position 1 and sets last_known_error to the text 'null'; the job id
 * binds second.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateUploadTimestampQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE UploadRequestModel SET last_known_error = 'null', last_updated_timestamp = ?, status = 'pending' WHERE job_id= ?";
    }

    public UpdateUploadTimestampQuery(RoomDatabase __db) {
        super(__db);
    }
}
