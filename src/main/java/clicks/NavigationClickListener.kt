package clicks

import android.view.View
import gallenex.GalleNexFragment

/**
 * The toolbar's navigation (up) button of a screen. kind is the call site's id
 * (15: GalleNexFragment, where up goes back like the back key).
 */
class NavigationClickListener(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        (target as GalleNexFragment).requireActivity().onBackPressed()
    }
}
