package app.ui.search

import com.tallatia.tallatia.app.presentation.features.checklist.search.SearchTasksViewModel

/** Lambda: store the search query and search again */
internal fun searchQueryChangeHandler(
    viewModel: SearchTasksViewModel
): (String) -> Unit = { keyword ->
    viewModel.searchQuery.value = keyword
    viewModel.searchTasks()
}
