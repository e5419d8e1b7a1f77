package app.ui.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.tallatia.tallatia.app.presentation.features.checklist.search.SearchTasksViewModel

/**
 * Wraps the filter tabs so that submitting a tab goes through searchSubmitHandler with the same
 * dialog holder.
 */
internal fun searchTasksContent(
    viewModel: SearchTasksViewModel,
    dialog: androidx.compose.runtime.MutableState<d00.j_2?>
): @Composable () -> Unit = @Composable {
    FilterTabs(onSubmit = searchSubmitHandler(viewModel, dialog))
}
