/*
 * Carries an uploaded avatar's token plus thumbnail and full-size image URLs and pixel sizes,
 * filled by Gson from JSON or rebuilt from a Parcel. The Parcel constructor and writeToParcel move
 * the eight fields in one fixed order, so a field added to one must be added at the same position
 * in the other. isSameAvatar compares every payload field to decide whether two instances are
 * interchangeable.
 */
package com.tallatia.tallatia.mystuff.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

public final class Avatar implements Parcelable {

    @SerializedName("avatar_token")
    private String avatarToken;

    @SerializedName("avatar_thumb_url")
    private String avatarThumbUrl;

    @SerializedName("avatar_thumb_width")
    private int avatarThumbWidth;

    @SerializedName("avatar_thumb_height")
    private int avatarThumbHeight;

    @SerializedName("avatar_full_url")
    private String avatarFullUrl;

    @SerializedName("avatar_full_width")
    private int avatarFullWidth;

    @SerializedName("avatar_full_height")
    private int avatarFullHeight;

    @SerializedName("user_avatar_url")
    private String userAvatarUrl;

    public Avatar() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; Parcel values carry no names, so
     * any mismatch shifts every later value.
     */
    public Avatar(Parcel in) {
        this.avatarToken = in.readString();
        this.avatarThumbUrl = in.readString();
        this.avatarThumbWidth = in.readInt();
        this.avatarThumbHeight = in.readInt();
        this.avatarFullUrl = in.readString();
        this.avatarFullWidth = in.readInt();
        this.avatarFullHeight = in.readInt();
        this.userAvatarUrl = in.readString();
    }

    /** The token of the uploaded avatar, which profile, team and organization updates send. */
    public String getToken() {
        return avatarToken;
    }

    public String getAvatarThumbUrl() {
        return avatarThumbUrl;
    }

    /**
     * Checks if two {@link Avatar} objects contains the same payload (i.e, they are interchangeable and could be swapped without loss of meaningful data).
     **/
    public boolean isSameAvatar(Avatar other) {
        // Compares the four int sizes first, then the four strings with Objects.equals so that two
        // null URLs match; other is dereferenced directly, so callers pass a non-null avatar.
        return this.avatarThumbWidth == other.avatarThumbWidth &&
                this.avatarThumbHeight == other.avatarThumbHeight &&
                this.avatarFullWidth == other.avatarFullWidth &&
                this.avatarFullHeight == other.avatarFullHeight &&
                Objects.equals(this.avatarToken, other.avatarToken) &&
                Objects.equals(this.avatarThumbUrl, other.avatarThumbUrl) &&
                Objects.equals(this.avatarFullUrl, other.avatarFullUrl) &&
                Objects.equals(this.userAvatarUrl, other.userAvatarUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay token, thumb URL, thumb width, thumb height, full URL, full width,
        // full height, user avatar URL to match the Parcel constructor.
        dest.writeString(this.avatarToken);
        dest.writeString(this.avatarThumbUrl);
        dest.writeInt(this.avatarThumbWidth);
        dest.writeInt(this.avatarThumbHeight);
        dest.writeString(this.avatarFullUrl);
        dest.writeInt(this.avatarFullWidth);
        dest.writeInt(this.avatarFullHeight);
        dest.writeString(this.userAvatarUrl);
    }

    /**
     * Lets Android rebuild Avatar instances and arrays from a Parcel through the Parcel
     * constructor.
     */
    public static final Creator<Avatar> CREATOR = new Creator<Avatar>() {
        public Avatar createFromParcel(Parcel in) {
            return new Avatar(in);
        }

        public Avatar[] newArray(int size) {
            return new Avatar[size];
        }
    };
}
