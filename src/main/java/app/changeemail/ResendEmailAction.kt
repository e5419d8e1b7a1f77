/*
 * Launches a resend coroutine for the view model's current user on its background dispatcher
 * inside viewModelScope, so the work stops when the view model is cleared. Nothing is launched
 * when there is no user.
 */
package app.changeemail

import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.usersettings.changeemail.ChangeEmailViewModel
import kotlinx.coroutines.launch

class ResendEmailAction(private val viewModel: ChangeEmailViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.apply {
            // Recovery emails go through resendEmailCoroutine and primary ones through
            // resendEmailAltCoroutine; each branch reads the user once and skips the launch when
            // it is null.
            if (viewModel.isRecoveryEmail) {
                // Check if currentUser is not null and launch the coroutine
                val currentUser = viewModel.user
                if (currentUser != null) {
                    viewModel.viewModelScope.launch(
                        viewModel.backgroundDispatcher,
                        block = { resendEmailCoroutine(
                            viewModel,
                            currentUser
                        ) }
                    )
                }
            } else {
                // Check if currentUser is not null and launch the coroutine
                val currentUser = viewModel.user
                if (currentUser != null) {
                    viewModel.viewModelScope.launch(
                        viewModel.backgroundDispatcher,
                        block = { resendEmailAltCoroutine(
                            viewModel,
                            currentUser
                        ) }
                    )
                }
            }
        }
    }
}
