/*
 * Implements the folder repository contract with two collaborators: an API client, whose folder
 * endpoints receive the remote requests, and an in-memory Room database, whose member DAO holds a
 * local member cache. Each remote method builds its arguments, which may be a JSON body or a
 * ShareInviteRequest. It then passes fixed operation labels, and in most cases the device's
 * current language code, to one endpoint and returns or discards the result. Cache methods forward
 * to the member DAO, and the suspending ones wrap the DAO call in a Room transaction. The
 * contract's member-named methods near the end delegate to the folder-named ones, filtering
 * untyped lists by element type first.
 */
package app.zentavo

import androidx.room.withTransaction
import com.tallatia.tallatia.app.data.db.TallatiaInMemoryDataBase
import com.tallatia.tallatia.mystuff.data.Folder
import com.tallatia.tallatia.mystuff.data.Invitation
import com.tallatia.tallatia.mystuff.data.Member
import com.tallatia.tallatia.mystuff.data.ShareInviteRequest
import com.tallatia.tallatia.mystuff.data.Workspace
import io.reactivex.Observable
import logging.Logger
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import androidx.paging.PagingSource
import workspace.model.Workspace as Team
import util.AppUtils
import io.reactivex.internal.operators.observable.ObservableZip
import java.util.Locale
import io.reactivex.Flowable
import com.tallatia.tallatia.mystuff.data.Success

/**
 * Holds no state of its own: every call reads or writes through apiClient or inMemoryDataBase, so
 * both must be ready before any method is used.
 */
class GroupFolderRepositoryImpl(val apiClient: ApiClient, val inMemoryDataBase: TallatiaInMemoryDataBase) : ZentaVoRepo{
    /**
     * Sends the two flags as their string forms, so true becomes "true". fetcheType passes through
     * as given, and three further boolean arguments are fixed at false.
     */
    override suspend fun fetchFolders(folderToken: String, closeMyStuffOnSuccess: Boolean, disableLinks: Boolean, fetcheType: String?, sourceScreen: String) =
            apiClient.folderApi.createNestedGroupFolder(folderToken, closeMyStuffOnSuccess.toString(), disableLinks.toString(), fetcheType, false, false, false, sourceScreen,
                "Created Nested Group Folder", Locale.getDefault().language)

    /**
     * Empties the member cache inside a Room transaction, so the suspend call returns only after
     * the delete has committed or rolled back.
     */
    override suspend fun sync() = inMemoryDataBase.withTransaction {
        inMemoryDataBase.memberDao.deleteAll()
    }

    /**
     * Inserts the whole list in one transaction, so if the DAO insert throws, none of the rows are
     * kept.
     */
    override suspend fun insertAll(list: List<Member>) = inMemoryDataBase.withTransaction {
        inMemoryDataBase.memberDao.insertAll(list)
    }

    /**
     * Unlike insertAll, this inserts without a transaction and runs on the caller's thread, since
     * the method does not suspend.
     */
    override fun cacheFolders(memberList: MutableList<Member>) {
        inMemoryDataBase.memberDao.insertAll(memberList)
    }

    override fun getFolders(): MutableList<Member> {
        return inMemoryDataBase.memberDao.allMembers
    }

    /**
     * Hands the DAO's paging source to the caller, which loads the cached members page by page.
     */
    override fun pagedFolders(): PagingSource<Int, Member> {
        return inMemoryDataBase.memberDao.members
    }

    /**
     * Performs the same delete as sync, but without a transaction and on the calling thread.
     */
    override fun clear() {
        inMemoryDataBase.memberDao.deleteAll()
    }

    /**
     * Forwards to the DAO's role update; updateMembers below reaches the cache through this
     * method.
     */
    override fun updateAll(memberList: List<Member>) {
        inMemoryDataBase.memberDao.updateRoles(memberList)
    }

    /**
     * Issues one leave request for gfToken under the given operation id; observeFoldersByIds sends
     * the same request once per folder.
     */
    override fun observeFolders(gfToken : String, opId: String): Observable<*> {
        return apiClient.leaveGroupFolder(gfToken, opId, "Leave group folder");
    }

