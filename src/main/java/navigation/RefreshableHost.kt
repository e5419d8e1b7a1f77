package navigation

/**
 * Implemented by the activity hosting the main content, so a screen can ask it to reload that
 * content.
 */
interface RefreshableHost {
    fun refreshContent()
}
