package app.data.folder

/**
 * Holds the folder REST API that FolderRepoImpl calls; the network module builds it from the
 * Retrofit service.
 */
class FolderApiHolder(val folderApi: FolderApi)
