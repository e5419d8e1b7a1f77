/*
 * Collects the tokens of a mixed list of My Stuff entries into folder, folder alias and item token
 * lists, which Gson serializes as folder_tokens, folder_alias_tokens and item_tokens. The
 * ArrayList constructor sorts the entries into those lists and sets flags for group folders, and
 * markEmptyAll sets the empty_all flag. The Parcel form carries the three lists, rollName and the
 * four flags as strings, and leaves rollTokens out.
 */
package com.tallatia.tallatia.mystuff.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import util.AppUtils;

public final class RollTokens implements Parcelable {
    public RollTokens() {
        this.hasOwnedFolder = false;
        this.hasRollItem = false;
        this.hasDetails = false;
    }

    /**
     * Reads in writeToParcel's order into the lists made by the field initializers, which run
     * before this body. Each flag is parsed from its "true"/"false" text, and rollTokens keeps its
     * empty initial list.
     */
    public RollTokens(Parcel parcel) {
        boolean bl = false;
        this.hasOwnedFolder = false;
        this.hasRollItem = false;
        this.hasDetails = false;
        parcel.readStringList(this.folderTokens);
        parcel.readStringList(this.itemTokens);
        parcel.readStringList(this.folderAliasTokens);
        this.rollName = parcel.readString();
        this.hasOwnedFolder = Boolean.parseBoolean(parcel.readString());
        this.hasRollItem = Boolean.parseBoolean(parcel.readString());
        this.hasDetails = Boolean.parseBoolean(parcel.readString());
        bl = Boolean.parseBoolean(parcel.readString());
        this.emptyAll = bl;
    }

    /**
     * Folder2 entries are tested first. Any group folder sets hasRollItem and makes rollName its
     * share token, so the last group folder in the list wins; a group root with no alias token
     * also sets hasOwnedFolder. Every Folder2 then adds its alias token if that is not blank, or
     * else its token. Non-Folder2 MyStuffItem entries add their token to itemTokens, and anything
     * else is skipped. For [group root "a" without alias, folder with alias "x", item "i"], the
     * result is folderTokens [a], folderAliasTokens [x], itemTokens [i], with both flags true.
     */
    public RollTokens(ArrayList arrayList) {
        this.hasOwnedFolder = false;
        this.hasRollItem = false;
        this.hasDetails = false;
        // With an empty list, nothing is added and every flag stays false.
        boolean bl = AppUtils.isNotEmpty(arrayList);
        if (bl) {
            for (Object object : arrayList) {
                if (object instanceof Folder2) {
                    Folder2 folder2 = (Folder2)object;
                    boolean bl2 = folder2.isGroupFolder();
                    if (bl2) {
                        bl2 = folder2.isRootOfGroupFolder();
                        if (bl2) {
                            bl2 = folder2.hasAliasToken();
                            if (!bl2) {
                                this.hasOwnedFolder = true;
                            }
                        }
                        this.rollName = folder2.getShareToken();
                        this.hasRollItem = true;
                    }
                    bl2 = AppUtils.isBlank(folder2.getAliasToken());
                    if (bl2) {
                        this.folderTokens.add(folder2.getToken());
                    } else {
                        this.folderAliasTokens.add(folder2.getAliasToken());
                    }
                } else {
                    if (!(object instanceof MyStuffItem)) continue;
                    this.itemTokens.add(((MyStuffItem)object).token);
                }
            }
        }
    }

    public final List<String> getFolderAliasTokens() {
        return this.folderAliasTokens;
    }

    public final List<String> getFolderTokens() {
        return this.folderTokens;
    }

    public final List<String> getItemTokens() {
        return this.itemTokens;
    }

    /**
     * Sets the empty_all flag, which is also carried through the Parcel.
     */
    public final void markEmptyAll() {
        this.emptyAll = true;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final void setFolderAliasTokens(List<String> list) {
        this.folderAliasTokens = list;
    }

    public final void setFolderTokens(List<String> list) {
        this.folderTokens = list;
    }

    public final void setItemTokens(List<String> list) {
        this.itemTokens = list;
    }

    /**
     * rollTokens is set only here and is not parceled, so Gson serializes it but it does not
     * survive a Parcel round trip.
     */
    public final void setRollTokens(List<String> list) {
        this.rollTokens = list;
    }

    /**
     * This order fixes the Parcel constructor's order; the four flags are written as text and read
     * back with Boolean.parseBoolean.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        parcel.writeStringList(this.folderTokens);
        parcel.writeStringList(this.itemTokens);
        parcel.writeStringList(this.folderAliasTokens);
        parcel.writeString(this.rollName);
        parcel.writeString(String.valueOf(this.hasOwnedFolder));
        parcel.writeString(String.valueOf(this.hasRollItem));
        parcel.writeString(String.valueOf(this.hasDetails));
        parcel.writeString(String.valueOf(this.emptyAll));
    }

    @SerializedName(value="item_tokens")
    private List<String> itemTokens = new ArrayList<String>();
    @SerializedName(value="roll_tokens")
    private List<String> rollTokens = new ArrayList<String>();
    public boolean hasDetails;
    @SerializedName(value="folder_tokens")
    private List<String> folderTokens = new ArrayList<String>();
    public boolean hasOwnedFolder;
    public static final Parcelable.Creator<RollTokens> CREATOR = new Parcelable.Creator<RollTokens>(){

        @Override
        public RollTokens createFromParcel(Parcel parcel) {
            return new RollTokens(parcel);
        }

        @Override
        public RollTokens[] newArray(int n) {
            return new RollTokens[n];
        }
    };
    public boolean hasRollItem;
    @SerializedName(value="folder_alias_tokens")
    private List<String> folderAliasTokens = new ArrayList<String>();
    @SerializedName(value="empty_all")
    private boolean emptyAll = false;
    public String rollName;

}
