package host

/**
 * Implemented by content that lays an overlay (a menu, a panel) over the content frame; the home
 * screen dismisses it before switching sections.
 */
interface DismissibleContent {
    fun dismiss()
}
