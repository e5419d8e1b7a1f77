/*
 * Holds sort preferences in a folder slot and a user slot, chosen by a mode string that defaults
 * to "folder". Getters and setters act on the slot for the active mode, or for a passed-in mode,
 * and return fallback values for other modes. Parcelling writes a marker, both slots as Gson JSON
 * and the mode; the creator reads them back in the same order.
 */
package com.tallatia.tallatia.app.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class SortPreferences : Parcelable {
  @SerializedName("folder") var folderSettings: SortOrder? = null

  @SerializedName("user") var userSettings: SortOrder? = null

  @SerializedName("mode") var mode: String = "folder"

  override fun describeContents(): Int {
    return 0
  }

  // A marker is parcelled first, followed by the settings and the mode.
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(1)
    // Gson turns a null slot into "null", which fromJson reads back as null, so empty slots
    // survive the round trip.
    out.writeString(Gson().toJson(folderSettings))
    out.writeString(Gson().toJson(userSettings))
    out.writeString(mode)
  }

  class SortPreferencesCreator : Parcelable.Creator<SortPreferences> {
    override fun createFromParcel(parcel: Parcel): SortPreferences {
      parcel.readInt()
      val prefs = SortPreferences()
      prefs.folderSettings = Gson().fromJson(parcel.readString(), SortOrder::class.java)
      prefs.userSettings = Gson().fromJson(parcel.readString(), SortOrder::class.java)
      // A null mode string falls back to "folder", the same as the field's default.
      prefs.mode = parcel.readString() ?: "folder"
      return prefs
    }

    override fun newArray(size: Int): Array<SortPreferences?> {
      return arrayOfNulls(size)
    }
  }

  val isFolderMode: Boolean
    get() = "folder" == mode

  /**
   * Returns null when the active slot is missing, and "default" when the mode is neither "folder"
   * nor "user".
   */
  fun getSortBy(): String? {
    return if (isFolderMode) {
      folderSettings?.sortBy
    } else if ("user" == mode) {
      userSettings?.sortBy
    } else "default"
  }

  fun getSortByForMode(mode: String): String? {
    return if ("user" == mode) {
      userSettings?.sortBy
    } else if ("folder" == mode) {
      folderSettings?.sortBy
    } else "default"
  }

  /**
   * For a mode other than "folder" or "user", getSortBy() gives "default", so the result is an
   * empty string; for example, mode "team" returns "".
   */
  fun getSortOrder(): String? {
    return if (isFolderMode) {
      folderSettings?.sortDirection
    } else if ("user" == mode) {
      userSettings?.sortDirection
    } else if ("title_name" == getSortBy()) {
      "asc"
    } else if ("default" == getSortBy()) {
      ""
    } else "desc"
  }

  /**
   * Unlike getSortOrder, an unrecognised mode gives "default" here, not "".
   */
  fun getSortOrderForMode(mode: String): String? {
    return if ("user" == mode) {
      userSettings?.sortDirection
    } else if ("folder" == mode) {
      folderSettings?.sortDirection
    } else "default"
  }

  /**
   * False for a null slot or an unrecognised mode.
   */
  val isManualSort: Boolean
    get() {
      if (isFolderMode) {
        return folderSettings?.sortBy == "manual"
      }
      return if ("user" == mode) {
        userSettings?.sortBy == "manual"
      } else false
    }

  /**
   * A null argument, a null active slot or an unrecognised mode leaves everything unchanged.
   */
  fun setSortBy(sortBy: String?) {
    if (sortBy == null) {
      return
    }
    if (isFolderMode) {
      folderSettings?.sortBy = sortBy
    } else if ("user" == mode) {
      userSettings?.sortBy = sortBy
    }
  }

  fun setSortOrder(sortOrder: String?) {
    if (sortOrder == null) {
      return
    }
    if (isFolderMode) {
      folderSettings?.sortDirection = sortOrder
    } else if ("user" == mode) {
      userSettings?.sortDirection = sortOrder
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<SortPreferences> = SortPreferencesCreator()
  }
}
