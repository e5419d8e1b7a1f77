package app.teamdetails

import app.zentavo.ZentaVoRepo
import com.tallatia.tallatia.mystuff.data.Workspace

/**
 * The folder search in the short form the team screens call it: the folder's token, an optional
 * search text and page size, then the operation id and name every request carries. Everything
 * else (types, sort, filters, cursor) is left at the repository's defaults.
 */
suspend fun ZentaVoRepo.searchFolders(
    workspaceId: String,
    query: String?,
    limit: Int?,
    opId: String,
    opName: String
): Workspace = searchFolders(
    workspaceId,
    query = query,
    limit = limit,
    userId = opId,
    token = opName
)
