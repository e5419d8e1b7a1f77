package app.ui.search

import com.tallatia.tallatia.app.presentation.features.checklist.search.SearchTasksViewModel

/** Lambda: emit the finish event, which closes the screen */
internal fun clearSearchAction(viewModel: SearchTasksViewModel): () -> Unit = {
    viewModel.finishEvent.value = null
}
