package loaders

import com.tallatia.tallatia.app.data.models.FeedItem
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel
import com.tallatia.tallatia.mystuff.data.SuggestedLink
import java.util.concurrent.Callable

/**
 * Loads a suggestion card's stored feed item (the full item, with its folder and image info) by
 * the suggestion's token. Throws when the feed no longer holds it, which the caller's observer
 * reports as an error. kind is the call site's id (4: GalleNexViewModel.onFolderDeleted).
 */
class SuggestionFeedItemLoader(val viewModel: GalleNexViewModel, val kind: Int, val link: SuggestedLink) : Callable<FeedItem> {

    override fun call(): FeedItem {
        return viewModel.trendingRepository.getLink(link.getToken())
            ?: throw IllegalStateException("No feed item for suggestion " + link.getToken())
    }
}
