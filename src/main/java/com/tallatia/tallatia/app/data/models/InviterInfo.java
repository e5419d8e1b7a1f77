/*
 * Holds the inviter's avatar details: thumbnail and full-size image URLs with their pixel
 * dimensions, an avatar token and a user avatar URL. Gson fills it from JSON, and it is parcelled
 * by writeToParcel and the Parcel constructor, which walk the fields in the same order.
 */
package com.tallatia.tallatia.app.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class InviterInfo implements Parcelable {

    @SerializedName("avatar_thumb_url")
    private String avatarThumbUrl;

    @SerializedName("avatar_full_url")
    private String avatarFullUrl;

    /**
     * The dimensions are ints, so any of them that the JSON leaves out stays at 0.
     */
    @SerializedName("avatar_thumb_height")
    private int avatarThumbHeight;

    @SerializedName("avatar_token")
    private String avatarToken;

    @SerializedName("avatar_full_height")
    private int avatarFullHeight;

    @SerializedName("avatar_thumb_width")
    private int avatarThumbWidth;

    @SerializedName("avatar_full_width")
    private int avatarFullWidth;

    @SerializedName("user_avatar_url")
    private String userAvatarUrl;

    /**
     * Lets Gson build an empty instance before it applies the JSON values.
     */
    public InviterInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "InviterInfo{" +
                "avatar_thumb_url = '" + avatarThumbUrl + '\'' +
                ",avatar_full_width = '" + avatarFullWidth + '\'' +
                ",avatar_thumb_height = '" + avatarThumbHeight + '\'' +
                ",avatar_token = '" + avatarToken + '\'' +
                ",avatar_full_height = '" + avatarFullHeight + '\'' +
                ",avatar_thumb_width = '" + avatarThumbWidth + '\'' +
                ",avatar_full_url = '" + avatarFullUrl + '\'' +
                ",user_avatar_url = '" + userAvatarUrl +
                "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order differs from the declaration order; what matters is only that it matches the
        // Parcel constructor, since strings and ints read out of position give wrong values.
        dest.writeString(this.avatarThumbUrl);
        dest.writeInt(this.avatarFullWidth);
        dest.writeInt(this.avatarThumbHeight);
        dest.writeString(this.avatarToken);
        dest.writeInt(this.avatarFullHeight);
        dest.writeInt(this.avatarThumbWidth);
        dest.writeString(this.avatarFullUrl);
        dest.writeString(this.userAvatarUrl);
    }

    /**
     * Reads the fields back exactly as writeToParcel wrote them: thumb URL, full width, thumb
     * height, token, full height, thumb width, full URL, user avatar URL.
     */
    public InviterInfo(Parcel in) {
        this.avatarThumbUrl = in.readString();
        this.avatarFullWidth = in.readInt();
        this.avatarThumbHeight = in.readInt();
        this.avatarToken = in.readString();
        this.avatarFullHeight = in.readInt();
        this.avatarThumbWidth = in.readInt();
        this.avatarFullUrl = in.readString();
        this.userAvatarUrl = in.readString();
    }

    /**
     * Android uses this creator to rebuild an inviter, or an array of them, from a Parcel.
     */
    public static final Creator<InviterInfo> CREATOR = new Creator<InviterInfo>() {
        @Override
        public InviterInfo createFromParcel(Parcel in) {
            return new InviterInfo(in);
        }

        @Override
        public InviterInfo[] newArray(int size) {
            return new InviterInfo[size];
        }
    };
}
