/*
 * Shared statement that sets force_upload_cellular to '1' on every upload request of one folder
 * still in status 'created'; the folder token is its only parameter.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateForceCellularQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE UploadRequestModel SET force_upload_cellular='1' WHERE status = 'created' AND folder_token=?";
    }

    public UpdateForceCellularQuery(RoomDatabase db) {
        super(db);
    }
}
