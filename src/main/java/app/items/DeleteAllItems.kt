package app.items

import app.invalidation.ipc.a0_2
import app.invalidation.ipc.i0_2

class DeleteAllItems(database: a0_2?) : i0_2(database) {
    public override fun c(): String {
        // No WHERE clause, so every item row is removed.
        return "DELETE from items"
    }
}
