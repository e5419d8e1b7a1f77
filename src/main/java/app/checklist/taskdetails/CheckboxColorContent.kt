/*
 * Draws a task's checkbox, whose colour follows its check mark. A tap toggles the mark between
 * "unchecked" and "blue", and a long press opens a balloon of colour choices. Every change is
 * written to the view model's task, to the passed task and to checkedState, and then onTaskChanged
 * is called. The balloon is kept in dialogState so that CheckboxPickerContent can dismiss it. Mark
 * colours apply only when the task can be edited; otherwise the box is grey.
 */
package app.checklist.taskdetails

import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.tasks.ChecklistTask
import checklist.blackCheckboxColors
import checklist.blueCheckboxColors
import checklist.checklistCheckboxColors
import checklist.greenCheckboxColors
import checklist.greyCheckboxColors
import checklist.orangeCheckboxColors
import checklist.redCheckboxColors
import com.tallatia.tallatia.app.presentation.features.checklist.details.TaskDetailsViewModel
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.ui.Modifier
import com.skydoves.balloon.compose.BalloonWindow

@OptIn(ExperimentalFoundationApi::class)
@Suppress("COMPOSE_APPLIER_CALL_MISMATCH")
@Composable
fun CheckboxColorContent(
    checkedState: MutableState<String>,
    dialogState: MutableState<BalloonWindow?>,
    viewModel: TaskDetailsViewModel,
    task: ChecklistTask,
    dialog: BalloonWindow
) {
    // This is reassigned on every recomposition, so dialogState always holds the balloon of the
    // latest composition.
    dialogState.value = dialog
    val checkboxModifier = Modifier.combinedClickable(
        onLongClick = {
            if (task.canToggle && viewModel.checklist != null) {
                // The long press checks the passed task's canToggle, while a tap below checks the
                // view model's task and isReadOnly.
                dialog.showAlignBottom()
            }
        },
        onClick = {
            // Toggles between "unchecked" and the default "blue" mark
            if (!viewModel.isReadOnly && viewModel.task?.canToggle == true && viewModel.checklist != null) {
                // Any mark other than "unchecked", such as "red", counts as checked, so tapping it
                // yields "unchecked".
                val checkbox = if (checkedState.value == "unchecked") "blue" else "unchecked"
                viewModel.task?.checkMark = checkbox
                viewModel.onTaskChanged()
                task.checkMark = checkbox
                checkedState.value = checkbox
            }
        }
    )
    // onCheckedChange is null, so every click is handled by checkboxModifier and not by the
    // Checkbox itself.
    Checkbox(
        checked = checkedState.value != "unchecked",
        onCheckedChange = null,
        modifier = checkboxModifier,
        enabled = task.canToggle || viewModel.editable.value,
        colors =
            if (!viewModel.isReadOnly && viewModel.task?.canToggle == true && viewModel.checklist != null) {
                // "yellow" maps to the orange set, and any unknown mark, including "blue", falls
                // through to the blue colours.
                when (task.checkMark) {
                    "unchecked" -> checklistCheckboxColors()
                    "yellow" -> orangeCheckboxColors()
                    "red" -> redCheckboxColors()
                    "black" -> blackCheckboxColors()
                    "green" -> greenCheckboxColors()
                    else -> blueCheckboxColors()
                }
            } else {
                greyCheckboxColors()
            }
    )
}
