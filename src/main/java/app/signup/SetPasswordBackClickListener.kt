package app.signup

import android.view.View

/**
 * Toolbar navigation of the set-password screen: goes back.
 */
class SetPasswordBackClickListener(private val fragment: SetPasswordFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.requireActivity().onBackPressed()
    }
}
