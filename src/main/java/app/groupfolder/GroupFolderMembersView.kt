/*
 * Contract for a group-folder members screen: all and selected invitations, replacing the list,
 * clearing selection and confirming removals.
 */
package app.groupfolder

import com.tallatia.tallatia.mystuff.data.Invitation
import com.tallatia.tallatia.mystuff.data.Member
import workspace.model.Workspace

interface GroupFolderMembersView {
    val allItems: MutableList<Invitation>
    fun getSelectedItems(): List<Invitation?>

    fun setItems(items: List<Invitation>?)
    fun clearSelection2()
    fun showRemoveConfirmation(removedMembers: List<Workspace?>?, removedFolders: List<Member?>?)
}
