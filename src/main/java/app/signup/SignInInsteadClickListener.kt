package app.signup

import analytics2.AnalyticsHasher
import android.view.View
import app.callbacks.ResultCallbacks
import com.tallatia.tallatia.R

/**
 * Tracks the existing-account click and asks the parent (when it takes ResultCallbacks) to leave
 * sign-up for sign-in.
 */
class SignInInsteadClickListener(private val host: SignUpFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val t = host
        t.analytics?.logLoginClick(
            AnalyticsHasher.getLabel(t.requireContext(), R.string.fragment_sign_up_existing_account_text)
        )
        // Only a ResultCallbacks parent (the authentication screen) is told; it replaces sign-up with sign-in.
        val parent = t.parentFragment
        if (parent is ResultCallbacks) {
            parent.onAccepted()
        }
    }
}
