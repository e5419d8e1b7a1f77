/*
 * Adds nothing to LockPolicy; its type maps to the one-hour id.
 */
package app.security.biometriclock

import app.security.biometriclock.LockPolicy

class OneHourLockPolicy : LockPolicy()
