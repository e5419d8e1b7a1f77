package app.security.biometriclock

/**
 * How soon the app asks for the biometric unlock again after it was left. Each kind is its own
 * subclass (ImmediateLockPolicy, OneMinuteLockPolicy, ..., DisabledLockPolicy); callers tell them
 * apart by type, and BiometricLockPreferences stores them by id.
 */
abstract class LockPolicy
