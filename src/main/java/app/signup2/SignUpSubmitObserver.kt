/*
 * Handles the first sign-up result, a User. It clears the progress flag, logs the login, and then
 * runs logout followed by account creation through AccountLinkFunction. On failure, it clears the
 * flag and posts the error.
 */
package app.signup2

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.authentication.verifysignup.VerifySignUpViewModel
import app.models.User

class SignUpSubmitObserver(
    val viewModel: VerifySignUpViewModel,
) : ErrorCallback<Any>() {

    override fun onComplete() {}

    override fun onSuccess(response: Any) {
        response as User

        viewModel.flagStates.postValue(false)
        viewModel.sessionStore.logLogin("tallatia")

        // The work runs on the IO scheduler and results arrive on the computation scheduler.
        // Passing false to flatMap means an error ends the chain immediately.
        val chain = viewModel.unauthenticatedRepo.logout(response)
            .flatMap(AccountLinkFunction(viewModel, response), false)
            .subscribeOn(viewModel.ioScheduler)
            .observeOn(viewModel.computationScheduler)
        val resultObserver = SignUpResultObserver(viewModel, response)
        chain.subscribe(resultObserver)
        // Registering the observer lets the view model dispose it when the view model is cleared.
        viewModel.addClearDisposable(resultObserver)
    }

    override fun onError(error: ErrorResponse) {
        viewModel.flagStates.postValue(false)
        viewModel.errors.postValue(error)
    }
}
