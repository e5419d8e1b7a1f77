/*
 * Creator name and URL read from JSON by Gson and passed between Android components as a
 * Parcelable; only the creator has a getter.
 */
package com.tallatia.tallatia.mystuff.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public final class SourceLink implements Parcelable {

    @SerializedName("creator")
    private String creator;

    @SerializedName("url")
    private String url;

    public SourceLink() {}

    public final String getCreator() { return creator; }

    @Override
    public final int describeContents() { return 0; }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.creator);
        dest.writeString(this.url);
    }

    public static final Parcelable.Creator<SourceLink> CREATOR = new Parcelable.Creator() {
        public SourceLink createFromParcel(Parcel in) { return new SourceLink(in); }
        public SourceLink[] newArray(int size) { return new SourceLink[size]; }
    };

    /**
     * Reads creator and then url, matching writeToParcel; readString and writeString carry null
     * values through, so both fields may be null.
     */
    public SourceLink(Parcel in) {
        this.creator = in.readString();
        this.url = in.readString();
    }
}
