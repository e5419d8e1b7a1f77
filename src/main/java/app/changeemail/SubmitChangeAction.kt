/*
 * Submits the form by launching a save coroutine for the view model's current user on its
 * background dispatcher inside viewModelScope. isRecoveryEmail chooses the branch, and nothing
 * runs when there is no user.
 */
package app.changeemail

import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.usersettings.changeemail.ChangeEmailViewModel
import kotlinx.coroutines.launch

class SubmitChangeAction(private val viewModel: ChangeEmailViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.apply {
            val isSecondaryEmail = isRecoveryEmail
            // Empty fields become null: newEmail "" and password "pw" give an emailInput of null
            // and a passwordInput of "pw".
            val emailInput = newEmail.value.ifEmpty { null }
            val passwordInput = password.value.ifEmpty { null }

            user?.let {
                // The recovery branch passes both the email and the password; the primary branch
                // passes only the password.
                if (isSecondaryEmail) {
                    viewModel.viewModelScope.launch(
                        viewModel.backgroundDispatcher,
                        block = { saveRecoveryEmailCoroutine(
                            viewModel,
                            it,
                            emailInput,
                            passwordInput
                        ) }
                    )
                } else {
                    viewModel.viewModelScope.launch(
                        viewModel.backgroundDispatcher,
                        block = { savePrimaryEmailCoroutine(
                            viewModel,
                            it,
                            passwordInput
                        ) }
                    )
                }
            }
        }
    }
}
