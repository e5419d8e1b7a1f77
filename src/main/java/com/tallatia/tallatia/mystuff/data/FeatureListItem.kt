/*
 * One entry of AppVersionCheck's new-features summary, parcelled as two nullable strings: title,
 * then description.
 */
package com.tallatia.tallatia.mystuff.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeatureListItem(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?
) : Parcelable {

    constructor() : this(null, null)


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureListItem> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<FeatureListItem> {
        override fun createFromParcel(parcel: Parcel): FeatureListItem {
            // Kotlin evaluates arguments left to right, so the first string read becomes the
            // title, matching the write order.
            return FeatureListItem(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<FeatureListItem?> {
            return arrayOfNulls(size)
        }
    }
}
