/*
 * Applies each text edit: it stores the query and resets the chip selection to -1. For empty,
 * blank or invalid text, it also clears suggestions, cancels suggestionJob and rechecks canSave.
 */
package app.tags.edit

import com.tallatia.tallatia.app.presentation.features.tags.ui.EditTagsViewModel

class SearchTextChangeHandler(
    private val viewModel: EditTagsViewModel,
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        viewModel.searchQuery.value =
            value
        viewModel.selectedIndex.value = -1

        if (value.isEmpty() || value.isBlank() || Regex("(|#)[a-zA-Z0-9-]{1,30}").matches(value).not()) {
            viewModel.removedTags.clear()
            viewModel.suggestionJob?.cancel()
            viewModel.updateCanSave()
        }

        if (value.isNotEmpty()) {
            viewModel.commitInput()
        }
    }
}
