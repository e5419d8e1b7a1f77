/*
 * Holds the server's result for one checked email, filled by Gson from snake_case JSON and passed
 * between components as a Parcelable. Boolean helpers test the account status and the invitation
 * status against fixed strings. Getters expose the email and the error, link error and summary
 * texts.
 */
package com.tallatia.tallatia.app.data.models;

import static util.AppUtils.isNotBlank;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

final public class EmailStatus implements Parcelable {
    @SerializedName("email") private String email;
    @SerializedName("tallatia_account_status") private String tallatiaAccountStatus;
    @SerializedName("error") private String error;
    @SerializedName("invitation_status") private String invitationStatus;
    @SerializedName("summary") private String summary;
    @SerializedName("link_error") private String linkError;

    /**
     * Leaves every field null, so each status predicate returns false until Gson or the caller
     * sets values.
     */
    public EmailStatus() {}

    public boolean isExists() {
        // Exact, case-sensitive match. When the status is blank, both this and isNotExists are
        // false, so one being false does not imply the other.
        return isNotBlank(this.tallatiaAccountStatus) && this.tallatiaAccountStatus.equals("exists");
    }

    public boolean isNotExists() {
        return isNotBlank(this.tallatiaAccountStatus) && this.tallatiaAccountStatus.equals("not_exists");
    }

    public boolean isUnknown() {
        // Unlike the two checks above, this one ignores case, so "UNKNOWN" matches as well.
        return isNotBlank(this.tallatiaAccountStatus) && this.tallatiaAccountStatus.equalsIgnoreCase("unknown");
    }

    public String getEmail() {
        return email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getError() {
        return error;
    }

    public String getLinkError() {
        return linkError;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isInvalid() {
        // Reads invitationStatus, not the account status. A blank value makes both isInvalid and
        // isValid false.
        return isNotBlank(invitationStatus) && invitationStatus.equals("invalid");
    }

    public boolean isValid() {
        return isNotBlank(invitationStatus) && invitationStatus.equals("valid");
    }

    public static final Creator<EmailStatus> CREATOR = new Creator<EmailStatus>() {
        @Override
        public EmailStatus createFromParcel(Parcel in) {
            return new EmailStatus(in);
        }

        @Override
        public EmailStatus[] newArray(int size) {
            return new EmailStatus[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The account status is written ahead of email, and the Parcel constructor reads in this
        // same order, so the two must change together.
        parcel.writeString(this.tallatiaAccountStatus);
        parcel.writeString(this.email);
        parcel.writeString(this.error);
        parcel.writeString(this.invitationStatus);
        parcel.writeString(this.summary);
        parcel.writeString(this.linkError);
    }

    public EmailStatus(Parcel parcel) {
        this.tallatiaAccountStatus = parcel.readString();
        this.email = parcel.readString();
        this.error = parcel.readString();
        this.invitationStatus = parcel.readString();
        this.summary = parcel.readString();
        this.linkError = parcel.readString();
    }
}
