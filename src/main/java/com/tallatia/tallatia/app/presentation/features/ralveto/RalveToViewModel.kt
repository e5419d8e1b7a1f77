/*
 * Reads the menu arguments from saved state once, at construction, and turns menu clicks and
 * guided call-outs into one-shot events for the screen. On every resume it fetches the user in the
 * background and, after a short timer, calls showFolderCallOut on the main scheduler. That method
 * takes the first call-out of group 10 or 17 from the list provider and passes it to
 * handleCallOut. A call-out still in the "not_dismissed" state is dismissed through the
 * repository, and success clears callOutHelper and fires closeEvents. callOutRepo, callOutHelper
 * and callOutListProvider are lateinit, so they must be set before the first resume or dismissal.
 */
package com.tallatia.tallatia.app.presentation.features.ralveto

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.callouts.CallOutListProvider
import app.errors.ErrorCallback
import app.mystuff.folder2.FolderAction
import app.profile.ProfileService
import api.errors.ErrorResponse
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Result as CallOutResult
import com.tallatia.tallatia.mystuff.data.Folder2
import menu.Menu2
import menu.MenuListItem
import app.models.User
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import logging.Logger2
import kotlinx.coroutines.launch
import callout.CallOutRepository
import util.AppUtils
import java.util.concurrent.TimeUnit
import app.ralveto.retrieveUser

/**
 * Milliseconds the resume timer waits before it checks for a folder call-out.
 */
private const val EVENT_DELAY = 90L

class RalveToViewModel(savedStateHandle: SavedStateHandle) : BaseMVVMViewModel() {

    /**
     * Set to true by every handleMenuItemClick call, whether or not the item is premium; nothing
     * here resets it.
     */
    var hasHandledMenuItem: Boolean = false

    var solveDorRouter: User? = null

    lateinit var callOutRepo: CallOutRepository

    var guidedSequenceHelper: ProfileService? = null

    lateinit var callOutHelper: ItemList
    lateinit var callOutListProvider: CallOutListProvider

    /**
     * These menu values are assigned once in init from SavedStateHandle and are null when the key
     * is absent.
     */
    val menuList: Menu2?
    val menuObject: Any?
    private val menuFolder: Folder2?
    private val isPlusMenu: Boolean?

    val menuRequestCode: Int


    /**
     * One-shot event streams for the screen; the Void-typed ones carry no payload, so firing them
     * means setting null.
     */
    val menuItemClickEvents = SingleLiveEvent<MenuListItem>()
    val menuItemSelectEvents = SingleLiveEvent<MenuListItem>()
    val menuItemClosedEvents = SingleLiveEvent<Void>()
    val folderActionEvents = SingleLiveEvent<FolderAction>()
    /**
     * Compose state holding the call-out to show; it stays null until handleCallOut picks the
     * display branch.
     */
    val currentCallOutState = mutableStateOf<ItemGroup?>(null)
    val callOutClickEvents = SingleLiveEvent<ItemGroup>()
    val folderScrolledEvents = SingleLiveEvent<Void>()
    val closeEvents = SingleLiveEvent<Void>()

    /**
     * While true, showFolderCallOut returns at once; a successful dismissal sets it back to false.
     */
    var isCallOutPending = false
    override fun onPaused() {

    }

