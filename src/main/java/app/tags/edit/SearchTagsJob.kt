/*
 * Collects searchQuery and passes a value to SearchTagsCollector only after the query has been
 * unchanged for 250 ms.
 */
package app.tags.edit

import com.tallatia.tallatia.app.presentation.features.tags.ui.EditTagsViewModel
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce

@OptIn(FlowPreview::class)
class SearchTagsJob(
    private val viewModel: EditTagsViewModel,
) {
    suspend fun run() = viewModel.searchQuery.debounce(250).collect(SearchTagsCollector(viewModel))
}
