/*
 * Holds an organization record that Gson fills from the JSON keys in the annotations, and that
 * moves between Android components as a Parcelable. writeToParcel writes the four strings in
 * declaration order, and CREATOR reads them back in that same order.
 */
package app.organization

import android.os.Parcel
import android.os.Parcelable
import com.tallatia.tallatia.mystuff.data.Workspace
import com.google.gson.annotations.SerializedName
data class Organization(@SerializedName ("organization_token") val token: String,
                        @SerializedName ("organization_folder_token") val folderToken: String,
                        @SerializedName ("organization_name") val name: String,
                        @SerializedName ("member_cost_guidance") val memberCostGuidance: String) : Workspace() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(folderToken)
        parcel.writeString(name)
        parcel.writeString(memberCostGuidance)
    }

    companion object CREATOR : Parcelable.Creator<Organization> {
        /**
         * The read order must match the write order in writeToParcel. A null string in the parcel
         * fails its !! assertion with a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): Organization = Organization(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Organization?> = arrayOfNulls(size)
    }

}
