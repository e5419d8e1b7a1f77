package app.items

import app.invalidation.ipc.a0_2
import app.invalidation.ipc.i0_2

class CommentCountUpdate(database: a0_2?) : i0_2(database) {
    public override fun c(): String {
        // Binds the count first and the item token second.
        return "UPDATE items SET item_comment_count =? WHERE token = ?"
    }
}
