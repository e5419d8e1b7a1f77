package menu

import android.os.Parcel
import android.os.Parcelable

data class MenuListItem(
    val id: Int,
    val icon: Int = -1,
    val title: Int,
    val menuIconColor: Int = -1,
    val menuTextColor: Int = -1,
    val contentDescription: Int? = null,
    var enabled: Boolean = true,
    var isPremiumForUser: Boolean = false
): Parcelable {
    /**
     * The form the folder menu builders use: icon, label and content description by resource id,
     * and the label (text) and icon colors.
     */
    constructor(
        id: Int,
        imageId: Int = -1,
        labelId: Int,
        contentDescriptionId: Int?,
        colorId: Int = -1,
        iconColorId: Int = -1
    ) : this(id, imageId, labelId, iconColorId, colorId, contentDescriptionId)

    /**
     * The reads follow the write order exactly. The first int after menuTextColor is the presence
     * flag for contentDescription, and the value follows only when that flag is nonzero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    /** The isPremiumForUser flag, under the name the item menu builder sets it by. */
    @set:JvmName("assignPremiumForUser")
    var premiumForUser: Boolean
        get() = isPremiumForUser
        set(value) {
            isPremiumForUser = value
        }

    /**
     * Adding or reordering a field here needs the same change in the parcel constructor, or every
     * later field is read shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(icon)
        parcel.writeInt(title)
        parcel.writeInt(menuIconColor)
        parcel.writeInt(menuTextColor)
        // presence flag, followed by the value only when present
        if (contentDescription == null) {
            parcel.writeInt(0)
        } else  {
            parcel.writeInt(1)
            parcel.writeInt(contentDescription)
        }
        // Booleans are written as 1 or 0.
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(if (isPremiumForUser) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MenuListItem> {
        override fun createFromParcel(parcel: Parcel): MenuListItem {
            return MenuListItem(parcel)
        }

        override fun newArray(size: Int): Array<MenuListItem?> {
            return arrayOfNulls(size)
        }
    }
}
