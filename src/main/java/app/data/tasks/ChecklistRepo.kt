/*
 * Declares the checklist operations a repository offers: fetching, creating, updating, moving and
 * deleting tasks on the server, resetting checkmarks, paging through tasks, and caching tasks
 * locally. Most calls are suspend functions, while the checkmark reset and the position update
 * return RxJava Observables.
 */
package app.data.tasks

import app.tasks.ChecklistTask
import app.tasks.TaskSearchResults
import io.reactivex.Observable
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import retrofit2.Response

interface ChecklistRepo {

    suspend fun fetchTaskDetails(itemToken: String, taskToken: String,
                       organization_token: String, parentMask: String, opId: String,
    ): ChecklistTask

    fun resetCheckmarks(itemToken: String, opId: String): Observable<MyStuffItem>

    suspend fun updateTaskContent(
        itemToken: String,
        task: ChecklistTask,
        organizationToken: String,
    ): ChecklistTask

    suspend fun deleteChecklist(itemToken: String)

    /**
     * Returns the retrofit Response with no body, so callers read success from the response
     * itself.
     */
    fun updateTaskPosition(
        newPosition: Int,
        itemToken: String,
        taskToken: String,
        opId: String,
    ): Observable<Response<Void>>

    suspend fun cacheTask(task: ChecklistTask)

    /**
     * Every filter and paging argument may be null; the paging source passes a null nextToken on
     * its first load and the token from the previous result afterwards.
     */
    suspend fun fetchNextPage(
        itemToken: String?,
        organization_token: String?,
        parentMask: String?,
        statusFilter: String?,
        sortOrder: String?,
        completedFilter: Boolean?,
        checkedFilter: Boolean?,
        pageSize: Int?,
        searchText: String?,
        nextToken: String?,
        opId: String
    ): TaskSearchResults

    suspend fun deleteChecklistTask(
        itemToken: String,
        taskToken: String,
        organizationToken: String,
        opId: String,
    )

    suspend fun createChecklistTask(
        itemToken: String,
        taskTitle: String,
        position: Int,
        checkMark: String,
        organizationToken: String,
        opId: String,
    ): ChecklistTask

    suspend fun updateContentAndCheckedStatus(
        itemToken: String,
        taskToken: String,
        taskTitle: String?,
        checkMark: String,
        organizationToken: String,
        opId: String,
    ): ChecklistTask
}
