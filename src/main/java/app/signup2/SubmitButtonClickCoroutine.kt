package app.signup2

import com.tallatia.tallatia.app.presentation.features.authentication.verifysignup.VerifySignUpViewModel
import deeplink.VerifyEmailDeepLink
import util.AppUtils

/**
 * Verifies the email code; the busy flag is set first and cleared only on exceptions.
 */
suspend fun VerifySignUpViewModel.submitButtonClickCoroutine() {
    try {
        flagStates.i(true)

        val operationId = AppUtils.generateRandomOpId()
        // A non-verify deep link or missing user id yields an empty user id rather than null.
        val userId = (deepLink as? VerifyEmailDeepLink)?.userId.orEmpty()

        val result = unauthenticatedRepo.verifyEmail(
            operationId = operationId,
            userId = userId,
            s3Key = enteredCode.trim(),
            verificationCode = verificationCode.trim(),
        )

        // A null result or blank message is reported as success with no message.
        if (result == null || !AppUtils.isNotBlank(result.message)) {
            successMessageEvent.i(null)
            return
        }

        if (result.isError) {
            errorMessageEvent.i(result)
        } else if (result.hasWarning) {
            warningMessageEvent.i(result)
        }
    } catch (throwable: Exception) {
        flagStates.i(false)
        postError(throwable)
    }
}
