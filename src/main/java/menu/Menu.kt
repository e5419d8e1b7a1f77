/*
 * Holds a titled menu whose entries can be of any type and passes it through a Parcel. The title
 * is written first and the list second, and the Parcel constructor reads them back in that same
 * order.
 */
package menu

import android.os.Parcel
import android.os.Parcelable

data class Menu(
    val title: String,
    val menuList: List<Any>
): Parcelable {
    /**
     * A null title read from the parcel throws NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        // element count followed by each value
        List(parcel.readInt()) { parcel.readValue(Menu::class.java.classLoader) } as List<Any>
    )

    /**
     * Gives an empty title and an empty list.
     */
    constructor() : this("", arrayListOf())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeList(menuList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Menu> {
        override fun createFromParcel(parcel: Parcel): Menu {
            return Menu(parcel)
        }

        override fun newArray(size: Int): Array<Menu?> {
            return arrayOfNulls(size)
        }
    }
}
