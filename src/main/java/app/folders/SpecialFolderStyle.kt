/*
 * Holds the inputs for styling one special-folder entry (context, streak info, special-folder
 * info, list position, UI style, selection, expansion and a user) and reads its elevation from
 * resources when it is built. The JvmName and JvmField annotations set the names Java callers use,
 * such as isSelected, getActions and a plain position field.
 */
package app.folders

import android.content.Context
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.data.models.Streaks
import com.tallatia.tallatia.app.data.models.UiStyle
import app.models.User

class SpecialFolderStyle(
  @get:JvmName("getContext") val context: Context,
  @get:JvmName("getFolderInfo") val folderInfo: Streaks?,
  specialFoldersInfo: SpecialFoldersInfo,
  position: Int,
  @get:JvmName("getUiStyle") val uiStyle: UiStyle,
  selected: Boolean, expanded: Boolean, actions: User?) {
  @get:JvmName("getSpecialFolders") val specialFolders: SpecialFoldersInfo = specialFoldersInfo
  @JvmField val position: Int
  val expanded: Boolean
  @get:JvmName("isSelected") val isSelected: Boolean
  @get:JvmName("getActions") val actions: User?
  val elevation: Int

  init {
    this.position = position
    isSelected = selected
    this.expanded = expanded
    this.actions = actions
    val r = context.resources
    // The dimension is converted to whole pixels.
    elevation = r.getDimensionPixelOffset(R.dimen.layout_special_folder_elevation)
  }
}
