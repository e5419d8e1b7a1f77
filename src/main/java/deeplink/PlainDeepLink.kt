/*
 * A DeepLink with no data of its own, parcelled as a single int so that writing and reading
 * through CREATOR stay symmetric.
 */
package deeplink

import android.os.Parcel
import android.os.Parcelable

class PlainDeepLink : DeepLink() {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1) // placeholder value, read back and discarded by the creator
  }

  class PlainDeepLinkCreator : Parcelable.Creator<PlainDeepLink> {
    override fun createFromParcel(source: Parcel): PlainDeepLink {
      source.readInt()
      return PlainDeepLink()
    }

    override fun newArray(size: Int): Array<PlainDeepLink?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    /**
     * Exposes the nested creator under the static CREATOR field that Parcelable requires.
     */
    @JvmField val CREATOR: Parcelable.Creator<PlainDeepLink> = PlainDeepLinkCreator()
  }
}
