/*
 * Holds the state of a folder's interaction settings screen as four Compose boolean states and a
 * save event. The folder comes from the SavedStateHandle. init derives the group-folder root and a
 * display path from the folder's ancestors. onCreate loads the current settings into the states.
 * updateGfSettings writes the states back through zentaVoRepo and copies them onto the folder's ui
 * fields. zentaVoRepo must be assigned before onCreate runs with a folder, and before
 * updateGfSettings runs.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.foldersettings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Folder2
import app.zentavo.ZentaVoRepo
import analytics.AnalyticsTracker
import app.foldersettings.ClearFlagAction
import kotlinx.coroutines.launch
import util.AppUtils

class InteractionsViewModel(savedStateHandle: SavedStateHandle) :
    BaseMVVMViewModel() {
    override fun onPaused() {

    }

    lateinit var zentaVoRepo: ZentaVoRepo
    lateinit var firebaseTracker: AnalyticsTracker
    /**
     * Null when the handle has nothing under this key; then init leaves folderPath empty and
     * onCreate loads nothing.
     */
    val folder: Folder2? = savedStateHandle["key_parcel_folder"]
    var selectedFolder: Folder2? = null // when a top level gf is available among the ancestors

    /**
     * Stays empty when no ancestor is a group-folder root, because path segments are added only
     * after the root is found.
     */
    var folderPath: String = ""
    val emailEnabled: MutableState<Boolean>
    val inheritSettings: MutableState<Boolean>

    val pushEnabled: MutableState<Boolean>
    val reactionsEnabled: MutableState<Boolean>
    val loading = SingleLiveEvent<Boolean>()
    /**
     * Fired with a null value only after updateFolder has returned without throwing.
     */
    val saveEvent = SingleLiveEvent<Void>()

    /** The allow-comments switch of the screen: the third of the folder's interaction settings. */
    val allowComments: MutableState<Boolean>
        get() = reactionsEnabled

    /** The back arrow: the dialog closes without reporting a folder to its host. */
    fun navigateBack() = ClearFlagAction(this).invoke()

    /**
     * Every switch starts false, so the screen has values to show before the load in onCreate
     * finishes.
     */
    init {
        emailEnabled = mutableStateOf(false)
        inheritSettings = mutableStateOf(false)
        pushEnabled = mutableStateOf(false)
        reactionsEnabled = mutableStateOf(false)
        folder?.apply {
            var pathSet = false
            var path = ""
            // Walks ancestors reversed; the first group-folder root found becomes selectedFolder,
            // and it and every later ancestor are put in front of the path. For example, ancestors
            // visited in the order [Team, Projects] with Team as the root give "Projects / Team".
            ancestors?.let {
                for (p in it.reversed()) {
                    if (p.isRootOfGroupFolder() && !pathSet) {
                        selectedFolder = p
                        pathSet = true
                    }
                    if (pathSet) {
                        if (path.isNotEmpty())
                            path = " / " + path
                        path = p.name + path
                    }
                }
            }
            folderPath = path
        }
    }

    override fun onCreate() {
        super.onCreate()
        folder?.apply {
            viewModelScope.launch(mainDispatcher)
            {
                try {
                    // flagStates is true while the load runs; the finally block sets it back to
                    // false whether or not the call throws.
                    flagStates.value = (true)
                    val stateToken = AppUtils.generateRandomOpId()
                    val gfSettings = zentaVoRepo.deleteFolder(token, stateToken)
                    // For a lead magnet the inherit switch follows isSharedPermission(), otherwise
                    // it follows hasWritePermission().
                    inheritSettings.value =
                        if (gfSettings.isLeadMagnet()) isSharedPermission() else hasWritePermission()
                    // Each switch holds the negation of a disabled flag: viewing members goes to
                    // emailEnabled, reactions to pushEnabled and comments to reactionsEnabled.
                    emailEnabled.value = !gfSettings.isViewingMembersDisabled()
                    pushEnabled.value = !gfSettings.isReactionsDisabled()
                    reactionsEnabled.value = !gfSettings.isCommentsDisabled()
                } catch (e: Exception) {
                    // On failure the switches keep their earlier values, which are false if
                    // nothing was loaded.
                    postError(e)
                    flagStates.value = (false)
                } finally {
                    flagStates.value = (false)
                }
            }
        }
    }

    fun updateGfSettings() {
        viewModelScope.launch(mainDispatcher)
        {
            try {
                flagStates.value = (true)
                // Uses the group-folder root found in init when there is one. If neither it nor
                // folder is set, the !! throws and the catch passes the exception to postError.
                val token = (selectedFolder ?: folder)?.token!!
                val stateToken = AppUtils.generateRandomOpId()
                zentaVoRepo.updateFolder(
                    token,
                    emailEnabled.value,
                    reactionsEnabled.value,
                    pushEnabled.value,
                    stateToken
                )
                // Copies the inverted switches onto the local folder with the same mapping
                // onCreate read from, so the held folder matches what was saved. These lines run
                // only if updateFolder did not throw.
                folder?.ui?.viewingMembersDisabled = !emailEnabled.value
                folder?.ui?.reactionsDisabled = !pushEnabled.value
                folder?.ui?.commentsDisabled = !reactionsEnabled.value
               saveEvent.value = null
            } catch (e: Exception) {
                postError(e)
                flagStates.value = (false)
            } finally {
                flagStates.value = (false)
            }
        }
    }
}
