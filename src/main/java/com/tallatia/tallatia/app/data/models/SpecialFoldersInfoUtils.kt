/*
 * Copies a folder's token and its special folder tokens into a SpecialFoldersInfo, so the later
 * token checks have values to compare against.
 */
package com.tallatia.tallatia.app.data.models

import com.tallatia.tallatia.mystuff.data.Folder2

object SpecialFoldersInfoUtils {
@JvmStatic fun fillFromFolder(specialFoldersInfo: SpecialFoldersInfo, folder: Folder2) {
    specialFoldersInfo.topFolderToken = folder.token
    specialFoldersInfo.emailFolderToken = folder.emailFolderToken
    specialFoldersInfo.reviewLaterFolderToken = folder.reviewLaterFolderToken
    specialFoldersInfo.trashFolderToken = folder.trashFolderToken
    // The shared folder token and name come from the folder's organization fields.
    specialFoldersInfo.sharedFolderToken = folder.organizationFolderToken
    specialFoldersInfo.sharedFolderName = folder.organizationName
}
}
