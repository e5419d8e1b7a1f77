package com.tallatia.tallatia.app.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import sx.b_2;

public final class EnumeratedValuesItem implements Parcelable {

    @b_2("pretty_name")
    private String prettyName;

    @b_2("key")
    private String key;

    @b_2("description")
    public String description;

    @b_2("icon_url")
    public String iconUrl = "";

    @b_2("icon_name")
    public String iconName = "";

    public boolean selected;

    public EnumeratedValuesItem() {

    }

    public String getKey() {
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
        this.selected = Boolean.parseBoolean(in.readString());
        this.iconName = in.readString();
    }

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
