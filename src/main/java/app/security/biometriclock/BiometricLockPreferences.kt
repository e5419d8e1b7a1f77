/*
 * Stores biometric lock settings in an AppDataStore as a boolean enabled flag and a lock policy
 * saved as a string id. getLockPolicy turns the stored id into a new LockPolicy object, and
 * setLockPolicy turns the policy's type back into the same id, so the two string tables must
 * match.
 */
package app.security.biometriclock

import app.security.biometriclock.LockPolicy

import androidx.core.content.edit

import util.AppDataStore

class BiometricLockPreferences(
  val securePreferences: AppDataStore,
) {
  /**
   * Written under its own key; getLockPolicy never reads this flag.
   */
  fun setBiometricLockEnabled(enabled: Boolean) {
    securePreferences.edit {
      putBoolean("biometric_lock_enabled", enabled)
    }
  }

  fun getLockPolicy(): LockPolicy {
    // A missing key reads as the disabled id, so it gives DisabledLockPolicy, as any unknown
    // string does.
    return when (securePreferences.getString("biometric_lock_policy", "biometric_lock_disabled")) {
      "biometric_lock_immediate" -> ImmediateLockPolicy()
      "biometric_lock_one_minute" -> OneMinuteLockPolicy()
      "biometric_lock_five_minutes" -> FiveMinutesLockPolicy()
      "biometric_lock_ten_minutes" -> TenMinutesLockPolicy()
      "biometric_lock_fifteen_minutes" -> FifteenMinutesLockPolicy()
      "biometric_lock_thirty_minutes" -> ThirtyMinutesLockPolicy()
      "biometric_lock_one_hour" -> OneHourLockPolicy()
      else -> DisabledLockPolicy()
    }
  }

  fun setLockPolicy(lockPolicy: LockPolicy) {
    securePreferences.edit {
      // DisabledLockPolicy and any unlisted LockPolicy both take the else branch and are saved as
      // the disabled id.
      val id =
        when (lockPolicy) {
          is ImmediateLockPolicy -> "biometric_lock_immediate"
          is OneMinuteLockPolicy -> "biometric_lock_one_minute"
          is FiveMinutesLockPolicy -> "biometric_lock_five_minutes"
          is TenMinutesLockPolicy -> "biometric_lock_ten_minutes"
          is FifteenMinutesLockPolicy -> "biometric_lock_fifteen_minutes"
          is ThirtyMinutesLockPolicy -> "biometric_lock_thirty_minutes"
          is OneHourLockPolicy -> "biometric_lock_one_hour"
          else -> "biometric_lock_disabled"
        }
      putString("biometric_lock_policy", id)
    }
  }
}
