/*
 * Holds a photo's source creation date and geolocation as strings, parsed by Gson or rebuilt from
 * a Parcel, and compares two instances field by field.
 */
package com.tallatia.tallatia.mystuff.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

public final class PhotoMetadata implements Parcelable {

    // creation date of the asset
    @SerializedName("source_creation_date")
    private String creationDate;

    @SerializedName("geo_location")
    private String geoLocation;

    public PhotoMetadata(Parcel in) {
        // Reads the two strings in the order writeToParcel writes them.
        this.creationDate = in.readString();
        this.geoLocation = in.readString();
    }

    public String getCreationDate() {
        return this.creationDate;
    }

    public boolean isSameMetadata(PhotoMetadata other) {
        // A null other gives false instead of throwing.
        if (other == null) return false;
        // Compares both fields, treating matching nulls as equal if Objects.equals does so.
        return Objects.equals(this.creationDate, other.creationDate) &&
                Objects.equals(this.geoLocation, other.geoLocation);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The order, creation date then geolocation, must match the Parcel constructor.
        dest.writeString(this.creationDate);
        dest.writeString(this.geoLocation);
    }

    public static final Creator<PhotoMetadata> CREATOR = new Creator<PhotoMetadata>() {
        public PhotoMetadata createFromParcel(Parcel in) {
            return new PhotoMetadata(in);
        }

        public PhotoMetadata[] newArray(int size) {
            return new PhotoMetadata[size];
        }
    };
}
