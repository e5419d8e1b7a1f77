package lookups

import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import java.util.concurrent.Callable

/**
 * Finds the list position of a suggestion among the ones stored for the view model's session,
 * -1 when it isn't there (or no item is given). Mode 2 matches by token; any other mode matches
 * by url.
 */
class PositionCallable(
    private val viewModel: SuggestionsViewModel,
    private val item: MyStuffItem?,
    private val mode: Int,
) : Callable<Int> {

    override fun call(): Int {
        val target = item ?: return -1
        val suggestions = viewModel.suggestionsSourceFactory.listItems(viewModel.sessionToken.orEmpty())
        return if (mode == 2) {
            suggestions.indexOfFirst { it.token == target.token }
        } else {
            suggestions.indexOfFirst { it.url == target.url }
        }
    }
}
