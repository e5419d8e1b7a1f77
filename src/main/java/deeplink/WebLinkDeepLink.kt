package deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * Web link to the app's site: its path, and for a shared folder the short code, owner code and share token.
 */
class WebLinkDeepLink : DeepLink() {
  @JvmField var path: String? = null
  @JvmField var shortCode: String? = null
  @JvmField var ownerCode: String? = null
  @JvmField var shareToken: String? = null

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(path)
    dest.writeString(shortCode)
    dest.writeString(ownerCode)
    dest.writeString(shareToken)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<WebLinkDeepLink> = object : Parcelable.Creator<WebLinkDeepLink> {
      override fun createFromParcel(source: Parcel): WebLinkDeepLink {
        val link = WebLinkDeepLink()
        link.path = source.readString()
        link.shortCode = source.readString()
        link.ownerCode = source.readString()
        link.shareToken = source.readString()
        return link
      }

      override fun newArray(size: Int): Array<WebLinkDeepLink?> = arrayOfNulls(size)
    }
  }
}
