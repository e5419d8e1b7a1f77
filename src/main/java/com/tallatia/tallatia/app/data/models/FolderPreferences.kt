/*
 * Holds folder view preferences in two slots, one for the folder and one for the user, and a mode
 * string that picks which slot the getters and setter use. Gson fills the fields from the
 * "folder", "user" and "mode" keys. Each accessor checks the mode and whether that slot is
 * non-null, and falls back to defaults when the slot is missing. Parcelling writes only a marker,
 * so a copy rebuilt from a Parcel has null slots and mode "user".
 */
package com.tallatia.tallatia.app.data.models

import android.os.Parcel
import android.os.Parcelable
import com.tallatia.tallatia.mystuff.data.ViewOptions
import com.google.gson.annotations.SerializedName

class FolderPreferences : Parcelable {
  @SerializedName("folder") var folderSettings: FolderViewSettings? = null

  @SerializedName("user") var userSettings: FolderViewSettings? = null

  @SerializedName("mode") var mode: String = "user"

  override fun describeContents(): Int {
    return 0
  }

  // Only a marker is parcelled; the settings themselves are not restored.
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(1)
  }

  /**
   * Reads the single marker int to stay aligned with writeToParcel, then returns fresh defaults.
   */
  class FolderPreferencesCreator : Parcelable.Creator<FolderPreferences> {
    override fun createFromParcel(parcel: Parcel): FolderPreferences {
      parcel.readInt()
      return FolderPreferences()
    }

    override fun newArray(size: Int): Array<FolderPreferences?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * User mode is checked before folder mode; a missing slot or missing options yields a new
   * ViewOptions rather than null.
   */
  val viewOptions: ViewOptions
    get() =
      if (isUserMode(mode) && userSettings?.folderViewOptions != null) {
        userSettings!!.folderViewOptions!!
      } else {
        if (isFolderMode(mode) && folderSettings?.folderViewOptions != null) {
          folderSettings!!.folderViewOptions!!
        } else ViewOptions()
      }

  /**
   * Any mode other than "folder" or "user", or a null slot for the active mode, gives "grid".
   */
  val viewType: String
    get() =
      if (isFolderMode(mode) && folderSettings != null) {
        folderSettings!!.folderView
      } else if (isUserMode(mode) && userSettings != null) {
        userSettings!!.folderView
      } else "grid"

  /** The folder view ("grid", "list"...) of the active mode; the same as [viewType]. */
  fun getFolderView(): String = viewType

  /**
   * Same rules as viewType, but for the given mode rather than the stored one; for example,
   * "folder" with null folderSettings returns "grid".
   */
  fun getViewTypeForMode(mode: String): String {
    return if (isFolderMode(mode) && folderSettings != null) {
      folderSettings!!.folderView
    } else if (isUserMode(mode) && userSettings != null) {
      userSettings!!.folderView
    } else "grid"
  }

  /**
   * Getting this has a side effect: when the active mode has no settings, mode is reset to "user"
   * and a new, unattached FolderViewSettings is returned.
   */
  val folderSettingsOrDefault: FolderViewSettings
    get() {
      if (isFolderMode(mode)) {
        folderSettings?.let { return it }
      }
      if (isUserMode(mode)) {
        userSettings?.let { return it }
      }
      mode = "user"
      return FolderViewSettings()
    }

  /**
   * Does nothing when the active mode's slot is null or the mode is neither "user" nor "folder".
   */
  fun setViewOptions(folderViewOptions: ViewOptions) {
    if (isUserMode(mode) && userSettings != null) {
      userSettings!!.folderViewOptions = folderViewOptions
    } else {
      if (isFolderMode(mode) && folderSettings != null) {
        folderSettings!!.folderViewOptions = folderViewOptions
      }
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<FolderPreferences> = FolderPreferencesCreator()

    /**
     * Exact, case-sensitive match, so "Folder" is not folder mode.
     */
    @JvmStatic
    fun isFolderMode(mode: String): Boolean {
      return "folder" == mode
    }

    @JvmStatic
    fun isUserMode(mode: String): Boolean {
      return "user" == mode
    }
  }
}
