/*
 * Keeps the checklist screen's rows in dataSet, a list that mixes Int section markers with
 * ChecklistTask rows. It builds that list from the loaded item, edits it as tasks are added,
 * saved, deleted and reordered, and reports each change to the screen through one-shot
 * SingleLiveEvents, most of which carry a row position. Task calls run as ChecklistRepo suspend
 * calls inside viewModelScope coroutines, while item, trash, folder, reaction and preference calls
 * are RxJava Observables subscribed with ErrorCallback observers. The lifecycle drives loading:
 * onCreate fetches the item, onResume builds or refreshes the rows and starts a poll that reloads
 * the item every 10 or 30 seconds, and onPaused stops that poll. Shared flags order the work:
 * pending* fields mark a call in flight, cleared makes finished calls post removeTaskEvent instead
 * of changing rows, and shouldSyncTasks makes the next finished call publish the task order.
 */
package com.tallatia.tallatia.app.presentation.features.checklist.ui

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.errors.ErrorCallback
import app.errors.ErrorMapper
import com.tallatia.tallatia.app.data.models.FavoritesItem
import com.tallatia.tallatia.app.data.models.FolderMember
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ReactionSummary
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Contributor
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Member
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.Result
import com.tallatia.tallatia.mystuff.data.ApiResponse
import com.tallatia.tallatia.mystuff.data.RollResponse
import com.tallatia.tallatia.mystuff.data.RollTokens
import checklist2.ChecklistTags
import app.items.ItemRepository
import app.items.ItemService2
import app.tasks.ChecklistData
import app.tasks.ChecklistTask
import app.tasks.ImageSpec
import app.tasks.ItemInFolder
import app.tasks.Range
import app.tasks.TaskDraft
import app.tasks.TaskEditRequest
import app.tasks.TaskTarget
import api.errors.ErrorResponse
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import app.models.User
import logging.Logger
import logging.Logger2
import java.util.concurrent.TimeUnit
import app.checklist.ui2.ChecklistInitializer
import app.checklist.ui2.CurrentUserObserver
import app.checklist.ui2.CurrentUserSilentObserver
import app.checklist.ui2.StoredChecklistObserver
import app.checklist.ui2.PendingTitleApplier
import app.checklist.ui2.ProfileObserver
import app.parcel.ActionRequest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.picker.MediaPickerOptions
import app.data.tasks.ChecklistRepo
import app.callbacks3.SettingsStore
import app.trash.TrashService
import app.dispatch.FavoritesRepository
import app.data.folder.FolderRepository
import app.data.folder.ItemApi
import app.profile.ProfileService
import util.AppUtils
import analytics.AnalyticsTracker
import app.zentavo.ZentaVoRepo

/**
 * Backs the checklist screen: the item's title, description and image rows,
 * its task rows, and the create, update, delete and reorder of tasks.
 */
/** Folder2 asks SpecialFoldersInfo whether it is one of the special folders. */
internal fun Folder2.isSpecialFolder(specialFoldersInfo: SpecialFoldersInfo): Boolean =
    specialFoldersInfo.isSpecialFolder(this)

/** The folder shows reactions on its items. */
internal fun Folder2.reactionsEnabled(): Boolean = showingReactions

/** A signed-in user may change rows of a folder they own or may edit. */
internal fun Folder2.hasAccess(userId: String?): Boolean =
    userId != null && (isOwner() || hasEditorPermission())

/**
 * Reads the item, the new-item flag and the checklist id from the SavedStateHandle at
 * construction. Each lateinit repository must be assigned before onCreate or any method that uses
 * it, or Kotlin throws UninitializedPropertyAccessException.
 */
class ChecklistViewModel(savedStateHandle: SavedStateHandle) : BaseMVVMViewModel() {

    // --- API repositories ---
    lateinit var folderRepo: ItemApi
    // Read in onCreate's read-only path, which picks the item out of the folder's stored items by
    // token; also exposed as folderRepoKt.
    lateinit var syncRepo: FolderRepository
    // Every task create, update and delete in this class goes through this repository, by way of
    // the private extensions that add the folder's organization token.
    lateinit var checklistRepo: ChecklistRepo
    // Gets a success or failure event name after each task create, update and delete.
    lateinit var firebaseTracker: AnalyticsTracker
    lateinit var storageRepo: FavoritesRepository
    // Used only by reactToItem, through the private reaction extensions.
    lateinit var itemRepo: ItemService2
    // deleteItem uses this to move the item to the trash or, when it is already there, to delete
    // it for good.
    lateinit var trashRepo: TrashService
    // Holds the preferences read by isFeatureEnabled and refreshChecklistState and written by
    // setNewTaskLocation; onCreate's read-only path fetches the current user from it.
    lateinit var userRepo: SettingsStore
    lateinit var cacheRepo: ZentaVoRepo
    // isEditAllowed and updateReorderState both refuse a checklist that sits in one of these
    // special folders.
    lateinit var specialFoldersInfo: SpecialFoldersInfo
    // When isLessColorful is set, a picked folder is saved at once and is not posted to
    // folderPicked.
    lateinit var uiStyle: UiStyle
    lateinit var sessionStore: ChecklistTags
    // onResume subscribes to the profile through this service on every resume.
    lateinit var profileRepo: ProfileService

    // --- entry state ---
    var item: MyStuffItem? = null
    // Most server calls return early while this is null, and its organization token scopes every
    // task call.
    var currentFolder: Folder2? = null
    // Its token is currentUserId, its limits cap the task count, and limitsUpgradable picks which
    // message checkOwnerPermission shows; publishTaskOrder asserts it is non-null.
    var currentUser: User? = null
    // attachOwner copies this into creatorInfo on items the server returns without one.
    var defaultOwner: Contributor? = null
    // Once true, task and content calls that finish post removeTaskEvent instead of changing
    // dataSet.
    var cleared = false
    // The next successful task call, removal or save calls publishTaskOrder, which sets this back
    // to false.
    var shouldSyncTasks = false
    var checklistLoaded = false
    // startRefreshTimer does nothing while this is true; onPaused sets it and onResume clears it.
    var isPaused = false
    var initialized = false
    // Each pending* field holds the request of a call in flight. Task calls clear theirs in a
    // finally block, and pendingContentUpdate is cleared when the save completes while cleared is
    // still false.
    var pendingTaskCreate: TaskEditRequest? = null
    var pendingTaskUpdate: TaskEditRequest? = null
    var pendingDeleteTask: ChecklistTask? = null
    var pendingContentUpdate: ImageSpec? = null
    // Null when the saved state has no such key; onResume starts polling only when this is exactly
    // false.
    var isNewItem: Boolean? = null
    // The "" default is always replaced in init by the saved value, which is null when the key is
    // absent; while it is non-null, refreshChecklistState schedules PendingTitleApplier.
    var checklistId: String? = ""

    /** The checklist item shown (the names the checklist screen's classes read it by). */
    var checklist: MyStuffItem?
        get() = item
        set(value) {
            item = value
        }

    /** The checklist item, as the checklist adapter's image row reads it. */
    val currentItem: MyStuffItem?
        get() = item
    val checklistCallOutPresenter: ChecklistTags
        get() = sessionStore

    /** Folder members offered in the assignee row, filled when the folder loads. */
    val taskStateFlow = mutableStateListOf<Member>()
    val folderRepoKt: FolderRepository
        get() = syncRepo

