/*
 * Holds an account's plan limits as Gson reads them from server JSON and as they travel between
 * Android components in a Parcel. Values come from Gson, the setters or the Parcel constructor;
 * the alias accessors near the end read and write the same fields under other names. writeToParcel
 * and Limits(Parcel) must list all fifteen fields in exactly the same order and types, since a
 * Parcel is read back by position.
 */
package app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class Limits implements Parcelable {

    /**
     * Gson keys are case-sensitive, so storage_limit_gb fills this field and storage_limit_GB
     * fills the next one, and the two can hold different values.
     */
    @SerializedName("storage_limit_gb")
    private int storageLimitGbInt;
    @SerializedName("storage_limit_GB")
    private int storageLimitGb;

    @SerializedName("storage_limit_gb_f")
    private float storageLimitGbFloat;

    @SerializedName("max_domains")
    private int maxDomains;

    @SerializedName("max_items_per_folder")
    private int maxItemsPerFolder;
    /**
     * Starts at -1 rather than 0; Gson builds the object through the no-arg constructor, so -1
     * stays when the JSON has no max_folders key.
     */
    @SerializedName("max_folders")
    private int maxFolders = -1;

    @SerializedName("max_upload_size_mb")
    private int maxUploadSizeMb;

    @SerializedName("max_external_domains")
    private int maxExternalDomains;

    @SerializedName("max_branding_objects")
    private int maxBrandingObjects;

    @SerializedName("max_premium_images")
    private int maxPremiumImages;

    /**
     * Like maxFolders, keeps -1 when the key is missing from the JSON.
     */
    @SerializedName("max_rolls")
    private int maxRolls = -1;

    @SerializedName("max_offline_folders")
    private int maxOfflineFolders;

    @SerializedName("max_offline_items")
    private int maxOfflineItems;

    @SerializedName("max_checklist_tasks")
    private int maxChecklistTasks;

    @SerializedName("remaining_ai_requests")
    private int remainingAiRequests;

    public Limits() {
    }

    public final void setMaxBrandingObjects(int maxBrandingObjects) {
        this.maxBrandingObjects = maxBrandingObjects;
    }

    public final void setMaxChecklistTasks(int maxChecklistTasks) {
        this.maxChecklistTasks = maxChecklistTasks;
    }

    public final void setMaxDomains(int maxDomains) {
        this.maxDomains = maxDomains;
    }

    public final void setMaxExternalDomains(int maxExternalDomains) {
        this.maxExternalDomains = maxExternalDomains;
    }

    public final void setMaxFolders(int maxFolders) {
        this.maxFolders = maxFolders;
    }

    public final void setMaxItemsPerFolder(int maxItemsPerFolder) {
        this.maxItemsPerFolder = maxItemsPerFolder;
    }

    public final void setMaxOfflineFolders(int maxOfflineFolders) {
        this.maxOfflineFolders = maxOfflineFolders;
    }

    public final void setMaxOfflineItems(int maxOfflineItems) {
        this.maxOfflineItems = maxOfflineItems;
    }

    public final void setMaxPremiumImages(int maxPremiumImages) {
        this.maxPremiumImages = maxPremiumImages;
    }

    public final void setMaxRolls(int maxRolls) {
        this.maxRolls = maxRolls;
    }

    public final void setMaxUploadSizeMb(int maxUploadSizeMb) {
        this.maxUploadSizeMb = maxUploadSizeMb;
    }

    public final void setRemainingAiRequests(int remainingAiRequests) {
        this.remainingAiRequests = remainingAiRequests;
    }

    public final void setStorageLimitGbFloat(float storageLimitGbFloat) {
        this.storageLimitGbFloat = storageLimitGbFloat;
    }

    public final void setStorageLimitGb(int storageLimitGb) {
        this.storageLimitGb = storageLimitGb;
    }

    public final void setStorageLimitGbInt(int storageLimitGbInt) {
        this.storageLimitGbInt = storageLimitGbInt;
    }

    public final int getMaxBrandingObjects() {
        return maxBrandingObjects;
    }

    public final int getMaxChecklistTasks() {
        return maxChecklistTasks;
    }

    public final int getMaxDomains() {
        return maxDomains;
    }

    public final int getMaxExternalDomains() {
        return maxExternalDomains;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final int getMaxFolders() {
        return maxFolders;
    }

    public final int getMaxItemsPerFolder() {
        return maxItemsPerFolder;
    }

    public final int getMaxOfflineFolders() {
        return maxOfflineFolders;
    }

    public final int getMaxOfflineItems() {
        return maxOfflineItems;
    }

    public final int getMaxPremiumImages() {
        return maxPremiumImages;
    }

    public final int getMaxRolls() {
        return maxRolls;
    }

    public final int getMaxUploadSizeMb() {
        return maxUploadSizeMb;
    }

    /**
     * Converts the MB limit with decimal units, one MB as 1,000,000 bytes: 250 gives 250,000,000.
     */
    public final long getMaxUploadSizeBytes() {
        // Upload limit in bytes
        long maxUploadFileSizeBytes;

        // Zero, which is also the value when the key is absent, and any negative value fall back
        // to 5,000,000,000 bytes.
        if (maxUploadSizeMb > 0) {
            // The L suffix makes this a long multiplication, so 5,000 MB gives 5,000,000,000
            // without int overflow.
            maxUploadFileSizeBytes = maxUploadSizeMb * 1000000L;
        } else {
            // default max upload is 5 GB
            maxUploadFileSizeBytes = 5_000_000_000L;
        }
        return maxUploadFileSizeBytes;
    }

    public final int getRemainingAiRequests() {
        return remainingAiRequests;
    }

    public final float getStorageLimitGbFloat() {
        return storageLimitGbFloat;
    }

    public final int getStorageLimitGb() {
        return storageLimitGb;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // This sequence is the Parcel layout: Limits(Parcel) reads the same fields in the same
        // order, so a new field has to go in at the same place in both.
        parcel.writeInt(storageLimitGb);
        parcel.writeInt(maxDomains);
        parcel.writeInt(maxUploadSizeMb);
        parcel.writeInt(maxExternalDomains);
        parcel.writeInt(maxBrandingObjects);
        parcel.writeInt(storageLimitGbInt);
        parcel.writeInt(maxPremiumImages);
        parcel.writeInt(maxRolls);
        parcel.writeInt(maxOfflineFolders);
        parcel.writeInt(maxOfflineItems);
        parcel.writeInt(maxChecklistTasks);
        parcel.writeInt(remainingAiRequests);
        parcel.writeInt(maxFolders);
        parcel.writeInt(maxItemsPerFolder);
        // The float is written last, matching the readFloat at the end of Limits(Parcel).
        parcel.writeFloat(storageLimitGbFloat);
    }

    public static final Creator<Limits> CREATOR = new Creator<Limits>() {
        @Override
        public Limits createFromParcel(Parcel source) {
            return new Limits(source);
        }

        @Override
        public Limits[] newArray(int size) {
            return new Limits[size];
        }
    };

    // Accessors under the names of the user table's limits_* columns (app/data/dao/UserDao2,
    // UserInsertAdapter).

    /** limits_storage_gb. */
    public final int getStorageGb() {
        // Reads storageLimitGb, the field bound to the storage_limit_GB key, not
        // storageLimitGbInt.
        return storageLimitGb;
    }

    public final void setStorageGb(int storageGb) {
        this.storageLimitGb = storageGb;
    }

    /** limits_max_upload_size, in MB. */
    public final int getMaxUploadSize() {
        return maxUploadSizeMb;
    }

    public final void setMaxUploadSize(int maxUploadSize) {
        this.maxUploadSizeMb = maxUploadSize;
    }

    /** limits_storage_limit_gb_org. */
    public final int getStorageLimitGbOrg() {
        // Aliases storageLimitGbInt, the field bound to the storage_limit_gb key, so it returns
        // the same value as getStorageLimitGbInt.
        return storageLimitGbInt;
    }

    public final void setStorageLimitGbOrg(int storageLimitGbOrg) {
        this.storageLimitGbInt = storageLimitGbOrg;
    }

    /** limits_storage_limit_gb_f. */
    public final float getStorageLimitGbF() {
        return storageLimitGbFloat;
    }

    public final void setStorageLimitGbF(float storageLimitGbF) {
        this.storageLimitGbFloat = storageLimitGbF;
    }

    /** max_offline_folder_count. */
    public final int getMaxOfflineFolderCount() {
        // Only read aliases exist for the offline counts; setMaxOfflineFolders and
        // setMaxOfflineItems write the underlying fields.
        return maxOfflineFolders;
    }

    /** max_offline_item_count. */
    public final int getMaxOfflineItemCount() {
        return maxOfflineItems;
    }

    public final int getStorageLimitGbInt() {
        return storageLimitGbInt;
    }

    /**
     * Reads in writeToParcel's order, overwriting the -1 initialisers of maxFolders and maxRolls
     * with whatever was written.
     */
    public Limits(Parcel in) {
        storageLimitGb = in.readInt();
        maxDomains = in.readInt();
        maxUploadSizeMb = in.readInt();
        maxExternalDomains = in.readInt();
        maxBrandingObjects = in.readInt();
        storageLimitGbInt = in.readInt();
        maxPremiumImages = in.readInt();
        maxRolls = in.readInt();
        maxOfflineFolders = in.readInt();
        maxOfflineItems = in.readInt();
        maxChecklistTasks = in.readInt();
        remainingAiRequests = in.readInt();
        maxFolders = in.readInt();
        maxItemsPerFolder = in.readInt();
        storageLimitGbFloat = in.readFloat();
    }

}
