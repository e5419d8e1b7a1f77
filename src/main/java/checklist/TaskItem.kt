/*
 * Draws one checklist task as a Compose row and keeps its check mark in local state seeded from
 * the task; every change is written back to the task and reported to the listener. The checkbox
 * handles its own tap and long press, and the long press opens a dropdown of ColorSelector marks.
 * Choosing a mark closes the menu before the mark is applied. The details line joins the item's
 * title and the relative due label.
 */
package checklist

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Checkbox
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tasks.ChecklistTask
import app.ui.profile.RemoteImage
import app.ui.theme.AppTheme
import com.tallatia.tallatia.R

/**
 * One task row of the quick-link and search lists: its checkbox (tap toggles, long press offers
 * the colours), its name, the item it belongs to and its due date, and the assignee's avatar.
 * Tapping the row opens the task (listener.onTaskDeleted, the lists' "open task" callback).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TaskItem(task: ChecklistTask, listener: ChecklistActions) {
    val context = LocalContext.current
    // Keyed on task.token, so a different task resets the mark, while the same token keeps the
    // local value across recompositions; a null checkMark counts as "unchecked".
    val checkMark = remember(task.token) { mutableStateOf(task.checkMark ?: "unchecked") }
    val colorsOpen = remember { mutableStateOf(false) }
    val colors = AppTheme.currentColors()
    // The single path for a mark change, used by both the tap and the colour picker: it updates
    // the task, then the local state, then the listener, so the row and the caller see the same
    // mark.
    val setMark = { mark: String ->
        task.checkMark = mark
        checkMark.value = mark
        listener.onItemSelected(task, mark)
    }
    Row(
        Modifier.fillMaxWidth().background(colors.controlsBackground)
            .combinedClickable(onClick = { listener.onTaskDeleted(task) })
            .padding(horizontal = 15.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box {
            // onCheckedChange is null, so only the combinedClickable handles taps: any colour goes
            // to "unchecked" and "unchecked" goes to "blue", e.g. red, tap, unchecked, tap, blue.
            // A "yellow" mark gets the orange colours and an unknown mark falls back to blue.
            Checkbox(
                checked = checkMark.value != "unchecked",
                onCheckedChange = null,
                modifier = Modifier.combinedClickable(
                    enabled = task.canToggle,
                    onLongClick = { colorsOpen.value = true },
                    onClick = { setMark(if (checkMark.value == "unchecked") "blue" else "unchecked") }
                ),
                enabled = task.canToggle,
                colors = when (checkMark.value) {
                    "unchecked" -> checklistCheckboxColors()
                    "yellow" -> orangeCheckboxColors()
                    "red" -> redCheckboxColors()
                    "black" -> blackCheckboxColors()
                    "green" -> greenCheckboxColors()
                    else -> blueCheckboxColors()
                }
            )
            // Placed in the same Box as the checkbox, so the menu opens at it; dismissing only
            // closes the menu and leaves the mark as it was.
            DropdownMenu(expanded = colorsOpen.value, onDismissRequest = { colorsOpen.value = false }) {
                ColorSelector { mark ->
                    colorsOpen.value = false
                    setMark(mark)
                }
            }
        }
        Column(Modifier.weight(1f).padding(start = 10.dp)) {
            Text(task.name.orEmpty(), color = colors.text, fontSize = 15.sp)
            val itemTitle = task.item?.displayTitle.orEmpty()
            val dueLabel = task.dueAt?.let { getRelativeDueLabel(context, it) }.orEmpty()
            // Empty parts are dropped before joining, so the separator only appears when both
            // exist: a title with no due date gives just the "on" label.
            val details = listOf(
                if (itemTitle.isEmpty()) "" else stringResource(R.string.label_on_name, itemTitle),
                dueLabel
            ).filter { it.isNotEmpty() }.joinToString(" · ")
            // With neither a title nor a due date, no second line is drawn at all.
            if (details.isNotEmpty()) {
                Text(details, color = colors.textSecondary, fontSize = 12.sp)
            }
        }
        val assignee = task.assignee
        // Placeholder assignees get no avatar; the local thumbnail URL is preferred over the
        // remote avatar thumbnail.
        if (assignee != null && !assignee.isPlaceholder) {
            RemoteImage(
                url = assignee.localThumbUrl ?: assignee.avatarThumbUrl,
                modifier = Modifier.size(28.dp).clip(CircleShape),
                placeholderRes = R.drawable.circle_user_standard_with_white_bg
            )
        }
    }
}
