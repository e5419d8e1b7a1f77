/*
 * Holds the content lambda for the upgrade button. It is written as a RowScope extension so it can
 * fill a row-shaped content slot such as a Compose button's.
 */
package app.myinfo.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.tallatia.tallatia.R
import androidx.compose.ui.text.font.FontWeight
/**
 * The label stays on one line and ends with an ellipsis when space runs out, so a long translation
 * cannot make the button taller.
 */
object UpgradeButtonComposables {
    // Content of the upgrade button
    val upgradeButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.label_upgrade),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
    }
}
