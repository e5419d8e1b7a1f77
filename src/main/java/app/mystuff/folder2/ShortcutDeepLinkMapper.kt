/*
 * Checks app shortcuts against the current folder and packs the result into one ItemSelection.
 * Only shortcuts whose folderToken equals the current folder's token are examined. If the folder
 * is usable, the shortcut's invalid flag is cleared. Otherwise the shortcut is marked invalid and
 * collected into selectedItems. allSelected records whether any matching shortcut was valid or had
 * its stored folder name updated.
 */
package app.mystuff.folder2

import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import deeplink.AppShortcut
import mystuff.ItemSelection
import io.reactivex.Observable

class ShortcutDeepLinkMapper(
    val viewModel: FolderViewModel
) : (List<AppShortcut>) -> Observable<ItemSelection> {
    override fun invoke(appShortcutDeepLinks: List<AppShortcut>): Observable<ItemSelection> {
        val selectedItems = ArrayList<AppShortcut>()
        val currentFolder = viewModel.currentFolder
        var allSelected = false
        // With no current folder, every shortcut passes through untouched, allSelected stays false
        // and selectedItems stays empty.
        if (currentFolder != null) {
            for (selection in appShortcutDeepLinks) {
                if (selection.folderToken != null && currentFolder.token == selection.folderToken) {
                    // A folder is usable when neither it nor any ancestor is trashed and it has
                    // viewer permission.
                    if (!currentFolder.isTrashedOrInAncestor(
                            viewModel.folderContext()
                        )
                        && currentFolder.hasViewerPermission()
                    ) {
                        allSelected = true
                        selection.invalid = false
                    } else {
                        selection.invalid = true
                        selectedItems.add(selection)
                    }

                    // keep the shortcut's folder name in step with the folder
                    if (currentFolder.name != selection.folderName) {
                        selection.folderName = currentFolder.name
                        // This also fires for invalid shortcuts. For example, a trashed folder
                        // renamed from A to B marks its shortcut invalid and still sets
                        // allSelected to true.
                        allSelected = true
                    }
                }
            }
        }

        val selection = ItemSelection()
        selection.items = appShortcutDeepLinks
        selection.allSelected = allSelected
        selection.selectedItems = selectedItems
        return Observable.just(selection)
    }
}
