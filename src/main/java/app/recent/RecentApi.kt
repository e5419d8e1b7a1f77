/*
 * Declares the Retrofit endpoints for reading, clearing and adding to the user's recent items, in
 * both coroutine and RxJava Observable forms. Every call sends op-id and op-name headers. Every
 * call also sends a locale query that defaults to the device's language code, read when the call
 * is made. Three methods post form fields to the same add endpoint. They differ in which fields
 * they fill and in whether they suspend or return an Observable of the raw Response.
 */
package app.recent

import com.tallatia.tallatia.app.data.models.RecentActivity
import com.tallatia.tallatia.app.data.models.RecentTaskLists
import com.tallatia.tallatia.mystuff.data.Result
import java.util.Locale
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

internal interface RecentApi {

    /**
     * The body is parsed straight into RecentActivity, so a non-success HTTP status comes back to
     * the suspending caller as a thrown exception rather than a value.
     */
    @GET("/api/v1/recents")
    suspend fun getRecentFolders(
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") locale: String = Locale.getDefault().language
    ): RecentActivity

    /**
     * Same endpoint as getRecentFolders, but returned as Observable rather than suspending, for callers
     * that are not coroutines.
     */
    @GET("/api/v1/recents")
    fun getRecentFolder(
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") locale: String = Locale.getDefault().language
    ): Observable<RecentActivity>

    /**
     * No form fields are sent, and the Result is the converted response body, so the converter
     * must be able to build a Result from it.
     */
    @POST("api/v1/recents/clear")
    fun clearRecents(
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") locale: String = Locale.getDefault().language
    ): Observable<Result>

    /**
     * The raw bodiless Response is returned, so callers decide what counts as success; a null
     * reason or search_query is left out of the form by Retrofit.
     */
    @POST("/api/v1/recents/add")
    @FormUrlEncoded
    fun notifyViewed(
        @Field("viewed_item") itemToken: String,
        @Field("reason") reason: String?,
        @Field("search_query") searchQuery: String?,
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") locale: String = Locale.getDefault().language
    ): Observable<Response<Void>>

    /**
     * This uses the same add endpoint as notifyViewed but names the folder in interacted_folder; a
     * null folder token drops that field from the form.
     */
    @POST("/api/v1/recents/add")
    @FormUrlEncoded
    fun reportLingerTime(
        @Field("interacted_folder") folderToken: String?,
        @Field("reason") reason: String,
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") locale: String = Locale.getDefault().language
    ): Observable<Response<Void>>

    /**
     * Asynchronously retrieves the most recently interacted Checklist Items
     *
     * @param size Optional. Limits the number of items retrieved.
     */
    @GET("api/v1/recents/tasklists")
    suspend fun getRecentChecklistItems(
        @Query("size") size: Int?,
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") locale: String = Locale.getDefault().language
    ): RecentTaskLists

    /**
     * This is the suspending form of notifyViewed with no return value, so the response is
     * discarded and only a failure, thrown as an exception, reaches the caller.
     */
    @POST("/api/v1/recents/add")
    @FormUrlEncoded
    suspend fun notifyViewedSuspend(
        @Field("viewed_item") itemToken: String,
        @Field("reason") reason: String?,
        @Field("search_query") searchQuery: String?,
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") locale: String = Locale.getDefault().language
    )
}
