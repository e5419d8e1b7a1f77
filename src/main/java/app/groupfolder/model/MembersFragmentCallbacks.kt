package app.groupfolder.model

import com.tallatia.tallatia.mystuff.data.Folder2 as Folder

/**
 * Navigation and refresh hooks between the members shell and its child screens.
 */
interface MembersFragmentCallbacks {

    fun onMembersChanged()

    fun notifyParentRefresh()

    fun onFolderSettingsChanged(folder: Folder?)

    fun onDismissRequested()

    fun openOrganizationMembers(organizationModel: Folder?)

    /**
     * Both folders are needed; the child screen is opened only when neither is null.
     */
    /** Shows the members of [folder] (e.g. the group root a notice points to). */
    fun openFolder(folder: Folder?)

    fun openGroupFolderMembers(
        currentFolder: Folder?,
        groupFolder: Folder?
    )
}
