package notifications

import java.util.Locale
import io.reactivex.Observable
import retrofit2.Retrofit

/**
 * The unseen-notification count and the marking of notifications (shares) as read, over
 * [NotificationsApi].
 */
class NotificationRepository(retrofit: Retrofit) {
    private val api: NotificationsApi = retrofit.create(NotificationsApi::class.java)

    fun getNewCount(opId: String): Observable<NewCountResponse> {
        return api.getNewCount(opId, "Get New Notifications Count", Locale.getDefault().language)
    }

    /**
     * Marks the notifications with these tokens as read (the tokens a push payload carried).
     */
    fun acknowledgeShares(ids: List<String>, opId: String): Observable<Any> {
        val request = NotificationIdsRequest()
        request.setNotificationIds(ArrayList(ids))
        return api.markAsRead(opId, "Mark Notifications As Read", Locale.getDefault().language, request)
    }

    /** All notifications; reason names the request (its op-name). */
    fun getNotifications(opId: String, reason: String): Observable<NotificationList> {
        return api.getNotifications(opId, reason, Locale.getDefault().language, null)
    }

    /** The notifications of one type: invitation, comment or user_mention. */
    fun getNotificationsByType(type: String, opId: String, reason: String): Observable<NotificationList> {
        return api.getNotifications(opId, reason, Locale.getDefault().language, type)
    }

    fun deleteNotifications(opId: String, tokens: ArrayList<String>): Observable<Any> {
        val request = NotificationIdsRequest()
        request.setNotificationIds(tokens)
        return api.deleteNotifications(opId, "Delete Notifications", Locale.getDefault().language, request)
    }

    fun markAsRead(opId: String, tokens: ArrayList<String>): Observable<Any> {
        val request = NotificationIdsRequest()
        request.setNotificationIds(tokens)
        return api.markAsRead(opId, "Mark Notifications As Read", Locale.getDefault().language, request)
    }

    /** Marks the listed notifications as seen, which clears the new count. */
    fun syncNotifications(opId: String): Observable<Any> {
        return api.syncNotifications(opId, "Sync Notifications", Locale.getDefault().language)
    }
}
