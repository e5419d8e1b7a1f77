/*
 * Loads the current user into user; an exception is logged and leaves user unchanged.
 */
package app.dialogs3

import com.tallatia.tallatia.common.alertdialogs.CreateLinkViewModel
import logging.Logger2

suspend fun CreateLinkViewModel.retrieveUser() {
    try {
        user = userRepoKt.getCurrentUser()
    } catch (ex: Exception) {
        Logger2.logError("Exception caught while fetching user", ex)
    }
}
