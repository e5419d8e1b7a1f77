package app.home

import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel
import com.tallatia.tallatia.mystuff.data.SuggestedLink
import util.AppUtils
import java.util.concurrent.Callable

/**
 * Flags the suggestion whose token is the last pending item of [viewModel] and returns its index in the
 * paged list, or -1 when nothing is pending or no suggestion matches. Only the first match is flagged.
 */
class PendingSuggestionIndexTask(private val viewModel: SuggestionsViewModel) : Callable<Int> {
    override fun call(): Int {
        val pending = viewModel.pendingItems
        if (pending.size > 0) {
            val topToken = pending[pending.size - 1] as String?
            @Suppress("UNCHECKED_CAST")
            val items = viewModel.pagedList?.value as List<SuggestedLink?>?
            if (AppUtils.isNotEmpty(items)) {
                for (index in items!!.indices) {
                    val suggestion = items[index]
                    if (suggestion != null && suggestion.token == topToken) {
                        suggestion.flag = true
                        return index
                    }
                }
            }
        }
        return -1
    }
}
