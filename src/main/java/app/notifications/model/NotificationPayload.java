/*
 * Carries a push notification's fields across a Parcel so the notifications screen can receive it
 * in its arguments. The constructor that takes a Parcel and writeToParcel share one fixed field
 * order: the id, title, message, type, folder token, item token and url strings, then the extras
 * bundle. The setters fill a payload built with the empty constructor. getNotificationTokens
 * derives the token list from the id each time it is called.
 */
package app.notifications.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import util.AppUtils;

/**
 * The push notification that opened the notifications screen, handed to it in its arguments
 * ("key_parcel_push_notification"). Its notification id holds the token(s) of the notification(s)
 * it announced, comma separated when it grouped several; the screen shows those as read.
 */
public final class NotificationPayload implements Parcelable {

    public static final Creator<NotificationPayload> CREATOR = new Creator<NotificationPayload>() {
        @Override
        public NotificationPayload createFromParcel(Parcel in) {
            return new NotificationPayload(in);
        }

        @Override
        public NotificationPayload[] newArray(int size) {
            return new NotificationPayload[size];
        }
    };

    private String notificationId;
    private String title;
    private String message;
    private String type;
    public String folderToken;
    private String itemToken;
    private String url;
    public Bundle extras;

    public NotificationPayload() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Moving a line on either
     * side would shift every later value into the wrong field.
     */
    public NotificationPayload(Parcel in) {
        notificationId = in.readString();
        title = in.readString();
        message = in.readString();
        type = in.readString();
        folderToken = in.readString();
        itemToken = in.readString();
        url = in.readString();
        // The bundle is read with this class's class loader, so Parcelable values inside the
        // extras can be rebuilt.
        extras = in.readBundle(getClass().getClassLoader());
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setItemToken(String itemToken) {
        this.itemToken = itemToken;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The tokens of the notification id, in order; an empty (modifiable) list when there is none.
     */
    public List<String> getNotificationTokens() {
        // A new list is built on each call, so callers may change it without touching the payload.
        ArrayList<String> tokens = new ArrayList<>();
        // When AppUtils.isNotBlank rejects the id, including a null id, the loop is skipped and
        // the list comes back empty.
        if (AppUtils.isNotBlank(notificationId)) {
            // Each piece is trimmed and blank pieces are dropped. For example, " 12 ,,34 " gives
            // ["12", "34"].
            for (String token : notificationId.split(",")) {
                if (AppUtils.isNotBlank(token.trim())) {
                    tokens.add(token.trim());
                }
            }
        }
        return tokens;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor: six strings first, then the bundle last.
        dest.writeString(notificationId);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(type);
        dest.writeString(folderToken);
        dest.writeString(itemToken);
        dest.writeString(url);
        dest.writeBundle(extras);
    }
}
