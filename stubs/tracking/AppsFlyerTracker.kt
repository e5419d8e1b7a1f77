package tracking

import android.content.Context
import timber.log.Timber

/**
 * Stand-in for the AppsFlyer attribution tracker: the AppsFlyer SDK is not called, each event is
 * only written to the log. While disabled is set nothing is recorded.
 */
class AppsFlyerTracker(@JvmField val context: Context) {
    @JvmField
    var disabled = false

    val isDisabled: Boolean
        get() = disabled

    fun logEvent(eventName: String) {
        if (disabled) return
        Timber.i("AppsFlyer event: %s", eventName)
    }

    fun track(eventName: String) {
        logEvent(eventName)
    }
}
