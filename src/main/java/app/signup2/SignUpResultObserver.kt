/*
 * Ends the sign-up chain. On success, it posts the credentials to navigationEvent; on error, it
 * posts null to closeEvent. Completion does nothing.
 */
package app.signup2

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.authentication.verifysignup.VerifySignUpViewModel
import com.tallatia.tallatia.mystuff.data.ApiResponse
import app.models.User

class SignUpResultObserver(
    val viewModel: VerifySignUpViewModel,
    val credentials: User,
) : ErrorCallback<Any>() {

    override fun onComplete() {}

    override fun onSuccess(response: Any) {
        // Throws a ClassCastException if the response is not an ApiResponse, before any navigation
        // is posted.
        response as ApiResponse
        viewModel.navigationEvent.postValue(credentials)
    }

    override fun onError(error: ErrorResponse) {
        viewModel.closeEvent.postValue(null)
    }
}
