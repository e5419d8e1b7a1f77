/*
 * Renders a back-arrow icon button with no content description. Clicking it runs
 * ClearSelectionAction, which emits null into the view model's refreshEvents.
 */
package app.checklist.ui

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import com.tallatia.tallatia.app.presentation.features.checklist.quicklinks.BaseQuickLinkViewModel

@Composable
fun SearchBarContent(viewModel: BaseQuickLinkViewModel) {
    IconButton(
        onClick = ClearSelectionAction(viewModel)
    ) {
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
    }
}
