package observers

import android.os.Bundle
import androidx.lifecycle.Observer
import app.alerts2.DsmaDialogFragment
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity

/**
 * Link events of the home screen; kind picks the event:
 * 0 open the account archive, 1 offer to open a roll URL (String) in the browser, 2 the selected
 * tab was tapped again (its content reloads), 3 offer to open the roll with this code (String).
 */
class HomeToolbarObserver(val activity: HomeActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> activity.showInfoFragment()
            1 -> offerRoll(value as String)
            2 -> activity.reloadContent()
            else -> offerRoll(activity.getString(R.string.roll_url) + value as String)
        }
    }

    /**
     * Asks before leaving the app for the browser; the answer comes back with request code 2 and
     * the URL under "RollURL".
     */
    fun offerRoll(url: String) {
        activity.homeViewModel.pendingRollUrl = url
        val bundle = Bundle()
        bundle.putString("RollURL", url)
        val dialog = DsmaDialogFragment.createWithReturnBundle(2, bundle, activity.getString(R.string.label_dsma_notice_launch_roll_in_external_browser))
        dialog.show(activity.getSupportFragmentManager(), DsmaDialogFragment::class.java.name)
    }
}
