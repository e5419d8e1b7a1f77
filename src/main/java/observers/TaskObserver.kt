package observers

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import app.tasks.ChecklistTask
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel

/**
 * Result of loading the task a tasks link points at: the tasks section opens; a task that could
 * not be loaded shows the error first.
 */
class TaskObserver(val model: HomeActivityViewModel) : ErrorCallback<ChecklistTask>() {
    override fun onNext(task: ChecklistTask) {
        model.dismissLoadingEvent.setValue(null)
        model.setDeepLink(null)
        model.openTasks(false)
    }

    override fun onComplete() {}

    override fun onError(error: ErrorResponse) {
        model.dismissLoadingEvent.setValue(null)
        model.errors.setValue(error)
        model.setDeepLink(null)
        model.openTasks(false)
    }
}
