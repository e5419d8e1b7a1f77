package app.teams2

import com.tallatia.tallatia.app.presentation.features.teams.ui.TeamOrgListViewModel
import kotlinx.coroutines.delay
import logging.Logger2

suspend fun delayRefreshData(model: TeamOrgListViewModel) {
    try {
        // The reload waits 500 ms, and any exception, including cancellation, is logged rather
        // than rethrown.
        delay(500)
        model.reloadTeams()
    } catch (e: Exception) {
        Logger2.logError(e)
    }
}
