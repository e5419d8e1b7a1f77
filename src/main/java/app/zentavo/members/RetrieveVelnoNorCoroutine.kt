/*
 * Runs a five-item folder search under the current folder's organization root. Success sets
 * loadPhase to 3 and any exception sets it to 4, including a null folder or root, and
 * updateLoadState then runs. Loading ends false on every path.
 */
package app.zentavo.members

import com.tallatia.tallatia.app.presentation.features.members.ui.MembersViewModel

import util.AppUtils

suspend fun MembersViewModel.retrieveVelnoNorForMoreInfo() {
  try {
    try {
      zentaVoRepo().searchFolders(
        rootFolder = currentFolder!!.organizationRootToken!!,
        pageToken = null,
        pageSize = 5,
        opId = AppUtils.generateRandomOpId(),
        initiator = "Get members and teams"
      )
      loading.postValue(false)
      loadPhase = 3
      updateLoadState()
    } catch (e: Exception) {
      loading.postValue(false)
      loadPhase = 4
      updateLoadState()
    }
  } finally {
    loading.postValue(false)
  }
}
