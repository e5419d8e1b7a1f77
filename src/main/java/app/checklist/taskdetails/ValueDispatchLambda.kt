/*
 * When invoked, casts saveTaskDetailsEvent to a SingleLiveEvent of Any and copies the current
 * saveTaskValidation value into it through setValue.
 */
package app.checklist.taskdetails

import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.app.presentation.features.checklist.details.TaskDetailsViewModel

class ValueDispatchLambda(val viewModel: TaskDetailsViewModel) : Function0<Unit> {
    override fun invoke() {
        (viewModel.saveTaskDetailsEvent as SingleLiveEvent<Any?>).setValue(viewModel.saveTaskValidation.value)
    }
}
