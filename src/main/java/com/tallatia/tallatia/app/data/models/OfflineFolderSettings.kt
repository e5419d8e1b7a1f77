/*
 * Bundles a token with a sort order and a folder layout, and makes them parcelable. The nested
 * sort and layout objects write and read themselves, so the fields must go in a fixed order.
 */
package com.tallatia.tallatia.app.data.models

import android.os.Parcel
import android.os.Parcelable

data class OfflineFolderSettings(
    val token: String,
    val sort: SortOrder,
    val folderLayout: FolderViewSettings,
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: token, then sort, then layout. A null token string
     * throws at the !! operator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        SortOrder.CREATOR.createFromParcel(parcel),
        FolderViewSettings.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        sort.writeToParcel(parcel, flags)
        folderLayout.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfflineFolderSettings> {
        override fun createFromParcel(parcel: Parcel): OfflineFolderSettings {
            return OfflineFolderSettings(parcel)
        }

        override fun newArray(size: Int): Array<OfflineFolderSettings?> {
            return arrayOfNulls(size)
        }
    }
}
