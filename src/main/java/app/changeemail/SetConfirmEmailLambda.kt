package app.changeemail

import com.tallatia.tallatia.usersettings.changeemail.ChangeEmailViewModel

class SetConfirmEmailLambda(private val viewModel: ChangeEmailViewModel) : Function1<String, Unit> {

    // This method is called when the lambda is invoked
    override fun invoke(text: String) {
        // Stores the confirmation text, kept apart from newEmail so the two fields can be
        // compared.
        viewModel.confirmNewEmail.value = text // Update the email value in ViewModel
    }
}
