/*
 * Request body that Gson serialises as a notification_ids array. It starts empty, and
 * setNotificationIds replaces it with the caller's own list instance.
 */
package notifications;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class NotificationIdsRequest {

    @SerializedName("notification_ids")
    private List<String> notificationIds;

    public NotificationIdsRequest() {
        this.notificationIds = new ArrayList();
    }

    public final void setNotificationIds(ArrayList<String> notificationIds) {
        this.notificationIds = notificationIds;
    }
}
