package app.items

import app.invalidation.ipc.a0_2
import app.invalidation.ipc.i0_2

class OfflineStatusUpdate(database: a0_2?) : i0_2(database) {
    /**
     * Binds the status first and the item token second.
     */
    public override fun c(): String {
        return "UPDATE items SET offline_status = (?) WHERE token = ?"
    }
}
