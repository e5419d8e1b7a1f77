package app.zentavo

import com.tallatia.tallatia.mystuff.data.Member as GroupFolderMember
import com.tallatia.tallatia.mystuff.data.Invitation
import com.tallatia.tallatia.mystuff.data.Workspace
import io.reactivex.Observable
import androidx.paging.PagingSource
import io.reactivex.internal.operators.observable.ObservableZip
import com.tallatia.tallatia.mystuff.data.Folder
import workspace.model.Workspace as Team
/**
 * Contract for group folder data: suspend methods do network or database work, observe methods
 * return streams, the rest act on local member rows.
 */
interface ZentaVoRepo {
    fun insertMembers(members: List<GroupFolderMember>)

    /** Writes members to the member cache (the impl's name for insertMembers). */
    fun cacheFolders(memberList: MutableList<GroupFolderMember>)

    /** Updates cached members in place (the impl's name for updateMembers). */
    fun updateAll(memberList: List<GroupFolderMember>)

    /**
     * Returns Any? as declared, so callers must cast the result themselves.
     */
    suspend fun deleteFolder(folderId: String, workspaceId: String): GroupFolderSettings

    fun updateMembers(members: List<GroupFolderMember>)

    /**
     * Emits the folders stored under parentId in the given workspace.
     */
    fun observeFolders(workspaceId: String, parentId: String): Observable<*>

    /**
     * The cursor is passed as given; null requests from the start.
     */
    suspend fun fetchFolders(
        folderId: String,
        includeSubfolders: Boolean,
        includeMembers: Boolean,
        cursor: String?,
        workspaceId: String
    ): Workspace

    suspend fun searchFolders(
        workspaceId: String,
        types: Array<String>? = null,
        query: String? = null,
        cursor: String? = null,
        sort: Array<String>? = null,
        isPending: Boolean? = null,
        isFavorite: Boolean? = null,
        limit: Int? = null,
        parentId: String? = null,
        userId: String,
        token: String
    ): Workspace

    /**
     * The stream's element type is unchecked (Observable<*>), so collectors must cast.
     */
    fun observeFolder(folderId: String, workspaceId: String, userId: String): Observable<*>

    /**
     * Paging source keyed by Int position over member rows.
     */
    fun pagedMembers(): PagingSource<Int, GroupFolderMember>

    /**
     * Loads several folders by id at once; the ids are untyped.
     */
    fun loadFolders(folderIds: ArrayList<Any?>, workspaceId: String): ObservableZip<*, *>

    fun getMembers(): List<GroupFolderMember>

    suspend fun createFolder(
        name: String,
        description: String,
        parentId: String,
        memberIds: ArrayList<String>,
        emails: ArrayList<String>,
        workspaceId: String,
        userId: String
    ): Workspace

    fun observeSubfolders(folderId: String, workspaceId: String?, userId: String): Observable<*>

    /**
     * Empties the repository's stored folder data.
     */
    fun clear()

    suspend fun updateFolder(
        folderId: String,
        isPrivate: Boolean,
        allowInvites: Boolean,
        notify: Boolean,
        workspaceId: String
    ): Any?

    fun observeFolderMembers(folderId: String, query: String, workspaceId: String): Observable<*>

    /**
     * addedIds and removedIds are separate lists, so one call can add and remove members.
     */
    suspend fun updateFolderMembers(
        folderId: String,
        addedIds: ArrayList<Any?>,
        removedIds: ArrayList<Any?>,
        workspaceId: String,
        userId: String
    ): Any?

    fun observeFolderTree(parentId: String?, workspaceId: String, userId: String): Observable<*>

    /**
     * Only the name changes; no workspace is needed.
     */
    suspend fun renameFolder(folderId: String, name: String): Any?

    suspend fun syncFolders(
        workspaceId: String,
        folders: List<GroupFolderMember>,
        members: List<Invitation?>,
        invitations: List<Team?>,
        userId: String
    ): Workspace

    suspend fun insertAll(folders: List<GroupFolderMember>): Any?

    suspend fun getMemberCount(): Any?

    suspend fun addMembers(
        folderId: String,
        invitations: List<Invitation>,
        workspaceId: String,
        userId: String,
        token: String
    )

    /**
     * Combines a folder with candidate member ids and emails for one user.
     */
    fun observeSearch(
        folderId: String,
        folderIds: ArrayList<GroupFolderMember?>,
        memberIds: ArrayList<Invitation?>,
        emails: ArrayList<Team?>,
        workspaceId: String,
        userId: String
    ): Observable<*>

    /** Empties the member cache inside a transaction. */
    suspend fun sync(): Any?

    /** The cached members (the impl's name for getMembers). */
    fun getFolders(): MutableList<GroupFolderMember>

    /** Paging source over the cached members (the impl's name for pagedMembers). */
    fun pagedFolders(): PagingSource<Int, GroupFolderMember>

    /** Leaves each of the given folders; the result succeeds once every leave request has. */
    fun observeFoldersByIds(folders: ArrayList<Folder>, opId: String): ObservableZip<*, *>

    /** Adds members and teams to the folder with the roles they carry. */
    suspend fun moveFolders(folderToken: String, members: ArrayList<GroupFolderMember>, teams: ArrayList<Team>, fragmentName: String, action: String)
}
