/*
 * Implemented by fragments the host refreshes when its view model emits a refresh event.
 */
package app.folderview

interface Refreshable {
    fun refreshFragment()
}
