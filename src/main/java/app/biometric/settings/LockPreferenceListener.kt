/*
 * Reloads the biometric lock flag into the fragment's view model whenever the secure preferences
 * report a change to that key.
 */
package app.biometric.settings

import android.content.SharedPreferences

class LockPreferenceListener(
  val fragment: BiometricSettingsFragment
) : SharedPreferences.OnSharedPreferenceChangeListener {

  override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
    this.fragment.apply {
      // The changed key is compared with AppDataStore.encrypt of the plain name, while the read
      // uses the plain name and returns false when the value is missing.
      if (key.equals(util.AppDataStore.encrypt("biometric_lock_enabled"))) {
        viewModel.setBiometricEnabled(securePreferences.getBoolean("biometric_lock_enabled", false))
      }
    }
  }
}
