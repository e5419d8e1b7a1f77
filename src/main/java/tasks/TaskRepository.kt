package tasks

import app.data.tasks.ChecklistRepo
import app.tasks.ChecklistTask
import deeplink.TasksDeepLink
import io.reactivex.Observable
import kotlinx.coroutines.runBlocking

/**
 * Task lookups for the home screen, over the checklist repository.
 */
class TaskRepository(@JvmField val checklistRepo: ChecklistRepo) {

    /**
     * Loads the task a tasks link points at (its item and task tokens); runs on the caller's
     * scheduler.
     */
    fun fetchTask(link: TasksDeepLink, opId: String): Observable<ChecklistTask> {
        return Observable.fromCallable {
            runBlocking {
                checklistRepo.fetchTaskDetails(link.entityToken ?: "", link.taskToken ?: link.taskId, "", "", opId)
            }
        }
    }
}
