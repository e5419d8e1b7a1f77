/*
 * Forwards link events from ChecklistTaskEditText to ChecklistViewModel: phone links to
 * phoneEvent, web links to nameEvent, dismissals to clearEvent, dropping null links.
 */
package com.tallatia.tallatia.app.presentation.features.checklist.ui

internal class ChecklistLinkCallback(val viewModel: ChecklistViewModel) : ChecklistTaskEditText.LinkSelectionCallback {
    override fun onPhoneLinkSelected(link: String?) {
        if (link != null) {
            viewModel.phoneEvent.setValue(link)
        }
    }

    override fun onWebLinkSelected(link: String?) {
        if (link != null) {
            viewModel.nameEvent.setValue(link)
        }
    }

    override fun onLinkDismissed() {
        viewModel.clearEvent.setValue(null)
    }
}
