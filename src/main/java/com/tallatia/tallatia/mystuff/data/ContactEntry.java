/*
 * Contact record with a name, an avatar thumbnail URL and an optional nested UserProfile, filled
 * by Gson from JSON and carried between Android components as a Parcelable.
 */
package com.tallatia.tallatia.mystuff.data;

import android.os.Parcel;
import android.os.Parcelable;

import util.AppUtils;
import com.google.gson.annotations.SerializedName;

public final class ContactEntry implements Parcelable {

    @SerializedName("name")
    private String name;

    @SerializedName("avatar_thumb_url")
    private String avatarThumbUrl;

    @SerializedName("actual")
    private UserProfile actual;

    public ContactEntry() {}

    public final UserProfile getActual() { return actual; }

    public final String getAvatarThumbUrl() { return avatarThumbUrl; }

    public final String getName() { return name; }

    public final boolean hasIdentity()
    {
        // True when at least one field carries something: a name or avatar URL that
        // AppUtils.isNotBlank accepts, or any non-null profile, even one whose own fields are
        // empty.
        return AppUtils.isNotBlank(name) || AppUtils.isNotBlank(avatarThumbUrl) || actual != null;
    }

    @Override
    public final int describeContents() { return 0; }

    public final void setAvatarThumbUrl(String avatarThumbUrl) {
        this.avatarThumbUrl = avatarThumbUrl;
    }

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.avatarThumbUrl);
        // writeParcelable also records the profile's class name, and a null profile round-trips as
        // null; the Parcel constructor reads it back with UserProfile's class loader.
        dest.writeParcelable(this.actual, 0);
    }

    public static final Parcelable.Creator<ContactEntry> CREATOR = new Parcelable.Creator() {
        public ContactEntry createFromParcel(Parcel in) { return new ContactEntry(in); }
        public ContactEntry[] newArray(int size) { return new ContactEntry[size]; }
    };

    /**
     * Field order must match writeToParcel: name, then avatar URL, then profile.
     */
    public ContactEntry(Parcel in) {
        this.name = in.readString();
        this.avatarThumbUrl = in.readString();
        this.actual = in.readParcelable(UserProfile.class.getClassLoader());
    }
}
