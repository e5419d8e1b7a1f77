package app.ui.search

import com.tallatia.tallatia.app.presentation.features.checklist.search.SearchTasksViewModel

/** Lambda: emit the refresh event, which opens the assignee search */
internal fun clearFilterAction(viewModel: SearchTasksViewModel): () -> Unit = {
    viewModel.refreshEvent.value = null
}
