/*
 * Removes members and invitations from an organization in one repository call, then mirrors the
 * result into the view model. loading stays raised for the whole run. It is lowered on success or
 * on any exception, which is passed to handleError.
 */
package app.velnonor.rows

import com.tallatia.tallatia.app.presentation.features.organization.members.ui.VelnoNorViewModel
import com.tallatia.tallatia.mystuff.data.Member as GroupFolderMember
import com.tallatia.tallatia.mystuff.data.Invitation
import util.AppUtils

class RemoveEntriesJob(
    private val model: VelnoNorViewModel,
    private val orgId: String,
    private val entries: List<GroupFolderMember>,
    private val otherEntries: List<Invitation>,
) {
    suspend fun invoke() {
        try {
            model.loading.value = true

            val repo = model.organizationRepo
            val opId = AppUtils.generateRandomOpId()
            // Members are sent by orgMemberToken and invitations by token, under a fresh op id for
            // each call.
            val workspace = repo.removeEntries(orgId, entries.map { it.orgMemberToken }.toMutableList(), otherEntries.map { it.token }.toMutableList(), opId)

            model.workspace?.setSlotsUsed(workspace.slotsUsed)

            model.updateLocalEntries(entries, otherEntries, null)

            workspace.warningInfo?.let {
                model.warningEvent.value = it
            }

            model.errorEvent.value = null
            model.pendingSelectionEvent.value = null
            if (model.restrictedFlag) {
                model.pendingDialogEvent.value = null
            }
            // When exactly one slot remains used and no organization details are loaded, the view
            // is set up again through onViewReady.
            if (workspace.slotsUsed == 1 && model.organizationDetails == null) {
                model.onViewReady()
            }
            model.folderEvent.value = null

            model.loading.value = false
        } catch (e: Exception) {
            model.loading.value = false
            model.handleError(e)
        }
    }
}
