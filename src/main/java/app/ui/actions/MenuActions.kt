/*
 * Four no-argument callbacks: cancel, confirm, dismiss and retry.
 */
package app.ui.actions

interface MenuActions {

    fun onCancel()

    fun onConfirm()

    fun onDismiss()

    fun onRetry()
}
