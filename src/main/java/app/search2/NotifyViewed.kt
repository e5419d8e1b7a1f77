/*
 * Suspending use case that stores a recent search and only logs failures.
 */
package app.search2

import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel
import logging.Logger2
import util.AppUtils

/**
 * Records the search together with its advanced-search parameters in the recent searches.
 */
class NotifyViewed(
    private val vm: SearchViewModel,
    private val query: String
) {
    suspend operator fun invoke() {
        try {
            // The stored text is the raw search query followed by the advanced-search clause built
            // from the parameters and the selected contacts.
            vm.recentRepo.recordSearch(
                query,
                vm.searchQuery + vm.advancedSearchHelper.buildQuery(vm.advancedSearchParams, vm.selectedContacts),
                AppUtils.generateRandomOpId()
            )
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }
}
