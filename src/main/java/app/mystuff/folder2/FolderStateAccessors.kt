package app.mystuff.folder2

import app.data.folder.ItemWebService
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.mystuff.data.Folder2
import deeplink.AppShortcut
import io.reactivex.Observable
import java.util.Locale

// The folder, shortcut and special-folder state under the names the observers and stream stages
// of this package read and write it.

/** The folder's subfolders as loaded so far. */
fun Folder2.getSubfolders(): MutableList<Folder2> = children

/** Whether the server has more subfolders for the folder (its has_children flag). */
fun Folder2.setHasMoreSubfolders(hasMore: Boolean) {
    setHasChildren(hasMore)
}

/**
 * Whether the server has more items for the folder (its has_items flag). With none left the item
 * count is the loaded count, so hasMoreItems() answers false as well.
 */
fun Folder2.setHasMoreItems(hasMore: Boolean) {
    setHasItems(hasMore)
    if (!hasMore) itemCount = items.size
}

/**
 * The first subfolder is the group-folders entry the folder view puts in front of the
 * subfolders (BaseFolderViewModel.onFolderStateChanged); it is no folder of the server.
 */
fun Folder2.hasBackItem(): Boolean = children.firstOrNull()?.isZentaVoFolder == true

/** Subfolders the app adds itself to the list (the rolls of the folder), not sent by the server. */
fun Folder2.getLocalFolderCount(): Int = children.count { it.isRollFolder }

/** A group folder that is its own root (no longer nested in the group above it). */
fun Folder2.setRoot(root: Boolean) {
    setRootOfGroupFolder(root)
}

/**
 * A nested folder lies inside a group folder without being its root, so it takes the group's
 * permission (see Folder2.isInheritedPermission).
 */
fun Folder2.setNested(nested: Boolean) {
    setRootOfGroupFolder(!nested)
}

/** The folder's details: the description shown with it. */
fun Folder2.getDetails(): String? = description

fun Folder2.setDetails(details: String?) {
    setDescription(details)
}

/**
 * The special-folder tokens are not known yet (the home folder was never loaded), so a folder
 * other than a special one has to fetch the home folder first.
 */
fun SpecialFoldersInfo.needsRefresh(folder: Folder2): Boolean =
    topFolderToken.isEmpty() && !isSpecialFolder(folder)

/**
 * The folder lies under home but its ancestors do not start with the home folder (it was opened
 * from a link or a search), so home has to be put in front of them.
 */
fun SpecialFoldersInfo.needsReload(folder: Folder2): Boolean =
    !isHomeFolder(folder) && !isSpecialFolder(folder) && !isHomeFolder(folder.ancestors?.firstOrNull())

/**
 * Fetches the folder [folderToken] ("" for the home folder) with its parents, as a stream; the
 * folder was opened from [openedFromToken].
 */
fun ItemWebService.loadFolder(folderToken: String, openedFromToken: String?, opId: String, opName: String): Observable<Folder2> =
    fetchItems(folderToken, openedFromToken ?: "", "yes", "no", "no", opId, opName, Locale.getDefault().language)

/** The folder the shortcut opens, which is what the shortcut lists match it by. */
val AppShortcut.deepLink: String?
    get() = folderToken

/** A shortcut is active while its folder can be opened (not marked invalid). */
var AppShortcut.isActive: Boolean
    get() = !invalid
    set(value) {
        invalid = !value
    }
