/*
 * Describes one menu entry: its title, its header and divider visibility, and its handle and
 * background drawables.
 */
package app.ralveto

import android.content.Context
import android.graphics.drawable.Drawable

interface RalveToItem {
    val title: String?
    val headerVisibility: Int
    val dividerVisibility: Int
    fun getHandleDrawable(context: Context): Drawable?
    fun getBackgroundDrawable(context: Context): Drawable?
}
