/*
 * Represents the review-later folder of a My Stuff page: name, token, update time, group flags,
 * ancestors and image. Gson reads it, and it is passed around as a Parcelable. It carries the same
 * first seven fields as Folder in the same Parcel order, but none of Folder's permission, share or
 * favorite data.
 */
package com.tallatia.tallatia.mystuff.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ReviewLaterFolder implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Both flags go out as single bytes, 1 for true and 0 for false; the Parcel constructor treats
     * any non-zero byte as true.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        parcel.writeString(this.name);
        parcel.writeString(this.token);
        parcel.writeString(this.updatedAt);
        parcel.writeByte((byte)(this.isGroupFolder ? 1 : 0));
        parcel.writeByte((byte)(this.isRootOfGroupFolder ? 1 : 0));
        parcel.writeTypedList(this.ancestors);
        parcel.writeParcelable(this.imageInfo, n);
    }

    @SerializedName(value="image_info")
    private ImageInfo imageInfo;
    @SerializedName(value="ancestors")
    private List<AuthToken> ancestors = new ArrayList<AuthToken>();
    @SerializedName(value="is_root_of_group_folder")
    private boolean isRootOfGroupFolder;
    @SerializedName(value="updated_at")
    private String updatedAt;
    @SerializedName(value="token")
    private String token;
    @SerializedName(value="name")
    private String name;
    public static final Parcelable.Creator<ReviewLaterFolder> CREATOR = new Parcelable.Creator<ReviewLaterFolder>(){

        @Override
        public ReviewLaterFolder createFromParcel(Parcel parcel) {
            return new ReviewLaterFolder(parcel);
        }

        @Override
        public ReviewLaterFolder[] newArray(int n) {
            return new ReviewLaterFolder[n];
        }
    };
    @SerializedName(value="is_group_folder")
    private boolean isGroupFolder;

    /**
     * Used by Gson; ancestors starts as the empty list from its initializer.
     */
    public ReviewLaterFolder() {
    }

    /**
     * Reads in writeToParcel's order; ancestors gets a new list that readTypedList fills through
     * AuthToken.CREATOR.
     */
    public ReviewLaterFolder(Parcel parcel) {
        this.name = parcel.readString();
        this.token = parcel.readString();
        this.updatedAt = parcel.readString();
        boolean bl = parcel.readByte() != 0;
        this.isGroupFolder = bl;
        bl = parcel.readByte() != 0;
        this.isRootOfGroupFolder = bl;
        this.ancestors = new ArrayList<AuthToken>();
        parcel.readTypedList(this.ancestors, AuthToken.CREATOR);
        this.imageInfo = (ImageInfo)parcel.readParcelable(ImageInfo.class.getClassLoader());
    }

}
