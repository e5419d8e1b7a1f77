package polling

import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel
import java.util.concurrent.Callable

/**
 * Counts the suggestions opened from the feed (recentFolders holds their tokens) that the stored
 * feed still holds, i.e. the cards the user came back from. kind is the call site's id
 * (1: GalleNexViewModel.pollUpdates).
 */
class PollCallable(val kind: Int, val viewModel: GalleNexViewModel) : Callable<Int> {

    override fun call(): Int {
        var count = 0
        for (token in viewModel.recentFolders) {
            if (viewModel.trendingRepository.indexOf(token) >= 0) {
                count++
            }
        }
        return count
    }
}
