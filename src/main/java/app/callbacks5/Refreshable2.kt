package app.callbacks5

/**
 * Implemented by components that can be refreshed.
 */
interface Refreshable2 {

    /**
     * Causes the refresh
     */
    fun refresh()
}
