/*
 * Sorts the picked contacts into email addresses and user handles, filters both through the view
 * model, and sends what is left as one request through its repository. The outcome reaches the
 * screen through the view model's events. invite sets the busy flag and launches sendInvitations
 * on viewModelScope. sendInvitations clears the flag when nothing is sent, and in its finally
 * block when the request returns or throws.
 */
package app.ralrato

import app.contacts3.ContactItem
import app.contacts3.DeviceContact
import app.contacts3.EmailContact
import app.contacts3.NamedUserContact
import com.tallatia.tallatia.app.data.models.PublicProfile
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.inviteuser.InviteUserViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Member
import util.AppUtils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch


suspend fun sendInvitations(
    contacts: List<ContactItem>,
    viewModel: InviteUserViewModel,
    folder: Folder2,
    scopeId: String
){
    // Handles and addresses go to the request as two separate lists, and contacts of any other
    // type are left out.
    val invited = ArrayList<String>()
    val emails = ArrayList<String>()
    for (contact in contacts) {
        if (contact is EmailContact) {
            emails.add(contact.email)
        } else if (contact is DeviceContact) {
            emails.add(contact.email)
        } else if (contact is NamedUserContact) {
            invited.add(contact.userHandle)
        } else if (contact is PublicProfile) {
            invited.add(contact.handle)
        } else if (contact is Member) {
            // A member's text counts as an email only if it is valid. Otherwise the prefix is
            // joined in front, so prefix "x" and text "abc" give "xabc".
            if (AppUtils.isValidEmail(contact.getInputText())) {
                emails.add(contact.getInputText())
            } else {
                invited.add(contact.prefix + contact.getInputText())
            }
        }
    }

    // Both lists pass through removeExistingContacts before the emptiness check, so anything it
    // removes is never sent.
    viewModel.removeExistingContacts(emails)
    viewModel.removeExistingContacts(invited)

    if (emails.isEmpty() && invited.isEmpty()) {
        viewModel.refreshEvent.setValue(null)
        viewModel.flagStates.value = false
        return
    }

    try {
        val workspace = viewModel.zentaVoRepo.createFolder(
            folder.getToken(),
            viewModel.inviteRole,
            scopeId,
            invited,
            emails,
            AppUtils.generateRandomOpId(),
            "Create invitation"
        )

        viewModel.flagStates.value = false
        viewModel.countEvent.setValue(null)
        viewModel.invitations = workspace.invitations

        // A warning with at least one invitation created goes to errorEvent. A warning with a null
        // or empty list goes to fatalErrorEvent. No warning means done.
        if (workspace.warningInfo != null
            && workspace.invitations?.isNotEmpty() == true) {
            viewModel.errorEvent.setValue(workspace.warningInfo)
        } else if (workspace.warningInfo != null) {
            viewModel.fatalErrorEvent.setValue(workspace.warningInfo)
        } else {
            viewModel.doneEvent.setValue(null)
        }

        viewModel.invitationsEvent.setValue(workspace.invitations)

        viewModel.firebaseTracker.track("gf_email_invite")
        viewModel.facebookTracker.track("gf_email_invite")
        viewModel.appsFlyerTracker.track("gf_email_invite")
    } catch (e : Exception){
        viewModel.postError(e)
    } finally {
        viewModel.flagStates.value = false
    }

}

/**
 * Sends the invitations of the group folder invite dialog to the folder of the view model, with
 * the role picked and the message typed; the busy flag is set until [sendInvitations] is done.
 */
fun InviteUserViewModel.invite(contacts: List<ContactItem>, message: String) {
    // Without a parcel folder, nothing is launched and the busy flag stays as it was.
    val folder = parcelFolder ?: return
    flagStates.value = true
    viewModelScope.launch(mainDispatcher) {
        sendInvitations(contacts, this@invite, folder, message)
    }
}
