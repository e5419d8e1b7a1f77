package app.changeemail

import com.tallatia.tallatia.usersettings.changeemail.ChangeEmailViewModel
import app.errors.ErrorMapper
import app.models.User
import util.AppUtils

/**
 * Success and failure both reset isLoading; a failure then posts the mapped error.
 */
suspend fun cancelVerificationRequestCoroutine(
    model: ChangeEmailViewModel,
    user: User,
) {
    try {
        // Read but not sent with the cancel request.
        val password = model.passwordInput.value.ifEmpty { null }
        model.isLoading.value = true
        // Primary email cancels by removing the user; otherwise by renaming.
        if (model.isPrimaryEmail) {
            model.profileRepo.removeUser(user.token, AppUtils.generateRandomOpId())
        } else {
            model.profileRepo.renameUser(user.token, AppUtils.generateRandomOpId())
        }
        model.isLoading.value = false
        model.emailRemovedEvent.value = null
    } catch (e: Exception) {
        model.isLoading.value = false
        model.errors.value = ErrorMapper.fromException(e)
    }
}
