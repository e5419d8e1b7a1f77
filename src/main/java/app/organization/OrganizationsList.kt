/*
 * Wraps the organizations list that Gson reads from the JSON key "organizations". It parcels the
 * list as a count followed by each OrganizationInfo in turn, and CREATOR reads them back in that
 * order. It can also return only the organizations whose role is admin.
 */
package app.organization

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class OrganizationsList(@SerializedName ("organizations") val organizationInfoList : List<OrganizationInfo>) : Parcelable {
  companion object CREATOR : Parcelable.Creator<OrganizationsList> {
    override fun createFromParcel(parcel: Parcel): OrganizationsList {
      val size = parcel.readInt()
      val organizationInfoList = ArrayList<OrganizationInfo>(size)
      for (i in 0 until size) {
        // Each item is read through OrganizationInfo.CREATOR with no per-item marker, which
        // matches writeToParcel writing items directly rather than through writeParcelable.
        organizationInfoList.add(OrganizationInfo.CREATOR.createFromParcel(parcel))
      }
      return OrganizationsList(organizationInfoList)
    }

    override fun newArray(size: Int): Array<OrganizationsList?> = arrayOfNulls(size)
  }

  /** The organizations of the list, under the name the search filters read them by. */
  val organizations: List<OrganizationInfo>
    get() = organizationInfoList

  /**
   * The match is exact and case-sensitive, so "Admin" is left out. The result is a new list in
   * input order, and it is empty when nothing matches.
   */
  fun getAdminOrganizations(): ArrayList<OrganizationInfo> {
    var adminOrgs: ArrayList<OrganizationInfo> = arrayListOf()
    for (organizationInfo in organizationInfoList) {
      if (organizationInfo.role == "admin") {
        adminOrgs.add(organizationInfo)
        continue
      }
    }
    return adminOrgs
  }
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(organizationInfoList.size)
    for (organization in organizationInfoList) {
      organization.writeToParcel(parcel, flags)
    }
  }



}
