package app.items

import app.invalidation.ipc.a0_2
import app.invalidation.ipc.i0_2

class OfflineStatusUpdateAlt(database: a0_2?) : i0_2(database) {
    /**
     * Same SQL text as OfflineStatusUpdate.
     */
    public override fun c(): String {
        return "UPDATE items SET offline_status = (?) WHERE token = ?"
    }
}
