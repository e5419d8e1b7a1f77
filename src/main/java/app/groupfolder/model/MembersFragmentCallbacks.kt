package app.groupfolder.model

import com.tallatia.tallatia.mystuff.data.Folder2

/**
 * Navigation and refresh hooks between the members shell and its child screens.
 */
interface MembersFragmentCallbacks {

    fun onMembersChanged()

    fun notifyParentRefresh()

    fun onFolderSettingsChanged(folder: Folder2?)

    fun onDismissRequested()

    fun openOrganizationMembers(organizationModel: Folder2?)

    /**
     * Both folders are needed; the child screen is opened only when neither is null.
     */
    /** Shows the members of [folder] (e.g. the group root a notice points to). */
    fun openFolder(folder: Folder2?)

    fun openGroupFolderMembers(
        currentFolder: Folder2?,
        groupFolder: Folder2?
    )
}
