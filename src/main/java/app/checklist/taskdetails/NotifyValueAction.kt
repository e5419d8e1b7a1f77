/*
 * Forwards the current selectedValue as an event through the view model's eventState.
 */
package app.checklist.taskdetails

import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.app.presentation.features.checklist.details.TaskDetailsViewModel

internal class NotifyValueAction(private val viewModel: TaskDetailsViewModel) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val selectedValue = viewModel.selectedValue.value
        // The cast lets a value of any type be sent; because of generic erasure it is not checked
        // at runtime.
        val eventState = viewModel.eventState as SingleLiveEvent<Any?>
        eventState.send(selectedValue)
    }
}
