/*
 * Verifies the sign-up email, setting flagStates to true for the duration of the request. It sends
 * a random operation id and the deep link's userId, or an empty string if the deep link is not a
 * VerifyEmailDeepLink, along with both trimmed codes. The response is routed to a success, error
 * or warning event. Any exception clears the flag and reports the error on the main dispatcher.
 */
package app.signup2

import com.tallatia.tallatia.app.presentation.features.authentication.verifysignup.VerifySignUpViewModel
import deeplink.VerifyEmailDeepLink
import kotlinx.coroutines.withContext
import util.AppUtils

suspend fun VerifySignUpViewModel.submitButtonClickCoroutine() {
    try {
        flagStates.postValue(true)

        val operationId = AppUtils.generateRandomOpId()
        val userId = (deepLink as? VerifyEmailDeepLink)?.userId.orEmpty()

        val result = unauthenticatedRepo.verifyEmail(
            opId = operationId,
            emailConfirmationToken = userId,
            password = enteredCode.trim(),
            passwordConfirmation = verificationCode.trim(),
        )

        // A null result or a blank message counts as success, and the function returns here.
        if (result == null || !AppUtils.isNotBlank(result.message)) {
            successMessageEvent.postValue(null)
            return
        }

        // Error takes precedence over warning; a result with neither posts no event.
        if (result.isError) {
            errorMessageEvent.postValue(result)
        } else if (result.hasWarning) {
            warningMessageEvent.postValue(result)
        }
    } catch (throwable: Exception) {
        flagStates.postValue(false)
        withContext(mainDispatcher) { postError(throwable) }
    }
}
