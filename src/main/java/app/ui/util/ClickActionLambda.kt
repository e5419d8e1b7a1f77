/*
 * Hands the action, wrapped in InvokeAction, to holder.onEvent rather than running it directly.
 */
package app.ui.util

import app.highlight.EventHandler

class ClickActionLambda(private val holder : EventHandler, private val callback : () -> Unit) : () -> Unit {
    override fun invoke() {
        val event = InvokeAction(callback)
        holder.onEvent(event)
    }
}
