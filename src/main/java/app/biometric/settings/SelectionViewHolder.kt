/*
 * Holds the data binding of one timer option row. bind sets the row's session, lock policy and
 * view model variables, then applies them at once.
 */
package app.biometric.settings

import androidx.recyclerview.widget.RecyclerView
import app.databinding.BiometricSettingsBinding as ListItemFingerprintTimerSelectionBinding
import com.tallatia.tallatia.app.presentation.features.biometrics.ui.BiometricSettingsViewModel

class SelectionViewHolder(val binding: ListItemFingerprintTimerSelectionBinding) : RecyclerView.ViewHolder(binding.root) {

  //----------------------------------------------------------------------------------------------
  fun bind(lockPolicy: app.security.biometriclock.LockPolicy, viewModel: BiometricSettingsViewModel) {
    val context = itemView.context
    val contextHolder = ContextHolder(context)
    binding.session = contextHolder
    binding.biometricState = lockPolicy
    binding.viewModel = viewModel
    // Applying the bindings immediately, not on the next frame, stops a recycled row from briefly
    // showing its previous policy.
    binding.executePendingBindings()
  }
}
