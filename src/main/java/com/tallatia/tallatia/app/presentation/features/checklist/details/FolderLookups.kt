package com.tallatia.tallatia.app.presentation.features.checklist.details

import app.data.folder.FolderRepository
import com.tallatia.tallatia.mystuff.data.Folder2

/**
 * Loads the folder [folderToken] with its items from the server (also when it is kept offline), so
 * the task's item can be looked up among them; [opId] is the operation id of the request.
 */
internal suspend fun FolderRepository.searchItems(folderToken: String, opId: String): Folder2 =
    retrieveFolder(folderToken, "", true, opId)
