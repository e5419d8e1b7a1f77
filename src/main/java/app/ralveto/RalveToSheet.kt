/*
 * Draws the slide-up menu in Compose from the view model's menu list, top to bottom. RalveTo walks
 * the rows and picks a drawing for each: a divider, a section title, or an ActionOption row whose
 * taps go to viewModel.handleMenuItemClick. When the view model holds a pending call-out, RalveTo
 * hands it to the listener once, from a side effect, so the listener can anchor it to the hosting
 * view. Icon and colour fields use -1 to mean none.
 */
package app.ralveto

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.galvedex.ItemClickListener
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.ralveto.RalveToViewModel
import menu.MenuHeaderListItem
import menu.MenuListItem

/**
 * The slide-up menu: its header rows and option rows in order, scrollable when taller than the
 * sheet. A pending guided call-out is handed to [callOutListener] with the sheet's view as anchor.
 */
@Composable
fun RalveTo(viewModel: RalveToViewModel, callOutListener: ItemClickListener) {
    // A null menu list draws an empty column instead of failing.
    val rows = viewModel.menuList?.menuList ?: emptyList()
    val callOut = viewModel.currentCallOutState.value
    val view = LocalView.current
    if (callOut != null) {
        // Keyed on the call-out, the effect runs once for each distinct call-out, not on every
        // recomposition. It is cancelled when callOut turns null and the effect leaves
        // composition.
        LaunchedEffect(callOut) {
            callOutListener.onItemClick(view, callOut)
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
    ) {
        for (row in rows) {
            // This when has no else branch, so rows of any other type draw nothing.
            when (row) {
                // The folder menu's divider row is a line and its header rows are section titles.
                is MenuListItem -> when (row.id) {
                    // These ids are checked before the else branch, so the divider and the header
                    // rows never become tappable options.
                    R.id.menu_folder_divider -> Divider(modifier = Modifier.padding(vertical = 8.dp))
                    R.id.menu_folder_header, R.id.menu_folder_theme_header -> Text(
                        text = stringResource(row.title),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    )
                    else -> ActionOption(state = row, viewModel = viewModel)
                }
                is MenuHeaderListItem -> Text(
                    text = stringResource(row.title),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                )
            }
        }
    }
}

/**
 * One option row: icon, label and, for an option that needs an upgrade, a crown. A disabled option
 * is dimmed and does not react to taps; a tap goes to the view model.
 */
@Composable
fun ActionOption(state: MenuListItem, viewModel: RalveToViewModel) {
    // clickable comes before padding, so the tap area and ripple cover the padded row, not just
    // its content.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .alpha(if (state.enabled) 1f else 0.4f)
            .clickable(enabled = state.enabled) { viewModel.handleMenuItemClick(state) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        // An icon of -1 draws no icon and skips the spacer, so the label starts at the row's
        // padding.
        if (state.icon != -1) {
            // A menuIconColor of -1 keeps the current content colour. A null contentDescription
            // leaves the icon without a spoken label.
            Icon(
                painter = painterResource(state.icon),
                contentDescription = state.contentDescription?.let { stringResource(it) },
                tint = if (state.menuIconColor != -1) colorResource(state.menuIconColor) else LocalContentColor.current,
                modifier = Modifier.size(24.dp),
            )
            Spacer(modifier = Modifier.width(16.dp))
        }
        // weight(1f) takes the leftover width, which pushes the crown to the row's end.
        Text(
            text = stringResource(state.title),
            color = if (state.menuTextColor != -1) colorResource(state.menuTextColor) else LocalContentColor.current,
            modifier = Modifier.weight(1f),
        )
        // The crown has a null description, so screen readers skip it.
        if (state.isPremiumForUser) {
            Icon(
                painter = painterResource(R.drawable.crown_fill_standard),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
        }
    }
}
