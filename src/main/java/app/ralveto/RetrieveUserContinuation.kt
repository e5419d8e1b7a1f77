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
        solveDorRouter = guidedSequenceHelper?.observeProfile(AppUtils.generateRandomOpId(), "Get Profile")?.blockingFirst()
    } catch (e: Exception) {
        Logger2.logError("Exception caught while fetching user", e)
    }
}
