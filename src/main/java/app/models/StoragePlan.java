/*
 * Describes a storage plan: its premium level, GB limit and end date, filled by Gson or from a
 * Parcel. getStorageLimit and setStorageLimit are aliases of the storageLimitGb accessors, so both
 * pairs share one field.
 */
package app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class StoragePlan implements Parcelable {

    @SerializedName("premium_level")
    private String premiumLevel;

    @SerializedName("storage_limit_gb")
    private int storageLimitGb;

    /**
     * Kept as the server's text; nothing here parses it.
     */
    @SerializedName("end_date")
    private String endDate;

    public StoragePlan() {
    }

    public final String getEndDate() {
        return endDate;
    }

    public final String getPremiumLevel() {
        return premiumLevel;
    }

    public final int getStorageLimitGb() {
        return storageLimitGb;
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /** promotion_storage_limit, in GB. */
    public final int getStorageLimit() {
        return storageLimitGb;
    }

    public final void setStorageLimit(int storageLimit) {
        this.storageLimitGb = storageLimit;
    }

    public final void setPremiumLevel(String premiumLevel) {
        this.premiumLevel = premiumLevel;
    }

    public final void setStorageLimitGb(int storageLimitGb) {
        this.storageLimitGb = storageLimitGb;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(premiumLevel);
        parcel.writeInt(storageLimitGb);
        parcel.writeString(endDate);
    }

    public static final Creator<StoragePlan> CREATOR = new Creator<StoragePlan>() {

        @Override
        public StoragePlan createFromParcel(Parcel source) {
            return new StoragePlan(source);
        }

        @Override
        public StoragePlan[] newArray(int size) {
            return new StoragePlan[size];
        }
    };

    public StoragePlan(Parcel in) {
        premiumLevel = in.readString();
        storageLimitGb = in.readInt();
        endDate = in.readString();
    }

}
