package app.folderview.ui

import android.view.View
import com.tallatia.tallatia.app.presentation.features.folderview.ui.OfflineStatusImageView
import androidx.work.WorkInfo as WorkStatus

/**
 * Observer for a list of WorkStatus entries that shows download progress on the offline status
 * view.
 */
class OfflineStatusObserver(
	private val offlineStatusView: OfflineStatusImageView,
) : (Any?) -> Unit {
	override fun invoke(result: Any?) {
		// Unchecked cast; any other result type throws here.
		val workInfos = result as List<WorkStatus>
		// An empty list leaves the view's visibility and status untouched.
		if (workInfos.isNotEmpty()) {
			val currentWorkInfo = workInfos.first()
			offlineStatusView.visibility = View.VISIBLE
			// The chosen entry may have no progress under this key; the status is then left as is.
			val progress = currentWorkInfo.progress.keyValueMap["offline_download_resource_progress"]
			progress?.let { offlineStatusView.applyOfflineStatus(it) }
		}
	}
}
