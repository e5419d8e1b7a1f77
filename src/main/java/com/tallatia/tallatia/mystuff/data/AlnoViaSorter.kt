/*
 * Assembles the ordered quick-save list for an anchor folder. The anchor's parent comes first when
 * allowed, then recent folders from folderOptions that pass the filters, up to maxCount of them,
 * then a trash entry last. buildQuickSaveList clears and refills quickSaveFolders on each call, so
 * anchorFolder, folderOptions and maxCount must be set before calling it.
 */
package com.tallatia.tallatia.mystuff.data

import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import util.AppUtils

class AlnoViaSorter(
    val folders: ArrayList<Any>?,
    val folderContext: SpecialFoldersInfo
) {
    var folderOptions: MyStuffPage? = null
    val quickSaveFolders: ArrayList<Folder2> = ArrayList()
    var anchorFolder: Folder2? = null
    /**
     * Limits only the recent folders. The parent and trash entries are not counted, so with 4 the
     * list holds at most 6 folders.
     */
    var maxCount: Int = 4

    init {

        if (AppUtils.isNotEmpty(folders)) {
            for (f in folders!!) {
                if (f is Folder2 && f.hasAliasToken()) break
            }
        }
        if (AppUtils.isNotEmpty(folders)) {
            for (f in folders!!) {
                if (f is MyStuffItem) break
            }
        }
    }

    fun buildQuickSaveList() {
        quickSaveFolders.clear()
        val parent = anchorFolder?.parentFolder
        // A trashed anchor, or one under a trashed ancestor, gets its parent only when that parent
        // is the home folder.
        if ((parent != null) && (!parent.isZentaVoFolder)) {
            if (anchorFolder?.isTrashedOrInAncestor(folderContext) != true) {
                quickSaveFolders.add(parent)
            } else if (folderContext.isHomeFolder(parent)) {
                quickSaveFolders.add(parent)
            }
        }
        if (folderOptions != null && AppUtils.isNotEmpty(folderOptions?.recent)) {
            var count = 0
            for (featureFolder in folderOptions!!.recent) {
                // Skips the anchor and its parent, since the parent was already handled above.
                if (featureFolder.toMyStuffItem() == anchorFolder) continue
                if (featureFolder.toMyStuffItem() == anchorFolder?.parentFolder) {
                    continue
                }
                var exists = false
                if (AppUtils.isNotEmpty(folders)) {
                    // exists marks a recent folder whose token matches one of the given folders'
                    // tokens, ignoring case, or that has an ancestor titled with that token; such
                    // folders are left out. For a group folder, the scan stops at the first folder
                    // with an alias token.
                    forItem@ for (f in folders!!) {
                        if (f is Folder2) {
                            if (featureFolder.toMyStuffItem().isGroupFolder && f.hasAliasToken()) {
                                break@forItem
                            }
                            if (featureFolder.toMyStuffItem().token.equals(f.token, ignoreCase = true)) {
                                exists = true
                                break
                            }
                            for (ancestor in featureFolder.ancestors) {
                                if (ancestor.folderTitle().equals(f.token, ignoreCase = true)) {
                                    exists = true
                                    break
                                }
                            }
                        }
                    }
                }
                // Also requires viewer permission and skips folders already in the list, so each
                // folder appears once.
                if (featureFolder.toMyStuffItem().hasViewerPermission() && !exists &&
                    !quickSaveFolders.contains(featureFolder.toMyStuffItem())
                ) {
                    quickSaveFolders.add(featureFolder.toMyStuffItem())
                    count++
                    if (count == maxCount) break
                }
            }
        }

        // Trash is appended only when the anchor is neither trashed nor under a trashed ancestor.
        if (anchorFolder?.isTrashedOrInAncestor(folderContext) != true) {

            // Add Trash Folder last
            val folder = Folder2.create(
                folderContext.context.getString(R.string.menu_trash),
                folderContext.trashFolderToken
            )
            folder.setPermission("RC")
            quickSaveFolders.add(folder)
        }
    }
}
