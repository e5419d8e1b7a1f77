/*
 * Computes, once at construction, the display values for one folder row: a formatted comment
 * count, a circle background, visibility flags for the share, subtitle, menu and teams views, and
 * the menu and teams labels. Every value is read from the Folder2, the SpecialFoldersInfo and the
 * UiStyle passed in, and none changes afterwards, so a folder that changes needs a new instance.
 */
package app.folders

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.mystuff.data.Folder2
import util.AppUtils

class FolderRowModel(
  val context: Context,
  uiStyle: UiStyle,
  specialFoldersInfo: SpecialFoldersInfo,
  currentFolder: Folder2,
  val level: Int) {
  val folder: Folder2 = currentFolder
  val specialFolders: SpecialFoldersInfo = specialFoldersInfo
  val background: Drawable?

  val shareVisibility: Int
  val subtitleVisibility: Int
  val commentLabel: String

  val menuVisibility: Int
  val menuTitle: String

  val teamsVisibility: Int
  val teamsLabel: String

  init {
    // Empty when the count is zero or negative, so a row with no comments shows no number; a count
    // of 3 is passed to AppUtils.formatCount as 3L.
    commentLabel = folder.commentCount.takeIf { it > 0 }?.let { count ->
      AppUtils.formatCount(context.resources, count.toLong())
    } ?: ""

    // && binds tighter than ||, so the share view is hidden for a folder that is trashed or under
    // a trashed ancestor, or for a group-membership root or offline copy that has no comments.
    val showShare: Boolean = folder.isTrashedOrInAncestor(specialFolders) ||
      (folder.isGroupMembershipRoot || folder.offlineCopy) && folder.commentCount <= 0
    shareVisibility = if (showShare) View.GONE else View.VISIBLE

    // Hidden only when the folder's ui data lists members; a folder with no ui data keeps the
    // subtitle visible.
    subtitleVisibility = folder.ui?.let { ui ->
      if (AppUtils.isNotEmpty(ui.members)) View.GONE else View.VISIBLE
    } ?: View.VISIBLE

    // Custom-branded folders get the bordered circle; all others get the white one.
    background = if (folder.hasCustomBranding()) {
      ContextCompat.getDrawable(context, R.drawable.shape_circle_grey_stroke_borders)
    } else {
      ContextCompat.getDrawable(context, R.drawable.shape_circle_grey_stroke_white)
    }

    // The resolved menu color is not stored
    if (folder.hasCustomBranding() || !uiStyle.isDarkThemeEnabled(context) && uiStyle.isLessColorful) ContextCompat.getColor(context, R.color.medium_grey) else ContextCompat.getColor(context, R.color.white)
    // Organization roots get the group-folder send label and a visible menu; other folders get the
    // share label, but their menu is gone.
    menuTitle = if (folder.isOrganizationRoot) {
      context.getString(R.string.label_menu_send_group_folder) + " "
    } else {
      context.getString(R.string.menu_share) + " "
    }
    menuVisibility = if (folder.isOrganizationRoot) View.VISIBLE else View.GONE

    teamsLabel = context.getString(R.string.label_teams) + " "
    // Shown only for an organization root that has no custom branding and is not an offline copy.
    teamsVisibility = if (folder.isOrganizationRoot && !folder.hasCustomBranding() && !folder.offlineCopy) View.VISIBLE else View.GONE
  }
}
