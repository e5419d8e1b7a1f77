/*
 * Builds a share link for a folder and picks which upload size limit applies to it.
 */
package app.links2

import app.organization.OrganizationInfo
import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker
import com.tallatia.tallatia.mystuff.data.Folder2
import app.models.Limits

object FolderHelper {
  /**
   * The folder's token is appended to a fixed base with no encoding.
   */
  @JvmStatic
  fun buildFolderLink(folder: Folder2): String = "https://go.sharelinks.example/" + folder.getToken()

  // Returns -1 when the folder's organization is not among the user's organizations
  @JvmStatic
  fun resolveUserLimit(userLimits: Limits, myOrganizationsListHelper: OrganizationAccessChecker, currentFolder: Folder2?): Long {
    // A null folder, or one not accessible through an organization, falls back to the user's own
    // limit. Otherwise the first organization whose token matches supplies the limit.
    if (currentFolder != null && myOrganizationsListHelper.isAccessibleByOrganization(currentFolder)) {
      val organizationToken = currentFolder.getOrganizationToken()
      for (organization: OrganizationInfo in myOrganizationsListHelper.getOrganizations().organizationInfoList) {
        if (organization.token == organizationToken) {
          return organization.limits.maxUploadSizeBytes
        }
      }
      return -1L
    }
    return userLimits.maxUploadSizeBytes
  }
}
