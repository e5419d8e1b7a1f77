package app.groupfolder

import android.content.Context
import com.tallatia.tallatia.mystuff.data.Folder

/**
 * Both folders are nullable; callers must handle their absence.
 */
class GroupFolderMembersConfig(
    val context: Context,
    val primaryFolder: Folder?,
    val secondaryFolder: Folder?,
    val flag: Boolean
)
