package app.uitasks

import com.tallatia.tallatia.app.presentation.features.teams.add.BaseTeamViewModel
import contacts.picker.ContactPickerDialog

/**
 * Shows the view model's selected contacts as suggestions in the picker, unless the picker is no
 * longer added or is hidden.
 */
class ContactSuggestionsRunnable(
    private val dialog: ContactPickerDialog,
    private val viewModel: BaseTeamViewModel
) : Runnable {
    override fun run() {
        if (dialog.isAdded() && !dialog.isHidden()) {
            dialog.showSuggestions(viewModel.selectedContacts)
        }
    }
}
