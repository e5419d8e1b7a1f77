/*
 * Wraps one summary string that Gson reads from JSON; as a Parcelable its only payload is that
 * string.
 */
package com.tallatia.tallatia.mystuff.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public final class ItemSummary implements Parcelable {

    @SerializedName("summary")
    private String summary;

    public ItemSummary() {}

    public final String getSummary() { return summary; }

    @Override
    public final int describeContents() { return 0; }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(summary);
    }

    public static final Parcelable.Creator<ItemSummary> CREATOR = new Parcelable.Creator() {
        public ItemSummary createFromParcel(Parcel in) { return new ItemSummary(in); }
        public ItemSummary[] newArray(int size) { return new ItemSummary[size]; }
    };

    /**
     * Reads the single string that writeToParcel writes; any new field must be added to both
     * methods in the same order.
     */
    public ItemSummary(Parcel in) {
        this.summary = in.readString();
    }
}
