package app.items

import app.invalidation.ipc.a0_2
import app.invalidation.ipc.i0_2

class OfflineLastSyncUpdate(database: a0_2?) : i0_2(database) {
    public override fun c(): String {
        // Binds the sync time first and the item token second.
        return "UPDATE items SET offline_last_sync =? WHERE token = ?"
    }
}
