package app.members

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.groupfolder.model.MemberUtils
import app.groupfolder.model.MembershipState
import app.zentavo.ZentaVoRepo
import util.AppUtils
import com.tallatia.tallatia.app.presentation.features.members.ui.MembersViewModel
import workspace.model.Workspace as Team
import com.tallatia.tallatia.mystuff.data.Invitation
import com.tallatia.tallatia.mystuff.data.Member
import com.tallatia.tallatia.mystuff.data.Workspace

/**
 * Source of truth is the ZentaVoRepo
 * Here is the order of operation
 * Step 1: Call the backend to get invitations/teams
 * Step 2: Backend returns a workspace (or search response)
 * Step 3: This workspace is then sent to the observer so that it can configure the folder
 * Step 4: The workspace is cached in the local db via zentaVoRepo
 * Step 5: We query the ZentaVoRepo to get the total number of records cached
 */
@OptIn(ExperimentalPagingApi::class)
class MembersRemoteMediator(
        private val folderToken: String,
        private val zentaVoRepo: ZentaVoRepo,
        private val membershipState: MembershipState,
        pagingDataProvider: MembersViewModel,
        dataListener: MembersViewModel,
) : RemoteMediator<Int, Member>() {

    /**
     * The view model is stored twice under narrower interfaces so this class only touches state
     * reads and the two callbacks.
     */
    private val pagingDataProvider: MembersState = pagingDataProvider
    private val dataListener: MembersCallback = dataListener

    /**
     * Null both before the first append and after the last page, so endOfPaginationReached comes
     * from it alone.
     */
    private var nextCursor: String? = null
    /**
     * Set from zentaVoRepo.sync(), so it counts cached rows, not rows fetched by this
     * instance.
     */
    private var loadedCount = 0

    /**
     * Initial data comes from the cache; only APPEND triggers network loads here.
     */
    override suspend fun initialize(): InitializeAction {
        return InitializeAction.SKIP_INITIAL_REFRESH
    }

    override suspend fun load(loadType: LoadType, state: PagingState<Int, Member>): MediatorResult {
        // Refresh and prepend are no-ops: pages are fetched forward only via the cursor.
        if (loadType == LoadType.REFRESH) {
            return MediatorResult.Success(endOfPaginationReached = true)
        }

        if (loadType == LoadType.PREPEND) {
            return MediatorResult.Success(endOfPaginationReached = true)
        }

        // If we've loaded all accessible records, stop
        if (loadedCount >= 1000) {
            // Hard ceiling of 1000 cached records; past it no further pages are requested.
            return MediatorResult.Success(endOfPaginationReached = true)
        }

        val pageSize = state.config.pageSize
        try {
            val sortBy = membershipState.sortBy
            val sortDir = membershipState.sortDirection
            val query = membershipState.query
            val filterByRole = membershipState.filterByRole
            val filterByCanInvite = membershipState.filterByCanInvite

            // The first page asks for 100; later pages use pageSize, or when capped the rest up to
            // 1000, e.g. 300 loaded gives 700.
            val limit = if (loadedCount == 0) 100 else {
                if (pagingDataProvider.isCapped) {
                    1000 - loadedCount
                } else {
                    pageSize
                }
            }

            // Retrieve data from cursor if cursor exists and we have not reached the max limit
            val cursor = if (loadedCount >= 1000) null else nextCursor
            val opId = AppUtils.generateRandomOpId()

            // 1. call the backend to get invitations/teams
            val response: Workspace = zentaVoRepo.searchFolders(
                folderToken,
                sortBy,
                sortDir,
                query,
                filterByRole,
                filterByCanInvite,
                true,
                limit,
                cursor,
                opId,
                "Retrieve members from next page",
            )

            // Saved before filtering so a page that filters to empty still advances the cursor.
            nextCursor = response.searchData.cursor

            response.invitations?.let {
                // Invitations are filtered unless the joined filter is true; the list is cleared
                // and refilled in place so onResponse sees the filtered contents.
                if (true != membershipState.filterByJoined) {
                    val filteredInvitations = it.toList()
                    val filteredInvitations2 = MemberUtils.filterMembers(
                        pagingDataProvider,
                        filteredInvitations
                    )
                    it.clear()
                    for (invitation in filteredInvitations2) {
                        it.add(invitation as Invitation)
                    }
                }
            }

            response.teams?.let {
                // Teams are filtered when the joined filter is null or true, the complement of the
                // invitation rule above.
                if (membershipState.filterByJoined == null || true == membershipState.filterByJoined) {
                    val filteredTeams = it.toList()
                    val filteredTeams2 = MemberUtils.filterMembers(
                        pagingDataProvider,
                        filteredTeams
                    )

                    it.clear()
                    for (team in filteredTeams2) {
                        it.add(team as Team)
                    }
                }
            }

            // 2. Backend returns a Workspace (or a search response)
            dataListener.onResponse(response)

            // 3. Insert this workspace in the database via zentaVoRepo
            response.members?.let {
                // The current user and selected team are removed so they are not cached as
                // ordinary member rows.
                pagingDataProvider.currentUser?.let { current ->
                    it.remove(current)
                }

                pagingDataProvider.selectedTeam?.let { selected ->
                    it.remove(selected)
                }

                // Members are cached unless the joined filter is explicitly false; a null filter
                // still caches them.
                if (false != membershipState.filterByJoined) {
                    zentaVoRepo.insertAll(it.toList().toMutableList())
                }
            }

            // 4. We query the ZentaVoRepo to get the total number of records cached
            loadedCount = (zentaVoRepo.getMemberCount() as Number).toInt()

            // 5. Update the total records
            dataListener.onTotalChanged(loadedCount)

            // A null cursor from the backend ends paging even if fewer than 1000 records are
            // cached.
            return MediatorResult.Success(
                endOfPaginationReached = nextCursor == null
            )
        } catch (e: Exception) {
            // Any failure, including a failed sync, is reported as a load error and leaves
            // loadedCount unchanged.
            return MediatorResult.Error(e)
        }
    }
}
