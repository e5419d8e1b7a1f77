/*
 * Suspending use case that logs in with the token, appends the returned login token to it and
 * posts the result for the external browser.
 */
package app.search2

import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel
import util.AppUtils

/**
 * Opens the roll in the external browser with a login token; falls back to the plain URL on failure.
 */
class LaunchRollInExternalBrowser(
    private val vm: SearchViewModel,
    private val token: String
) {
    suspend operator fun invoke() {
        try {
            vm.flagStates.postValue(true)
            val sessionResponse = vm.sessionsRepoKt.loginWithToken(token, AppUtils.generateRandomOpId())
            val loginTokenUrl = Wrap.appendLoginToken(token, sessionResponse.loginToken)
            vm.externalBrowserUrl.postValue(loginTokenUrl)
        } catch (e: Exception) {
            // If the login or the URL building fails, the unmodified token is posted instead. The
            // feature flag decides whether it goes to the mobile roll path or to the external
            // browser.
            if (vm.userRepo.isFeatureEnabled("dsma_opening_rolls_on_mobile")) {
                vm.mobileRollUrl.postValue(token)
            } else {
                vm.externalBrowserUrl.postValue(token)
            }
        } finally {
            vm.flagStates.postValue(false)
        }
    }
}
