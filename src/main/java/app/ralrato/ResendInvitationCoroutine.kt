/*
 * Resends the given invitations by adding them as members of the folder's group under a fresh
 * random operation id. It then posts its results: loading off, count set to the number sent,
 * preferenceItem and selected cleared. On failure the error goes to handleError and only loading
 * is reset, and postValue allows every update from any thread.
 */
package app.ralrato

import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.inviteuser.ResendInvitationViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Invitation
import util.AppUtils

class ResendInvitationCoroutine(
    private val viewModel: ResendInvitationViewModel,
    private val folder: Folder2,
    private val invitations: List<Invitation>,
    private val groupId: String
) {
    suspend operator fun invoke() {
        try {
            val folderRepository = viewModel.folderRepository
            val token = folder.token
            val opId = AppUtils.generateRandomOpId()
            folderRepository.addMembers(token, invitations, groupId, opId, "Resend invitation")
            viewModel.isLoading.postValue(false)
            viewModel.count.postValue(invitations.size)
            viewModel.preferenceItem.postValue(null)
            viewModel.selected.postValue(null)
        } catch (e: Exception) {
            viewModel.handleError(e)
            viewModel.isLoading.postValue(false)
        }
    }
}
