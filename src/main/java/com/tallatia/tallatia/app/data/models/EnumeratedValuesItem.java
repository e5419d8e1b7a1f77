/*
 * One choosable option in an enumerated list, filled by Gson from JSON and passed between Android
 * components as a Parcelable. The key doubles as the stored value, prettyName is the display text,
 * and selected has no annotation, so Gson maps it by its own field name.
 */
package com.tallatia.tallatia.app.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

public final class EnumeratedValuesItem implements Parcelable {

    @SerializedName("pretty_name")
    private String prettyName;

    @SerializedName("key")
    private String key;

    @SerializedName("description")
    public String description;

    @SerializedName("icon_url")
    public String iconUrl = "";

    @SerializedName("icon_name")
    public String iconName = "";

    public boolean selected;

    /**
     * Lets Gson build an empty instance, so the field initializers above run before JSON values
     * are applied.
     */
    public EnumeratedValuesItem() {

    }

    public String getKey() {
        return key;
    }

    /** The value stored for the preference when this option is chosen: its key. */
    public String getValue() {
        return key;
    }

    public String getPrettyName() {
        return prettyName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NotNull
    @Override
    public String toString() {
        return "EnumeratedValuesItem{" +
                "pretty_name = '" + prettyName + '\'' +
                ",key = '" + key +
                "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field; selected travels as the string "true" or "false".
        dest.writeString(this.prettyName);
        dest.writeString(this.key);
        dest.writeString(this.description);
        dest.writeString(this.iconUrl);
        dest.writeString(String.valueOf(this.selected));
        dest.writeString(this.iconName);
    }

    public EnumeratedValuesItem(Parcel in) {
        this.prettyName = in.readString();
        this.key = in.readString();
        this.description = in.readString();
        this.iconUrl = in.readString();
        // Boolean.parseBoolean turns anything other than a case-insensitive "true", null included,
        // into false.
        this.selected = Boolean.parseBoolean(in.readString());
        this.iconName = in.readString();
    }

    /**
     * Android uses this creator to rebuild items, and arrays of them, from a Parcel.
     */
    public static final Creator<EnumeratedValuesItem> CREATOR = new Creator<EnumeratedValuesItem>() {
        @Override
        public EnumeratedValuesItem createFromParcel(Parcel in) {
            return new EnumeratedValuesItem(in);
        }

        @Override
        public EnumeratedValuesItem[] newArray(int size) {
            return new EnumeratedValuesItem[size];
        }
    };
}
