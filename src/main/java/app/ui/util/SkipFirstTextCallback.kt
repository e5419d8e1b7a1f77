package app.ui.util

import x10.w_2

/**
 * This listener skips the first update callback.
 */
class SkipFirstTextCallback(private val skipState : w_2, private val callback : (String) -> Unit) : (CharSequence) -> Unit {
    /**
     * The first call only sets the shared flag; every later call reaches the callback.
     */
    override fun invoke(text : CharSequence) {
        if(skipState.a) {
            callback(text.toString())
        }
        else {
            skipState.a = true
        }
    }
}
