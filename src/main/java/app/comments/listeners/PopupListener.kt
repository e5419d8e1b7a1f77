/*
 * Callbacks the username lookup fires for unknown or invalid handles.
 */
package app.comments.listeners

internal interface PopupListener {
    fun onUnknownHandle()

    fun onInvalid()
}
