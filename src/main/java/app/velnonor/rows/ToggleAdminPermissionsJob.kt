package app.velnonor.rows

import com.tallatia.tallatia.app.presentation.features.organization.members.ui.VelnoNorViewModel
import com.tallatia.tallatia.mystuff.data.Member as GroupFolderMember
import com.tallatia.tallatia.mystuff.data.Invitation
import util.AppUtils
import java.util.Locale

class ToggleAdminPermissionsJob(
    private val model: VelnoNorViewModel,
    private val orgId: String,
    private val entries: List<GroupFolderMember>,
    private val otherEntries: List<Invitation>,
) {
    /**
     * Calls updateEntries, then applies admin changes locally only if that call returned without
     * throwing.
     */
    suspend fun invoke() {
        try {
            model.loading.value = true

            val repo = model.organizationRepo
            val opId = AppUtils.generateRandomOpId()
            repo.updateEntries(
                orgId,
                ArrayList<Any>(entries + otherEntries),
                opId,
                "Update organization roles", Locale.getDefault().language
            )

            // Local state changes only after the server call succeeds, so a failure leaves the
            // list untouched.
            model.applyAdminChanges(entries, otherEntries, null)

            model.pendingDialogEvent.value = null
            // Clearing the selected member and invitee keeps a later dialog from acting on stale
            // targets.
            model.member = null
            model.pendingInvitee = null

            model.loading.value = false
        } catch (e: Exception) {
            model.loading.value = false
            model.handleError(e)
        }
    }
}

/**
 * The role toggle's update: the members in [entries] go out as the membership list and the
 * invitations as role changes, in one membership update of the organization.
 */
private suspend fun app.organization2.OrganizationRepository.updateEntries(
    organizationToken: String,
    entries: ArrayList<Any>,
    opId: String,
    @Suppress("UNUSED_PARAMETER") opName: String,
    @Suppress("UNUSED_PARAMETER") locale: String,
) {
    updateMembership(
        organizationToken,
        entries.filterIsInstance<GroupFolderMember>(),
        entries.filterIsInstance<Invitation>(),
        opId
    )
}