    /**
     * Builds one leave observable per folder and zips them. For three folders, the zip waits until
     * each of the three requests has emitted a value, then emits Success(true). Because delayError
     * is false, the first failing request ends the zip with that error. An empty folder list gives
     * no sources, so the zip completes without emitting.
     */
    override fun observeFoldersByIds(folders: ArrayList<Folder>, opId: String): ObservableZip<*, *> {
        val observables: MutableList<Observable<*>> = ArrayList()
        for (folder in folders) {
            observables.add(
                apiClient.leaveGroupFolder(
                    folder.token,
                    opId,
                    "Leave all group folders"
                )
            )
        }
        // Zips all leave requests into a single success result
        return ObservableZip(null, observables, { Success(true) }, Flowable.bufferSize(), false)
    }

    /**
     * Verifies invitationToken against the folder; folderToken may be null and is forwarded
     * unchanged.
     */
    override fun observeFolderTree(folderToken: String?, invitationToken: String, opId: String): Observable<*> {
        return apiClient.folderApi.verifyInvitation(folderToken, invitationToken, opId,
            "Verify a group folder invitation", Locale.getDefault().language
        )
    }

    /**
     * Asks the server to resend the folder's invitations; token may be null and is forwarded as
     * is.
     */
    override fun observeSubfolders(folderToken: String, token: String?, opId: String): Observable<*> {
    return apiClient.folderApi.resendAllInvitations(folderToken, token, opId,
        "Resend All Invitations", Locale.getDefault().language
    )
    }

    /**
     * Passes null as the third argument and puts the language code before opId, an argument order
     * that differs from the neighbouring calls.
     */
    override fun observeFolder(groupFolderToken: String, invitationToken: String, opId: String): Observable<*> {
        return apiClient.folderApi.acceptInvitation(groupFolderToken, invitationToken, null,
            Locale.getDefault().language, opId, "Accept invitation"
        )
    }

    override fun observeFolderMembers(folderToken: String, role: String, opId: String): Observable<*> {
        // Request for an open-link invitation with the given role
        val invitationRequest = ShareInviteRequest()
        // Beyond its type and role, the request carries no included members, no handles and no
        // message, and it denies sharing by anyone else.
        ShareInviteRequest.clearIncludeMembers(invitationRequest)
        ShareInviteRequest.setInvitationType(invitationRequest, "open_link")
        ShareInviteRequest.clearHandles(invitationRequest)
        ShareInviteRequest.setRoleOf(invitationRequest, role)
        ShareInviteRequest.setAllowAnyoneToShare(invitationRequest, false)
        ShareInviteRequest.clearMessage(invitationRequest)
        return apiClient.folderApi.createOpenInvitation(folderToken, invitationRequest, opId,
            "Create Open Invitation", Locale.getDefault().language
        )
    }

    /**
     * Gathers role changes for invitations, members and teams into one JSON body, which
     * updateRoles receives under the caller's opName. A section is added only when AppUtils
     * reports its list as non-empty, and the three include flags are set to false last.
     */
    override fun observeSearch(
        folderToken: String,
        memberList: ArrayList<Member?>,
        invitationList: ArrayList<Invitation?>,
        teamList: ArrayList<Team?>,
        opId: String,
        opName: String
    ): Observable<*> {
        val parameters = JSONObject()
        val invitationsParams = JSONObject()
        try {
            if (AppUtils.isNotEmpty(invitationList)) {
                invitationsParams.put("role_changes", ApiClient.ApiJsonHelper.getInvitationRoleChanges(invitationList))
                // Each open-link invitation, meaning one with an accept URL, stores its flag under
                // its token in a shared allow_anyone_to_share object. For example, tokens a and b
                // with flags true and false give {"a":true,"b":false}. Null entries and
                // invitations without a URL add nothing.
                for (invi in invitationList) {
                    if (invi?.openLinkAcceptUrl != null) {
                        // optJSONObject yields null only on the first match, so the map is created
                        // once; later matches put the same object back under the key.
                        val allowAnyOneToShareParams = invitationsParams.optJSONObject("allow_anyone_to_share") ?: JSONObject()
                        allowAnyOneToShareParams.put(invi.token, invi.isAllowAnyoneToShare)
                        invitationsParams.put("allow_anyone_to_share", allowAnyOneToShareParams)
                    }
                }
                // Stores a copy made by serialising and re-parsing, so the body holds its own
                // object rather than invitationsParams.
                parameters.put("invitations", JSONObject(invitationsParams.toString()))
            }
            if (AppUtils.isNotEmpty(memberList)) {
                parameters.put("members", ApiClient.ApiJsonHelper.getRoleChanges(memberList))
            }
            if (AppUtils.isNotEmpty(teamList)) {
                parameters.put("teams", ApiClient.ApiJsonHelper.getRoleChangesForTeam(teamList))
            }
            parameters.put("include_members", false)
            parameters.put("include_teams", false)
            parameters.put("include_invitations", false)
        } catch (e: JSONException) {
            // After a JSON error, the body is still sent with whatever keys were put before the
            // failure, possibly none.
            Logger.error("exception caught while constructing json during resend invitation " + e.message)
        }
        val body = parameters.toString()
            .toRequestBody("application/json".toMediaType())
        return apiClient.folderApi.updateRoles(folderToken, body, opId, opName,
                Locale.getDefault().language
        )
    }

