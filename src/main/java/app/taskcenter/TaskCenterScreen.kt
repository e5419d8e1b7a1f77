/*
 * Builds a Compose task center screen: a themed top bar over a two-column lazy grid holding four
 * filter cards, then either a list of recent items or an empty state, and a final spacer.
 * TaskCenterContent hands one TaskCenterViewModel down to the bar actions and the grid. The grid
 * reads recentItems and scrollToTopTrigger from it, and each filter card signals a tap through one
 * of four click properties on it. The item rows pick a display title and show a completed/total
 * summary. The swipe wrapper hides a row after a leftward swipe and reports the removal after a
 * short delay.
 */
package app.taskcenter

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FixedThreshold
import androidx.compose.material.Icon
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberDismissState
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.app.presentation.features.checklist.taskcenter.TaskCenterViewModel
import kotlinx.coroutines.delay
import menutab.MenuTabItem
import modifiers.noRippleClickable
import resources.textSizeResource
import app.ui.theme.AppTheme
import app.ui.theme.ColorPalette

/**
 * Draws one item as a full-width rounded row: a clipboard icon, then a title column. The row has a
 * 44dp minimum height, and taps go to onClick through noRippleClickable.
 */
@Composable
fun TaskItemRow(item: MyStuffItem, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .background(AppTheme.currentColors().material.surface, RoundedCornerShape(6))
            .noRippleClickable { onClick() }
            .heightIn(min = 44.dp)
            .padding(
                start = 8.dp, top = 12.dp, end = 2.dp, bottom = 12.dp
            )
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Icon(
            painter = painterResource(R.drawable.clipboard_check_standard),
            contentDescription = stringResource(R.string.content_description_item),
            tint = ColorPalette.primary
        )

        Spacer(modifier = Modifier.width(8.dp))

        // Weight 1f gives the text column all the width left after the icon and the 8dp spacer, so
        // long titles ellipsize instead of pushing the row wider.
        Column(modifier = Modifier.weight(1f)) {
            // Falls back to name when displayTitle is null or empty, e.g. displayTitle "" and name
            // "Trip" gives "Trip"; title can still be null or empty if name is too.
            val title = item.displayTitle
                .takeIf { !it.isNullOrEmpty() }
                ?: item.name

            // An untitled item that has tasks takes this branch but then draws no title line at
            // all. The grey placeholder appears only when there is no title and no tasks.
            if (!title.isNullOrEmpty() || !item.checklistInfo.summary.tasks
                    .isEmpty()
            ) {
                if (!title.isNullOrEmpty()) Text(
                    text = title,
                    color = AppTheme.currentColors().text,
                    fontSize = 17.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            } else {
                Text(
                    text = stringResource(R.string.label_search_item_no_title),
                    fontSize = textSizeResource(
                        R.dimen.search_card_item_text_no_title_text_size
                    ).sp,
                    color = ColorPalette.blueGray,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The summary line is shown only when totalCount is positive; for example, 3 done of 5
            // is formatted through the string resource as its two arguments.
            if (item.checklistInfo.summary.totalCount > 0) {
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = stringResource(
                        R.string.label_checklist_task_summary,
                        item.checklistInfo.summary.completedCount,
                        item.checklistInfo.summary.totalCount
                    ),
                    color = ColorPalette.slateGray,
                    fontSize = 13.sp
                )
            }
        }
    }
}

/**
 * Wraps a TaskItemRow in a right-to-left swipe that fades the row out and then calls onSwipeAway
 * with the item.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ChecklistItemWithSwipeToDismiss(item: MyStuffItem, onClick: () -> Unit, onSwipeAway: (MyStuffItem) -> Unit) {
    // dismissed starts true and acts as the visibility flag for AnimatedVisibility: true keeps the
    // row shown, and a confirmed swipe sets it false.
    var dismissed by remember { mutableStateOf(true) }

    // Only DismissedToStart is accepted; returning false for any other target makes the swipe
    // spring back and leaves the row visible.
    val dismissState = rememberDismissState(
        confirmStateChange = { value ->
            if (value == DismissValue.DismissedToStart) {
                dismissed = false
                true
            } else {
                false
            }
        }
    )

    // density holds the screen width in dp, so the threshold below is half the screen, e.g. 180dp
    // on a 360dp-wide screen.
    val density = LocalConfiguration.current.screenWidthDp.dp

    AnimatedVisibility(
        visible = dismissed,
        exit = fadeOut(animationSpec = spring())
    ) {
        // When item.isSwipeable is false the direction set is empty, so the row cannot be swiped
        // at all.
        SwipeToDismiss(
            state = dismissState,
            modifier = Modifier.fillMaxWidth(),
            directions = if (item.isSwipeable) setOf(DismissDirection.EndToStart) else emptySet(),
            dismissThresholds = { FixedThreshold(density / 2) },
            background = { SwipeDeleteBackground(item, dismissState) },
            dismissContent = { TaskItemRow(item, onClick) }
        )
    }

    // Keyed on dismissed, so this runs once when the swipe flips it to false. The delay lets the
    // fade play before the caller removes the item. If the row leaves composition first, the
    // coroutine is cancelled and onSwipeAway is never called.
    LaunchedEffect(dismissed) {
        if (!dismissed) {
            // Remove the item shortly after it was hidden
            delay(500)
            onSwipeAway(item)
        }
    }
}

@Composable
fun RecentTasksHeader() {
    Text(
        text = stringResource(R.string.label_recent_tasks_lists),
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        color = AppTheme.currentColors().text,
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Root of the screen. The theme provider wraps the whole column so every currentColors() call
 * below it reads the provided theme.
 */
@Composable
fun TaskCenterContent(viewModel: TaskCenterViewModel) {
    AppTheme.ProvideTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.currentColors().generalBackground)
        ) {
            TopAppBar(
                title = { TaskCenterTitle() },
                actions = { TaskCenterActions(viewModel) },
                backgroundColor = AppTheme.currentColors().material.surface,
                elevation = 10.dp
            )
            TasksTabLayout(viewModel)
        }
    }
}

