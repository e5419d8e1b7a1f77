/*
 * Contract for starting a folder organization and undoing one, each call tagged with an operation
 * id.
 */
package app.folder.undo

import com.tallatia.tallatia.mystuff.data.Result

interface OrganizeRepository {
    
    suspend fun undoOrganize(
        folderId: String?,
        opId: String
    ) : Result

    suspend fun organizeFolder(
        folderId: String,
        method: String,
        precision: String?,
        opId: String,
        opName: String
    )
}
