package app.security.biometriclock

import android.support.v4.media.a_2 as LockPolicy

/**
 * Stored and read back as "biometric_lock_thirty_minutes".
 */
class ThirtyMinutesLockPolicy : LockPolicy()
