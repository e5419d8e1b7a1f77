/*
 * Handles the outcome of a Facebook sign-in for a LoginFragment. A cancel or an error hides the
 * progress dialog, shows a message and logs out of the Facebook session. A success in which the
 * email permission was refused shows a problem-and-resolution error. Any other success sends a
 * Graph "me" request, and its reply goes to CallbackDispatcher together with the login result.
 */
package app.authentication

import android.os.Bundle
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import api.errors.ErrorItem
import api.errors.ErrorResponse
import logging.Logger2
import com.facebook.login.LoginResult as FacebookSignInResult
import com.facebook.login.LoginManager as SessionTracker
import com.facebook.GraphRequest as GraphQuery
import com.facebook.FacebookCallback as SignInCallback
import com.facebook.FacebookException as SignInException
import util.AppUtils

class FacebookLoginCallback(
    val fragment: LoginFragment,
) : SignInCallback<FacebookSignInResult> {

    override fun onCancel() {
        fragment.progressDialog?.takeIf { it.isShowing }?.dismiss()
        val message = "${Tallatia.instance.applicationContext.resources.getString(R.string.error_fragment_login_login_cancelled)}"
        fragment.showErrorMessage(message)
        SessionTracker.getInstance().logOut()
    }

    override fun onSuccess(loginResult: FacebookSignInResult) {
        // The dialog is shown before the permission check; the refused-email branch dismisses it,
        // and the Graph reply handler deals with it on the other path.
        fragment.progressDialog?.takeIf { !it.isShowing }?.show()
        // An email permission refused in this sign-in stops the flow before any Graph request is
        // sent.
        if (loginResult.recentlyDeniedPermissions.contains("email"))  {
            fragment.progressDialog?.takeIf { it.isShowing }?.dismiss()
            val errorResponse  = ErrorResponse()
            val errorItem  = ErrorItem()
            errorItem.setProblem(
                Tallatia.instance.applicationContext.resources.getString(R.string.label_activity_authentication_login_facebook_no_email_permission_problem))
            errorItem.setResolution(
                Tallatia.instance.applicationContext.resources.getString(R.string.label_activity_authentication_login_facebook_no_email_permission_resolution))
            errorItem.markShown()
            errorResponse.errorList.add(errorItem)
            fragment.showError(errorResponse)
        } else {
            val request = GraphQuery.newMeRequest(
                loginResult.accessToken,
                CallbackDispatcher(fragment, 0, loginResult)
            )
            val parameters = Bundle()
            // Only these three fields are requested, and the reply handler reads them by these
            // names to build the email and the display name.
            parameters.putString("fields", "first_name,email,last_name")
            request.parameters = parameters
            // This returns at once; the reply arrives later in CallbackDispatcher.onCompleted,
            // which also logs out of the session.
            request.executeAsync()
        }
    }

    override fun onError(exception: SignInException) {
        fragment.progressDialog?.takeIf { it.isShowing }?.dismiss()
        Logger2.logException(exception)
        // Only this exact message is treated as offline and gets the app's generic error. Every
        // other error shows the email-permission problem text.
        if (exception.message != null && exception.message == "net::ERR_INTERNET_DISCONNECTED") {
            Logger2.log("Facebook login failed: no internet connection")
            fragment.showError(AppUtils.createTallatiaError())
        } else {
            fragment.showErrorMessage(
                fragment.getResources().getString(R.string.label_activity_authentication_login_facebook_no_email_permission_problem)
            )
        }
        // Logging out clears the Facebook session, so the next attempt starts without the old
        // token.
        SessionTracker.getInstance().logOut()
    }
}
