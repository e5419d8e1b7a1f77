/*
 * Suspending use case that sets the busy flag before its work and clears it in finally, so the
 * flag resets even when the insert throws.
 */
package app.search2

import com.tallatia.tallatia.app.data.models.FolderMember as GroupFolderMember
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem

/**
 * Records the query on the item, saves it and posts it for preview.
 */
class LaunchItemPreview(
    private val vm: SearchViewModel,
    private val item: MyStuffItem,
    private val query: String?,
    private val previewSource: Folder2?
) {
    suspend operator fun invoke() {
        try {
            vm.flagStates.postValue(true)
            // Index 0 puts the query ahead of the existing names. The list is changed in place
            // before the insert, so the stored item carries the query.
            item.names.add(0, query)
            vm.itemRepo.insert(item)
            vm.previewItem.postValue(GroupFolderMember(previewSource, item))
        } catch (e: Exception) {
            vm.postError(e)
        } finally {
            vm.flagStates.postValue(false)
        }
    }
}
