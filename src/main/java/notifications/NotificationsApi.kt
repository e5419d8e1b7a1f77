package notifications

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Notification endpoints: the unseen count shown on the home screen's badge, and the notifications
 * screen's list (all, or one type), marking notifications as read, deleting them and marking the
 * list as seen.
 */
interface NotificationsApi {
    @GET("/api/v1/notifications/new_count")
    fun getNewCount(
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String,
    ): Observable<NewCountResponse>

    @PUT("/api/v1/notifications/mark_as_read")
    fun markAsRead(
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String,
        @Body request: NotificationIdsRequest,
    ): Observable<Any>

    /** The user's notifications, newest first; type narrows them to one kind (invitation, comment, user_mention). */
    @GET("/api/v1/notifications")
    fun getNotifications(
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String,
        @Query("type") type: String?,
    ): Observable<NotificationList>

    @HTTP(method = "DELETE", path = "/api/v1/notifications", hasBody = true)
    fun deleteNotifications(
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String,
        @Body request: NotificationIdsRequest,
    ): Observable<Any>

    /** Everything listed so far counts as seen: the new count goes back to 0. */
    @PUT("/api/v1/notifications/sync")
    fun syncNotifications(
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String,
    ): Observable<Any>
}
