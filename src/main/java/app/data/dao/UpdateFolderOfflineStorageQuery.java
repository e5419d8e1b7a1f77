package app.data.dao;

import app.invalidation.ipc.a0_2;
import app.invalidation.ipc.i0_2;

/**
 * Writes a folder's offline storage usage. The first parameter is the new value and the second is
 * the folder token.
 */
public final class UpdateFolderOfflineStorageQuery extends i0_2 {

    public UpdateFolderOfflineStorageQuery(a0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // This statement uses the column name "offlineStorageUsed", while the error update below
        // uses snake_case "offline_error".
        return "UPDATE Folder SET offlineStorageUsed =? WHERE token = ?";
    }
}
