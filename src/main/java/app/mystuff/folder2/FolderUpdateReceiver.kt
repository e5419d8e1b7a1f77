/*
 * A broadcast receiver that calls onCancel8 on its listener for every broadcast, without reading
 * the context or the intent.
 */
package app.mystuff.folder2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class FolderUpdateReceiver(
        val updateFolderListener: ChooserCallbacks
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        updateFolderListener.onCancel8()
    }
}