    /** Saves the edited title, description and image (see saveChecklist). */
    fun updateChecklistContent(spec: ImageSpec) = saveChecklist(spec)

    /** The current user is still to be fetched: actions that need the user prompt instead. */
    val fetchUserOnStart: Boolean
        get() = currentUser == null

    /** A task row asks to open its details (the subtask button). */
    val openTaskEvent: SingleLiveEvent<ChecklistTask>
        get() = taskSelectedEvent

    /** The checklist item was loaded again and its rows rebuilt. */
    val clickEvent: SingleLiveEvent<Void>
        get() = itemLoadedEvent

    /** The user confirmed closing the screen: from here on saves finish without touching the rows. */
    var closeConfirmed: Boolean
        get() = cleared
        set(value) {
            cleared = value
        }

    /** The task being dragged (set by the row on move) until MoveTaskCallback ends the move. */
    @set:JvmName("setDraggedTask")
    var selectedTask: ChecklistTask? = null

    /** Rows are shown read-only when the checklist item is. */
    val taskDisplayFlag: Boolean
        get() = isReadOnly

    val folder: Folder2?
        get() = currentFolder

    /** Notes of a folder kept offline open only once the folder's offline copy is in sync. */
    val requiresSync: Boolean
        get() = currentFolder?.isOfflineFolder() == true

    /** A note was tapped while its offline copy is still syncing. */
    @JvmField val syncPendingEvent = SingleLiveEvent<Void>()

    /** A note card was tapped: the screen opens the note. */
    @JvmField val noteClickEvent = SingleLiveEvent<events.NoteClickEvent>()

    // Null until the user is fetched; the hasAccess extension treats a null id as no access.
    fun currentUserId(): String? = currentUser?.token

    /** The organization of the checklist's folder ("" for a personal folder), sent with task calls. */
    private fun organizationToken(): String = currentFolder?.organizationToken.orEmpty()

    // The task calls in the form this view model makes them (with an operation name for the
    // logs), on ChecklistRepo's organization-scoped calls.
    private suspend fun ChecklistRepo.createTask(
        itemToken: String, title: String, position: Int, checkMark: String, opId: String, opName: String,
    ): ChecklistTask {
        Logger2.d("$opName $opId")
        return createChecklistTask(itemToken, title, position, checkMark, organizationToken(), opId)
    }

    private suspend fun ChecklistRepo.deleteTask(itemToken: String, taskToken: String, opId: String, opName: String) {
        Logger2.d("$opName $opId")
        deleteChecklistTask(itemToken, taskToken, organizationToken(), opId)
    }

    private suspend fun ChecklistRepo.updateTask(itemToken: String, task: ChecklistTask, opId: String): ChecklistTask =
        updateTaskContent(itemToken, task, organizationToken())

    private suspend fun ChecklistRepo.updateTaskContent(
        itemToken: String, taskToken: String, title: String?, checkMark: String, opId: String, opName: String,
    ): ChecklistTask {
        Logger2.d("$opName $opId")
        return updateContentAndCheckedStatus(itemToken, taskToken, title, checkMark, organizationToken(), opId)
    }

    /** A failed task call: the error is mapped and shown as handleError decides. */
    fun handleException(e: Exception) = handleError(ErrorMapper.fromException(e))

    // Reactions on the checklist item, on the item service the screen is given: adding a reaction
    // answers with the item's updated reaction summary, and so does removing one.
    private fun ItemService2.addItemReaction(reaction: String, itemToken: String, opId: String): Observable<ReactionSummary> =
        addOrModifyReaction(reaction, itemToken, opId).map { response -> response as ReactionSummary }

    private fun ItemService2.addGroupReaction(reaction: String, itemToken: String, opId: String): Observable<ReactionSummary> =
        deleteReaction(reaction, itemToken, opId).map { response -> response as ReactionSummary }

    /** Saves a new task row (the color picker and the row's editor call it by this name). */
    fun createTask(request: TaskEditRequest?) = createChecklistTask(request)
    // The polling observer from startRefreshTimer. Each start replaces it, and disposeRefreshTimer
    // disposes it.
    var refreshDisposable: ErrorCallback<Long>? = null

