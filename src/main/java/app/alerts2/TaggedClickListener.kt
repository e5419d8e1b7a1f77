package app.alerts2

import analytics2.AnalyticsHasher
import android.view.View
import app.signup.SignUpFragment
import app.util.NetworkUtils
import com.tallatia.tallatia.R
import com.tallatia.tallatia.Tallatia
import org.json.JSONException
import org.json.JSONObject
import util.AppUtils

/**
 * A merged handler with the cases the built code constructs; kind picks the case:
 * 24, SignUpFragment's Google button: tracks the Google sign-up click and starts Google sign-in
 * (request code 100) when online; offline the no-connection error is shown.
 */
class TaggedClickListener(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            24 -> onSignUpWithGoogle(target as SignUpFragment)
        }
    }

    private fun onSignUpWithGoogle(fragment: SignUpFragment) {
        val analytics = fragment.analytics
        val label = AnalyticsHasher.getString(fragment.requireContext(), R.string.button_sign_up_google)
        if (analytics != null && !analytics.isTrackingBlocked) {
            val properties = JSONObject()
            try {
                properties.put("Label", label)
            } catch (e: JSONException) {
                e.printStackTrace()
            } finally {
                // The finally block sends the click event even if adding the label failed.
                analytics.tracker.track("Signup: Click Google", properties)
            }
        }
        // Records the attempt and its type before sign-in starts.
        fragment.analyticsProperties.markSignupAttempted()
        try {
            fragment.analyticsProperties.attributes.put("Signup Type Attempted", "Google")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Google sign-in starts with request code 100 only when a context exists and a network
        // is connected.
        val context = fragment.context
        if (context != null && NetworkUtils.isAnyNetworkConnected(context)) {
            fragment.startActivityForResult((fragment.requireActivity().application as Tallatia).signInClient.signInIntent, 100)
        } else {
            fragment.showError(AppUtils.createTallatiaError())
        }
    }
}
