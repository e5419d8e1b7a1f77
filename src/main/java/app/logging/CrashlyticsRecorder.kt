package app.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Records a handled exception with Crashlytics.
 *
 * @param throwable The exception to record.
 */
internal fun recordException(throwable: Throwable) {
    // Crashlytics records this as a non-fatal event, and nothing is rethrown.
    FirebaseCrashlytics.getInstance().recordException(throwable)
}
