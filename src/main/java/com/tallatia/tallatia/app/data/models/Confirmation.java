/*
 * Holds one confirmation the server requires: a key, a value, a message and an attached
 * FolderList. It is passed between components as a Parcelable. Its only constructor reads from a
 * Parcel, and ConfirmationGate rebuilds lists of these through CREATOR.
 */
package com.tallatia.tallatia.app.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class Confirmation implements Parcelable {

    @SerializedName("confirmation_key")
    private String confirmationKey;

    @SerializedName("confirmation_value")
    private String confirmationValue;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private FolderList data;

    public String getConfirmationKey() {
        return confirmationKey;
    }

    public String getConfirmationValue() {
        return confirmationValue;
    }

    public FolderList getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the constructor: key, value, message, and then data as a
        // nested Parcelable that may be null.
        dest.writeString(confirmationKey);
        dest.writeString(confirmationValue);
        dest.writeString(message);
        dest.writeParcelable(data, flags);
    }

    public static final Creator<Confirmation> CREATOR = new Creator<Confirmation>() {
        @Override
        public Confirmation createFromParcel(Parcel in) {
            return new Confirmation(in);
        }

        @Override
        public Confirmation[] newArray(int size) {
            return new Confirmation[size];
        }
    };

    public Confirmation(Parcel parcel) {
        confirmationKey = parcel.readString();
        confirmationValue = parcel.readString();
        message = parcel.readString();
        // Passes the class loader of FolderList so its Creator can be found when data is rebuilt.
        data = parcel.readParcelable(FolderList.class.getClassLoader());
    }

}
