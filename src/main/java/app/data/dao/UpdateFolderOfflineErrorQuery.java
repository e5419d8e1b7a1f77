package app.data.dao;

import app.invalidation.ipc.a0_2;
import app.invalidation.ipc.i0_2;

/**
 * Stores an offline error for one folder. The parameters are the error value, then the folder
 * token.
 */
public final class UpdateFolderOfflineErrorQuery extends i0_2 {

    public UpdateFolderOfflineErrorQuery(a0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        final String _sql = "UPDATE Folder SET offline_error = (?) WHERE token = ?";
        return _sql;
    }
}
