/*
 * Polling step that refreshes the fragment's folder and, while pollTimer exists, reschedules using
 * pollSettings.pollInterval; pollSettings must then be non-null.
 */
package app.folderview.offline

import com.tallatia.tallatia.app.presentation.features.folderview.offline.OfflineFolderFragment

class FolderPollTask(val fragment: OfflineFolderFragment): Runnable {
    override fun run() {
        fragment.viewModel.checkAndUpdateFolder2()
        fragment.pollTimer?.let {
            val pollInterval = fragment.viewModel.pollSettings!!.pollInterval.toLong()
            it.handler.postDelayed(
                it.post(this), pollInterval
            )
        }
    }
}
