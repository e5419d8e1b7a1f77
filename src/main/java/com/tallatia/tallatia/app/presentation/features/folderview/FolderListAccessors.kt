package com.tallatia.tallatia.app.presentation.features.folderview

import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import app.data.folder.FolderRepository

// The folder contents under the names the folder list (BaseFolderViewModel.updateBreadcrumbs)
// builds its rows from.

/** The folder's subfolders. */
val Folder2.folders: MutableList<Folder2>
    get() = children

/** The folder's items in the order (and image-only filter) its view settings ask for. */
fun Folder2.getItems(specialFoldersInfo: SpecialFoldersInfo): List<MyStuffItem> =
    getSortedItemsFor(specialFoldersInfo)

/** The server reports more items (itemCount) than the folder has loaded so far. */
fun Folder2.hasMoreItems(): Boolean = itemCount > (items?.size ?: 0)

/** The offline record of a folder (the folder as marked for offline use), if it has one. */
fun FolderRepository.findOfflineFolder(token: String?): Folder2? =
    getMarkedFolders().firstOrNull { it.token == token }
