/*
 * Formats milliseconds as zero-padded minutes and seconds, or "..." for zero; e.g. 125000 ms gives
 * 2 minutes and 125 − 120 = 5 seconds, "02:05".
 */
package app.ui.util

import java.util.concurrent.TimeUnit

fun formatDuration(ms : Long) : String {
    return if(ms == 0L) {
        "..."
    } else {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(ms)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(ms) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms))
        String.format("%02d:%02d", minutes, seconds)
    }
}
