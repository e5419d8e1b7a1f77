/*
 * Calls saveUserHandle with the user's token and a fresh op id while isLoading is set, then sets
 * emailResentEvent to null before clearing isLoading; exceptions clear isLoading and post the
 * mapped error.
 */
package app.changeemail

import com.tallatia.tallatia.usersettings.changeemail.ChangeEmailViewModel
import app.errors.ErrorMapper
import app.models.User
import util.AppUtils

suspend fun resendEmailCoroutine(
    model: ChangeEmailViewModel,
    user: User,
) {
    try {
        model.isLoading.value = true
        model.profileRepo.saveUserHandle(user.token, AppUtils.generateRandomOpId())
        model.emailResentEvent.value = null
        model.isLoading.value = false
    } catch (e: Exception) {
        model.isLoading.value = false
        model.errors.value = ErrorMapper.fromException(e)
    }
}
