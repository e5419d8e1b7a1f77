/*
 * A parcelable link for the getting-started guide with no fields: writeToParcel writes nothing,
 * and the creator reads nothing back and returns a fresh instance.
 */
package deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * Opens the getting-started guide; it carries no data.
 */
class GuideDeepLink : DeepLink() {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {

  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<GuideDeepLink> = object : Parcelable.Creator<GuideDeepLink> {
      override fun createFromParcel(source: Parcel): GuideDeepLink {
        val link = GuideDeepLink()

        return link
      }

      override fun newArray(size: Int): Array<GuideDeepLink?> = arrayOfNulls(size)
    }
  }
}
