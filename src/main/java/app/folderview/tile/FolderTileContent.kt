/*
 * Lists every value a folder tile renders from: visibility values as Ints, title, subtitle and
 * description texts, text color, icon, minimum width and highlight state, for a folder that may be
 * null.
 */
package app.folderview.tile

import android.graphics.drawable.Drawable
import com.tallatia.tallatia.mystuff.data.Folder2

interface FolderTileContent {
    val badgeVisibility: Int
    val textColor: Int
    val subtitleVisibility: Int
    val subtitle: String
    val folder: Folder2?
    val title: String
    val countVisibility: Int
    val progressVisibility: Int
    val minWidth: Int
    val isHighlighted: Boolean
    val hintVisibility: Int
    val icon: Drawable?
    val description: String
}
