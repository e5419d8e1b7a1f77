/*
 * Contract for an empty-state section of a list: which positions show, view type, span size,
 * title, message, icon and action label.
 */
package app.teams2

import android.graphics.drawable.Drawable

interface EmptyStateProvider {
    val count: Int

    fun shouldShowItem(position: Int): Boolean
    fun getViewType(teamCount: Int): Int
    fun getSpanSize(teamCount: Int): Int
    val title: String?
    fun getEmptyMessage(teamCount: Int, assignedCount: Int): String
    fun getIcon(isSearching: Boolean): Drawable?
    fun getActionLabel(): String
}
