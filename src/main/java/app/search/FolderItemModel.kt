package app.search

import android.content.Context
import app.search.model.FolderItemModelType2

/**
 * Model of a search result section header: the section [type], whether it lists recent results
 * ([isRecent]) or top hits, and whether the results are already shown inside a folder
 * ([isInFolder]), in which case the "show in folder" action is hidden.
 */
class FolderItemModel(
    val context: Context,
    val type: FolderItemModelType2,
    val isRecent: Boolean,
    val isInFolder: Boolean
)
