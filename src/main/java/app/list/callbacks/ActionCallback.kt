/*
 * Receives a chosen action together with expired-request and return-navigation flags.
 */
package app.list.callbacks

interface ActionCallback {
    fun onActionSelected(action: String, isExpiredRequest: Boolean, returnToMyRequests: Boolean)
}
