package app.highlight

/**
 * The member selection the team details header binds to: whether rows are being picked, and
 * clearing that pick.
 */
interface TeamDetailsSection {
    fun isSelectionMode(): Boolean

    fun onSelectionCleared()
}
