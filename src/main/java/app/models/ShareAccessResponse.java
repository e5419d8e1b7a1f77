/*
 * Carries the result of accepting a share: a name, an acceptance status string and an error
 * message, read by Gson from gf_* keys and passed between components as a Parcel. The status
 * helpers compare the status case-insensitively, and the Parcel writer and constructor keep the
 * order name, status, error.
 */
package app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class ShareAccessResponse implements Parcelable {

    @SerializedName("gf_name")
    private String name;
    @SerializedName("gf_acceptance_status")
    private String acceptanceStatus;
    /**
     * Both getErrorMessage/setErrorMessage and getErrorMsg/setErrorMsg read and write this one
     * field.
     */
    @SerializedName("gf_error_msg")
    private String errorMsg;

    public ShareAccessResponse() {
    }

    public final String getAcceptanceStatus() {
        return acceptanceStatus;
    }

    public final void setAcceptanceStatus(String acceptanceStatus) {
        this.acceptanceStatus = acceptanceStatus;
    }

    /** column_gf_error_message. */
    public final String getErrorMessage() {
        return errorMsg;
    }

    public final void setErrorMessage(String errorMessage) {
        this.errorMsg = errorMessage;
    }

    public final String getErrorMsg() {
        return errorMsg;
    }

    public final void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Calls equalsIgnoreCase on acceptanceStatus, so the status must be non-null;
     * "FAILED_NO_ACCESS" matches as well.
     */
    public final boolean isFailedNoAccess() {
        return acceptanceStatus.equalsIgnoreCase("failed_no_access");
    }

    public final boolean isSuccess() {
        return acceptanceStatus.equalsIgnoreCase("success");
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(acceptanceStatus);
        parcel.writeString(errorMsg);
    }

    public static final Creator<ShareAccessResponse> CREATOR = new Creator<ShareAccessResponse>() {
        @Override
        public ShareAccessResponse createFromParcel(Parcel source) {
            return new ShareAccessResponse(source);
        }

        @Override
        public ShareAccessResponse[] newArray(int size) {
            return new ShareAccessResponse[size];
        }
    };

    public ShareAccessResponse(Parcel in) {
        name = in.readString();
        acceptanceStatus = in.readString();
        errorMsg = in.readString();
    }
}
