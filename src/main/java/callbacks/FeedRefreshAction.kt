package callbacks

import com.tallatia.tallatia.app.data.models.SuggestionBatch
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel
import datelabel.DateLabelState
import io.reactivex.functions.Consumer

/**
 * Takes the first page of a feed refresh: moves the feed position on to the page after it,
 * stamps the refresh time (onResume refreshes again after 30 minutes), marks a refresh that brought
 * no card (the feed's empty state), shows the list or the empty state and ends the refreshing state.
 * kind is the call site's id (18: GalleNexViewModel.refreshFeed).
 */
class FeedRefreshAction(val kind: Int, val viewModel: GalleNexViewModel) : Consumer<SuggestionBatch> {

    override fun accept(batch: SuggestionBatch) {
        val state = viewModel.feedState
        state.page = batch.nextIndex
        state.cursor = batch.lastId ?: ""
        state.loaded = true
        viewModel.galleNexStartTime = System.currentTimeMillis()
        viewModel.showMoreContent = batch.isMoreSuggestions
        val label = DateLabelState()
        label.timestamp = viewModel.galleNexStartTime
        // A refresh that brought no card: GalleNexEventObserver2 posts the empty state on this flag
        // (PageLoader's emptyRefresh).
        label.isFavorite = batch.items.isEmpty()
        state.dateLabelState.postValue(label)
        // GalleNexStateObserver 1: cards show the list and hide the empty state; no card, the reverse
        viewModel.authEvent.post(batch.items.isNotEmpty())
        viewModel.refreshingEvent.post(false)
    }
}
