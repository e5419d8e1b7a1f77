/*
 * Builds the header of a plans screen in Compose as a column: a 56dp bar, then a divider. The bar
 * is a Box, so the close button, the title and the optional right button are laid over each other
 * and placed by alignment. The caller supplies the colours, and the icons' tint and the title's
 * colour come from AppTheme.
 */
package header

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme

/**
 * Title bar of a plans screen: a navigation (close) icon on the left, the centred title, an
 * optional right-hand action, and a separator line below.
 */
@Composable
fun PlansScreenHeaderView(
    title: String,
    onCloseClick: () -> Unit,
    onRightIconClick: () -> Unit,
    foregroundColor: Color,
    @DrawableRes navigationIconId: Int,
    separatorColor: Color,
    @DrawableRes rightIconId: Int? = null,
) {
    Column(modifier = Modifier.fillMaxWidth().background(foregroundColor)) {
        // The fixed 56dp height matches the 56dp title padding below, which leaves one
        // button-width free at each end.
        Box(modifier = Modifier.fillMaxWidth().height(56.dp)) {
            IconButton(onClick = onCloseClick, modifier = Modifier.align(Alignment.CenterStart)) {
                Icon(
                    painter = painterResource(navigationIconId),
                    contentDescription = "",
                    tint = AppTheme.currentColors().iconColor
                )
            }
            // The padding is the same on both sides even when there is no right button, so the
            // title stays centred on the bar and never runs under either icon.
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center).padding(horizontal = 56.dp),
                color = AppTheme.currentColors().text,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
            // With rightIconId null no right button is composed, and onRightIconClick is never
            // called.
            if (rightIconId != null) {
                IconButton(onClick = onRightIconClick, modifier = Modifier.align(Alignment.CenterEnd)) {
                    Icon(
                        painter = painterResource(rightIconId),
                        contentDescription = "",
                        tint = AppTheme.currentColors().iconColor
                    )
                }
            }
        }
        // separatorColor applies only to this line; the bar above takes foregroundColor as its
        // background.
        Divider(color = separatorColor)
    }
}
