/*
 * Holds a category's sort settings and, according to sortMode, decides which sort field shows its
 * marker and whether it is ascending.
 */
package app.sort

import android.view.View
import com.tallatia.tallatia.mystuff.data.Folder2

class SortOption(
    val category: Folder2?,
    val sortMode: Int,
    val primarySortBy: String?,
    val defaultSortBy: String?,
    val primaryOrder: String?,
    val defaultOrder: String?
) {
    /**
     * Mode 1 compares with primarySortBy and mode 0 with defaultSortBy; any other mode gives GONE.
     * Example: mode 0 with defaultSortBy "name" makes "name" VISIBLE.
     */
    fun visibilityFor(sortBy: String): Int {
        val match = when (sortMode) {
            1 -> primarySortBy == sortBy
            0 -> defaultSortBy == sortBy
            else -> false
        }
        return if (match) View.VISIBLE else View.GONE
    }

    /**
     * Returns false unless both names match; otherwise true only when the mode's order field is
     * exactly "asc".
     */
    fun isAscendingSelected(selectedSortBy: String, sortBy: String): Boolean {
        if (!sortByMatches(selectedSortBy, sortBy)) {
            return false
        }
        return when (sortMode) {
            1 -> primaryOrder?.equals("asc") ?: false
            0 -> defaultOrder?.equals("asc") ?: false
            else -> false
        }
    }

    companion object {
        @JvmStatic
        fun sortByMatches(selectedSortBy: String, sortBy: String): Boolean {
            return selectedSortBy == sortBy
        }
    }
}
