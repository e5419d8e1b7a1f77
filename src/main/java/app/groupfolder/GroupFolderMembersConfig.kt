package app.groupfolder

import android.content.Context
import com.tallatia.tallatia.mystuff.data.Folder2

/**
 * Both folders are nullable; callers must handle their absence.
 */
class GroupFolderMembersConfig(
    @JvmField
    val context: Context,
    @JvmField
    val primaryFolder: Folder2?,
    @JvmField
    val secondaryFolder: Folder2?,
    @JvmField
    val flag: Boolean
) {
    // Java reads the fields directly (the data-binding classes); these keep the getter form too.
    fun getPrimaryFolder(): Folder2? = primaryFolder

    fun getSecondaryFolder(): Folder2? = secondaryFolder
}
