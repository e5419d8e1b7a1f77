/*
 * Clears the user's secondary email through updateSecondaryEmailFields, stores the returned user
 * in currentUser, and signals completion by setting emailRemovedEvent to null; a failure clears
 * isLoading and posts the mapped error.
 */
package app.changeemail

import com.tallatia.tallatia.usersettings.changeemail.ChangeEmailViewModel
import app.errors.ErrorMapper
import app.models.User
import util.AppUtils

suspend fun clearSecondaryEmailCoroutine(
    model: ChangeEmailViewModel,
    user: User,
) {
    try {
        // An empty password input is sent as null rather than as an empty string.
        val password = model.passwordInput.value.ifEmpty { null }
        model.isLoading.value = true
        model.currentUser =
            model.profileRepo.updateSecondaryEmailFields(
                user.token,
                null,
                true,
                password,
                AppUtils.generateRandomOpId(),
            )
        // Success clears isLoading, as the catch branch does.
        model.isLoading.value = false
        model.emailRemovedEvent.value = null
    } catch (e: Exception) {
        model.isLoading.value = false
        model.errors.value = ErrorMapper.fromException(e)
    }
}
