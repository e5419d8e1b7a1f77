/*
 * Wraps the notifications array of a JSON response and moves it between components as a Parcel of
 * typed Notification2 entries.
 */
package notifications;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class NotificationList implements Parcelable {

    public static final Creator<NotificationList> CREATOR = new Creator<NotificationList>() {
        @Override
        public NotificationList createFromParcel(Parcel in) {
            return new NotificationList(in);
        }

        @Override
        public NotificationList[] newArray(int size) {
            return new NotificationList[size];
        }
    };
    @SerializedName("notifications")
    private List<Notification2> notifications;

    public NotificationList() {
        this.notifications = new ArrayList();
    }

    /**
     * Sorts the stored list in place on every call, newest first per NotificationComparator, and
     * returns that same list. Changes made by the caller therefore alter this object, and each
     * call sorts again.
     */
    public final List<Notification2> getNotifications() {
        Collections.sort(this.notifications, new NotificationComparator());
        return this.notifications;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(notifications);
    }

    /**
     * Fills a fresh list through Notification2.CREATOR, matching writeTypedList.
     */
    public NotificationList(Parcel in) {
        notifications = new ArrayList();
        in.readTypedList(notifications, Notification2.CREATOR);
    }
}
