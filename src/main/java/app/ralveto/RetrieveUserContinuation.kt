package app.ralveto

import com.tallatia.tallatia.app.presentation.features.ralveto.RalveToViewModel
import logging.Logger2
import util.AppUtils

/**
 * Loads the current user through the profile repository; failures are only logged.
 */
internal suspend fun RalveToViewModel.retrieveUser() {
    try {
        // A fresh operation id is made for each fetch.
        user = profileRepo.getUser(AppUtils.generateRandomOpId())
    } catch (e: Exception) {
        Logger2.logError("Exception caught while fetching user", e)
    }
}
