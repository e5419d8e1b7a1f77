/*
 * Holds reusable Compose lambdas for a tasks screen: a one-line title, plus lazy-list item bodies
 * for gaps, a header, an empty state and toolbar clearance. The item lambdas take LazyItemScope as
 * receiver, so they can be passed straight to LazyListScope.item. The title is a plain composable.
 * None of them keeps state, and colours come from AppTheme at composition time.
 */
package app.taskcenter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme
import com.tallatia.tallatia.R

object TasksScreenComposables {

    /**
     * One line with an ellipsis keeps a long translated label from wrapping.
     */
    val tasksTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.label_tasks),
            color = AppTheme.currentColors().primaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    val divider: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(45.dp))
    }

    val header: @Composable LazyItemScope.() -> Unit = {
        RecentTasksHeader()
    }

    val spacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(5.dp))
    }

    /**
     * Draws the same header and 5 dp gap as the header and spacer items, then a centred message.
     */
    val emptyState: @Composable LazyItemScope.() -> Unit = {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RecentTasksHeader()
            Spacer(Modifier.height(5.dp))
            Text(
                text = stringResource(id = R.string.label_no_recent_tasks_found),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                color = AppTheme.currentColors().secondaryText,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * The height comes from the toolbar_height dimension resource, so it follows that value in
     * each configuration.
     */
    val toolbarSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(dimensionResource(id = R.dimen.toolbar_height)))
    }
}
