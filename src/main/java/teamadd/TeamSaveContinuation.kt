/*
 * Saves the selected contacts as team entries under a folder's organization token, keeping the
 * loading flag true while the repository call runs. Any exception, including a failed cast, clears
 * loading and is passed to handleError.
 */
package teamadd

import app.contacts3.ContactItem
import com.tallatia.tallatia.app.presentation.features.teams.add.team.TeamAddViewModel
import workspace.model.Workspace as Team
import app.util.ErrorInfo
import com.tallatia.tallatia.mystuff.data.Folder2
import util.AppUtils

suspend fun TeamAddViewModel.saveTeamsInternal(teamList: List<ContactItem>, folder: Folder2, name: String) {
    try {
        loading.value = true
        // Each item must actually be a Team; otherwise the cast throws and the catch block handles
        // it.
        val convertedList = teamList.map { contactItem -> contactItem as Team }
        val response = organizationRepo.updateEntries(
            folder.organizationToken,
            convertedList,
            name,
            AppUtils.generateRandomOpId(),
            this@saveTeamsInternal.parentToken
        )
        members.value = convertedList
        loading.value = false
        val warningInfo = response.warningInfo
        // Members are updated before this check, so a result that carries a warning still keeps
        // the new list.
        if (warningInfo == null) {
            navigateBackEvent.value = null
        } else {
            teamEvent.setValue(ErrorInfo(warningInfo, -1))
        }
    } catch (e: Exception) {
        loading.value = false
        this@saveTeamsInternal.handleError(e)
    }
}
