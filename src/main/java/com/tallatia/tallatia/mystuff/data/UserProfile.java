/*
 * A user's name and avatar thumbnail URL, deserialized by Gson, carried as a Parcelable (including
 * inside ContactEntry) and also buildable directly from the two strings. getName, getHandle and
 * username all return the same name field, so the handle and the display name are the same value
 * here.
 */
package com.tallatia.tallatia.mystuff.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public final class UserProfile implements Parcelable {

    @SerializedName("name")
    private String name;

    @SerializedName("avatar_thumb_url")
    private String avatarThumbUrl;

    public UserProfile() {}

    public final String getName() { return name; }

    public final String getAvatarThumbUrl() { return avatarThumbUrl; }

    @Override
    public final int describeContents() { return 0; }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.avatarThumbUrl);
    }

    public static final Parcelable.Creator<UserProfile> CREATOR = new Parcelable.Creator() {
        public UserProfile createFromParcel(Parcel in) { return new UserProfile(in); }
        public UserProfile[] newArray(int size) { return new UserProfile[size]; }
    };

    /**
     * Reads name and then avatar URL, the order writeToParcel uses.
     */
    public UserProfile(Parcel in) {
        this.name = in.readString();
        this.avatarThumbUrl = in.readString();
    }

    /** A profile found by its handle (the name is the handle, as mentions use it). */
    public UserProfile(String name, String avatarThumbUrl) {
        this.name = name;
        this.avatarThumbUrl = avatarThumbUrl;
    }

    /** The handle a mention of this user uses, without the "@". */
    public final String getHandle() { return name; }

    /**
     * Returns the same value as getName and getHandle; no "@" is added or removed.
     */
    public final String username() { return name; }
}
