/*
 * Draws the vertical-ellipsis icon only when showMenu is true and otherwise emits nothing. Tapping
 * the icon, without a ripple, runs MoreOptionsClickAction, which emits null into the view model's
 * dismissEvents.
 */
package app.checklist.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.tallatia.tallatia.app.presentation.features.checklist.quicklinks.BaseQuickLinkViewModel
import com.tallatia.tallatia.R
import modifiers.noRippleClickable

@Composable
fun TopBarMenuContent(
    showMenu: Boolean,
    viewModel: BaseQuickLinkViewModel
) {
    if (showMenu) {
        Icon(
            painter = painterResource(R.drawable.ellipsis_vertical_large),
            contentDescription = "",
            modifier = Modifier
                .padding(end = 10.dp)
                .noRippleClickable(onClick = MoreOptionsClickAction(viewModel)),
            tint = colorResource(R.color.text_title)
        )
    }
}
