/*
 * Holds five strings describing where a suggestion came from and the feedback given on it.
 * writeToParcel writes them in constructor order, and the creator reads them back in that order.
 */
package com.tallatia.tallatia.app.data.models

import android.os.Parcel
import android.os.Parcelable

data class SuggestionSaveMetaData constructor(
  val sourceId: String,
  val sourceType: String,
  val feedbackType: String,
  val feedbackDetailsJson: String,
  val feedbackValue: String
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(sourceId)
    out.writeString(sourceType)
    out.writeString(feedbackType)
    out.writeString(feedbackDetailsJson)
    out.writeString(feedbackValue)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<SuggestionSaveMetaData> =
      SuggestionSaveMetaDataCreator()
  }

  class SuggestionSaveMetaDataCreator : Parcelable.Creator<SuggestionSaveMetaData> {
    /**
     * Each read uses !!, so a null string in the parcel throws a NullPointerException instead of
     * building an object.
     */
    override fun createFromParcel(parcel: Parcel): SuggestionSaveMetaData {
      return SuggestionSaveMetaData(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<SuggestionSaveMetaData?> {
      return arrayOfNulls(size)
    }
  }
}
