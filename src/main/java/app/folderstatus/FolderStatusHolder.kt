package app.folderstatus

import android.content.Context
import com.tallatia.tallatia.mystuff.data.Folder2

/**
 * Holds a single [Folder2].
 */
class FolderStatusHolder(context: Context, val folder: Folder2?)
