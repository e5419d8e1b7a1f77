/*
 * Represents a folder as the server returns it: name, token, group and organization flags,
 * permission, share token, favorite state, ancestors and image. Gson reads it, and it moves
 * between components as a Parcelable. toMyStuffItem turns it into a Folder2 for the My Stuff list,
 * copying most fields but keeping at most one ancestor. The Parcel constructor and writeToParcel
 * share one field order, with two booleans stored as bytes and two as "true"/"false" strings.
 */
package com.tallatia.tallatia.mystuff.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class Folder implements Parcelable {
    /**
     * Reads in writeToParcel's order. The first two flags are single bytes where any non-zero
     * value means true. The last two are strings parsed with Boolean.parseBoolean, so anything
     * other than "true" (ignoring case) becomes false.
     */
    public Folder(Parcel parcel) {
        this.name = parcel.readString();
        this.token = parcel.readString();
        this.updatedAt = parcel.readString();
        boolean bl = parcel.readByte() != 0;
        this.isGroupFolder = bl;
        bl = parcel.readByte() != 0;
        this.isRootOfGroupFolder = bl;
        // readTypedList needs a non-null list to fill, and it builds each AuthToken with
        // AuthToken.CREATOR.
        this.ancestors = new ArrayList<AuthToken>();
        parcel.readTypedList(this.ancestors, AuthToken.CREATOR);
        this.imageInfo = (ImageInfo)parcel.readParcelable(ImageInfo.class.getClassLoader());
        this.permission = parcel.readString();
        this.shareToken = parcel.readString();
        this.isFavorite = Boolean.parseBoolean(parcel.readString());
        this.isRootOfOrganization = Boolean.parseBoolean(parcel.readString());
    }

    public final String getToken() {
        return this.token;
    }

    /** The folder's token, under the name the feed screen uses for a folder id. */
    public final String getId() {
        return getToken();
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isGroupFolder() {
        return this.isGroupFolder;
    }

    public final List<AuthToken> getAncestors() {
        return this.ancestors;
    }

    /**
     * Builds the Folder2 from name and token, then copies the flags, image, permission, share
     * token and favorite state. Of the ancestors, only the last one in the list is added,
     * converted by createAccount; an empty or null list adds none. updatedAt is set to the literal
     * "recent" rather than this folder's updatedAt.
     */
    public final Folder2 toMyStuffItem() {
        Folder2 folder2 = Folder2.create(this.name, this.token);
        folder2.setGroupFolder(this.isGroupFolder);
        folder2.setGroupFolder(this.isGroupFolder);
        folder2.setImageInfo(this.imageInfo);
        List<AuthToken> list = this.ancestors;
        if (list != null && list.size() > 0) {
            List<Folder2> folderAncestors = folder2.getAncestors();
            list = this.ancestors;
            folderAncestors.add(list.get(list.size() - 1).createAccount());
        }
        folder2.setUpdatedAt("recent");
        folder2.setPermission(this.permission);
        folder2.setRootOfGroupFolder(this.isRootOfGroupFolder);
        folder2.setShareToken(this.shareToken);
        folder2.setFavorite(this.isFavorite);
        folder2.setOrganizationRoot(this.isRootOfOrganization);
        return folder2;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * isFavorite and isRootOfOrganization go out as String.valueOf text to match the parseBoolean
     * reads in the Parcel constructor.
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
        parcel.writeString(this.permission);
        parcel.writeString(this.shareToken);
        parcel.writeString(String.valueOf(this.isFavorite));
        parcel.writeString(String.valueOf(this.isRootOfOrganization));
    }

    @SerializedName(value="image_info")
    private ImageInfo imageInfo;
    @SerializedName(value="updated_at")
    private String updatedAt;
    @SerializedName(value="name")
    private String name;
    public static final Parcelable.Creator<Folder> CREATOR = new Parcelable.Creator<Folder>(){

        @Override
        public Folder createFromParcel(Parcel parcel) {
            return new Folder(parcel);
        }

        @Override
        public Folder[] newArray(int n) {
            return new Folder[n];
        }
    };
    @SerializedName(value="is_group_folder")
    private boolean isGroupFolder;
    @SerializedName(value="is_root_of_organization")
    private boolean isRootOfOrganization;
    @SerializedName(value="permission")
    private String permission;
    @SerializedName(value="share_token")
    private String shareToken;
    @SerializedName(value="token")
    private String token;
    @SerializedName(value="is_favorite")
    private boolean isFavorite;
    @SerializedName(value="ancestors")
    private List<AuthToken> ancestors = new ArrayList<AuthToken>();
    @SerializedName(value="is_root_of_group_folder")
    private boolean isRootOfGroupFolder;





}
