/*
 * A parcelable link to the workspace screen with no fields: writeToParcel writes nothing, and the
 * creator reads nothing from the parcel and returns a new instance each time.
 */
package deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * Opens the workspace (organization) screen; it carries no data.
 */
class WorkspaceDeepLink : DeepLink() {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {

  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<WorkspaceDeepLink> = object : Parcelable.Creator<WorkspaceDeepLink> {
      override fun createFromParcel(source: Parcel): WorkspaceDeepLink {
        val link = WorkspaceDeepLink()

        return link
      }

      override fun newArray(size: Int): Array<WorkspaceDeepLink?> = arrayOfNulls(size)
    }
  }
}
