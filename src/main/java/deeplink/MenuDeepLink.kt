package deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * Opens the menu tab of the home screen; it carries no data.
 */
class MenuDeepLink : DeepLink() {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {

  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<MenuDeepLink> = object : Parcelable.Creator<MenuDeepLink> {
      override fun createFromParcel(source: Parcel): MenuDeepLink {
        val link = MenuDeepLink()

        return link
      }

      override fun newArray(size: Int): Array<MenuDeepLink?> = arrayOfNulls(size)
    }
  }
}
