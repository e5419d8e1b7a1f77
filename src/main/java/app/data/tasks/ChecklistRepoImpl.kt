/*
 * Implements the checklist repository by forwarding each call to the API client's api and
 * attaching the default locale's language code. Task creation and content updates send JSON bodies
 * built here. After deleting, creating or updating a task on the server, the folder's cached
 * checklist data is patched in place, its task counts adjusted, and the folder source written back
 * through updatePermission; deleteChecklist and cacheTask touch only the local database. Server
 * calls run first, so a failing request leaves the cache unchanged.
 */
package app.data.tasks

import app.data.dao.FolderDao
import app.tasks.ChecklistData
import app.tasks.ChecklistTask
import app.tasks.TaskSearchResults
import checklist.toEndOfDayString
import util.AppUtils
import logging.Logger2
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.Observable
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import retrofit2.Response

class ChecklistRepoImpl(
    private val apiClient: ChecklistApiProvider,
    private val galleNexDao: FolderDao,
    private val checklistDbClient: ChecklistDbClient,
) : ChecklistRepo {

    override suspend fun fetchTaskDetails(
        itemToken: String, taskToken: String,
        organization_token: String,
        parentMask: String,
        opId: String
    ): ChecklistTask {
        // The result comes straight from the api's setCheckmark call; the default locale's
        // language code, such as "en", goes last.
        return apiClient.api.setCheckmark(
            itemToken,
            taskToken,
            organization_token,
            parentMask,
            opId,
            Locale.getDefault().language
        )
    }

    override fun resetCheckmarks(itemToken: String, opId: String): Observable<MyStuffItem> {
        return apiClient.api.resetChecklist(
            itemToken,
            opId,
            "Reset Tasks CheckMarks",
            Locale.getDefault().language
        )
    }

    override suspend fun updateTaskContent(
        itemToken: String,
        task: ChecklistTask,
        organizationToken: String
    ): ChecklistTask {
        // A JSONException is only logged, so the request still goes out with whichever fields were
        // put before it.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("name", task.name)
            jsonObject.put("checkmark", task.checkMark)
            // due_at: non-empty sets it, null/empty clears it
            val dueAt = task.dueAt
            // Either due_at or clear_due_at is sent, never both; a non-empty date is first passed
            // through toEndOfDayString.
            if (!dueAt.isNullOrEmpty()) {
                jsonObject.put("due_at", toEndOfDayString(dueAt))
            } else {
                jsonObject.put("clear_due_at", true)
            }
            // assignee_token: non-empty sets the assignee, null/empty clears
            val assigneeToken = task.assignee?.token
            // A missing assignee and an assignee with an empty token are treated alike.
            if (!assigneeToken.isNullOrEmpty()) {
                jsonObject.put("assignee_token", assigneeToken)
            } else {
                jsonObject.put("clear_assignee_token", true)
            }
        } catch (e: JSONException) {
            Logger2.d(e)
        }
        val body = jsonObject.toString().toRequestBody("application/json".toMediaType())
        // The server's copy of the task is returned; this method does not touch the local cache.
        return apiClient.api.updateTask(
            itemToken,
            task.token,
            body,
            organizationToken,
            "Update Task Content",
            Locale.getDefault().language
        )
    }

    override suspend fun deleteChecklist(itemToken: String) {
        // Only the local DAO is called, with just the item token; no server request is made.
        checklistDbClient.checklistDao.replaceTasksForItem(itemToken)
    }

    override fun updateTaskPosition(
        newPosition: Int,
        itemToken: String,
        taskToken: String,
        opId: String
    ): Observable<Response<Void>> {
        return apiClient.api.updateTaskPosition(
            itemToken, taskToken, newPosition, opId, "Update Task Position",
            Locale.getDefault().language
        )
    }

    override suspend fun cacheTask(task: ChecklistTask) {
        // Saves the task in the local database only.
        checklistDbClient.checklistDao.saveTask(task)
    }

    override suspend fun fetchNextPage(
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
    ): TaskSearchResults {
        // The api takes arguments in a different order from this method: page size comes second,
        // and search text, completedFilter, nextToken and checkedFilter follow in that order, so
        // any change must match the api's order.
        return apiClient.api.getTasks(
            itemToken, pageSize, organization_token, parentMask,
            statusFilter, sortOrder, searchText, completedFilter, nextToken, checkedFilter,
            opId, "Retrieve next page checklist",
            Locale.getDefault().language
        )
    }

    override suspend fun deleteChecklistTask(
        itemToken: String,
        taskToken: String,
        organizationToken: String,
        opId: String
    ) {
        // The server delete runs first; if it throws, the cached folder is left untouched.
        apiClient.api.deleteTask(
            itemToken,
            taskToken,
            organizationToken,
            opId,
            Locale.getDefault().language
        )

        // Without a cached folder or checklist data there is nothing to patch.
        val galleNex = galleNexDao.getFolder(itemToken)
        if (galleNex != null) {
            val checklist = galleNex.getSource().getChecklistData()
            if (checklist != null) {
                // Removing through the iterator avoids changing the list while looping over it;
                // the token match is exact and case-sensitive, and the cast relies on the list
                // being mutable.
                val iterator: MutableIterator<ChecklistTask> = (checklist.checklistTasks as MutableList<ChecklistTask>).iterator()
                while (iterator.hasNext()) {
                    val task = iterator.next()
                    if (task.token == taskToken) {
                        iterator.remove()
                        // Example: with 5 tasks, 2 checked, removing a checked task leaves 4 and
                        // 1; removing an unchecked one leaves 4 and 2.
                        checklist.totalTaskCount = checklist.totalTaskCount - 1
                        if (task.isChecked) {
                            checklist.checkedTaskCount = checklist.checkedTaskCount - 1
                        }
                        // Only the first matching task is removed.
                        break
                    }
                }
                // The source is written back even when no task matched.
                galleNexDao.updatePermission(itemToken, galleNex.getSource())
            }
        }
    }

    override suspend fun createChecklistTask(
        itemToken: String,
        taskTitle: String,
        position: Int,
        checkMark: String,
        organizationToken: String,
        opId: String
    ): ChecklistTask {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("name", taskTitle)
            jsonObject.put("position", position)
            // A blank checkmark is left out of the body entirely.
            if (AppUtils.isNotBlank(checkMark)) {
                jsonObject.put("checkmark", checkMark)
            }
        } catch (e: JSONException) {
            Logger2.d(e)
        }
        val body = jsonObject.toString().toRequestBody("application/json".toMediaType())

        // The task is created on the server before any cache change, and the returned task is what
        // gets cached.
        val task = apiClient.api.createTask(
            itemToken,
            body,
            organizationToken,
            opId,
            Locale.getDefault().language
        )

        val galleNex = galleNexDao.getFolder(itemToken)
        if (galleNex != null) {
            var checklist = galleNex.getSource().getChecklistData()
            // When the folder has no checklist data a new ChecklistData(0) receives the task.
            if (checklist == null) {
                checklist = ChecklistData(0)
            }
            (checklist.checklistTasks as MutableList<ChecklistTask>).add(task)
            // Counts follow the server's task: total always rises by one, checked only when the
            // new task comes back checked.
            checklist.totalTaskCount = checklist.totalTaskCount + 1
            if (task.isChecked) {
                checklist.checkedTaskCount = checklist.checkedTaskCount + 1
            }
            galleNexDao.updatePermission(itemToken, galleNex.getSource())
        }

        return task
    }

    override suspend fun updateContentAndCheckedStatus(
        itemToken: String,
        taskToken: String,
        taskTitle: String?,
        checkMark: String,
        organizationToken: String,
        opId: String
    ): ChecklistTask {
        // Server update first; the cache is patched only with the task it returns.
        val task = apiClient.api.updateTaskDetails(
            itemToken,
            taskToken,
            taskTitle,
            checkMark,
            organizationToken,
            opId,
            Locale.getDefault().language
        )

        val galleNex = galleNexDao.getFolder(itemToken)
        if (galleNex != null) {
            val checklist = galleNex.getSource().getChecklistData()
            if (checklist != null) {
                for ((i, t) in checklist.checklistTasks.withIndex()) {
                    // Tokens are compared ignoring case here, and only the first match is
                    // replaced.
                    if (t.token.equals(taskToken, ignoreCase = true)) {
                        // The cached task is replaced by the server's copy, and the checked count
                        // follows any change in its checked state.
                        if (t.isChecked != task.isChecked) {
                            // Example: with 3 checked, a cached checked task returned unchecked
                            // gives 2; an unchanged state leaves 3.
                            checklist.checkedTaskCount = checklist.checkedTaskCount + if (task.isChecked) 1 else -1
                        }
                        (checklist.checklistTasks as MutableList<ChecklistTask>)[i] = task
                        break
                    }
                }
                // Written back even if no cached task matched the token.
                galleNexDao.updatePermission(itemToken, galleNex.getSource())
            }
        }

        // The server's task is returned whether or not the cache held it.
        return task
    }
}
