package app.security.biometriclock

import android.support.v4.media.a_2 as LockPolicy

/**
 * Also returned for any unset or unknown stored policy id.
 */
class DisabledLockPolicy : LockPolicy()
