/*
 * Single-method callback interface for notifying an action, with no arguments.
 */
package app.common.callbacks

interface OnActionCallback {

    fun onAction()
}
