/*
 * Builds the filter tab click handler: it applies the tapped completion filter, restarts the
 * search, then closes the balloon if one is open.
 */
package app.ui.search

import androidx.compose.runtime.MutableState
import com.tallatia.tallatia.app.presentation.features.checklist.search.SearchTasksViewModel
import com.skydoves.balloon.compose.BalloonWindow

internal fun searchSubmitHandler(
    viewModel: SearchTasksViewModel,
    dialog: androidx.compose.runtime.MutableState<BalloonWindow?>
): (String) -> Unit = { value ->
    viewModel.completionFilter.value = value
    viewModel.resetSearch()
    dialog.value?.dismiss()
}