    /**
     * Sends a remove-nested-group-folder request with description as its second argument and
     * returns the endpoint's result.
     */
    override suspend fun renameFolder(folderToken: String, description: String) =
            apiClient.folderApi.removeNestedGroupFolder(folderToken, description, "Remove Nested Group Folder",
                Locale.getDefault().language)

    /**
     * Returns the result of the group folder settings request, with fragmentName as its second
     * argument.
     */
    override suspend fun deleteFolder(folderToken: String, fragmentName: String) =
            apiClient.folderApi.getGroupFolderSettings(folderToken, fragmentName, "Get group folder settings",
                Locale.getDefault().language)

    /**
     * Maps each entry to its token, keeping order and count. A null invitation or team becomes a
     * null entry rather than being dropped, so [inv1, null] gives [token1, null]. The three lists
     * go to a single removeMembers request with three flags fixed at false.
     */
    override suspend fun syncFolders(folderToken: String, members: List<Member>,
                                     invitations: List<Invitation?>,
                                     teams: List<Team?>, fragmentName: String) = run {
            val removeMembers = ArrayList<String?>()
            for (member in members) {
                removeMembers.add(member.token)
            }
            val removeInvites = ArrayList<String?>()
            for (invite in invitations) {
                removeInvites.add(invite?.token)
            }
            val removeTeams = ArrayList<String?>()
            for (team in teams) {
                removeTeams.add(team?.token)
            }
            apiClient.folderApi.removeMembers(folderToken, removeMembers, removeInvites, removeTeams, false, false, false,
                fragmentName, "Remove Members",
                Locale.getDefault().language
            )
    }

    /**
     * Builds a body of member and team role changes and leaves out any empty list, so two empty
     * lists send {}. Any exception while building is logged and the partial body is sent. The
     * endpoint's result is not returned, so the function yields Unit.
     */
    override suspend fun moveFolders(folderToken: String, members: ArrayList<Member>, teams: ArrayList<Team>, fragmentName: String, action: String) {
            val jsonObject = JSONObject()
            try {
                if (members.isNotEmpty()) {
                    jsonObject.put("members", ApiClient.ApiJsonHelper.getRoleChanges(members))
                }
                if (teams.isNotEmpty()) {
                    jsonObject.put("teams", ApiClient.ApiJsonHelper.getRoleChangesForTeam(teams))
                }
            } catch (e: Exception) {
                Logger.error("exception caught while constructing json for role add members or team " + e.message)
            }
            val mediaType: MediaType? = "application/json".toMediaType()
            val body: RequestBody = jsonObject.toString().toRequestBody(mediaType)
            apiClient.folderApi.addRoleMembers(folderToken, body, fragmentName, action,
                Locale.getDefault().language
            )
    }

    /**
     * Passes every search argument straight to the API client in the same order and returns the
     * Workspace it produces.
     */
    override suspend fun searchFolders(
        token: String,
        type: Array<String>?,
        filter: String?,
        sort: String?,
        ids: Array<String>?,
        favorite: Boolean?,
        ownershipInvite: Boolean?,
        page: Int?,
        invitationType: String?,
        fragmentName: String,
        sourceScreen: String
    ) : Workspace =
            apiClient.searchFolders(token, type, filter, sort,ids,favorite,ownershipInvite,page,invitationType,fragmentName,sourceScreen )

