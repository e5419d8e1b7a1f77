/*
 * Drops the first text update, forwarding later ones; the flag is a shared Ref, so instances
 * sharing it skip once overall.
 */
package app.ui.util

import kotlin.jvm.internal.Ref

/**
 * This listener skips the first update callback.
 */
class SkipFirstTextCallback(private val skipState : Ref.BooleanRef, private val callback : (String) -> Unit) : (CharSequence) -> Unit {
    override fun invoke(text : CharSequence) {
        if(skipState.element) {
            callback(text.toString())
        }
        else {
            skipState.element = true
        }
    }
}
