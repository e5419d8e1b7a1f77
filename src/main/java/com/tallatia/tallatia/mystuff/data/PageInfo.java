/*
 * Holds title data for a page (URL, name, image URL and description), read by Gson and passed as a
 * Parcelable. isComplete tests the three display fields together.
 */
package com.tallatia.tallatia.mystuff.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import util.AppUtils;

public final class PageInfo implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getName() {
        return this.name;
    }

    /** The page's own URL. */
    public final String getUrl() {
        return this.url;
    }


    // True when image URL, name and description are all blank.
    public final boolean isComplete() {
        // Because of the &&, one non-blank field makes the result false; for example, a set name
        // with a blank image URL and description gives false.
        return AppUtils.isBlank(this.imageUrl) && AppUtils.isBlank(this.name) && AppUtils.isBlank(this.description);
    }

    /**
     * Writes url, name, imageUrl and description; the Parcel constructor reads the same order, so
     * reordering one side alone swaps values between fields.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.url);
        parcel.writeString(this.name);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.description);
    }

    @SerializedName(value="image_url")
    private String imageUrl;
    @SerializedName(value="description")
    private String description;
    @SerializedName(value="name")
    private String name;
    public static final Parcelable.Creator<PageInfo> CREATOR = new Parcelable.Creator<PageInfo>(){

        @Override
        public PageInfo createFromParcel(Parcel parcel) {
            return new PageInfo(parcel);
        }

        @Override
        public PageInfo[] newArray(int size) {
            return new PageInfo[size];
        }
    };
    @SerializedName(value="url")
    private String url;

    /**
     * Gson builds instances through this constructor; every field stays null until the JSON sets
     * it.
     */
    public PageInfo() {
    }

    public PageInfo(Parcel parcel) {
        this.url = parcel.readString();
        this.name = parcel.readString();
        this.imageUrl = parcel.readString();
        this.description = parcel.readString();
    }

}
