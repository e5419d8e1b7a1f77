/*
 * Backs the task center screen: the host assigns the lateinit repositories and specialFoldersInfo,
 * then the lifecycle hooks start loading. onCreate loads the user, and each onResume reloads both
 * the user and the recent checklists, each in its own coroutine on backgroundDispatcher through
 * helper classes that receive this view model. Results reach the screen through itemsState and
 * loadingState for Compose and through SingleLiveEvent fields, which the getter functions also
 * expose under other names. createItem makes a blank checklist in the top special folder over
 * RxJava, toggling the progress flag and emitting savedItem or an error.
 */
package com.tallatia.tallatia.app.presentation.features.checklist.taskcenter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import app.items.ItemService2
import api.errors.ErrorResponse
import app.models.User
import app.parcel.ItemHolder
import kotlinx.coroutines.launch
import app.callbacks3.UserDataSource
import app.trash.TrashService
import app.data.folder.FolderRepository
import util.AppUtils
import app.recent.RecentRepository
import deeplink.DeepLink
import app.taskcenter.FetchRecentChecklistsCoroutine
import app.taskcenter.RetrieveUserCoroutine

class TaskCenterViewModel : BaseMVVMViewModel() {

    lateinit var folderRepo: FolderRepository

    lateinit var folderRepository: FolderRepository

    lateinit var itemRepo: ItemService2

    lateinit var userRepo: UserDataSource

    lateinit var itemCreator: TrashService

    lateinit var recentRepository: RecentRepository

    /**
     * Its topFolderToken is the parent for createItem, so it must be assigned before that call.
     */
    lateinit var specialFoldersInfo: SpecialFoldersInfo

    val createdEvent = SingleLiveEvent<Void>()
    val refreshEvent = SingleLiveEvent<Void>()
    val openEvent = SingleLiveEvent<Void>()
    val closeEvent = SingleLiveEvent<Void>()
    val clearEvent = SingleLiveEvent<Void>()
    val dismissEvent = SingleLiveEvent<Void>()
    val itemEvent = SingleLiveEvent<MyStuffItem>()
    val savedItem = SingleLiveEvent<MyStuffItem>()
    val linkEvent = SingleLiveEvent<DeepLink>()

    /**
     * Compose observes this list; recentChecklists and recentItems return this same instance, so a
     * change made through any of the three names shows in all.
     */
    val itemsState = SnapshotStateList<MyStuffItem>()
    /**
     * Starts as true, so the screen begins in its loading state before any fetch has run.
     */
    val loadingState: MutableState<Boolean> = mutableStateOf(true)

    /** The signed-in user, loaded by retrieveUserCoroutine. */
    var user: User? = null

    /** Recently used checklists shown on the task center; the same list as itemsState. */
    val recentChecklists: SnapshotStateList<MyStuffItem>
        get() = itemsState
    val recentItems: SnapshotStateList<MyStuffItem>
        get() = itemsState

    /** Set by the screen to scroll the task list back to the top; the screen resets it. */
    val scrollToTopTrigger: MutableState<Boolean> = mutableStateOf(false)

    /** The fragment hands the recents repository in under this name. */
    var itemSaver: RecentRepository
        get() = recentRepository
        set(value) {
            // Writes straight through to recentRepository, so itemSaver and recentRepo always read
            // the same repository.
            recentRepository = value
        }
    val recentRepo: RecentRepository
        get() = recentRepository

    /** Trash service; the fragment assigns it as itemCreator. */
    val trashRepo: TrashService
        get() = itemCreator

    /**
     * These events carry no payload and are fired with setValue(null), as backPressed does.
     */
    val searchClicked = SingleLiveEvent<Void?>()
    val overdueClicked = SingleLiveEvent<Void?>()
    val dueTodayClicked = SingleLiveEvent<Void?>()
    val upcomingClicked = SingleLiveEvent<Void?>()
    val assignedClicked = SingleLiveEvent<Void?>()
    val selectedTask = SingleLiveEvent<MyStuffItem>()
    val backPressedEvent = SingleLiveEvent<Void?>()

    /**
     * The getters below expose the base class's errors, specialErrors and flagStates plus this
     * class's events under the names the screen observes.
     */
    fun getErrors(): SingleLiveEvent<ErrorResponse> = errors
    fun getSpecialErrors(): SingleLiveEvent<ErrorResponse> = specialErrors
    fun getProgressVisible(): SingleLiveEvent<Boolean> = flagStates
    fun getBackPressed(): SingleLiveEvent<Void?> = backPressedEvent
    fun getChecklistOpened(): SingleLiveEvent<MyStuffItem> = selectedTask
    // The property savedItem already compiles to getSavedItem(), so this one takes another JVM name.
    @JvmName("savedItemEvent")
    fun getSavedItem(): SingleLiveEvent<MyStuffItem> = savedItem
    fun getSearchOpened(): SingleLiveEvent<Void?> = searchClicked
    fun getOverdueOpened(): SingleLiveEvent<Void?> = overdueClicked
    fun getAssignedOpened(): SingleLiveEvent<Void?> = assignedClicked
    fun getTodayOpened(): SingleLiveEvent<Void?> = dueTodayClicked
    fun getUpcomingOpened(): SingleLiveEvent<Void?> = upcomingClicked
    fun getFolderOpened(): SingleLiveEvent<DeepLink> = linkEvent

    /** Opens a folder (or a task inside it) from a link, through getFolderOpened. */
    fun setFolderOpened(link: DeepLink) {
        linkEvent.setValue(link)
    }

    /** Asks the host to go back; the fragment forwards it as an activity back press. */
    fun backPressed() {
        backPressedEvent.setValue(null)
    }

    /**
     * Runs on whatever dispatcher the caller uses; the lifecycle hooks launch it on
     * backgroundDispatcher.
     */
    suspend fun retrieveUserCoroutine() {
        RetrieveUserCoroutine(this).run()
    }

    suspend fun fetchRecentChecklistsCoroutine() {
        FetchRecentChecklistsCoroutine(this).run()
    }

    fun createItem(){

        // Progress shows before the request starts; both callbacks turn it off again, so it stays
        // on only while the request is pending.
        flagStates.setValue(true)

        val title = ""
        val desc = ""

        val observer = object : ErrorCallback<ItemHolder>() {
            override fun onStart() {}

            override fun onSuccess(saveResponse: ItemHolder) {
                flagStates.setValue(false)
                savedItem.setValue(saveResponse.item)
            }

            override fun onError(error: ErrorResponse) {
                flagStates.setValue(false)
                errors.setValue(error)
            }
        }

        // The create call runs on ioScheduler and its callbacks on mainScheduler, where they post
        // the result to savedItem or errors.
        itemRepo.createItem("checklist", title, desc, null,
            specialFoldersInfo.topFolderToken, "", "unspecified",
            AppUtils.generateRandomOpId(), "Create Item")
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe(observer)
        // Registers the observer with the base view model's disposables, tying the subscription to
        // them.
        addDisposable(observer)
    }
    override fun onCreate() {
        super.onCreate()

        viewModelScope.launch(backgroundDispatcher){ retrieveUserCoroutine() }
    }
    override fun onResume() {
        super.onResume()

        // The two launches are independent and may finish in either order; the user is fetched
        // again on every resume, not only once.
        viewModelScope.launch(backgroundDispatcher) { fetchRecentChecklistsCoroutine() }

        viewModelScope.launch(backgroundDispatcher) { retrieveUserCoroutine() }

    }

    /**
     * Does nothing and does not call super.onPaused().
     */
    override fun onPaused() {

    }

}