    @JvmField val stateEvent = SingleLiveEvent<MediaPickerOptions>()
    // addNewTask posts the new row's position both here and to scrollToTask.
    @JvmField val scrollToIndex = SingleLiveEvent<Int>()
    // Carries a dataSet position. It is posted for a newly created task, for a row replaced after
    // a title or color save, and for the IMAGE and NOTES rows after a content save.
    @JvmField val itemInserted = SingleLiveEvent<Int>()
    // Posted only by the task editor's save, with the position of the row that was replaced.
    @JvmField val itemUpdated = SingleLiveEvent<Int>()
    // Carries the position the row had before it was removed.
    @JvmField val itemRemoved = SingleLiveEvent<Int>()
    // The whole list changed: posted after loadChecklistItems and on resume when rows already
    // exist.
    @JvmField val refreshEvent = SingleLiveEvent<Void>()
    @JvmField val closeEvent = SingleLiveEvent<Void>()
    // publishTaskOrder posts the item whose task list was just rewritten, together with its folder
    // and the current user.
    @JvmField val taskMoveRequest = SingleLiveEvent<TaskTarget>()
    // updateButtons recomputes this as "edit allowed and under the task limit".
    @JvmField val canAddTask = SingleLiveEvent<Boolean>()
    // Also posted by addNewTask when the placeholder is already listed with an empty title and
    // would otherwise be inserted a second time.
    @JvmField val taskLimitEvent = SingleLiveEvent<Void>()
    /** The task-limit warning under the name the add-task row's binding uses. */
    @JvmField val shouldWarn: SingleLiveEvent<Void> = taskLimitEvent
    @JvmField val scrollToTask = SingleLiveEvent<Int>()
    @JvmField val itemSelected = SingleLiveEvent<FavoritesItem>()
    // refreshChecklistState posts whether the item reports itself locked.
    @JvmField val isItemLocked = SingleLiveEvent<Boolean>()
    @JvmField val reactionUpdated = SingleLiveEvent<ReactionSummary>()
    // Posted before the reaction call starts, and only when a token was given.
    @JvmField val reactionRequested = SingleLiveEvent<Void>()
    @JvmField val reactionsChanged = SingleLiveEvent<ReactionSummary>()
    // updateReactions posts true only when the item has reactions and its folder shows them.
    @JvmField val showReactions = SingleLiveEvent<Boolean>()
    @JvmField val taskEvent = SingleLiveEvent<ItemInFolder>()
    // updateReorderState posts true together with reorderIndex, or false alone.
    @JvmField val canReorder = SingleLiveEvent<Boolean>()
    @JvmField val reorderIndex = SingleLiveEvent<Int>()
    @JvmField val pendingTask = SingleLiveEvent<ItemInFolder>()
    @JvmField val messageEvent = SingleLiveEvent<String>()
    @JvmField val taskFilter = SingleLiveEvent<TaskDraft>()
    @JvmField val deleteTaskEvent = SingleLiveEvent<Void>()
    // Posted whenever a call finishes after cleared was set, and when deleteItem succeeds.
    @JvmField val removeTaskEvent = SingleLiveEvent<Void>()
    @JvmField val pendingDialog = SingleLiveEvent<ActionRequest>()
    @JvmField val sheetEvent = SingleLiveEvent<ActionRequest>()
    @JvmField val finishEvent = SingleLiveEvent<Void>()
    @JvmField val checklistItemEvent = SingleLiveEvent<MyStuffItem>()
    // handleError posts errors that carry a non-blank message here, with the full error.
    @JvmField val conflictErrorEvent = SingleLiveEvent<ErrorResponse>()
    @JvmField val updateEvent = SingleLiveEvent<Range>()
    /** A phone number tapped in the text of a task; the screen opens the dialer with it. */
    @JvmField val phoneEvent = SingleLiveEvent<String>()
    @JvmField val isUpdating = SingleLiveEvent<Boolean>()
    // Posted after every reload attempt, whether it succeeded or failed.
    @JvmField val itemLoadedEvent = SingleLiveEvent<Void>()
    // Posted at the end of each refreshChecklistState.
    @JvmField val loadedEvent = SingleLiveEvent<Void>()
    @JvmField val folderChanged = SingleLiveEvent<FolderMember>()
    // handleFolderSelection posts the folder here instead of saving it when the folder-image
    // preference is on.
    @JvmField val folderPicked = SingleLiveEvent<Folder2>()
    @JvmField val folderSavedEvent = SingleLiveEvent<Void>()
    // handleError posts here when the status is not 7906 and the message is blank.
    @JvmField val errorMessageEvent = SingleLiveEvent<String>()
    // updateTaskSummary posts exactly one of summaryEvent or emptyEvent on each call.
    @JvmField val summaryEvent = SingleLiveEvent<ChecklistData>()
    @JvmField val emptyEvent = SingleLiveEvent<Void>()
    // Posted together with isTopLocation after setNewTaskLocation succeeds; refreshChecklistState
    // posts only this one.
    @JvmField val isTopPosition = SingleLiveEvent<Boolean>()
    @JvmField val isTopLocation = SingleLiveEvent<Boolean>()
    @JvmField val canEdit = SingleLiveEvent<Boolean>()
    @JvmField val focusEvent = SingleLiveEvent<Void>()
    @JvmField val taskDetailsEvent = SingleLiveEvent<Void>()
    @JvmField val dismissEvent = SingleLiveEvent<ItemInFolder>()
    @JvmField val itemEvent = SingleLiveEvent<Void>()
    @JvmField val itemDataEvent = SingleLiveEvent<MyStuffItem>()
    @JvmField val itemChangedEvent = SingleLiveEvent<MyStuffItem>()
    @JvmField val listStateEvent = SingleLiveEvent<ItemGroup>()
    @JvmField val tokenEvent = SingleLiveEvent<String>()
    // checkOwnerPermission posts this when the user's limits say the task cap can be upgraded, and
    // ownerMissingEvent otherwise.
    @JvmField val showEditEvent = SingleLiveEvent<Void>()
    @JvmField val ownerMissingEvent = SingleLiveEvent<Void>()
    @JvmField val permissionEvent = SingleLiveEvent<Void>()
    @JvmField val shareEvent = SingleLiveEvent<Void>()
    @JvmField val addEvent = SingleLiveEvent<Void>()
    @JvmField val secondDismissEvent = SingleLiveEvent<Void>()
    @JvmField val taskClosedEvent = SingleLiveEvent<Void>()
    @JvmField val taskSelectedEvent = SingleLiveEvent<ChecklistTask>()
    @JvmField val nameEvent = SingleLiveEvent<String>()
    @JvmField val descriptionEvent = SingleLiveEvent<String>()
    @JvmField val clearEvent = SingleLiveEvent<Void>()
    // selectTaskByToken posts the position of the matching task here.
    @JvmField val scrollTaskEvent = SingleLiveEvent<Int>()
    // setSelectedTask posts whether any task is now open in the editor.
    @JvmField val hasTaskSelected = SingleLiveEvent<Boolean>()
    @JvmField val refreshTaskEvent = SingleLiveEvent<Void>()
    @JvmField val folderDataEvent = SingleLiveEvent<Member>()
    /** The no-connection error (7906): the screen shows the offline dialog. */
    @JvmField val errorCodeEvent = SingleLiveEvent<Void>()
    // updateImageTag adds its picker option when the item has an image and removes it when the
    // item has none.
    val pickerOptions = MediaPickerOptions()

    // Rows of the list: Int section markers (TITLE/DESCRIPTION/IMAGE/NOTES)
    // or ChecklistTask rows.
    @JvmField
    val dataSet = ArrayList<Any>()
    // The placeholder row for a task being typed. addNewTask inserts it, resetNewTask blanks its
    // title and color in place, and an editor save replaces it with a new ChecklistTask(0).
    @JvmField
    var newTask = ChecklistTask(0)
    // The edited text of the title row; saveChecklist compares it with the item's title to decide
    // whether anything needs saving.
    var checklistTitle: String = ""
    var checklistDescription: String = ""

    // --- Compose-local edit-screen state ---
    val selectedTaskState = mutableStateOf<ChecklistTask?>(null)
    val folderMembers = mutableStateListOf<Member>()
    val isChecklistVisible = mutableStateOf(true)
    // Reset to 0 on every selection; updateChecklistTask briefly sets it to 3 and back.
    val selectedIndex = mutableStateOf(0)
    val isEditable = mutableStateOf(false)

    // Set from the finish flag of each title and color save. When true and the request has a
    // listener, the listener receives onTaskDismissed instead of a row event.
    var syncInstantly = true
    var pendingTaskIndex = -1
    // The position where addNewTask last put the placeholder; createChecklistTask resets it to -1
    // once it has used it.
    var insertedIndex = -1
    // Mirrors the new_checklist_task_location preference: "top" makes a committing addNewTask
    // place the row above the first task.
    var addToTop = false
    // Set by addNewTask's top placement. It makes the create calls take the server position from
    // the task's last occurrence minus one, and createChecklistTask resets it when the call ends.
    var insertAtEnd = false

    // Kotlin runs property initializers and init blocks in declaration order, so isReadOnly below
    // already sees the restored item.
    init {
        item = savedStateHandle.get<MyStuffItem>("key_parcel_item")
        isNewItem = savedStateHandle.get<Boolean>("key_is_new_checklist_item")
        checklistId = savedStateHandle.get<String>("checklist_parcel")
    }

    // Computed once at construction; later reloads that replace item do not change it.
    val isReadOnly: Boolean = item?.isReadOnly == true

    fun handleError(error: ErrorResponse) {
        // Status 7906 takes precedence even when the error also carries a message.
        if (error.statusCode == 7906) {
            errorCodeEvent.postValue(null)
        } else if (AppUtils.isNotBlank(error.message)) {
            // Code 7906 goes to errorCodeEvent. Other errors with text go to conflictErrorEvent
            // with their text, and anything else goes to errorMessageEvent.
            conflictErrorEvent.postValue(error)
        } else {
            errorMessageEvent.postValue(error.message)
        }
    }

    // Stops polling; onResume restarts it for an existing, writable item.
    override fun onPaused() {
        isPaused = true
        disposeRefreshTimer()
    }

