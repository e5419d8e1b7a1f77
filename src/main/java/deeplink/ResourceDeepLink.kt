package deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * Link to a single resource (item or folder) by its token, opened in the home section.
 */
class ResourceDeepLink : DeepLink() {
  @JvmField var token: String? = null

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(token)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ResourceDeepLink> = object : Parcelable.Creator<ResourceDeepLink> {
      override fun createFromParcel(source: Parcel): ResourceDeepLink {
        val link = ResourceDeepLink()
        link.token = source.readString()
        return link
      }

      override fun newArray(size: Int): Array<ResourceDeepLink?> = arrayOfNulls(size)
    }
  }
}
