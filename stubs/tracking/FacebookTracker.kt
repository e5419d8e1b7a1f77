package tracking

import timber.log.Timber

/**
 * Stand-in for the Facebook App Events tracker: the Facebook SDK is not called, each event is
 * only written to the log. While disabled is set nothing is recorded.
 */
class FacebookTracker {
    @JvmField
    var disabled = false

    val isDisabled: Boolean
        get() = disabled

    // The sign-in method of the current session ("google", "facebook"), sent with each event.
    private var loginMethod: String? = null

    fun setLoginMethod(method: String?) {
        loginMethod = method
    }

    fun logEvent(eventName: String) {
        if (disabled) return
        Timber.i("Facebook event: %s (login method: %s)", eventName, loginMethod)
    }

    fun track(eventName: String) {
        logEvent(eventName)
    }
}