    // Used in flatMap after item fetches and uploads. It changes the given item in place and wraps
    // it, so an existing creatorInfo or a null defaultOwner leaves the item as it was.
    fun attachOwner(item: MyStuffItem): Observable<MyStuffItem> {
        if (item.creatorInfo == null) {
            val owner = defaultOwner
            if (owner != null) {
                item.creatorInfo = owner
            }
        }
        return Observable.just(item)
    }

    // All four conditions must hold: the item was not read-only at construction, the folder is
    // known and not special, the item says it can be edited, and it is not in the trash. The
    // result is false while the folder or item is null.
    fun isEditAllowed(): Boolean {
        if (!isReadOnly) {
            val folder = currentFolder
            if (folder != null && !folder.isSpecialFolder(specialFoldersInfo)) {
                val current = item
                if (current != null && current.canEdit()) {
                    val checked = item
                    if (checked != null && !checked.isInTrash()) {
                        return true
                    }
                }
            }
        }
        return false
    }

    // request must be non-null, or !! throws. The method returns quietly when the request's task
    // row is no longer in dataSet or no item is loaded.
    fun createChecklistTask(request: TaskEditRequest?) {
        val index = dataSet.indexOf(request!!.task)
        if (index < 0) return
        item?.let {
            pendingTaskCreate = request
            flagStates.postValue(true)
            // The server position counts tasks only, so adjustIndex subtracts the title and
            // description rows. For example, rows [TITLE, DESCRIPTION, t1, newTask] give index 3
            // and position 1; with insertAtEnd set, the task's last occurrence minus one is used
            // instead.
            val insertionIndex = if (insertAtEnd) adjustIndex(dataSet.lastIndexOf(request.task) - 1) else adjustIndex(index)
            // Starts on mainDispatcher and moves only the server call to backgroundDispatcher, so
            // the row edits after it run back on mainDispatcher.
            viewModelScope.launch(mainDispatcher) {
                try {
                    // Send task to the server for persistence.
                    val createdTask = withContext(backgroundDispatcher) { checklistRepo.createTask(
                        it.token,
                        request.title,
                        insertionIndex,
                        request.color,
                        AppUtils.generateRandomOpId(),
                        "Create Task",
                    ) }
                    // The user confirmed closing while the call ran, so the rows are left alone
                    // and the screen is told to finish the removal.
                    if (cleared) {
                        removeTaskEvent.postValue(null)
                    } else {
                        firebaseTracker.logEvent("task_list_add_task_success")
                        flagStates.postValue(false)

                        // The placeholder row may have been re-inserted while the request ran.
                        var target = index
                        // index was captured before the call. When it equals where addNewTask last
                        // put the placeholder, the row is found again by lastIndexOf: with index 4
                        // and the task last seen at 5, row 5 is replaced and insertedIndex returns
                        // to -1.
                        if (target == insertedIndex) {
                            target = dataSet.lastIndexOf(request.task)
                            insertedIndex = -1
                        }
                        // Replaces the placeholder with the server's task, whose token later
                        // update and delete calls use.
                        dataSet[target] = createdTask
                        // A request with a listener and a non-empty color hands the created task
                        // to the listener instead of posting an insert.
                        if (request.listener != null && AppUtils.isNotEmpty(request.color)) {
                            request.listener!!.onTaskSelected(createdTask)
                        } else {
                            itemInserted.postValue(target)
                        }
                        if (shouldSyncTasks) publishTaskOrder()
                        updateTaskSummary()
                    }
                } catch (e: Exception) {
                    firebaseTracker.logEvent("task_list_add_task_failure")
                    flagStates.postValue(false)
                    handleError(ErrorMapper.fromException(e))
                } finally {
                    pendingTaskCreate = null
                    insertAtEnd = false
                    updateButtons()
                }
            }
        }
    }

    // Items already in the trash are deleted outright; other items are moved to the trash. Both
    // calls take the item's token wrapped in RollTokens. On success removeTaskEvent is posted; on
    // failure the error goes to specialErrors.
    fun deleteItem() {
        val current = item ?: return
        val tokenList = ArrayList<String>()
        tokenList.add(current.token)
        flagStates.postValue(true)
        val rollTokens = RollTokens()
        rollTokens.itemTokens.addAll(tokenList)
        val response: Observable<ApiResponse> = if (current.isInTrash()) {
            trashRepo.deleteItems(rollTokens, AppUtils.generateRandomOpId(), "Delete Item")
        } else {
            val rollResponse = RollResponse()
            rollResponse.data = rollTokens
            trashRepo.trashItems(rollResponse, AppUtils.generateRandomOpId(), "Trash Item")
        }
        val observer = object : ErrorCallback<ApiResponse>() {
            override fun onComplete() {}

            override fun onNext(value: ApiResponse) {
                flagStates.postValue(false)
                removeTaskEvent.postValue(null)
            }

            override fun onError(error: ErrorResponse) {
                flagStates.postValue(false)
                specialErrors.postValue(error)
            }
        }
        response.subscribeOn(ioScheduler).observeOn(computationScheduler).subscribe(observer)
        addClearDisposable(observer)
    }

    /**
     * Deletes the given task on the server and removes its row.
     */
    fun deleteTask(task: ChecklistTask?) {
        // Reading item into a local before launching keeps the delete aimed at the checklist shown
        // when it was requested, even if a reload replaces item meanwhile.
        val item = this.item
        if (item != null && task != null) {
            pendingDeleteTask = task
            viewModelScope.launch(backgroundDispatcher) {
                try {
                    flagStates.postValue(true)
                    checklistRepo.deleteTask(item.token, task.token, AppUtils.generateRandomOpId(), "Delete Task")
                    if (cleared) {
                        removeTaskEvent.postValue(null)
                    } else {
                        firebaseTracker.logEvent("task_list_remove_task_success")
                        flagStates.postValue(false)
                        // removeTask already publishes the order when shouldSyncTasks is set
                        // (which clears the flag) and posts the summary, so the following check
                        // finds the flag false.
                        removeTask(task)
                        if (shouldSyncTasks) publishTaskOrder()
                        updateTaskSummary()
                    }
                } catch (e: Exception) {
                    firebaseTracker.logEvent("task_list_remove_task_failure")
                    flagStates.postValue(false)
                    handleError(ErrorMapper.fromException(e))
                } finally {
                    // Cleared whatever the outcome, so a failed delete does not leave the task
                    // marked as pending.
                    pendingDeleteTask = null
                    updateButtons()
                }
            }
        }
    }

    fun disposeRefreshTimer() {
        refreshDisposable?.dispose()
    }

