/*
 * Callbacks for changes to the refreshing indicator and enabled state.
 */
package app.groupfolder

interface LoadingStateListener {
    fun setRefreshing(refreshing: Boolean)

    fun onEnabledChanged(enabled: Boolean)
}
