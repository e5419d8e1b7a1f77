package teamadd

import com.tallatia.tallatia.app.presentation.features.teams.add.team.TeamAddViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import util.AppUtils
import workspace.model.Workspace

suspend fun TeamAddViewModel.fetchOrganizationTeams(folder: Folder2) {
    try {
        setLoadingState(true)
        val result = organizationRepo
            .getMembersAndTeams(
                folder.organizationToken,
                folder.token,
                true,
                AppUtils.generateRandomOpId(), "Get teams"
            )
        // Fetched teams are added on top of whatever the list already holds, so running this again
        // adds duplicates to a list.
        contactPickList.addAll(result.teams)
        // All teams go into the selected set before the member's own teams are taken out of the
        // pick list and out of the selected set.
        selectedContactSet.addAll(contactPickList)
        // Teams the current member already belongs to are not offered
        currentMember?.also { currentMember ->
            contactPickList.iterator().apply {
                while(hasNext()) {
                    val nextValue = next()
                    if(nextValue is Workspace) {
                        if(currentMember.getTeamTokens().contains(nextValue.token)) {
                            // An iterator is used so items can be removed during the loop without
                            // a ConcurrentModificationException.
                            remove()
                            selectedContactSet.remove(nextValue)
                        }
                    }
                }
            }
        }
        postToast(null)
        setLoadingState(false)
    } catch (e: Exception) {
        // Any failure, the network call included, clears the loading state and is reported. It is
        // not rethrown.
        setLoadingState(false)
        postError(e)
    }
}

/**
 * The teams fetch as the block TeamAddViewModel launches on its scope.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun FetchOrganizationTeamsCoroutine(
    viewModel: TeamAddViewModel,
    folder: Folder2,
    completion: Continuation<Unit>?
): suspend CoroutineScope.() -> Unit = {
    viewModel.fetchOrganizationTeams(folder)
}
