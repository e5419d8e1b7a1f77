/*
 * Receives true when a row swipe starts, and false for any other state.
 */
package app.swipeactions

fun interface SwipeStateListener {
    fun onActiveChanged(swipeIsActive: Boolean)
}
