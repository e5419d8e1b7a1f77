/*
 * Drives a two-step flow keyed by the string in currentStep. From contact_picker it only advances
 * the step. On invitation, if a current folder exists, background work splits the selected
 * contacts by type, adds a child folder, and then sends the invitations using the new folder's
 * token. The two repository calls must therefore run in that order. Loading is raised first and
 * cleared in finally, and errors go to handleError.
 */
package app.selsadex.ui

import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.data.models.UserContact
import com.tallatia.tallatia.app.presentation.features.selsadex.SelsaDexViewModel
import app.contacts3.DeviceContact
import kotlinx.coroutines.launch
import util.AppUtils

// Moves from the contact picker to the invitation step; on the invitation step it creates
// the group folder and sends the invitations for the selected contacts.
internal class InvitationStepAction(
    private val viewModel: SelsaDexViewModel
) : () -> Unit {
    override fun invoke() {
        if (viewModel.currentStep.value == "contact_picker") {
            viewModel.currentStep.value = "invitation"
        } else {
            // Any other step value does nothing.
            if (viewModel.currentStep.value == "invitation") {
                val activeFolder = viewModel.currentFolder
                // With no current folder the click is ignored, and loading is never set.
                if (activeFolder != null) {
                    // postValue is used because this block runs on the background dispatcher, not
                    // the main thread.
                    viewModel.viewModelScope.launch(viewModel.backgroundDispatcher) {
                        try {
                            viewModel.isLoading.postValue(true)
                            val existingUserNumbers = ArrayList<String>()
                            val nonExistingUserNumbers = ArrayList<String>()
                            // Contacts of neither type are skipped; for example, two UserContacts
                            // and one DeviceContact give two handles and one contact value.
                            val it = viewModel.selectedContacts.iterator()
                            while (it.hasNext()) {
                                val item = it.next()
                                if (item is UserContact) {
                                    existingUserNumbers.add(item.handle)
                                } else if (item is DeviceContact) {
                                    nonExistingUserNumbers.add(item.contactValue)
                                }
                            }
                            val folderRepo = viewModel.folderRepo
                            // The newly added folder's token, not the active folder's, is what
                            // createFolder receives next.
                            val folder = folderRepo.addFolder(
                                activeFolder.token,
                                viewModel.groupFolderName.value, AppUtils.generateRandomOpId()
                            )
                            val zentaVoRepo = viewModel.zentaVoRepo
                            zentaVoRepo.createFolder(
                                folder.token, viewModel.invitationTitle.value,
                                viewModel.invitationMessage.value,
                                existingUserNumbers,
                                nonExistingUserNumbers,
                                AppUtils.generateRandomOpId(),
                                "Create invitation"
                            )
                            // On success, info and error events are cleared and the created token
                            // is published.
                            viewModel.infoEvent.postValue(null)
                            viewModel.createdFolderToken.postValue(folder.token)
                            viewModel.errorEvent.postValue(null)
                        } catch (e: java.lang.Exception) {
                            viewModel.handleError(e)
                        } finally {
                            viewModel.isLoading.postValue(false)
                        }
                    }
                }
            }
        }
    }
}
