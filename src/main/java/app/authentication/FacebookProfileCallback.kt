package app.authentication

import android.util.Log
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.AuthCredentials
import org.json.JSONObject
import util.AppUtils

/**
 * Receives the Facebook profile (email, first and last name) requested after a Facebook login and
 * exchanges the login's access token for a session; without an email the user sees an error.
 */
class FacebookProfileCallback(
    private val fragment: LoginFragment,
    private val loginResult: LoginResult
) : GraphRequest.GraphJSONObjectCallback {

    override fun onCompleted(response: JSONObject?, graphResponse: GraphResponse?) {
        try {
            // A null response throws here and lands in the catch, which dismisses the progress
            // dialog without showing an error.
            fragment.email = response!!.optString("email")
            // Missing names become empty strings, so the full name can be just a space.
            fragment.displayName = response.optString("first_name") + " " + response.optString("last_name")
            // Login needs an email; without one the user sees an error instead of a credential
            // exchange.
            if (AppUtils.isEmpty(fragment.email)) {
                fragment.progressDialog?.takeIf { it.isShowing }?.dismiss()
                fragment.showError(AppUtils.createLinkItem(fragment.getString(R.string.label_activity_authentication_login_fb_no_email_message)))
            } else {
                val credentials = AuthCredentials()
                credentials.setProvider("facebook")
                credentials.setAccessToken(loginResult.accessToken.token)
                fragment.loginWithProvider(credentials)
            }
        } catch (e: Exception) {
            fragment.progressDialog?.takeIf { it.isShowing }?.dismiss()
            Log.e("la.g", "error while retrieving user's facebook details " + e.message)
        }
        // Reached on every path, including the failure path, so the session is always reset after
        // this callback.
        LoginManager.getInstance().logOut()
    }
}
