/*
 * Wraps a single Int title as a Parcelable, written and read back as one int.
 */
package menu

import android.os.Parcel
import android.os.Parcelable

data class MenuHeaderListItem(
    val title: Int
): Parcelable {
    constructor(parcel: Parcel) : this(parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MenuHeaderListItem> {
        override fun createFromParcel(parcel: Parcel): MenuHeaderListItem {
            return MenuHeaderListItem(parcel)
        }

        override fun newArray(size: Int): Array<MenuHeaderListItem?> {
            return arrayOfNulls(size)
        }
    }
}
