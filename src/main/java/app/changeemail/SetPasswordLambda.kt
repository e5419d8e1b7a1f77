/*
 * A text-change handler that writes each string it is given into the view model's password.
 */
package app.changeemail

import com.tallatia.tallatia.usersettings.changeemail.ChangeEmailViewModel

class SetPasswordLambda(private val viewModel: ChangeEmailViewModel) : Function1<String, Unit> {
    override fun invoke(text: String) {
        viewModel.password.value = text
    }

}
