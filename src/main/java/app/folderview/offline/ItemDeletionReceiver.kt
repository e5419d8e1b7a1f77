/*
 * Broadcast receiver that turns two deletion broadcast actions into calls on the DeletionListener
 * it was built with; any other action is ignored.
 */
package app.folderview.offline

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ItemDeletionReceiver(
        val listener: DeletionListener) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Actions are matched by exact string comparison, so a null or unknown action reaches
        // neither branch.
        if (intent.action == "com.tallatia.bulup.FOLDER_DELETION_ACTION") {
            listener.onFolderDeleted()
        } else if (intent.action == "com.tallatia.bulup.ITEM_DELETION_ACTION") {
            listener.onItemDeleted()
        }
    }
}
