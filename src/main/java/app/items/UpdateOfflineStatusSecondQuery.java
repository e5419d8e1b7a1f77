package app.items;

import app.invalidation.ipc.a0_2;
import app.invalidation.ipc.i0_2;

/**
 * Same statement as UpdateOfflineStatusQuery, with the status bound first and the token second.
 */
public final class UpdateOfflineStatusSecondQuery extends i0_2 {
    public UpdateOfflineStatusSecondQuery(a0_2 db) {
        super(db);
    }

    @Override
    public final String c() {
        return "UPDATE items SET offline_status = (?) WHERE token = ?";
    }
}
