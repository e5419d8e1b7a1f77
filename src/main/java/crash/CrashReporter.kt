package crash

import app.models.User
import analytics2.AnalyticsHasher
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Crash reporting through Firebase Crashlytics: collection can be switched off (internal
 * accounts), and reports carry a hash of the signed-in user's token, never the token itself.
 */
class CrashReporter {
    var disabled: Boolean = false
        set(value) {
            field = value
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(!value)
        }

    companion object {
        @JvmStatic
        fun setUser(user: User?) {
            val token = user?.userToken
            FirebaseCrashlytics.getInstance().setUserId(if (token != null) AnalyticsHasher.hash(token) else "")
        }
    }
}
