package menus

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.utils.ui.recyclerview.ViewReadyNotifierLinearLayoutManager
import gallenex.GalleNexFragment

/**
 * Toolbar menu clicks of a screen. kind is the call site's id (17: GalleNexFragment's toolbar,
 * whose preferences item loads the user's bubbling-up preferences). Unmatched items return false
 * so other handlers can process them.
 */
class MenuClickListener(val kind: Int, val target: Any) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as GalleNexFragment
        if (item.itemId == R.id.bubbling_up_preferences) {
            // The view-ready callback is detached before the preferences open, so the list no
            // longer notifies this fragment.
            val layoutManager = fragment.binding?.recyclerView?.layoutManager
            if (layoutManager is ViewReadyNotifierLinearLayoutManager) {
                layoutManager.onViewReady = null
            }
            fragment.viewModel.loadUserPreferences()
            return true
        }
        return false
    }
}
