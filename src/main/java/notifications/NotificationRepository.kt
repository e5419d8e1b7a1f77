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
}
