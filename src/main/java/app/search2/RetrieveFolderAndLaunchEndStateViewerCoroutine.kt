/*
 * Fetches the folder that an item belongs to and stores it in a reference that the caller reads
 * afterwards. A fetch exception is swallowed. The finally block then puts in an empty folder built
 * from the item's folder token if nothing was stored, and for note items pairs the folder with the
 * item.
 */
package app.search2

import app.data.folder.getFolder

import com.tallatia.tallatia.app.data.models.FolderMember as GroupFolderMember
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import util.AppUtils.generateRandomOpId
import kotlin.jvm.internal.Ref

suspend fun retrieveFolderAndLaunchEndStateViewerCoroutine(
    retrievedFolder: Ref.ObjectRef<Folder2>, src: SearchViewModel, item: MyStuffItem
) {
    try {
        retrievedFolder.element = src.folderRepoKt.getFolder(item.folderToken, "", null, generateRandomOpId())
    } catch (ex: Exception) {
    } finally {
        if (null == retrievedFolder.element) {
            // Fall back to an empty folder when the folder could not be retrieved
            retrievedFolder.element = Folder2.create("", item.folderToken)
        }
        if (item.isNote) {
            // postValue hands the pair to the main thread, so observers see it only after this
            // call.
            src.groupFolderMembers.postValue(GroupFolderMember(retrievedFolder.element!!, item))
        }
    }
}
