package deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * Folder reached from a shared web link: the folder link built from the short code plus the owner code and share token that grant access to it.
 */
class FolderDeepLink : DeepLink() {
  @JvmField var folderLink: String? = null
  @JvmField var isFromWebLink: Boolean = false
  @JvmField var ownerCode: String? = null
  @JvmField var shareToken: String? = null

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(folderLink)
    dest.writeInt(if (isFromWebLink) 1 else 0)
    dest.writeString(ownerCode)
    dest.writeString(shareToken)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<FolderDeepLink> = object : Parcelable.Creator<FolderDeepLink> {
      override fun createFromParcel(source: Parcel): FolderDeepLink {
        val link = FolderDeepLink()
        link.folderLink = source.readString()
        link.isFromWebLink = source.readInt() == 1
        link.ownerCode = source.readString()
        link.shareToken = source.readString()
        return link
      }

      override fun newArray(size: Int): Array<FolderDeepLink?> = arrayOfNulls(size)
    }
  }
}
