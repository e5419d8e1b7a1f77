package loaders

import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import java.util.concurrent.Callable

/**
 * Finds where a closed item sits in the stored feed, so the list can scroll back to it. Returns
 * -1 when there is no item or the feed no longer holds it. kind is the call site's id
 * (4: GalleNexViewModel.onItemClosed).
 */
class ItemFetchCallable(val viewModel: GalleNexViewModel, val kind: Int, val item: MyStuffItem?) : Callable<Int> {

    override fun call(): Int {
        val closed = item ?: return -1
        return viewModel.trendingRepository.indexOf(closed.getToken())
    }
}