    /**
     * Dismisses a call-out group on the IO scheduler, using a fresh op id from AppUtils for each
     * call; flagStates is true while the request runs.
     */
    fun cancelGuidedSequence(groupName: String) {
        flagStates.value = true
        addDisposable(
            callOutRepo.dismissCallOutGroup(
                groupName,
                AppUtils.generateRandomOpId()
            ).subscribeOn(ioScheduler)
                .observeOn(computationScheduler)
                .subscribeWith(object : ErrorCallback<CallOutResult>() {
                    override fun onSuccess(success: CallOutResult) {
                        // Both callbacks reset flagStates, so the flag ends false whether the
                        // request succeeds or fails.
                        flagStates.value = false
                        isCallOutPending = false
                        callOutHelper.clearItems();
                        closeEvents.value = null;
                    }

                    override fun onError(error: ErrorResponse) {
                        flagStates.value = false
                        errors.value = error
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * Needs a folder and no pending call-out. Example: isPlusMenu true uses group 10 and handles
     * the first item whatever its type; false or null uses group 17 and handles it only for the
     * two named sequences.
     */
    fun showFolderCallOut() {
        if (!isCallOutPending && menuFolder != null) {
            // The provider's current folder is set before the call-outs are fetched.
            callOutListProvider.setCurrentFolder(menuFolder)
            // Call-out group 10 is used for the plus menu, 17 for the folder view
            val callOuts =
                if (isPlusMenu != null && isPlusMenu) ItemList.sameGroupItems(
                    callOutListProvider.getCallOuts(
                        null,
                        10
                    )
                ) else ItemList.sameGroupItems(
                    callOutListProvider.getCallOuts(
                        null,
                        17
                    )
                )

            // The list is indexed at 0 only after this check, so an empty result shows nothing.
            if (AppUtils.isEmptyList(callOuts)) {
                return
            }
            val callOut = callOuts[0] as ItemGroup

            // Outside the plus menu only the folder background sequences are shown here
            if (isPlusMenu != null && isPlusMenu) {
                handleCallOut(callOut)
            } else if (callOut.groupType == "sequence") {
                when (callOut.groupName) {
                    "folder_background_color_mobile", "folder_background_lesscolor_mobile" -> handleCallOut(
                        callOut
                    )

                    else -> {}
                }
            }
        }
    }

    /**
     * Sends a call-out to one of three places: dismissal, the click event, or the displayed state.
     */
    fun handleCallOut(callOut: ItemGroup) {
        // A call-out reaching here still "not_dismissed" is dismissed with its whole group instead
        // of being shown.
        if (callOut.state != null && callOut.state == "not_dismissed") {
            Logger2.log("Guided CallOuts Logging: Canceling GuidedSequence bcz the app is restored, callOut id = " + callOut.identifier)
            cancelGuidedSequence(callOut.groupName)
        } else if (callOut.identifier.equals("get_started_found_friends_done")) {
            callOutClickEvents.value = callOut
        } else {
            currentCallOutState.value = callOut
        }
    }

    /**
     * A non-premium item fires its click and then the closed event. A premium item maps its id to
     * a FolderAction, with GENERIC for any other id.
     */
    fun handleMenuItemClick(it: MenuListItem) {
        if (!it.isPremiumForUser) {
            menuItemClickEvents.value = it
            menuItemClosedEvents.value = null
        } else {
            val action = when (it.id) {
                R.id.menu_folder_add_to_calendar, R.id.item_option_action_add_to_calendar -> FolderAction.CREATE_CALENDAR_EVENT
                R.id.menu_folder_organize -> FolderAction.ORGANIZE_FOLDER
                R.id.plus_menu_folder -> FolderAction.SUB_FOLDER
                R.id.plus_menu_google_drive_file -> FolderAction.CREATE_GOOGLE_DOC
                R.id.item_option_action_sync_from_google -> FolderAction.SYNC_FROM_GOOGLE
                else -> FolderAction.GENERIC
            }
            folderActionEvents.postValue(action)
        }
        hasHandledMenuItem = true
    }

    /**
     * The menu vals have no initializer, so this block must assign each of them.
     */
    init {
        menuList = savedStateHandle["menu_list"]
        menuObject = savedStateHandle["menu_object"]
        menuFolder = savedStateHandle["menu_folder"]
        isPlusMenu = savedStateHandle["menu_is_plus_menu"]

        // -1 stands for no request code when the key is absent.
        menuRequestCode = savedStateHandle["menu_request_code"] ?: -1
    }

    /**
     * The timer runs again on each resume, so the call-out check repeats unless isCallOutPending
     * blocks it.
     */
    override fun onResume() {
        super.onResume()
        viewModelScope.launch(backgroundDispatcher) {
            retrieveUser()
        }
        addDisposable(
            Completable.timer(EVENT_DELAY, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(mainScheduler)
                .subscribeOn(computationScheduler).subscribe {
                    showFolderCallOut()
                }
        )
    }

    override fun onCreate() {
        super.onCreate()
        viewModelScope.launch(backgroundDispatcher) {
            retrieveUser()
        }
    }


}
