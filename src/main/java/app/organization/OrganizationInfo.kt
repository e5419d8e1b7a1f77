/*
 * Describes one organization together with the user's role and its Limits. Gson fills it from
 * JSON, and it travels as a Parcelable. writeToParcel and CREATOR must keep the same field order,
 * and Limits is nested as its own Parcelable.
 */
package app.organization

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.models.Limits

data class OrganizationInfo(@SerializedName ("token") val token: String,
                            @SerializedName ("name") val name: String, 
                            @SerializedName ("role") val role: String, 
                            @SerializedName ("limits") val limits: Limits) : Parcelable {
  
  /**
   * Gives empty strings and a default Limits, for code that needs an instance without JSON.
   */
  constructor() : this("", "", "", Limits())

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(token)
    parcel.writeString(name)
    parcel.writeString(role)
    parcel.writeParcelable(limits, flags)
  }

  companion object CREATOR : Parcelable.Creator<OrganizationInfo> {
    override fun createFromParcel(parcel: Parcel): OrganizationInfo = OrganizationInfo(
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readParcelable<Limits>(OrganizationInfo::class.java.classLoader)!!
    )

    override fun newArray(size: Int): Array<OrganizationInfo?> = arrayOfNulls(size)
  }

}
