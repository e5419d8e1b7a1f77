package app.signup

import android.view.View
import app.util.NetworkUtils
import com.tallatia.tallatia.R
import com.tallatia.tallatia.Tallatia
import errors.ErrorDialogs
import localization.ResourceStrings
import org.json.JSONException
import org.json.JSONObject

/**
 * Tracks the Google sign-up click and starts Google sign-in (request code 100) when online; offline the no-connection error is shown.
 */
class SignUpWithGoogleClickListener(private val host: SignUpFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val fragment = host
        val analytics = fragment.analytics
        val label = ResourceStrings.get(fragment.getContext(), R.string.button_sign_up_google)
        val tracker = analytics.tracker
        if (!analytics.isOptedOut()) {
            val properties = JSONObject()
            try {
                properties.put("Label", label)
            } catch (e: JSONException) {
                e.printStackTrace()
            } finally {
                // The finally block sends the click event even if adding the label failed.
                tracker.track("Signup: Click Google", properties)
            }
        }
        // Properties are cleared first so only this attempt's signup type is recorded.
        fragment.signupProperties.clear()
        val signupProperties = fragment.signupProperties
        try {
            signupProperties.properties.put("Signup Type Attempted", "Google")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Google sign-in starts with request code 100 only when a context exists and the
        // network is connected.
        if (fragment.getContext() != null && NetworkUtils.isConnected(fragment.getContext())) {
            fragment.startActivityForResult((fragment.getActivity()!!.application as Tallatia).googleSignInClient.signInIntent, 100)
        } else {
            fragment.showDialog(ErrorDialogs.noConnection())
        }
        return
    }
}
