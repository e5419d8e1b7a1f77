package app.items;

import app.invalidation.ipc.a0_2;
import app.invalidation.ipc.i0_2;

/**
 * Binds the last sync value first and the item token second.
 */
public final class UpdateOfflineLastSyncQuery extends i0_2 {
    public UpdateOfflineLastSyncQuery(a0_2 db) {
        super(db);
    }

    @Override
    public final String c() {
        return "UPDATE items SET offline_last_sync =? WHERE token = ?";
    }
}
