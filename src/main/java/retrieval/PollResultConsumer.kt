package retrieval

import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel
import io.reactivex.functions.Consumer

/**
 * Hands the poll's count of revisited suggestions to the screen through countEvent; a count of 0
 * posts nothing. kind is the call site's id (14: GalleNexViewModel.pollUpdates).
 */
class PollResultConsumer(val kind: Int, val viewModel: GalleNexViewModel) : Consumer<Int> {

    override fun accept(count: Int) {
        if (count > 0) {
            viewModel.countEvent.post(count)
        }
    }
}
