/*
 * Fetches premium feature data, then optionally fills the search screen from the cached search
 * response or starts a new search. Because the finally block runs applyFetchedResults even when
 * the fetch throws, results are still shown after a failure. applyFetchedResults chooses between
 * restoring the cache, keeping the current suggestions, or resetting and launching
 * searchForImages.
 */
package obratec.imagegrid

import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagesearch.ImageSearchViewModel
import logging.Logger2
import kotlinx.coroutines.launch
import util.AppUtils

/**
 * Loads the user profile for the image search screen and, when [populateResults] is set,
 * restores the cached search results or starts a new search.
 */
internal suspend fun fetchUser(model: ImageSearchViewModel, populateResults: Boolean) {
    try {
        Logger2.e("UpdateUserProfile: fetchUser in image search")
        // The repository result replaces premiumFeatures before updatePremiumAccess reads the
        // model.
        model.premiumFeatures = model.imageRepository.deleteAvatar(
            AppUtils.generateRandomOpId()
        )
        ImageSearchViewModel.updatePremiumAccess(model)
    } catch (e: Exception) {
        // Failures are only logged, so callers never get an exception.
        Logger2.d(e)
    } finally {
        if (populateResults) {
            applyFetchedResults(model,)
        }
    }
}

private fun applyFetchedResults(model:ImageSearchViewModel) {
    val resp = model.searchResponse
    model.searchQuery = resp?.searchTerm ?: ""

    val set = resp?.resultSet
    // The cache is restored only into an empty suggestion list, so restored items are never added
    // twice.
    if (resp != null && set != null && set.isNotEmpty() && model.suggestions.isEmpty()) {
        // populate from cache
        model.suggestions.clear()
        model.suggestions.addAll(set)
        model.pageNumber = resp.nextIndex
        model.isLoadingMore = resp.hasMoreSuggestions

        model.toastEvent.postValue(model.searchQuery)
        model.noResultsEvent.postValue(null)

        // indexOf gives -1 when pickedImage is not among the restored suggestions, and that -1 is
        // posted as is.
        val focusIndex = model.suggestions.indexOf(resp.pickedImage)
        model.pageEvent.postValue(focusIndex)
    } else if (model.suggestions.isNotEmpty()) {
        // Keep showing current suggestions
        model.noResultsEvent.postValue(null)
        model.clearEvent.postValue(null)
    } else {
        // No results -> reset + kick initial search
        model.resetSearchResults()
        // With no cached term, the query becomes the folder name, or empty when folder is null.
        model.searchQuery = model.folder?.name ?: ""
        model.toastEvent.postValue(model.searchQuery)
        model.viewModelScope.launch(model.backgroundDispatcher) {
                searchForImages(model, false)
        }
    }
}
