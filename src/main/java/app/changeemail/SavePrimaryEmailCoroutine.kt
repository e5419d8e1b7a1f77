/*
 * Saves the primary email from emailText together with the given secondary value through
 * updateUserFields, replacing currentUser with the returned user and setting emailSavedEvent to
 * null on success. On failure isLoading is cleared first; the mapped error goes to emailErrorEvent
 * when it concerns the pending primary address, otherwise to errors.
 */
package app.changeemail

import com.tallatia.tallatia.usersettings.changeemail.ChangeEmailViewModel
import app.errors.ErrorMapper
import app.models.User
import util.AppUtils

suspend fun savePrimaryEmailCoroutine(
    model: ChangeEmailViewModel,
    user: User,
    trimmedSecondary: String?,
) {
    try {
        model.isLoading.value = true
        model.currentUser =
            model.profileRepo.updateUserFields(
                user.token,
                model.emailText.value,
                trimmedSecondary,
                AppUtils.generateRandomOpId(),
            )
        model.emailSavedEvent.value = null
        model.isLoading.value = false
    } catch (e: Exception) {
        model.isLoading.value = false
        val error = ErrorMapper.fromException(e)
        // The rejected address is the pending one: drop it and clear its input.
        if (model.currentUser?.pendingPrimaryEmail == model.emailText.value) {
            model.currentUser?.pendingPrimaryEmail = null
            model.primaryEmailText.value = ""
            model.emailErrorEvent.value = error
        } else {
            model.errors.value = error
        }
    }
}
