/*
 * Adds nothing to LockPolicy; its type alone marks the disabled choice.
 */
package app.security.biometriclock

import app.security.biometriclock.LockPolicy

class DisabledLockPolicy : LockPolicy()
