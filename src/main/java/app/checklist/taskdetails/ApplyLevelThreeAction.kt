/*
 * Does nothing unless canEdit is true. It then sets levelRequest to 3 when canChangeLevel() allows
 * it, and otherwise calls applyLevelThree() directly.
 */
package app.checklist.taskdetails

import com.tallatia.tallatia.app.presentation.features.checklist.details.TaskDetailsViewModel

internal class ApplyLevelThreeAction(private val viewModel: TaskDetailsViewModel) :
    Function0<Unit> {
    override fun invoke() {
        if (viewModel.canEdit) {
            if (viewModel.canChangeLevel()) {
                viewModel.levelRequest.value = 3
            } else {
                viewModel.applyLevelThree()
            }
        }
    }
}
