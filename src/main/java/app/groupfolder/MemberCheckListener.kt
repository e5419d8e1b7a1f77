/*
 * Checkbox-toggle callbacks, one per row kind: Member (imported under the alias
 * GroupFolderMember), Workspace and Invitation.
 */
package app.groupfolder

import androidx.appcompat.widget.AppCompatCheckBox
import com.tallatia.tallatia.mystuff.data.Member as GroupFolderMember
import com.tallatia.tallatia.mystuff.data.Invitation
import workspace.model.Workspace

interface MemberCheckListener {
    fun onMemberChecked(checkbox: AppCompatCheckBox, data: GroupFolderMember)
    fun onInvitedChecked(checkbox: AppCompatCheckBox, data: Workspace)
    fun onUserChecked(checkbox: AppCompatCheckBox, data: Invitation)
}
