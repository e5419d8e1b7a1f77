/*
 * Suspending use case that saves the item, then pairs it with a folder built from the item's own
 * folder token. Any failure is posted as an error, and the busy flag always resets.
 */
package app.search2

import com.tallatia.tallatia.app.data.models.FolderMember as GroupFolderMember
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem

/**
 * Saves the item and posts it, with its folder, for the media viewer.
 */
class LaunchMediaViewer(
    private val vm: SearchViewModel,
    private val item: MyStuffItem
) {
    suspend operator fun invoke() {
        try {
            vm.flagStates.postValue(true)
            vm.itemRepo.insert(item)
            // The folder is built only after the insert succeeds, so a failed save posts no viewer
            // item.
            val currentFolder = Folder2.create("", item.folderToken)
            vm.mediaViewerItem.postValue(GroupFolderMember(currentFolder, item))
        } catch (e: Exception) {
            vm.postError(e)
        } finally {
            vm.flagStates.postValue(false)
        }
    }
}
