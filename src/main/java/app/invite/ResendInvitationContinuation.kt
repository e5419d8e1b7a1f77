/*
 * Resends one invitation: its role is set from the admin flag, and it is passed as a one-element
 * list to the repository's addMembers, with flagStates set true before the call and reset to false
 * after it. On success it fires the attempt, clear-selection and completed events. Any exception
 * resets the flag and goes to postError.
 */
package app.invite

import com.tallatia.tallatia.app.presentation.features.organization.invite.RalraToToOrgViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Invitation
import util.AppUtils

/**
 * Resends the invitation to the user.
 */
suspend fun resendInvitation(admin: Boolean, member: Invitation, view: RalraToToOrgViewModel, folder: Folder2, groupFolderName: String) {
    try {
        // The role is written onto the caller's Invitation itself, so it stays changed even if
        // addMembers throws.
        member.setRole(if (admin) "admin" else "viewer")

        val selectedMembers = ArrayList<Invitation>()
        selectedMembers.add(member)

        view.flagStates.value = true
        val workspace = view.requireZentaVoRepo()
        workspace.addMembers(folder.getToken(), selectedMembers, groupFolderName, AppUtils.generateRandomOpId(), "Resend invitation")
        view.flagStates.value = false
        view.attemptCount.value = null
        view.clearSelectionEvent.value = null
        // The three events fire in this order, each with a null value.
        view.completedEvent.value = null

    } catch (throwable: Exception) {
        view.flagStates.value = false
        view.postError(throwable)
    }
}
