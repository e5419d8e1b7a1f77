/*
 * Holds twelve Boolean flags that Gson maps from the JSON keys named in each SerializedName and
 * that travel through Android Parcels. writeToParcel encodes each flag as an int, 1 or 0, and
 * LimitsUpgradableCreator decodes them in the same fixed order. Adding, removing or reordering a
 * constructor parameter therefore needs matching changes in both, as well as in equals, hashCode
 * and toString. equals and hashCode both cover all twelve flags, including the two mutable ones,
 * maxOfflineFolders and maxOfflineItems.
 */
package com.tallatia.tallatia.app.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LimitsUpgradable(
        @SerializedName("max_domains") val maxDomains: Boolean,
        @SerializedName("max_external_domains") val maxExternalDomains: Boolean,
        @SerializedName("max_upload_size_mb") val maxUploadSizeMb: Boolean,
        @SerializedName("max_branding_objects") val maxBrandingObjects: Boolean,
        @SerializedName("max_concurrent_downloads") val maxConcurrentDownloads: Boolean,
        @SerializedName("max_premium_images") val maxPremiumImages: Boolean,
        @SerializedName("max_rolls") val maxRolls: Boolean,
        @SerializedName("storage_limit_gb") val storageLimitGb: Boolean,
        @SerializedName("max_offline_folders") var maxOfflineFolders: Boolean,
        @SerializedName("max_offline_items") var maxOfflineItems: Boolean,
        @SerializedName("max_checklist_tasks") val maxChecklistTasks: Boolean,
        @SerializedName("max_ai_assistant_requests") val maxAiAssistantRequests: Boolean
) : Parcelable {

    /**
     * Compares all twelve flags field by field and returns false at the first mismatch; the same
     * instance returns true without checking any fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LimitsUpgradable) return false

        if (maxDomains != other.maxDomains) return false
        if (maxExternalDomains != other.maxExternalDomains) return false
        if (maxUploadSizeMb != other.maxUploadSizeMb) return false
        if (maxBrandingObjects != other.maxBrandingObjects) return false
        if (maxConcurrentDownloads != other.maxConcurrentDownloads) return false
        if (maxPremiumImages != other.maxPremiumImages) return false
        if (maxRolls != other.maxRolls) return false
        if (storageLimitGb != other.storageLimitGb) return false
        if (maxOfflineFolders != other.maxOfflineFolders) return false
        if (maxOfflineItems != other.maxOfflineItems) return false
        if (maxChecklistTasks != other.maxChecklistTasks) return false
        if (maxAiAssistantRequests != other.maxAiAssistantRequests) return false

        return true
    }

    /**
     * Folds the flags, each as 1 or 0, into a base-31 polynomial in declaration order, so it
     * agrees with equals. All false gives 0, only maxAiAssistantRequests true gives 1, and only
     * maxChecklistTasks true gives 31. Because maxOfflineFolders and maxOfflineItems are var,
     * changing one changes the hash of an instance already stored in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = if (maxDomains) 1 else 0
        result = 31 * result + (if (maxExternalDomains) 1 else 0)
        result = 31 * result + (if (maxUploadSizeMb) 1 else 0)
        result = 31 * result + (if (maxBrandingObjects) 1 else 0)
        result = 31 * result + (if (maxConcurrentDownloads) 1 else 0)
        result = 31 * result + (if (maxPremiumImages) 1 else 0)
        result = 31 * result + (if (maxRolls) 1 else 0)
        result = 31 * result + (if (storageLimitGb) 1 else 0)
        result = 31 * result + (if (maxOfflineFolders) 1 else 0)
        result = 31 * result + (if (maxOfflineItems) 1 else 0)
        result = 31 * result + (if (maxChecklistTasks) 1 else 0)
        result = 31 * result + (if (maxAiAssistantRequests) 1 else 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    class LimitsUpgradableCreator: Parcelable.Creator<LimitsUpgradable> {
        /**
         * Reads twelve ints in the order writeToParcel wrote them, and any nonzero value decodes
         * to true. The parcel!! throws a NullPointerException if null is passed.
         */
        override fun createFromParcel(parcel: Parcel?): LimitsUpgradable {
            return LimitsUpgradable(parcel!!.readInt() != 0,
                                     parcel.readInt() != 0,
                                     parcel.readInt() != 0,
                                     parcel.readInt() != 0,
                                     parcel.readInt() != 0,
                                     parcel.readInt() != 0,
                                     parcel.readInt() != 0,
                                     parcel.readInt() != 0,
                                     parcel.readInt() != 0,
                                     parcel.readInt() != 0,
                                     parcel.readInt() != 0,
                                     parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<LimitsUpgradable?> {
            // Returns an array of the requested length filled with nulls, as the
            // Parcelable.Creator contract expects.
            return size.let { arrayOfNulls<LimitsUpgradable>(it) }
        }
    }

    /**
     * Writes one int per flag, 1 for true and 0 for false, in constructor order; createFromParcel
     * relies on that order to give each value back to the right flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt((if (maxDomains) 1 else 0))
        parcel.writeInt((if (maxExternalDomains) 1 else 0))
        parcel.writeInt((if (maxUploadSizeMb) 1 else 0))
        parcel.writeInt((if (maxBrandingObjects) 1 else 0))
        parcel.writeInt((if (maxConcurrentDownloads) 1 else 0))
        parcel.writeInt((if (maxPremiumImages) 1 else 0))
        parcel.writeInt((if (maxRolls) 1 else 0))
        parcel.writeInt((if (storageLimitGb) 1 else 0))
        parcel.writeInt((if (maxOfflineFolders) 1 else 0))
        parcel.writeInt((if (maxOfflineItems) 1 else 0))
        parcel.writeInt((if (maxChecklistTasks) 1 else 0))
        parcel.writeInt((if (maxAiAssistantRequests) 1 else 0))
    }

    override fun toString(): String {
        return "LimitsUpgradable(maxDomains=$maxDomains, maxExternalDomains=$maxExternalDomains, maxUploadSize=$maxUploadSizeMb, maxBrandingObjects=$maxBrandingObjects, maxConcurrentDownloads=$maxConcurrentDownloads, " +
        "maxPremiumImages=$maxPremiumImages, maxRolls=$maxRolls, storageLimit=$storageLimitGb, maxOfflineFolders=$maxOfflineFolders, maxOfflineItems=$maxOfflineItems, maxChecklistTasks=$maxChecklistTasks, maxAiAssitantRequests=$maxAiAssistantRequests)"
    }

    /**
     * JvmField exposes CREATOR as a static field on LimitsUpgradable, where the Android Parcelable
     * mechanism looks for it by name.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LimitsUpgradable> = LimitsUpgradableCreator()
    }
}
