/*
 * Holds one actor of a notification, a username and an avatar thumbnail URL filled from JSON, and
 * moves it between Android components as a Parcel. The Parcel constructor reads the two strings in
 * the same order writeToParcel writes them, so the two methods must change together.
 */
package notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class Actor implements Parcelable {

    public static final Creator<Actor> CREATOR = new Creator<Actor>() {
        @Override
        public Actor createFromParcel(Parcel in) {
            return new Actor(in);
        }

        @Override
        public Actor[] newArray(int size) {
            return new Actor[size];
        }
    };
    @SerializedName("username")
    private String username;
    @SerializedName("avatar_thumb_url")
    private String avatarThumbUrl;

    public Actor(Parcel in) {
        username = in.readString();
        avatarThumbUrl = in.readString();
    }

    public final String getAvatarThumbUrl() {
        return avatarThumbUrl;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(avatarThumbUrl);
    }
}
