/*
 * Resends the invitations held in the view model's invitationsToResend to the folder's group under
 * a fresh random operation id. It then sets count to that list's size and clears preferenceItem
 * and selected. Errors go to handleError, and the finally block switches loading off in every
 * outcome.
 */
package app.ralrato

import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.inviteuser.ResendInvitationViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import util.AppUtils

class ResendSelectedInvitationsCoroutine(
    private val viewModel: ResendInvitationViewModel,
    private val folder: Folder2,
    private val groupId: String
) {
    suspend operator fun invoke() {
        try {
            val folderRepository = viewModel.folderRepository
            val token = folder.token
            val invitationsToResend = viewModel.invitationsToResend
            val opId = AppUtils.generateRandomOpId()
            folderRepository.addMembers(token, invitationsToResend, groupId, opId, "Resend Selected Invitations")
            // These plain assignments use LiveData.setValue, which throws unless it runs on the
            // main thread.
            viewModel.isLoading.value = false
            viewModel.count.value = viewModel.invitationsToResend.size
            viewModel.preferenceItem.postValue(null)
            viewModel.selected.value = null
        } catch (e: Exception) {
            viewModel.handleError(e)
            viewModel.isLoading.postValue(false)
        } finally {
            viewModel.isLoading.postValue(false)
        }
    }
}
