package callables

import com.tallatia.tallatia.app.data.models.FeedItem
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel
import java.util.concurrent.Callable

/**
 * Reads the stored copy of a card before it opens, so the viewer shows what the feed table holds
 * now. kind is the call site's id (1: GalleNexFragment's "view image" option). A card the table no
 * longer holds opens as it was shown.
 */
class ItemCallable(val viewModel: GalleNexViewModel, val kind: Int, val item: FeedItem) : Callable<FeedItem> {

    override fun call(): FeedItem {
        return viewModel.trendingRepository.getLink(item.getToken()) ?: item
    }
}
