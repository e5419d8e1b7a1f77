/*
 * Posts null to emailChangedEvent; the fragment's observer of that event goes back on any value,
 * null included.
 */
package app.changeemail

import com.tallatia.tallatia.usersettings.changeemail.ChangeEmailViewModel

class ClearErrorAction(private val viewModel: ChangeEmailViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.emailChangedEvent.postValue(null)
    }
}
