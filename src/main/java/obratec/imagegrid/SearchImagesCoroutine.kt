package obratec.imagegrid

import com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagesearch.ImageSearchViewModel
import app.errors.ErrorMapper
import logging.Logger2
import util.AppUtils

/**
 * Loads the next page of images for the current search query and stores the merged,
 * de-duplicated results in the view model and its cached search response.
 * Errors are only reported when [loadMore] is not set.
 */
internal suspend fun searchForImages(model: ImageSearchViewModel, loadMore: Boolean) {
    try {
        if (loadMore) {
            model.retryEvent.postValue(true)
        } else {
            model.flagStates.postValue(true)
        }

        val next = model.searchRepository.searchImages(
            model.pageNumber,
            model.searchQuery,
            model.folder?.token,
            AppUtils.generateRandomOpId(),
            model.screenTitle
        )
        // add results to suggestions, dropping duplicates
        model.suggestions.addAll(next.suggestedLinks)
        // distinctBy keeps the first item per url, so existing suggestions keep their place and
        // only new duplicates are dropped.
        val trimmedSuggestions = model.suggestions.distinctBy { it.url }
        model.suggestions.clear()
        model.suggestions.addAll(trimmedSuggestions)
        model.pageNumber = next.nextIndex
        model.isLoadingMore = next.moreSuggestions

    } catch (e: Exception) {
        Logger2.d(e)
        // Errors while loading more are only logged; the current list stays on screen.
        if (!loadMore) {
            model.errors.postValue(ErrorMapper.fromException(e))
        }
    } finally {
        model.noResultsEvent.postValue(null)
        // Reported after success or failure alike, so the empty state matches the list as it now
        // stands.
        model.emptyStateEvent.postValue(model.suggestions.isEmpty())
        model.hasMoreResults = false
        // saving results

        model.searchResponse?.nextIndex = model.pageNumber
        model.searchResponse?.hasMoreSuggestions = model.isLoadingMore
        // The cached response then refers to the same suggestions list, not a copy.
        model.searchResponse?.resultSet = model.suggestions
        if (loadMore) {
            model.retryEvent.postValue(false)
        } else {
            model.flagStates.postValue(false)
        }
    }
}
