package app.taskcenter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tasks.ChecklistTask
import app.ui.theme.AppTheme
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.checklist.taskcenter.TaskCenterViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem

/** The task counts of a checklist row: its tasks, how many are checked and how many there are. */
class TaskChecklistSummary(
    val tasks: List<ChecklistTask>,
    val completedCount: Int,
    val totalCount: Int
)

/** The checklist part of a task-center row, read from the item's checklist_data. */
class TaskChecklistInfo(val summary: TaskChecklistSummary)

/** A checklist without checklist_data (or an item that is no checklist) has no tasks. */
val MyStuffItem.checklistInfo: TaskChecklistInfo
    get() {
        val data = getSource()?.getChecklistData()
        return TaskChecklistInfo(
            TaskChecklistSummary(
                data?.checklistTasks ?: emptyList(),
                data?.checkedTaskCount ?: 0,
                data?.totalTaskCount ?: 0
            )
        )
    }

/** Only rows the user may trash can be swiped away (SwipeDeleteBackground draws for the same ones). */
val MyStuffItem.isSwipeable: Boolean
    get() = canTrash()

/** One recent checklist: a tap opens it, an end-to-start swipe trashes it. */
@Composable
fun SwipeToDismissItem(item: MyStuffItem, onClick: () -> Unit, onSwipeAway: (MyStuffItem) -> Unit) {
    ChecklistItemWithSwipeToDismiss(item, onClick, onSwipeAway)
}

/** The toolbar title, kept to one line so a long translation cannot wrap. */
@Composable
fun TaskCenterTitle() {
    Text(
        text = stringResource(R.string.label_tasks),
        color = AppTheme.currentColors().text,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/** The toolbar's search icon; a tap tells the view model to open the task search. */
@Composable
fun TaskCenterActions(viewModel: TaskCenterViewModel) {
    Icon(
        painter = painterResource(R.drawable.magnifying_glass_large),
        contentDescription = stringResource(R.string.content_description_search),
        modifier = Modifier
            .padding(end = 10.dp)
            .clickable { viewModel.searchClicked.setValue(null) },
        tint = AppTheme.currentColors().iconColor
    )
}

/** Shown when there are no recent tasks; it repeats the header so the list keeps its heading. */
@Composable
fun EmptyState() {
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
            color = AppTheme.currentColors().textSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}

/** Reserves the toolbar's height so the last entry is not hidden under the toolbar. */
@Composable
fun ToolbarSpacer() {
    Spacer(Modifier.height(dimensionResource(id = R.dimen.toolbar_height)))
}
