/*
 * Declares the Retrofit endpoints for checklist tasks. They create, update, check, reorder, delete
 * and reset one item's tasks, addressed by item token and task token in the path, and one search
 * runs across items. Every call carries op-id and op-name headers and a locale query. Most calls
 * suspend and return the parsed result, while the position update and the reset return RxJava
 * Observables instead.
 */
package app.data.tasks

import app.tasks.ChecklistTask
import app.tasks.TaskSearchResults
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ChecklistApi {
    /**
     * Sends a body the caller builds. The same PUT path also serves setCheckmark and
     * updateTaskDetails, which send form fields instead of a raw body.
     */
    @PUT("/api/v1/items/{item_token}/checklist_tasks/{task_token}")
    suspend fun updateTask(
        @Path("item_token") itemToken: String,
        @Path("task_token") taskToken: String,
        @Body tasksRequest: RequestBody,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): ChecklistTask

    /**
     * Creates a task under the item named in the path and returns the task parsed from the
     * response.
     */
    @POST("/api/v1/items/{item_token}/checklist_tasks")
    suspend fun createTask(
        @Path("item_token") itemToken: String,
        @Body tasksRequest: RequestBody,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): ChecklistTask

    /**
     * Form-encoded, so the body is just the checkmark field, with its value passed as a string.
     */
    @FormUrlEncoded
    @PUT("/api/v1/items/{item_token}/checklist_tasks/{task_token}")
    suspend fun setCheckmark(
        @Path("item_token") itemToken: String,
        @Path("task_token") taskToken: String,
        @Field("checkmark") checkmark: String,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): ChecklistTask

    /**
     * Not suspending: the call is wrapped in Observable and the response body is empty (Void).
     */
    @FormUrlEncoded
    @PUT("/api/v1/items/{item_token}/checklist_tasks/{task_token}/update_position")
    fun updateTaskPosition(
        @Path("item_token") itemToken: String,
        @Path("task_token") taskToken: String,
        @Field("position") params: Int,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): Observable<Response<Void>>

    /**
     * Retrofit leaves out a form field whose value is null, so a null title sends only the
     * checkmark field.
     */
    @FormUrlEncoded
    @PUT("/api/v1/items/{item_token}/checklist_tasks/{task_token}")
    suspend fun updateTaskDetails(
        @Path("item_token") itemToken: String,
        @Path("task_token") taskToken: String,
        @Field("name") title: String?,
        @Field("checkmark") checkmark: String,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): ChecklistTask

    /**
     * Not suspending, like updateTaskPosition. The result is the item wrapped in Observable.
     */
    @POST("/api/v1/items/{item_token}/checklist_tasks/reset")
    fun resetChecklist(
        @Path("item_token") itemToken: String,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): Observable<MyStuffItem>

    /**
     * Every filter is nullable, and Retrofit drops a query parameter whose value is null. Only the
     * filters that are given reach the URL, alongside the locale, which is always sent.
     */
    @GET("/api/v1/checklist_tasks")
    suspend fun getTasks(
        @Query("query") query: String?,
        @Query("size") pageSize: Int?,
        @Query("assignee_token") assignee: String?,
        @Query("creator_token") creator: String?,
        @Query("due_after") dueAfter: String?,
        @Query("due_before") dueBefore: String?,
        @Query("due_after_or_undue") dueAfterOrUndue: String?,
        @Query("checked") checked: Boolean?,
        @Query("next_page") nextPage: String?,
        @Query("for_me") forMe: Boolean?,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): TaskSearchResults

    /**
     * Declares no result. For a suspend call Retrofit throws on a non-successful HTTP status, so
     * returning normally means the server answered with a success status.
     */
    @DELETE("/api/v1/items/{item_token}/checklist_tasks/{task_token}")
    suspend fun deleteTask(
        @Path("item_token") itemToken: String,
        @Path("task_token") taskToken: String,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    )
}
