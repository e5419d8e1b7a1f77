package uicallbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tallatia.tallatia.app.presentation.features.folderview.offline.OfflineFolderFragment

/**
 * Pull-to-refresh of the offline folder screen: the open folder is loaded again from the offline
 * store. The spinner stops at once; the list updates when the load finishes.
 */
class OfflineFolderRefresh(val fragment: OfflineFolderFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val viewModel = fragment.viewModel
        if (viewModel.folder != null) {
            viewModel.reloadItems()
        }
        fragment.binding.swipeRefresh.isRefreshing = false
    }
}
