/*
 * Lets a parent fragment take play info back from the dialog, which sends null when playback ends.
 */
package app.fullscreenvideo

interface PlayInfoReceiver {
    fun setPlayInfo(payload: OnPlayInfo?)
}
