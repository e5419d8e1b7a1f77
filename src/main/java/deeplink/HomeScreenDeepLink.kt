package deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * Opens the home section (My Stuff root); it carries no data.
 */
class HomeScreenDeepLink : DeepLink() {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {

  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<HomeScreenDeepLink> = object : Parcelable.Creator<HomeScreenDeepLink> {
      override fun createFromParcel(source: Parcel): HomeScreenDeepLink {
        val link = HomeScreenDeepLink()

        return link
      }

      override fun newArray(size: Int): Array<HomeScreenDeepLink?> = arrayOfNulls(size)
    }
  }
}
