/*
 * Suspending use case that fetches the item again by its folder and item tokens, then sends the
 * fresh copy to one handler based on its kind. Failures are posted as errors, and the busy flag
 * always resets.
 */
package app.search2

import app.data.folder.fetchItem

import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import util.AppUtils
import util.ItemType

/**
 * Fetches the latest version of the item and opens it according to its kind.
 */
class OpenItem(
    private val vm: SearchViewModel,
    private val item: MyStuffItem
) {
    suspend operator fun invoke() {
        try {
            vm.flagStates.postValue(true)
            val updatedItem = vm.folderRepoKt.fetchItem(item.folderToken, item.token, AppUtils.generateRandomOpId())

            // The note and checklist checks run before the type comparisons, so an item flagged as
            // either takes that path whatever its type.
            if (updatedItem.isNote) {
                vm.loadItemOwner(updatedItem)
            } else if (updatedItem.isChecklist) {
                // This posts the original item, not the one just fetched.
                vm.checklistItem.postValue(item)
            } else if (updatedItem.itemType == ItemType.IMAGE ||
                updatedItem.itemType == ItemType.VIDEO ||
                updatedItem.itemType == ItemType.YOUTUBE_VIDEO ||
                updatedItem.itemType == ItemType.AUDIO
            ) {
                vm.markItemAsRead(updatedItem)
            } else if (updatedItem.itemType == ItemType.ROLL) {
                // A roll or link whose source URL is missing or empty is silently ignored.
                val uri = updatedItem.source?.url
                if (!uri.isNullOrEmpty()) vm.openLink(uri)
            } else if (updatedItem.itemType == ItemType.LINK) {
                val uri = updatedItem.source?.url
                if (!uri.isNullOrEmpty()) vm.linkToOpen.postValue(uri)
            } else {
                vm.addItemToSearch(updatedItem)
            }
        } catch (e: Exception) {
            vm.postError(e)
        } finally {
            vm.flagStates.postValue(false)
        }
    }
}
