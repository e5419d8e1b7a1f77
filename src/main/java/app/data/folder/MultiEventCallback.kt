package app.data.folder

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tallatia.tallatia.app.presentation.features.notifications.ui.NotificationsScreenFragment

/**
 * One callback class shared by several screens; kind picks the case. Only the case a built screen
 * constructs is here: 9, the notifications list pulled down to refresh, loads the list again.
 */
class MultiEventCallback(val kind: Int, val target: Any) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            9 -> (target as NotificationsScreenFragment).presenter.dismissDialog()
        }
    }
}
