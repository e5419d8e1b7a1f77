/*
 * Holds a context and biometric lock preferences, plus a static check that value is at least
 * threshold.
 */
package app.prefs

import android.content.Context
import app.security.biometriclock.BiometricLockPreferences

class AppPreferencesHolder(
  val context: Context,
  val preferences: BiometricLockPreferences
)
{
    companion object {
        @JvmStatic
        fun isGreaterOrEqual(value: Long, threshold: Long): Boolean {
            return value >= threshold
        }
    }
}
