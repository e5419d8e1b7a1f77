/*
 * Holds a folder's branding as parsed by Gson: a flag read from the "tallatia" key, an image that
 * also serves as the logo URL, an aspect-ratio label, a URL and a branding object id. It travels
 * between components as a Parcelable, with the flag written as the text "true" or "false" and
 * parsed back on read.
 */
package com.tallatia.tallatia.mystuff.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Branding data
 */
public final class Branding implements Parcelable {

    @SerializedName("tallatia")
    private boolean isTallatia;

    @SerializedName("image")
    private String image;

    @SerializedName("aspect_ratio_label")
    private String aspectRatioLabel;

    @SerializedName("url")
    private String url;

    @SerializedName("branding_object_id")
    private String brandingObjectId;

    public Branding(Parcel in) {
        // The flag travels as a string, so it is read with Boolean.parseBoolean; any value other
        // than a case-insensitive "true", including null, becomes false.
        this.isTallatia = Boolean.parseBoolean(in.readString());
        this.image = in.readString();
        this.aspectRatioLabel = in.readString();
        this.url = in.readString();
        this.brandingObjectId = in.readString();
    }

    public String getBrandingObjectId() {
        return brandingObjectId;
    }

    public String getImage() {
        return image;
    }

    /** The branding logo's url (the folder header loads it). */
    public String getLogoUrl() {
        // Returns the same value as getImage, so a change to how the image is stored changes the
        // logo too.
        return getImage();
    }

    public boolean isTallatiaBranding() {
        return isTallatia;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the flag as text with String.valueOf, the form the Parcel constructor parses, and
        // keeps the field order that constructor reads.
        dest.writeString(String.valueOf(this.isTallatia));
        dest.writeString(this.image);
        dest.writeString(this.aspectRatioLabel);
        dest.writeString(this.url);
        dest.writeString(this.brandingObjectId);
    }

    public static final Creator<Branding> CREATOR = new Creator<Branding>() {
        public Branding createFromParcel(Parcel in) {
            return new Branding(in);
        }

        public Branding[] newArray(int size) {
            return new Branding[size];
        }
    };
}
