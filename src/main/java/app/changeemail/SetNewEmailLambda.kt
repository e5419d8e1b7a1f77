package app.changeemail

import com.tallatia.tallatia.usersettings.changeemail.ChangeEmailViewModel

class SetNewEmailLambda(private val viewModel: ChangeEmailViewModel) : Function1<String, Unit> {

    // This method is called when the lambda is invoked
    override fun invoke(text: String) {
        // Despite the class name, this writes currentEmail and not newEmail.
        viewModel.currentEmail.value = text // Update the email value in ViewModel
    }
}
