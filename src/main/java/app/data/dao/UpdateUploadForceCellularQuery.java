/*
 * Supplies shared statement SQL that sets force_upload_cellular on the UploadRequestModel row
 * matching job_id; the flag binds first and the job id second.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateUploadForceCellularQuery extends SharedSQLiteStatement {

    public UpdateUploadForceCellularQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _sql = "UPDATE UploadRequestModel SET force_upload_cellular=? WHERE job_id=?";
        return _sql;
    }
}
