/*
 * Backs the biometric lock settings screen. onCreate loads the stored on/off flag into
 * biometricEnabled and, when the flag is on, loads the stored lock policy. setBiometricEnabled
 * turns the lock on or off and persists the choice through biometricPreferences. Turning the lock
 * on is refused when the device reports no enrolled biometric or device credential. When the lock
 * is turned on, a disabled policy is replaced by an immediate one. biometricUtils and
 * biometricPreferences are lateinit and must be set before onCreate or setBiometricEnabled runs.
 */
package com.tallatia.tallatia.app.presentation.features.biometrics.ui

import app.security.biometriclock.LockPolicy as a_2
import androidx.biometric.BiometricManager
import androidx.lifecycle.MutableLiveData
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import app.security.biometriclock.BiometricLockPreferences
import app.security.biometriclock.DisabledLockPolicy
import app.security.biometriclock.ImmediateLockPolicy
import app.prefs.AppPreferencesHolder

class BiometricSettingsViewModel : BaseMVVMViewModel() {

    val lockOption1 = 1

    val lockOption2 = 2

    val lockOption3 = 3

    val lockOption4 = 4

    val lockOption5 = 5

    val lockOption6 = 6

    val lockOption7 = 7


    val biometricEnabled = MutableLiveData<Boolean>(false)

    val enableSuccessEvent = SingleLiveEvent<Void?>()

    val disableSuccessEvent = SingleLiveEvent<Void?>()

    lateinit var biometricUtils: AppPreferencesHolder

    /**
     * Stays null until onCreate finds the lock enabled or setBiometricEnabled(true) gets past the
     * enrollment check.
     */
    var lockStrategy: a_2? = null

    lateinit var biometricPreferences: BiometricLockPreferences

    override fun onPaused() {
        // no-op
    }

    /**
     * Publishes the requested value first, so observers see the switch move before the enrollment
     * check below can set it back to false.
     */
    fun setBiometricEnabled(enabled: Boolean) {
        biometricEnabled.value = enabled
        if (enabled) {
            // The lock cannot be turned on while no biometric or device credential is enrolled.
            val canAuthenticate = BiometricManager.from(biometricUtils.context)
                    .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL)
            // Only the none-enrolled result blocks enabling; any other result, for example success
            // or missing hardware, goes on to the enable branch.
            if (canAuthenticate == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                biometricEnabled.value = false
                biometricPreferences.setBiometricLockEnabled(false)
                // The revert is reported through disableSuccessEvent, not enableSuccessEvent, and
                // the stored flag is forced off to match.
                disableSuccessEvent.value = null
            } else {
                lockStrategy = biometricPreferences.getLockPolicy()
                // Turning the lock on never keeps a disabled policy; it is replaced by an
                // immediate policy, which is also saved.
                if (lockStrategy is DisabledLockPolicy) {
                    lockStrategy = ImmediateLockPolicy()
                    biometricPreferences.setLockPolicy((lockStrategy as ImmediateLockPolicy))
                }
                biometricPreferences.setBiometricLockEnabled(true)
                enableSuccessEvent.setValue(null)
            }
        } else {
            biometricPreferences.setBiometricLockEnabled(enabled)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Reads the flag straight from securePreferences under biometric_lock_enabled and defaults
        // to false when nothing has been stored.
        val enabled: Boolean = biometricPreferences.securePreferences.getBoolean("biometric_lock_enabled", false)
        biometricEnabled.value = (enabled)

        if (enabled) {
            lockStrategy = biometricPreferences.getLockPolicy()
        }
    }
}
