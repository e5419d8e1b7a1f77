package observers

import androidx.lifecycle.Observer
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity

/**
 * Progress and count events of the home screen; kind picks the event:
 * 0 loading is over, 1 loading shows or hides (Boolean), 2 the content reloads,
 * 3 the unseen-notification count (Int) for the menu.
 */
class HomeMenuObserver(val activity: HomeActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> activity.setProgressVisible(false)
            1 -> activity.setProgressVisible(value as Boolean)
            2 -> activity.reloadContent()
            else -> activity.homeViewModel.newCountValue.setValue((value as Int?) ?: 0)
        }
    }
}
