package app.signup

import analytics2.AnalyticsHasher
import android.view.View
import androidx.fragment.app.Fragment
import app.callbacks.ResultCallbacks
import com.tallatia.tallatia.R

/**
 * Tracks the existing-account click, closes sign-up and asks the parent (when it takes ResultCallbacks) to show sign-in.
 */
class SignInInsteadClickListener(private val host: SignUpFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val t = host
        t.analytics.trackClick(
            AnalyticsHasher.getLabel(
                t.context,
                R.string.fragment_sign_up_existing_account_text
            )
        )
        // The parent fragment is read after dismiss. It is notified only when it
        // implements ResultCallbacks.
        t.dismiss()
        val fragment: Fragment? = t.parentFragment
        val listener: ResultCallbacks<*>? =
            if (fragment != null && fragment is ResultCallbacks<*>) fragment else null
        listener?.onSignInRequested()
    }
}
