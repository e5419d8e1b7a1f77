package app.ralrato

import app.contacts3.ContactItem
import app.contacts3.DeviceContact
import app.contacts3.EmailContact
import app.contacts3.NamedUserContact
import com.tallatia.tallatia.app.data.models.UserProfile
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.inviteuser.InviteUserViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Member
import util.AppUtils
import kotlin.text.t_2

suspend fun sendInvitations(
    contacts: List<ContactItem>,
    viewModel: InviteUserViewModel,
    folder: Folder2,
    scopeId: String
){
    val invited = ArrayList<String>()
    val emails = ArrayList<String>()
    for (contact in contacts) {
        if (contact is EmailContact) {
            emails.add(contact.getEmail())
        } else if (contact is DeviceContact) {
            emails.add(contact.getEmail())
        } else if (contact is NamedUserContact) {
            invited.add(contact.getUsername())
        } else if (contact is UserProfile) {
            invited.add(contact.handle)
        } else if (contact is Member) {
            if (AppUtils.isValidEmail(contact.getInputText())) {
                emails.add(contact.getInputText())
            } else {
                // A member whose input is not a valid email is sent as a username, built by t_2.D
                // from its prefix and input text.
                invited.add(t_2.D(contact.getPrefix(), contact.getInputText()))
            }
        }
    }

    // Both lists are recorded before the empty check, so contacts are recorded even when nothing
    // is sent.
    viewModel.recordContacts(emails)
    viewModel.recordContacts(invited)

    // No server call is made when nothing was collected. Contacts of types not matched above add
    // nothing to either list.
    if (emails.isEmpty() && invited.isEmpty()) {
        viewModel.getEmptyInviteError().setValue(null)
        viewModel.getFlagStates().value = false
        return
    }

    try {
        val workspace = viewModel.zentaVoRepo.createFolder(
            folder.getToken(),
            viewModel.userToken,
            scopeId,
            invited,
            emails,
            AppUtils.generateRandomOpId(),
            "Create invitation"
        )

        viewModel.getFlagStates().value = false
        viewModel.getInviteError().setValue(null)
        viewModel.setLastInvitations(workspace.invitations)

        // A warning goes to the invited stream when at least one invitation was created, otherwise
        // to the uninvited stream.
        if (workspace.warningInfo != null
            && workspace.invitations?.isNotEmpty() == true) {
            viewModel.getInvitedWarnings().setValue(workspace.warningInfo)
        } else if (workspace.warningInfo != null) {
            viewModel.getUninvitedWarnings().setValue(workspace.warningInfo)
        } else {
            viewModel.getNoWarnings().setValue(null)
        }

        viewModel.getOpenInvitationUpdates().setValue(workspace.invitations)

        viewModel.getAnalytics().track("gf_email_invite")
        viewModel.getFacebookTracker().track("gf_email_invite")
        viewModel.getAppsFlyerTracker().track("gf_email_invite")
    } catch (e : Exception){
        viewModel.postError(e)
    } finally {
        // Clears the flag on every path, including after postError.
        viewModel.getFlagStates().value = false
    }
}
