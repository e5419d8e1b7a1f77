/*
 * Bundles a context and a non-null folder, both exposed to Java as plain fields through JvmField.
 */
package app.folderview.tile

import android.content.Context
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.mystuff.data.Folder2

class FolderViewArgs(@JvmField val context: Context, @JvmField val folder: Folder2, specialFoldersInfo: SpecialFoldersInfo)
