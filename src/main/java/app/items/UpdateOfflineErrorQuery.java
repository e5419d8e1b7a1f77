package app.items;

import app.invalidation.ipc.a0_2;
import app.invalidation.ipc.i0_2;

/**
 * Binds the error value first and the item token second.
 */
public final class UpdateOfflineErrorQuery extends i0_2 {
    public UpdateOfflineErrorQuery(a0_2 db) {
        super(db);
    }

    @Override
    public final String c() {
        return "UPDATE items SET offline_error = (?) WHERE token = ?";
    }
}
