package app.highlight

/**
 * What the team details screen calls on its view model: select every shown member, and save the
 * list state when the screen pauses.
 */
interface TeamDetailsUi {
    fun onRefresh()

    fun onPaused()
}
