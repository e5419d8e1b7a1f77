/*
 * Shows the colour selector inside the long-press balloon. Picking a colour dismisses the balloon
 * held in dialogState, stores the mark on both task objects and in checkedState, and calls
 * onTaskChanged.
 */
package app.checklist.taskdetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.tasks.ChecklistTask
import checklist.ColorSelector
import com.tallatia.tallatia.app.presentation.features.checklist.details.TaskDetailsViewModel
import com.skydoves.balloon.compose.BalloonWindow

@Suppress("COMPOSE_APPLIER_CALL_MISMATCH")
@Composable
fun CheckboxPickerContent(
    checkedState: MutableState<String>,
    dialogState: MutableState<BalloonWindow?>,
    viewModel: TaskDetailsViewModel,
    task: ChecklistTask
) {
    ColorSelector { checkbox: String ->
        dialogState.value?.dismiss()
        viewModel.task?.checkMark = checkbox
        viewModel.onTaskChanged()
        task.checkMark = checkbox
        checkedState.value = checkbox
    }
}
