/*
 * Holds the texts, icon and theme for a confirmation dialog and passes them through a Parcel,
 * writing and reading the eight fields in the same order.
 */
package com.tallatia.tallatia.mystuff.data

import android.os.Parcel
import android.os.Parcelable

class ConfirmDialogData(
    var title: String,
    var header: String,
    var message: String,
    var footerText: String,
    var positiveButtonText: String,
    var negativeButtonText: String,
    var iconResId: Int,
    var themeResId: Int
) : Parcelable {

    /**
     * Empty texts and -1 for both resource ids.
     */
    constructor() : this("", "", "", "", "", "", -1, -1)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(header)
        out.writeString(message)
        out.writeString(footerText)
        out.writeString(positiveButtonText)
        out.writeString(negativeButtonText)
        out.writeInt(iconResId)
        out.writeInt(themeResId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmDialogData> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ConfirmDialogData> {

        override fun createFromParcel(parcel: Parcel): ConfirmDialogData {
            // Each string is asserted non-null. writeToParcel only writes the non-null String
            // fields, so a parcel written by this class reads back without failing.
            return ConfirmDialogData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ConfirmDialogData?> {
            return arrayOfNulls(size)
        }
    }
}
