/*
 * Pairs a folder with a SpecialFoldersInfo so the two travel as one value.
 */
package app.viewholders

import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.mystuff.data.Folder2

class FolderWithSpecialInfo(val specialFoldersInfo: SpecialFoldersInfo, val folder: Folder2)
