package app.teams2

import com.tallatia.tallatia.app.presentation.features.teams.ui.TeamOrgListViewModel
import kotlinx.coroutines.delay
import kotlin.coroutines.cancellation.CancellationException
import logging.Logger2

suspend fun delayRefreshData(model: TeamOrgListViewModel) {
    try {
        // The reload waits 500 ms; cancellation is rethrown, and any other exception is logged
        // rather than rethrown.
        delay(500)
        model.reloadTeams()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger2.logError(e)
    }
}
