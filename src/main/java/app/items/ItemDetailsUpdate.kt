package app.items

import app.invalidation.ipc.a0_2
import app.invalidation.ipc.i0_2

class ItemDetailsUpdate(database: a0_2?) : i0_2(database) {
    public override fun c(): String {
        // Bind order is name, description, image_info_token, source, then token; no other column
        // changes.
        return "UPDATE items SET name = ?, description = ?, image_info_token =?, source = ? WHERE token =?"
    }
}
