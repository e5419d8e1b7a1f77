/*
 * Gson-mapped email alias with a domain, a name and a private-editing flag, passed between
 * components as a Parcelable that writes and reads the three fields in the same order.
 */
package com.tallatia.tallatia.app.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class EmailAlias implements Parcelable {
    /**
     * These defaults stay when the JSON leaves a key out: empty strings and false.
     */
    @SerializedName("alias_domain") private String aliasDomain = "";
    @SerializedName("alias_name") private String aliasName = "";
    @SerializedName("private_editing") private boolean privateEditing = false;

    public boolean isPrivateEditing() {
        return this.privateEditing;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EmailAlias> CREATOR = new Creator<EmailAlias>() {
        @Override
        public EmailAlias createFromParcel(Parcel in) {
            return new EmailAlias(in);
        }

        @Override
        public EmailAlias[] newArray(int size) {
            return new EmailAlias[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.aliasDomain);
        parcel.writeString(this.aliasName);
        // The flag travels as the string "true" or "false", and parseBoolean on the read side
        // turns anything else, null included, into false.
        parcel.writeString(String.valueOf(this.privateEditing));
    }

    public EmailAlias(Parcel parcel) {
        this.aliasDomain = parcel.readString();
        this.aliasName = parcel.readString();
        this.privateEditing = Boolean.parseBoolean(parcel.readString());
    }
}
