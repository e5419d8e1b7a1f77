/*
 * Produces the composable balloon body showing the filter tabs, with every tab click routed
 * through searchSubmitHandler using the same view model and balloon holder.
 */
package app.ui.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.tallatia.tallatia.app.presentation.features.checklist.search.SearchTasksViewModel
import com.skydoves.balloon.compose.BalloonWindow

internal fun searchTasksContent(
    viewModel: SearchTasksViewModel,
    dialog: androidx.compose.runtime.MutableState<BalloonWindow?>
): @Composable () -> Unit = @Composable {
    SearchScreen.FilterTabs(onClick = searchSubmitHandler(viewModel, dialog))
}
