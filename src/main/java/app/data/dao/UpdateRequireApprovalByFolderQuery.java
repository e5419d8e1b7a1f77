/*
 * Shared statement that sets require_approval on all upload requests of one folder, whatever their
 * status; bind the new value first and the folder token second.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateRequireApprovalByFolderQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE UploadRequestModel SET require_approval = ? WHERE folder_token = ?";
    }

    public UpdateRequireApprovalByFolderQuery(RoomDatabase db) {
        super(db);
    }
}
