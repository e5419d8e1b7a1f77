package app.items;

import app.invalidation.ipc.a0_2;
import app.invalidation.ipc.i0_2;

/**
 * Binds the storage used value first and the item token second.
 */
public final class UpdateOfflineStorageUsedQuery extends i0_2 {
    public UpdateOfflineStorageUsedQuery(a0_2 db) {
        super(db);
    }

    @Override
    public final String c() {
        return "UPDATE items SET offline_storage_used = (?) WHERE token = ?";
    }
}
