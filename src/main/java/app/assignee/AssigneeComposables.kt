/*
 * Holds two reusable composable lambdas for the assignee screens: an app-bar icon, and a filler
 * block that a lazy list can pass straight to item(content = ...).
 */
package app.assignee

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tallatia.tallatia.app.ui.Device
import app.ui.profile.SizedColorBox
import app.ui.theme.AppTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close

internal object AssigneeComposables {

    /**
     * Shows the back arrow when Device.phone is true and the close icon otherwise, tinted with the
     * current theme's icon colour.
     */
    val appBarLambda = @Composable {
        Icon(
            imageVector = if (Device.phone) Icons.Filled.ArrowBack else Icons.Filled.Close,
            contentDescription = null,
            tint = AppTheme.currentColors().iconColor
        )
    }

    /**
     * Has a LazyItemScope receiver so AssigneeListBuilder can hand it directly to scope.item as
     * content. It stacks SizedColorBox, ReactionUserRow, a second SizedColorBox and a 30 dp gap.
     */
    val emptyStateLambda: @Composable LazyItemScope.() -> Unit = {
        SizedColorBox()
        ReactionUserRow()
        SizedColorBox()
        Spacer(modifier = Modifier.height(30.dp))
    }
}
