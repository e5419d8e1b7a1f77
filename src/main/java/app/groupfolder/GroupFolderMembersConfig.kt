package app.groupfolder

import android.content.Context
import com.tallatia.tallatia.mystuff.data.Folder2

/**
 * Both folders are nullable; callers must handle their absence.
 */
class GroupFolderMembersConfig(
    val context: Context,
    val primaryFolder: Folder2?,
    val secondaryFolder: Folder2?,
    val flag: Boolean
)
