package app.teams2

import android.graphics.drawable.Drawable

/**
 * Drives both the list rows and the empty-state view for a team list.
 */
interface EmptyStateProvider {
    val count: Int

    fun shouldShowItem(position: Int): Boolean
    fun getViewType(position: Int): Int
    fun getSpanSize(position: Int): Int
    val title: String?
    fun getEmptyMessage(teamCount: Int, assignedCount: Int): String
    fun getIcon(isSearching: Boolean): Drawable?
    fun getActionLabel(): String
}
