/*
 * Saves the recovery email through updateSecondaryEmailFields, passing the normalized primary
 * email, null and the trimmed recovery value, and replaces currentUser with the returned user.
 * Success sets emailSavedEvent to null, then clears isLoading. On failure the mapped error is
 * routed to emailErrorEvent if currentUser's pending recovery email equals emailText, otherwise to
 * errors.
 */
package app.changeemail

import com.tallatia.tallatia.usersettings.changeemail.ChangeEmailViewModel
import app.errors.ErrorMapper
import app.models.User
import util.AppUtils

suspend fun saveRecoveryEmailCoroutine(
    model: ChangeEmailViewModel,
    user: User,
    normalizedPrimaryEmail: String?,
    trimmedRecovery: String?,
) {
    try {
        model.isLoading.value = true
        model.currentUser =
            model.profileRepo.updateSecondaryEmailFields(
                user.token,
                normalizedPrimaryEmail,
                null,
                trimmedRecovery,
                AppUtils.generateRandomOpId(),
            )
        model.emailSavedEvent.value = null
        model.isLoading.value = false
    } catch (e: Exception) {
        model.isLoading.value = false
        val error = ErrorMapper.fromException(e)
        // The rejected address is the pending one: drop it and clear its input.
        if (model.currentUser?.pendingRecoveryEmail == model.emailText.value) {
            model.currentUser?.pendingRecoveryEmail = null
            model.recoveryEmailText.value = ""
            model.emailErrorEvent.value = error
        } else {
            model.errors.value = error
        }
    }
}
