/*
 * Sorts the selected contacts into e-mail addresses and user names, passes both lists to
 * removeExistingContacts, and then sends whatever is left in one createFolder call on the view
 * model's repository. Outcomes are reported by setting the view model's event values. flagStates
 * is set true at the start and reset to false on every exit path. Warnings go to the failure event
 * or the error event, depending on whether any invitations came back. Any exception resets the
 * flag and is handed to postError.
 */
package app.invite

import app.contacts3.ContactItem
import app.contacts3.DeviceContact
import app.contacts3.EmailContact
import app.contacts3.NamedUserContact
import com.tallatia.tallatia.app.data.models.PublicProfile
import com.tallatia.tallatia.app.presentation.features.organization.invite.InviteToOrgViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Member as GroupFolderMember
import util.AppUtils

/**
 * Sends organization invitations to the selected contacts, split into e-mail addresses and user names.
 */
suspend fun onInvite(view: InviteToOrgViewModel, selectedContacts: List<ContactItem>, folder: Folder2, groupFolderName: String, message: String) {
    try {
        view.flagStates.value = true
        val emails = ArrayList<String>()
        val usernames = ArrayList<String>()
        for (contact in selectedContacts) {
            if (contact is EmailContact) {
                emails.add(contact.email)
            } else if (contact is DeviceContact) {
                emails.add(contact.email)
            } else if (contact is NamedUserContact) {
                // A NamedUserContact adds its email field to the user-name list, not to the e-mail
                // list.
                usernames.add(contact.email)
            } else if (contact is PublicProfile) {
                usernames.add(contact.handle)
            } else if (contact is GroupFolderMember) {
                // Group folder members are classified by their input text: valid e-mail text goes
                // to emails, and anything else gets the member's prefix put in front and becomes a
                // user name.
                if (AppUtils.isValidEmail(contact.inputText)) {
                    emails.add(contact.inputText)
                } else {
                    usernames.add(contact.prefix + contact.inputText)
                }
            }
        }

        // The emptiness check below runs after these calls, so it sees whatever they leave in the
        // two lists.
        view.removeExistingContacts(emails)
        view.removeExistingContacts(usernames)


        // With nothing left to send, the sent event fires with null and the flag is cleared
        // without calling the repository.
        if (emails.isEmpty() && usernames.isEmpty()) {
            view.inviteSentEvent.value = null
            view.flagStates.value = false

        } else {
            val workspace = view.requireZentaVoRepo().createFolder(
                folder.getToken(),
                groupFolderName,
                message,
                usernames,
                emails,
                AppUtils.generateRandomOpId(),
                "Invite to organization")
            view.invitees = workspace.invitations
            // The count covers both lists, e.g. 2 e-mails and 1 user name give 3.
            view.memberCountEvent.value = usernames.size + emails.size
            view.flagStates.value = false
            view.clearSelectionEvent.value = null

            // Display any error messages
            if (workspace.warningInfo != null) {
                // When some invitations came back despite the warning, the failure event is
                // raised; when none came back, the error event is raised. With no warning at all,
                // the screen is told to close.
                if (!workspace.invitations.isNullOrEmpty()) {
                    view.inviteFailureEvent.value = workspace.warningInfo
                } else {
                    view.inviteErrorEvent.value = workspace.warningInfo
                }
            } else {
                view.closeEvent.value = null
            }
            // Set on both the warning and no-warning paths, after the events above have fired.
            view.selectedInvitees.value = workspace.invitations
        }


    } catch (throwable: Exception) {
        view.flagStates.value = false
        view.postError(throwable)
    }
}
