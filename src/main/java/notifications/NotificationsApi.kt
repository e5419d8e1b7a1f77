package notifications

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Notification endpoints used by the home screen: the unseen count shown on the badge and marking
 * notifications as read.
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
}
