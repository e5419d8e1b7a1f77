package app.highlight

import android.os.SystemClock

/**
 * Runs an event only when the last one it ran is at least [MIN_EVENT_INTERVAL_MS] old, so a
 * double tap on a clickable runs its action once (as [DebouncedMenuItemClickListener] does for
 * toolbar menus).
 */
class DebouncedEventHandler : EventHandler {

    private var lastEventTime = 0L

    override fun onEvent(event: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastEventTime < MIN_EVENT_INTERVAL_MS) {
            return
        }
        lastEventTime = now
        event()
    }

    companion object {
        const val MIN_EVENT_INTERVAL_MS = 500L
    }
}
