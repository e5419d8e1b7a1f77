/*
 * Holds the list of confirmations the server requires, an enabled switch that starts as true, and
 * an ErrorResponse kept alongside. All three travel through a Parcel. The list holds Confirmation
 * objects, rebuilt with Confirmation.CREATOR.
 */
package com.tallatia.tallatia.app.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import api.errors.ErrorResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ConfirmationGate implements Parcelable {

    @SerializedName("required_confirmations")
    private List<Confirmation> requiredConfirmations = new ArrayList<>();

    public boolean enabled = true;

    public ErrorResponse dataSource;

    public ConfirmationGate() {
    }

    public List<Confirmation> getRequiredConfirmations() {
        return requiredConfirmations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // enabled is written first as the string true or false, and the Parcel constructor parses
        // it back in the same position with Boolean.parseBoolean.
        dest.writeString(String.valueOf(enabled));
        dest.writeTypedList(requiredConfirmations);
        dest.writeParcelable(dataSource, flags);
    }

    public ConfirmationGate(Parcel parcel) {
        enabled = Boolean.parseBoolean(parcel.readString());
        // readTypedList fills a fresh list. Even when a null list was written,
        // requiredConfirmations reads back as an empty list, not null.
        requiredConfirmations = new ArrayList<>();
        parcel.readTypedList(requiredConfirmations, Confirmation.CREATOR);
        dataSource = parcel.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Creator<ConfirmationGate> CREATOR = new Creator<ConfirmationGate>() {
        @Override
        public ConfirmationGate createFromParcel(Parcel in) {
            return new ConfirmationGate(in);
        }

        @Override
        public ConfirmationGate[] newArray(int size) {
            return new ConfirmationGate[size];
        }
    };
}
