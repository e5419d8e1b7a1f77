/*
 * Launches clearSecondaryEmailCoroutine for the view model's current user on its background
 * dispatcher inside viewModelScope, so the work is cancelled along with the view model; with no
 * user it does nothing.
 */
package app.changeemail

import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.usersettings.changeemail.ChangeEmailViewModel
import kotlinx.coroutines.launch

class ClearRecoveryEmailAction(private val viewModel: ChangeEmailViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.apply {
            val currentUser = viewModel.user
            if (currentUser != null) {
                viewModel.viewModelScope.launch(
                    viewModel.backgroundDispatcher,
                    block = { clearSecondaryEmailCoroutine(
                        viewModel,
                        currentUser
                    ) }
                )
            }
        }
    }
}