    // Does nothing while paused or without an item. Otherwise it disposes any running poll and
    // subscribes a new interval that calls reloadItem on each tick.
    fun startRefreshTimer() {
        if (!isPaused && item != null) {
            val current = refreshDisposable
            if (current != null && !current.isDisposed) {
                refreshDisposable!!.dispose()
            }
            refreshDisposable = object : ErrorCallback<Long>() {
                override fun onComplete() {}

                override fun onNext(value: Long) {
                    // reloadItem restarts this timer after each successful load, so the period is
                    // worked out again from the new modifiedAt.
                    reloadItem()
                }

                override fun onError(error: ErrorResponse) {}
            }
            // Poll more often right after a recent change.
            val modifiedAt = item?.modifiedAt
            // modifiedAt is compared with System.currentTimeMillis: an item changed less than 6000
            // ms ago polls every 10 s, anything older every 30 s. For example, 2000 ms ago gives
            // 10 and 60000 ms ago gives 30.
            val period = if (modifiedAt != null && modifiedAt.toLong() > System.currentTimeMillis() - 6000L) 10L else 30L
            val observer = refreshDisposable!!
            // The interval's first tick comes after one full period, not at once.
            Observable.interval(period, period, TimeUnit.SECONDS, Schedulers.computation())
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler)
                .subscribe(observer)
            addDisposable(observer)
        }
    }

    // Maps a row position to what the adapter binds: the edited title or description text, the
    // item's image, the NOTES marker itself, or the task. Other Int values give null, and a
    // position outside the list makes ArrayList throw IndexOutOfBoundsException.
    fun getItemAt(position: Int): Any? {
        val row = dataSet[position]

        // Return text string for Title and Description sections.
        if (row is Int) {
            when (row) {
                TITLE -> return checklistTitle
                DESCRIPTION -> return checklistDescription
                IMAGE -> return item!!.image
                NOTES -> return NOTES
            }
        } else if (row is ChecklistTask) {
            return row
        }
        return null
    }

    // Turns a dataSet position into a position among tasks by subtracting one each for the title
    // and description rows; IMAGE and NOTES come after the tasks in the order loadChecklistItems
    // builds, so they do not shift it. For example, rows [TITLE, t1, t2] and index 2 give 1.
    fun adjustIndex(index: Int): Int {
        var i = index
        if (dataSet.contains(TITLE)) i--
        return if (dataSet.contains(DESCRIPTION)) i - 1 else i
    }

    // Counts tasks as all rows minus the title, description and image markers, so NOTES and a
    // listed placeholder still count. With [TITLE, t1, t2, NOTES] and maxChecklistTasks 3, the
    // count is 3 and 3 < 3 is false. There is no cap until limits are loaded.
    fun hasTaskCapacity(): Boolean {
        var taskSize = dataSet.size
        if (dataSet.contains(TITLE)) taskSize--
        if (dataSet.contains(DESCRIPTION)) taskSize--
        if (dataSet.contains(IMAGE)) taskSize--
        val limits = currentUser?.limits
        if (limits != null) {
            return taskSize < limits.maxChecklistTasks
        }
        return true
    }

    // Checks every row, so the last matching task wins; indexOf then returns the first row equal
    // to it. Nothing is posted when no task has the token.
    fun selectTaskByToken(taskToken: String) {
        var index = -1
        for (row in dataSet) {
            if (row is ChecklistTask && row.token == taskToken) index = dataSet.indexOf(row)
        }
        if (index > -1 && index < dataSet.size) scrollTaskEvent.postValue(index)
    }

    // Inserts the placeholder and posts its position to scrollToIndex and scrollToTask. It goes
    // after the anchor row o (or at o when selectedItem is set); without an anchor, a commit with
    // addToTop or requestFocus puts it at the first task; otherwise it goes before the last row,
    // or before the last two when an IMAGE row exists.
    fun addNewTask(o: Any? = null, selectedItem: Boolean = false, commitTask: Boolean = false, requestFocus: Boolean = false) {
        val canEdit = isEditAllowed()

        // Make sure user can add a new task.
        if (canEdit && !hasTaskCapacity()) {
            taskLimitEvent.postValue(null)
            checkOwnerPermission()
            return
        }

        if (isEditAllowed()) {
            // A new task row is still waiting for its title.
            if (commitTask && dataSet.contains(newTask)) {
                val title = newTask.title
                if (title != null && title.length == 0) {
                    return
                }
            }

            if (o != null && dataSet.contains(o)) {
                // For example, with o at position 2 the new row goes to 3, or to 2 when
                // selectedItem is set.
                val index = if (selectedItem) dataSet.indexOf(o) else dataSet.indexOf(o) + 1
                // A placeholder that is already listed and titled is reset and added again at the
                // new spot. The earlier entry stays in dataSet, and createChecklistTask finds the
                // moved row through insertedIndex and lastIndexOf.
                if (dataSet.contains(newTask)) {
                    if (AppUtils.isNotEmpty(newTask.title)) {
                        resetNewTask()
                        dataSet.add(index, newTask)
                        insertedIndex = index
                        scrollToIndex.postValue(index)
                        scrollToTask.postValue(index)
                    } else {
                        taskLimitEvent.postValue(null)
                    }
                } else {
                    resetNewTask()
                    dataSet.add(index, newTask)
                    insertedIndex = index
                    scrollToIndex.postValue(index)
                    scrollToTask.postValue(index)
                }
            } else {
                val size = dataSet.size
                var index = size - 1 // Default to inserting at the bottom.
                // Top placement applies only when committing. The loop stops at the first task and
                // also sets insertAtEnd; when there are no task rows it falls through to bottom
                // placement.
                if (commitTask && (addToTop || requestFocus)) {
                    for (row in dataSet) {
                        if (row is ChecklistTask) {
                            // Insert above the first task.
                            val taskIndex = dataSet.indexOf(row)
                            insertAtEnd = true
                            if (dataSet.contains(newTask)) {
                                if (AppUtils.isNotEmpty(newTask.title)) {
                                    resetNewTask()
                                    dataSet.add(taskIndex, newTask)
                                    insertedIndex = taskIndex
                                    scrollToIndex.postValue(taskIndex)
                                    scrollToTask.postValue(taskIndex)
                                } else {
                                    taskLimitEvent.postValue(null)
                                }
                            } else {
                                resetNewTask()
                                dataSet.add(taskIndex, newTask)
                                scrollToIndex.postValue(taskIndex)
                                insertedIndex = taskIndex
                                scrollToTask.postValue(taskIndex)
                            }
                            updateButtons()
                            return
                        }
                    }
                }
                if (dataSet.contains(newTask)) {
                    if (AppUtils.isNotEmpty(newTask.title)) {
                        resetNewTask()
                        // Both the default and this index use the size from before the insert. For
                        // example, [TITLE, t1, IMAGE, NOTES] has size 4, so the row goes to 2,
                        // above IMAGE; without IMAGE it goes to size - 1, above NOTES.
                        if (dataSet.contains(IMAGE)) {
                            index = size - 2
                        }
                        dataSet.add(index, newTask)
                        insertedIndex = index
                        scrollToIndex.postValue(index)
                        scrollToTask.postValue(index)
                    } else {
                        taskLimitEvent.postValue(null)
                    }
                } else {
                    resetNewTask()
                    if (dataSet.contains(IMAGE)) index = size - 2
                    dataSet.add(index, newTask)
                    insertedIndex = index
                    scrollToIndex.postValue(index)
                    scrollToTask.postValue(index)
                }
            }
            updateButtons()
        }
    }

    // The item's image is saved to the folder at once unless the folder has no custom image, the
    // style is not less colorful and the dsma_saving_folder_images preference is on
    // (isFeatureEnabled treats a missing one as on); in that case the folder is posted to
    // folderPicked instead. A null folder does nothing.
    fun handleFolderSelection(folder: Folder2?) {
        if (folder != null) {
            if (uiStyle.isLessColorful) {
                moveItemToFolder(folder)
            } else if (folder.hasCustomImage()) {
                moveItemToFolder(folder)
            } else if (isFeatureEnabled("dsma_saving_folder_images")) {
                folderPicked.postValue(folder)
            } else {
                moveItemToFolder(folder)
            }
        }
    }

    // Passing null clears the editor selection; either way selectedIndex goes back to 0.
    fun setSelectedTask(task: ChecklistTask?) {
        selectedTaskState.value = if (task != null) task.copy() else null
        selectedIndex.value = 0
        if (task == null) {
            hasTaskSelected.postValue(false)
        } else {
            hasTaskSelected.postValue(true)
        }
    }

    // Fetches the item again from its folder and fills in a missing owner. On success it replaces
    // item, rebuilds the rows and restarts polling. It returns early without an item or folder.
    fun reloadItem() {
        val current = item ?: return
        val folder = currentFolder ?: return
        val observer = object : ErrorCallback<MyStuffItem>() {
            override fun onComplete() {}

            override fun onNext(item: MyStuffItem) {
                itemLoadedEvent.postValue(null)
                // An item that is now in the trash is ignored, and the old rows stay.
                if (!item.isInTrash()) {
                    // loadChecklistItems then overwrites checklistTitle and checklistDescription
                    // from this item, so unsaved text in those rows is replaced.
                    this@ChecklistViewModel.item = item
                    loadChecklistItems()
                    startRefreshTimer()
                }
            }

            override fun onError(error: ErrorResponse) {
                itemLoadedEvent.postValue(null)
            }
        }
        folderRepo.fetchItem(folder.token, current.token, AppUtils.generateRandomOpId(), "Get Item")
            .flatMap({ attachOwner(it) }, false)
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .subscribe(observer)
        addClearDisposable(observer)
    }

    // Removes the first row equal to the task and posts the position it had.
    fun removeTask(task: ChecklistTask?) {
        if (task == null) return
        val index = dataSet.indexOf(task)
        dataSet.remove(task)
        itemRemoved.postValue(index)
        updateButtons()

        // Publish task sequence changes when enabled.
        if (cleared) {
            removeTaskEvent.postValue(null)
        } else if (shouldSyncTasks) {
            publishTaskOrder()
        }
        updateTaskSummary()
    }

    // Changes the shared placeholder in place, so every dataSet entry holding this instance shows
    // the reset too.
    fun resetNewTask() {
        newTask.title = ""
        newTask.color = ""
    }

    // Rebuilds the rows in this order: TITLE, DESCRIPTION when non-empty, the stored tasks, IMAGE
    // when the item has an image URL, then NOTES. A null title keeps the previous checklistTitle,
    // and the method ends by refreshing the lock, reaction, reorder and placement state.
    fun loadChecklistItems() {
        dataSet.clear()
        item?.title?.let { checklistTitle = it }
        dataSet.add(TITLE)
        item?.let {
            if (AppUtils.isNotEmpty(it.description)) {
                checklistDescription = it.description
                dataSet.add(DESCRIPTION)
            } else {
                checklistDescription = ""
                dataSet.remove(DESCRIPTION) // Remove blank description from items.
            }
        }
        val current = item
        val data = current?.source?.checklistData
        // The stored tasks are added only when totalTaskCount is above zero.
        if (data != null && data.totalTaskCount > 0) {
            dataSet.addAll(data.checklistTasks)
        }
        updateTaskSummary()
        updateImageTag(item)
        dataSet.add(NOTES)
        refreshEvent.postValue(null)
        refreshChecklistState()
    }

    // Reordering is allowed unless the item is in the trash or its folder is special; a null item
    // or folder counts as allowed. When allowed, the index is stored as the item's sortOrder and
    // posted.
    fun updateReorderState(index: Int) {
        val current = item
        if (current == null || !current.isInTrash()) {
            val folder = currentFolder
            if (folder == null || !folder.isSpecialFolder(specialFoldersInfo)) {
                item?.sortOrder = index
                canReorder.postValue(true)
                reorderIndex.postValue(index)
                return
            }
        }
        canReorder.postValue(false)
    }

    // Keeps the IMAGE row in step with the item's image URL: appended once at the end of dataSet
    // when present, removed when absent. It runs inside loadChecklistItems before NOTES is added,
    // and again after a saved image change.
    fun updateImageTag(item: MyStuffItem?) {
        val imageUrl = item?.image?.url
        if (imageUrl != null) {
            if (!dataSet.contains(IMAGE)) {
                pickerOptions.addOption("6_no_image")
                dataSet.add(IMAGE)
            }
        } else {
            pickerOptions.options.remove("6_no_image")
            dataSet.remove(IMAGE)
        }
    }

    // Reactions show only when the item has a reaction summary and its folder has reactions turned
    // on; otherwise showReactions goes false.
    fun updateReactions() {
        val reactions = item?.reactions
        if (reactions != null) {
            val folder = currentFolder
            if (folder != null && folder.reactionsEnabled()) {
                showReactions.postValue(true)
                reactionsChanged.postValue(item!!.reactions)
                return
            }
        }
        showReactions.postValue(false)
    }

    // A missing preference, or one whose value is null, counts as enabled.
    fun isFeatureEnabled(feature: String): Boolean {
        val preference = AppUtils.findPreference(feature, userRepo.preferences.preferences)
        return if (preference != null && preference.value != null) {
            preference.value as Boolean
        } else {
            true
        }
    }

    // Collects the task rows in list order, writes them into the item's checklistData when that
    // exists, and posts a TaskTarget. shouldSyncTasks is reset only when an item is loaded, and
    // currentUser must be non-null here or !! throws.
    fun publishTaskOrder() {
        val tasks = ArrayList<ChecklistTask>()
        for (row in dataSet) {
            if (row is ChecklistTask) {
                tasks.add(row)
            }
        }
        if (item?.source?.checklistData != null) {
            item?.source?.checklistData?.checklistTasks = tasks
        }
        val current = item
        if (current != null) {
            taskMoveRequest.postValue(TaskTarget(current, currentFolder, currentUser!!))
            shouldSyncTasks = false
        }
    }

    /**
     * Tells the user why no more tasks can be added: offers an upgrade when
     * one is available, otherwise reports the limit.
     */
    fun checkOwnerPermission() {
        val upgrade = currentUser?.limitsUpgradable
        // Here maxChecklistTasks is read as a flag saying the cap can be raised, unlike the
        // numeric limit used in hasTaskCapacity.
        if (upgrade != null && upgrade.maxChecklistTasks) {
            showEditEvent.postValue(null)
            return
        }
        ownerMissingEvent.postValue(null)
    }

    // Called after every insert, removal and task call, so both buttons follow the current edit
    // rights and task count.
    fun updateButtons() {
        canAddTask.postValue(isEditAllowed() && hasTaskCapacity())
        canEdit.postValue(isEditAllowed())
    }

    /**
     * Saves the title, description and image of the checklist when any of
     * them changed; otherwise only tidies up the list.
     */
    fun saveChecklist(updateChecklistContent: ImageSpec) {
        // Text changes count only while editing is allowed; an image change counts either way.
        val textChanged = isEditAllowed() &&
            (item?.description != checklistDescription || item?.title != checklistTitle)
        if (!textChanged && !updateChecklistContent.imageChanged) {
            // With nothing to save, a confirmed close only posts removeTaskEvent; otherwise the
            // description row is dropped if its text was emptied.
            if (cleared) {
                removeTaskEvent.postValue(null)
                return
            }
            removeEmptyDescription(checklistDescription)
            if (shouldSyncTasks) publishTaskOrder()
            return
        }

        // Nothing is sent without a folder and an item, and pendingContentUpdate then stays unset.
        if (currentFolder != null && item != null) {
            pendingContentUpdate = updateChecklistContent
            flagStates.postValue(true)
            val observer = object : ErrorCallback<MyStuffItem>() {
                // Row changes wait for onComplete, after onNext has stored the server's item, so
                // updateImageTag reads the saved image.
                override fun onComplete() {
                    if (cleared) {
                        removeTaskEvent.postValue(null)
                    } else {
                        pendingContentUpdate = null
                        flagStates.postValue(false)
                        if (updateChecklistContent.imageChanged) {
                            updateImageTag(item)
                            if (dataSet.contains(IMAGE)) {
                                itemInserted.postValue(dataSet.indexOf(IMAGE))
                                scrollToTask.postValue(dataSet.indexOf(IMAGE))
                            } else {
                                itemRemoved.postValue(dataSet.size - 1)
                            }
                        }
                        item?.let { removeEmptyDescription(it.description) }
                        // The range check leaves out the -1 that indexOf gives when NOTES is
                        // absent; the NOTES position is posted through itemInserted.
                        val notesIndex = dataSet.indexOf(NOTES)
                        if (notesIndex in 0..dataSet.size - 1) {
                            itemInserted.postValue(notesIndex)
                        }
                        if (shouldSyncTasks) publishTaskOrder()
                    }
                }

                override fun onNext(item: MyStuffItem) {
                    this@ChecklistViewModel.item = item
                }

                override fun onError(error: ErrorResponse) {
                    flagStates.postValue(false)
                    handleError(error)
                }
            }
            // Sends the title and description text edited here, the image's uri and size, and the
            // item's modifiedAt as a string.
            folderRepo.uploadItem(
                currentFolder!!.token,
                item!!.token,
                checklistTitle,
                checklistDescription,
                updateChecklistContent.uri,
                updateChecklistContent.width,
                updateChecklistContent.height,
                "",
                null,
                item!!.modifiedAt.toString(),
                AppUtils.generateRandomOpId(),
                "Update Checklist",
            )
                .flatMap({ attachOwner(it) }, false)
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler)
                .subscribe(observer)
            addClearDisposable(observer)
        }
    }

    /**
     * Saves a task edited in the task editor, creating it first when it was
     * never saved.
     */
    fun updateChecklistTask(task: ChecklistTask) {
        item?.let {
            viewModelScope.launch(mainDispatcher) {
                try {
                    flagStates.postValue(true)
                    // The server position is worked out as in createChecklistTask, including the
                    // insertAtEnd case.
                    val index = dataSet.indexOf(task)
                    val insertionIndex = if (insertAtEnd) adjustIndex(dataSet.lastIndexOf(task) - 1) else adjustIndex(index)
                    var taskIndex = -1
                    // Finds the row to replace: the last row where both tasks report isNew(), or
                    // otherwise the last row with the same token.
                    dataSet.forEachIndexed { i, row ->
                        if (row is ChecklistTask) {
                            if (task.isNew() && row.isNew()) {
                                taskIndex = i
                            } else if (row.token == task.token) {
                                taskIndex = i
                            }
                        }
                    }
                    // A task the server has never saved is created first and given the new token,
                    // so the update below can address it.
                    if (task.isNew()) {
                        var title = ""
                        var color = ""
                        val taskTitle = task.title
                        if (taskTitle != null) title = taskTitle
                        val taskColor = task.color
                        if (taskColor != null) color = taskColor
                        val createdTask = withContext(backgroundDispatcher) { checklistRepo.createTask(
                            it.token,
                            title,
                            insertionIndex,
                            color,
                            AppUtils.generateRandomOpId(),
                            "Create Task",
                        ) }
                        task.token = createdTask.token
                    }
                    // The task the update returns replaces the row found above, which leaves the
                    // old object out of dataSet.
                    val updatedTask = withContext(backgroundDispatcher) { checklistRepo.updateTask(it.token, task, AppUtils.generateRandomOpId()) }
                    if (taskIndex >= 0 && taskIndex <= dataSet.size - 1) {
                        dataSet[taskIndex] = updatedTask
                        val selected = selectedTaskState.value
                        // Compares the editor's copy with the saved task by equals; on a match the
                        // editor switches to the server's version.
                        if (selected != null && selected == task) {
                            selectedTaskState.value = updatedTask
                            // Switch the index away and back so the editor redraws.
                            val current = selectedIndex.value
                            selectedIndex.value = 3
                            selectedIndex.value = current
                        }
                        itemUpdated.postValue(taskIndex)
                    }
                    // A new placeholder replaces newTask, so rows still holding the old instance
                    // are no longer blanked by resetNewTask.
                    newTask = ChecklistTask(0)
                    flagStates.postValue(false)
                } catch (e: Exception) {
                    flagStates.postValue(false)
                    // Failures go through handleException, which maps them the same way the other
                    // task calls do.
                    handleException(e)
                }
            }
        }
    }

    /**
     * Saves the new title and color of a task.
     */
    fun updateChecklistTask(request: TaskEditRequest?, finish: Boolean) {
        if (currentFolder != null && item != null) {
            // The request is stored as pending and then dereferenced with !! inside the coroutine,
            // so a null request throws there and is reported through handleError.
            pendingTaskUpdate = request
            syncInstantly = finish
            flagStates.postValue(true)
            viewModelScope.launch(backgroundDispatcher) {
                try {
                    val responseTask = checklistRepo.updateTaskContent(
                        item!!.token,
                        request!!.task.token,
                        request.title,
                        request.color,
                        AppUtils.generateRandomOpId(),
                        "Update Task Content",
                    )
                    if (cleared) {
                        removeTaskEvent.postValue(null)
                    } else {
                        firebaseTracker.logEvent("task_list_update_task_success")
                        flagStates.postValue(false)

                        var taskIndex = -1
                        dataSet.forEachIndexed { i, row ->
                            // locate index of ChecklistTask that needs to be replaced
                            if (row is ChecklistTask && row.token == request.task.token) {
                                taskIndex = i
                            }
                        }
                        // taskIndex stays -1 when no row has the task's token, and then the list
                        // is left unchanged.
                        if (taskIndex >= 0 && taskIndex <= dataSet.size - 1) {
                            dataSet[taskIndex] = responseTask
                        }

                        // With finish set and a listener, the listener gets request.task with name
                        // and checkMark copied from the server's reply; every other case posts the
                        // replaced row's position when one was found.
                        if (syncInstantly) {
                            if (request.listener != null) {
                                request.task.name = responseTask.name
                                request.task.checkMark = responseTask.checkMark
                                request.listener!!.onTaskDismissed(request.task)
                            } else {
                                if (taskIndex >= 0 && taskIndex <= dataSet.size - 1) {
                                    itemInserted.postValue(taskIndex)
                                }
                            }
                        } else {
                            if (taskIndex >= 0 && taskIndex <= dataSet.size - 1) {
                                itemInserted.postValue(taskIndex)
                            }
                        }
                        if (shouldSyncTasks) publishTaskOrder()
                        updateTaskSummary()
                    }
                } catch (e: Exception) {
                    firebaseTracker.logEvent("task_list_update_task_failure")
                    flagStates.postValue(false)
                    handleError(ErrorMapper.fromException(e))
                } finally {
                    // Cleared whatever the outcome; unlike the create and delete calls, the
                    // buttons are not recomputed here.
                    pendingTaskUpdate = null
                }
            }
        }
    }

    /**
     * Removes the description row once the description is empty.
     */
    fun removeEmptyDescription(description: String) {
        // Posts the position the description row had before it was removed, and blanks the edited
        // text.
        if (dataSet.contains(DESCRIPTION) && AppUtils.isEmpty(description)) {
            checklistDescription = ""
            val descriptionIndex = dataSet.indexOf(DESCRIPTION)
            dataSet.remove(DESCRIPTION)
            itemRemoved.postValue(descriptionIndex)
        }
    }

    /**
     * Saves the checklist's image to the given folder.
     */
    fun moveItemToFolder(folder: Folder2?) {
        val current = item
        if (current != null && folder != null) {
            flagStates.postValue(true)
            val observer = object : ErrorCallback<Folder2>() {
                override fun onComplete() {
                    folderSavedEvent.postValue(null)
                }

                override fun onNext(value: Folder2) {
                    flagStates.postValue(false)
                }

                override fun onError(error: ErrorResponse) {
                    flagStates.postValue(false)
                    specialErrors.postValue(error)
                }
            }
            folderRepo.updateCollectionImage(
                folder,
                current.imageInfo.url,
                current.imageInfo.width,
                current.imageInfo.height,
                AppUtils.generateRandomOpId(),
            )
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler)
                .subscribe(observer)
            addClearDisposable(observer)
        }
    }

    // Read-only items load the current user and the stored copy of the item from the folder's
    // local items, while other items hand loading to ChecklistInitializer on backgroundDispatcher.
    // Both paths set the progress flag first, and nothing happens without an item.
    override fun onCreate() {
        super.onCreate()
        item?.let {
            if (isReadOnly) {
                Logger.log("UpdateUserProfile: fetchUserFromDb in checklist")
                val userObserver = CurrentUserObserver(this)
                userRepo.fetchUser()
                    .subscribeOn(ioScheduler)
                    .observeOn(computationScheduler)
                    .subscribe(userObserver)
                addClearDisposable(userObserver)
                val token = it.token
                flagStates.postValue(true)
                val itemObserver = StoredChecklistObserver(this)
                // first throws NoSuchElementException when no stored item has the token, and
                // fromCallable passes that to the observer as an error.
                Observable.fromCallable { syncRepo.getFolderItems(it.folderToken).first { stored -> stored.token == token } }
                    .subscribeOn(ioScheduler)
                    .observeOn(computationScheduler)
                    .subscribe(itemObserver)
                addClearDisposable(itemObserver)
            } else {
                flagStates.postValue(true)
                val opId = AppUtils.generateRandomOpId()
                viewModelScope.launch(backgroundDispatcher) { ChecklistInitializer(this@ChecklistViewModel, it, opId).run() }
            }
        }
    }

    // Existing rows are only refreshed, and rows are built from item when the list is empty.
    // Polling starts only for an item known not to be new and not read-only, and the profile is
    // observed again on every resume.
    override fun onResume() {
        super.onResume()
        isPaused = false
        if (dataSet.isNotEmpty()) {
            refreshEvent.postValue(null)
            refreshChecklistState()
        } else if (item != null) {
            loadChecklistItems()
        }

        if (isNewItem == false && !isReadOnly) {
            startRefreshTimer()
        }
        Logger.log("UpdateUserProfile: fetchUser in checklist")
        val opId = AppUtils.generateRandomOpId()
        val profileObserver = ProfileObserver(this)
        profileRepo.observeProfile(opId, "Get Profile")
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .subscribe(profileObserver)
        addClearDisposable(profileObserver)
    }

    // itemToken takes precedence over groupToken. With neither, the method returns before
    // reactionRequested is posted. On success the summary is stored on the item captured when the
    // call began, and the reaction display is recomputed.
    fun reactToItem(itemToken: String?, groupToken: String?) {
        item?.let {
            val response: Observable<ReactionSummary> = if (itemToken != null) {
                itemRepo.addItemReaction(itemToken, it.token, AppUtils.generateRandomOpId())
            } else {
                if (groupToken == null) return
                itemRepo.addGroupReaction(groupToken, it.token, AppUtils.generateRandomOpId())
            }
            reactionRequested.postValue(null)
            val observer = object : ErrorCallback<ReactionSummary>() {
                override fun onComplete() {}

                override fun onNext(reactionResponse: ReactionSummary) {
                    it.reactions = reactionResponse
                    reactionUpdated.postValue(reactionResponse)
                    updateReactions()
                }

                override fun onError(error: ErrorResponse) {
                    specialErrors.postValue(error)
                }
            }
            response.subscribeOn(ioScheduler).observeOn(computationScheduler).subscribe(observer)
            addClearDisposable(observer)
        }
    }

    // addToTop changes only after the server accepts the preference, so a failed save leaves
    // new-task placement as it was.
    fun setNewTaskLocation(option: String) {
        val observer = object : ErrorCallback<Result>() {
            override fun onComplete() {}

            override fun onNext(value: Result) {
                addToTop = option == "top"
                isTopPosition.postValue(option == "top")
                isTopLocation.postValue(option == "top")
            }

            override fun onError(error: ErrorResponse) {
                specialErrors.postValue(error)
            }
        }
        userRepo.updatePreference("new_checklist_task_location", option)
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .subscribe(observer)
        addClearDisposable(observer)
    }

    /**
     * Publishes the number of tasks and completed tasks.
     */
    fun updateTaskSummary() {
        var total = 0
        var completed = 0
        for (task in dataSet) {
            if (task is ChecklistTask) {
                if (task.isCompleted()) completed++
                total++
            }
        }

        if (total == 0) {
            emptyEvent.postValue(null)
        } else {
            val data = ChecklistData(0).apply {
                totalTaskCount = total
                checkedTaskCount = completed
            }
            summaryEvent.postValue(data)
        }
    }

    fun refreshChecklistState() {
        isItemLocked.postValue(item?.isLocked() == true)
        updateReactions()
        item?.let { updateReorderState(it.sortOrder) }

        // Read whether new tasks go to the top or the bottom of the list.
        val setting = userRepo.findPreference("new_checklist_task_location")
        // A missing or non-string value counts as bottom placement.
        val location = if (setting != null && setting.value is String) {
            setting.value as String
        } else {
            ""
        }
        addToTop = location == "top"
        isTopPosition.postValue(addToTop)
        loadedEvent.postValue(null)
        updateButtons()
        // checklistId is non-null whenever the saved state held the key; PendingTitleApplier then
        // runs once, 500 ms later.
        if (checklistId != null) {
            val disposable = Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(mainScheduler)
                .observeOn(computationScheduler)
                .subscribe { PendingTitleApplier(this).invoke(it) }
            addClearDisposable(disposable)
        }
    }

    // Markers stored as Int rows in dataSet; their values differ, so contains, indexOf and remove
    // each find one kind of section row.
    companion object {
        const val TITLE = 0

        const val DESCRIPTION = 1

        const val IMAGE = 3

        const val NOTES = 4
    }
}
