/*
 * Observes WorkInfo lists and shows the first entry's progress string under the key
 * offline_download_resource_progress in an OfflineStatusTextView; onChanged forwards each list to
 * invoke.
 */
package app.ui.offline

import com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.ui.OfflineStatusTextView
import kotlin.jvm.internal.Lambda
import androidx.work.WorkInfo
import androidx.lifecycle.Observer
class OfflineStatusObserver(
    private val offlineStatusView: OfflineStatusTextView
) : Lambda<Unit>(1), Function1<List<WorkInfo>, Unit>, Observer<List<WorkInfo>> {
    override fun onChanged(value: List<WorkInfo>) = invoke(value)

    override fun invoke(workInfos: List<WorkInfo>) {
        // An empty list returns early, so first() cannot throw, and the view keeps its last
        // status.
        val currentWorkInfos = workInfos.takeIf { it.isNotEmpty() } ?: return
        val filterByTag =
            currentWorkInfos.first().progress.getString("offline_download_resource_progress")
        offlineStatusView.setOfflineStatus(filterByTag)
    }
}
