/*
 * Shows a close icon whose tap runs ClearSearchAction2, but only while the view model's search
 * query holds text; with a null or empty query it draws nothing.
 */
package app.selsadex.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.selsadex.SelsaDexViewModel
import modifiers.noRippleClickable as customClickable

@Composable
fun ClearQueryButton(
    viewModel: SelsaDexViewModel
) {
    // collectAsState makes this composable recompose on each new query, so the icon appears and
    // disappears as the query changes.
    val searchQuery = viewModel.searchQuery.collectAsState().value
    if (searchQuery == null || searchQuery.isEmpty()) {
        return
    }
    Icon(
        painter = painterResource(id = R.drawable.svg_close_primary),
        contentDescription = "",
        modifier = Modifier.customClickable(onClick = ClearSearchAction2(viewModel = viewModel))
    )
}