    // The API takes the opposite of each settings flag
    override suspend fun updateFolder(folderToken: String, closeMyStuffOnSuccess: Boolean, disableLinks: Boolean, snapToGrid: Boolean, sourceScreen: String) =
            apiClient.folderApi.updateGroupFolderSettings(folderToken, !closeMyStuffOnSuccess, !disableLinks, !snapToGrid, sourceScreen, "Update Group Folder Settings",
                Locale.getDefault().language)

    /**
     * Fills a ShareInviteRequest by mapping the parameters across. folderType becomes the role,
     * fetchType the message, handles the emails and acceptUrl the handles, and included members
     * are reset before shareInvitation sends it.
     */
    override suspend fun createFolder(folderToken: String, folderType: String, fetchType: String, acceptUrl: ArrayList<String>, handles: ArrayList<String>, fragmentName: String, sourceScreen: String) = run {
            ShareInviteRequest().apply {
                role = folderType
                message = fetchType
                setEmails(handles)
                setHandles(acceptUrl)
                resetIncludeMembers()
            }.run {
                apiClient.folderApi.shareInvitation(folderToken, this, fragmentName, sourceScreen,
                    Locale.getDefault().language)
            }
    }

    /**
     * Nests resend_invitation true, the invitation role changes and sourceScreen as the message
     * under invitations, next to include_members false. If the inner build throws a JSONException,
     * the also block never runs, so the body sent is {}. The result of resendInvitations is
     * discarded.
     */
    override suspend fun addMembers(folderToken: String, invitations: List<Invitation>, sourceScreen: String, fragmentName: String, action: String) {
            val jsonObject = JSONObject()
            try {
                JSONObject().apply {
                    put("resend_invitation", true)
                    put("role_changes", ApiClient.ApiJsonHelper.getInvitationRoleChanges(invitations))
                    if (sourceScreen != null) put("message", sourceScreen)
                }.also {
                    jsonObject.apply {
                        // Re-parses the inner object's text, so invitations holds a separate copy.
                        put("invitations", JSONObject(it.toString()))
                        put("include_members", false)
                    }
                }
            } catch (e: JSONException) {
                Logger.error("exception caught while constructing json during resend invitation " + e.message)
            }
            val body = jsonObject.toString().toRequestBody("application/json".toMediaType())
            apiClient.folderApi.resendInvitations(folderToken, body, fragmentName, action,
                Locale.getDefault().language
            )
    }


    // The contract's names for the member-cache calls above.
    override fun insertMembers(members: List<Member>) {
        // toMutableList makes a mutable copy to match cacheFolders' parameter type, whatever list
        // the caller passed.
        cacheFolders(members.toMutableList())
    }

    override fun updateMembers(members: List<Member>) {
        updateAll(members)
    }

    override fun getMembers(): List<Member> = getFolders()

    override fun pagedMembers(): PagingSource<Int, Member> = pagedFolders()

    /**
     * Returns the DAO's count typed as Any?, so callers must cast it before using it as a number.
     */
    override suspend fun getMemberCount(): Any? = inMemoryDataBase.memberDao.countMembers()

    /**
     * Leaves every folder in the list; entries that are not folders are skipped.
     */
    override fun loadFolders(folderIds: ArrayList<Any?>, workspaceId: String): ObservableZip<*, *> =
        observeFoldersByIds(ArrayList(folderIds.filterIsInstance<Folder>()), workspaceId)

    /**
     * Adds the given members and teams with their roles; entries of other types are skipped.
     */
    override suspend fun updateFolderMembers(
        folderId: String,
        addedIds: ArrayList<Any?>,
        removedIds: ArrayList<Any?>,
        workspaceId: String,
        userId: String
    ): Any? = moveFolders(
        folderId,
        ArrayList(addedIds.filterIsInstance<Member>()),
        ArrayList(removedIds.filterIsInstance<Team>()),
        workspaceId,
        userId
    )
}
