/*
 * Carries a sort key, "default" unless set, and a direction, "asc" unless set; Gson fills them and
 * Parcels carry them in a fixed order.
 */
package com.tallatia.tallatia.app.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SortOrder (
    @SerializedName("sort_by")
    var sortBy: String = "default",
    @SerializedName("sort_direction")
    var sortDirection: String = "asc"
) : Parcelable   {

    @Override
    override fun describeContents(): Int {
        return 0
    }

    @Override
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sortBy)
        parcel.writeString(sortDirection)
    }

    class SortOrderCreator : Parcelable.Creator<SortOrder> {
        @Override
        override fun createFromParcel(parcel: Parcel): SortOrder {
            // Reads sortBy then sortDirection, the order writeToParcel uses. Both are non-null
            // Strings when written, so the !! checks expect non-null values.
            return SortOrder(parcel.readString()!!, parcel.readString()!!)
        }

        @Override
        override fun newArray(size: Int): Array<SortOrder?> {
            return size.let { arrayOfNulls<SortOrder?>(it) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SortOrder> = SortOrderCreator()
    }
}
