package clicks

import analytics2.AnalyticsHasher
import android.view.View
import app.callbacks.ResultCallbacks
import app.signup.SignUpFragment
import com.tallatia.tallatia.R

/**
 * A merged handler with the cases its callers construct; kind picks the case:
 * 24, SignUpFragment's "sign in instead" text: tracks the existing-account click and asks the
 * parent (when it takes ResultCallbacks) to leave sign-up for sign-in.
 */
class DispatchClickListener(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            24 -> {
                val t = target as SignUpFragment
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
    }
}
