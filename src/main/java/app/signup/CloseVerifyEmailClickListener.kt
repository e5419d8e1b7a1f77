package app.signup

import android.view.View
import app.authentication.LoginFragment

/**
 * Closes the verify-email page: the login or sign-up parent that pushed it pops it again.
 */
class CloseVerifyEmailClickListener(private val host: VerifyEmailFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val parent = host.parentFragment
        if (parent is LoginFragment || parent is SignUpFragment) {
            parent.childFragmentManager.popBackStackImmediate()
        }
    }
}
