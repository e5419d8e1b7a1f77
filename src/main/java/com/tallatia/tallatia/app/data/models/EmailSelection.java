/*
 * Holds the roll ids and item ids picked for an email, as Gson reads them and as they travel in a
 * parcel. Subclasses call this class's parcel constructor and writeToParcel first, then append
 * their own fields after these two lists.
 */
package com.tallatia.tallatia.app.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EmailSelection implements Parcelable {
    /**
     * Starts empty, so a missing key gives an empty list rather than null.
     */
    @SerializedName("roll_ids_to_include_in_email")
    private List<String> rollIds = new ArrayList<>();

    @SerializedName("item_ids_to_include_in_email")
    private List<String> itemIds = new ArrayList<>();


    public EmailSelection() { }

    public final List<String> getItemIds() {
        return itemIds;
    }

    public final List<String> getRollIds() {
        return rollIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Parcelable

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Item ids are written before roll ids, opposite to the field order; the parcel
        // constructor reads them in this same order.
        dest.writeStringList(itemIds);
        dest.writeStringList(rollIds);
    }

    /**
     * Both lists are created before reading because readStringList fills the list it is given.
     */
    public EmailSelection(Parcel in) {
        itemIds = new ArrayList<>();
        rollIds = new ArrayList<>();
        in.readStringList(itemIds);
        in.readStringList(rollIds);
    }

    public static final Creator<EmailSelection> CREATOR = new Creator<EmailSelection>() {
        public EmailSelection createFromParcel(Parcel in) {
            return new EmailSelection(in);
        }

        public EmailSelection[] newArray(int size) {
            return new EmailSelection[size];
        }
    };
}