/**
 * One filter card. A tap is turned into a signal by writing null to the view-model property that
 * matches tabId. An id outside the four cases does nothing.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FilterTab(viewModel: TaskCenterViewModel, tabItem: MenuTabItem) {

    // The same interaction source goes to both the clickable modifier and the Card, so the two
    // share press interactions and the primary-colored ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val backgroundColor = AppTheme.currentColors().material.surface
    Card(
        onClick = {
            when (tabItem.tabId) {
                R.id.menu_tasks_assigned_to_me -> {
                    viewModel.assignedClicked.setValue(null)
                }
                R.id.menu_tasks_due_today -> {
                    viewModel.dueTodayClicked.setValue(null)
                }
                R.id.menu_tasks_overdue -> {
                    viewModel.overdueClicked.setValue(null)
                }
                R.id.menu_tasks_upcoming -> {
                    viewModel.upcomingClicked.setValue(null)
                }
            }
        },
        modifier = Modifier
            .padding(4.dp)
            .height(67.dp)
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = AppTheme.currentColors().material.primary),
                onClick = {}
            ),
        shape = RoundedCornerShape(7),
        backgroundColor = backgroundColor,
        elevation = 1.dp,
        interactionSource = interactionSource,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 14.dp, end = 14.dp),
                verticalArrangement = Arrangement.Center
            ) {
                val iconResId = tabItem.iconResId
                val iconColorResId = tabItem.iconColorResId
                // The icon is drawn only when both the drawable and its color are set; otherwise
                // the card shows the label alone, still centered vertically.
                if (iconResId != null && iconColorResId != null) {
                    Image(
                        painter = painterResource(iconResId),
                        contentDescription = stringResource(id = tabItem.labelResId),
                        modifier = Modifier
                            .size(24.dp)
                            .padding(2.dp),
                        colorFilter = ColorFilter.tint(colorResource(id = iconColorResId))
                    )
                }
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    text = stringResource(id = tabItem.labelResId),
                    color = AppTheme.currentColors().text,
                    fontSize = 17.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    )
}

@Composable
fun TasksTabLayout(viewModel: TaskCenterViewModel) {
    // gridState is remembered across recompositions so the scroll position survives them and the
    // trigger effect below can move it.
    val gridState = rememberLazyGridState()

    // Scroll back to the top whenever the trigger changes
    LaunchedEffect(viewModel.scrollToTopTrigger.value) {
        // Writing false changes the effect key again, so the effect runs once more: it scrolls to
        // the top a second time and writes false again, which no longer changes the key.
        gridState.scrollToItem(0)
        // Reset trigger
        viewModel.scrollToTopTrigger.value = false
    }

    // Define the menu tabs to display
    val tabItems = listOf(
        MenuTabItem(
            tabId = R.id.menu_tasks_due_today,
            labelResId = R.string.label_due_today,
            iconResId = R.drawable.sun_standard,
            iconColorResId = R.color.icon_color
        ),
        MenuTabItem(
            tabId = R.id.menu_tasks_upcoming,
            labelResId = R.string.label_upcoming,
            iconResId = R.drawable.calendar_standard,
            iconColorResId = R.color.icon_color
        ),
        MenuTabItem(
            tabId = R.id.menu_tasks_overdue,
            labelResId = R.string.label_overdue,
            iconResId = R.drawable.calendar_exclamation_standard,
            iconColorResId = R.color.icon_color
        ),
        MenuTabItem(
            tabId = R.id.menu_tasks_assigned_to_me,
            labelResId = R.string.label_assigned_to_me,
            iconResId = R.drawable.user_assigned_standard,
            iconColorResId = R.color.icon_color
        )
    )
    // Two fixed columns place the four filter cards in two rows of two. Every later entry uses a
    // span of 2 so it takes the full width.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        state = gridState,
        contentPadding = PaddingValues(
            start = 12.dp,
            top = 10.dp,
            end = 12.dp,
            bottom = 12.dp
        ),
        horizontalArrangement = Arrangement.Center
    ) {
        // Filter cards come first, in tabItems order: due today, upcoming, overdue, assigned to
        // me.
        items(tabItems.size) { index ->
            val tabItem = tabItems[index]
            FilterTab(viewModel, tabItem)
        }
        item(span = { GridItemSpan(2) }) {
            Spacer(Modifier.height(8.dp))
        }
        // A non-empty recentItems list adds a header, a 4dp gap and one full-width row per item.
        // An empty list adds a single EmptyState entry instead.
        if (viewModel.recentItems.isNotEmpty()) {
            item(span = { GridItemSpan(2) }) {
                RecentTasksHeader()
            }
            item(span = { GridItemSpan(2) }) {
                Spacer(Modifier.height(4.dp))
            }
            // These items are added without keys, so the grid tracks them by position; removing
            // one shifts every later row up by one slot.
            viewModel.recentItems.forEach { card ->
                item(span = { GridItemSpan(2) }) {
                    TaskItemContent(card, viewModel)
                }
            }
        } else {
            item(span = { GridItemSpan(2) }) {
                EmptyState()
            }
        }
        // ToolbarSpacer is always the last full-width entry, whichever branch ran above.
        item(span = { GridItemSpan(2) }) {
            ToolbarSpacer()
        }
    }
}
