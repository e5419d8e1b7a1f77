package com.tallatia.tallatia.app.presentation.features.checklist.details

import analytics.AnalyticsTracker
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.data.tasks.ChecklistRepo
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistTaskEditText
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Member
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import app.data.folder.FolderRepository
import app.items.MyStuffDao
import kotlinx.coroutines.launch
import logging.Logger2
import checklist.toMemberData
import app.checklist.taskdetails.FolderItemTaskWrapper
import app.tasks.ChecklistTask
import app.tasks.TaskUser
import util.AppUtils
import androidx.lifecycle.MutableLiveData
import app.errors.ErrorMapper

class TaskDetailsViewModel(
    private val savedStateHandle: SavedStateHandle,
) : BaseMVVMViewModel(),
    ChecklistTaskEditText.LinkSelectionCallback {
    lateinit var folderRepo: FolderRepository
    lateinit var checklistRepo: ChecklistRepo
    lateinit var userTokenStore: AnalyticsTracker
    lateinit var specialFoldersInfo: SpecialFoldersInfo
    lateinit var offlineItemRepo: MyStuffDao

    var checklistItem: ChecklistTask? = null
    private var originalItem: ChecklistTask? = null

    var folder: Folder2? = null
    var currentItem: MyStuffItem? = null

    val closeEvent = SingleLiveEvent<Void>()
    val taskEditEvent = SingleLiveEvent<FolderItemTaskWrapper>()
    val folderNavigationEvent = SingleLiveEvent<FolderItemTaskWrapper>()
    val titleErrorEvent = SingleLiveEvent<String>()
    val messageEvent = SingleLiveEvent<String>()
    val folderEvent = SingleLiveEvent<Member>()
    val positionEvent = SingleLiveEvent<Int>()
    val countEvent = SingleLiveEvent<Int>()

    private var supportDeepLink: Boolean = false
    private var offlineTask: Boolean = false

    val isSupportDeepLink: Boolean
        get() = supportDeepLink

    val nameState = mutableStateOf("")
    val descriptionState = mutableStateOf("")
    val tokenState = mutableStateOf<Member?>(null)
    val itemState = mutableStateOf<TaskUser?>(null)
    val folderNameState = mutableStateOf("")
    val editableState = mutableStateOf(false)
    val notesState = mutableStateOf("")

    val notesInputState = mutableStateOf("")
    val titleInputState = mutableStateOf("")
    val saveEnabledState = mutableStateOf(true)

    init {
        // Only these three keys are read and any other saved-state key is ignored. Keys absent
        // from the handle leave the defaults: no task, no deep link, not offline.
        savedStateHandle.keys().forEach { key ->
            when (key) {
                "checklist_parcel" -> {
                    val item = savedStateHandle.get<ChecklistTask>(key)?.copy()
                    checklistItem = item
                }

                "key_support_deep_link" -> {
                    val isDeepLink = savedStateHandle.get<Boolean>(key)
                    // A missing or null Boolean counts as false, so only an explicit true enables
                    // deep links.
                    supportDeepLink = isDeepLink == true
                }

                "key_is_offline_task" -> {
                    val isOfflineTask = savedStateHandle.get<Boolean>(key)
                    offlineTask = isOfflineTask == true
                }
            }
        }

        // The snapshot is taken before any edits, so hasUnsavedChanges compares later edits
        // against the task as it was passed in.
        checklistItem?.let {
            currentItem = it.item
            originalItem = it.copy()
        }

        checklistItem?.name?.let {
            nameState.value = it
        }
        checklistItem?.description?.let {
            descriptionState.value = it
        }

        // An assignee with a null or empty token is not shown, and both states stay null.
        checklistItem?.assignee?.let { assignee ->
            if (assignee.token.isNullOrEmpty().not()) {
                tokenState.value = assignee.toMemberData()
                itemState.value = assignee
            }
        }
        // Without a current item this is false, and save stays disabled until onCreate decides
        // otherwise.
        editableState.value = currentItem?.canEdit() == true
        saveEnabledState.value = editableState.value
    }

    override fun onPaused() {
        //Nothing to do
    }


    /**
     * Emits folder navigation to item.
     *
     */
    fun emitFolderNavigation() {
        // Nothing is emitted when the task has no item.
        checklistItem?.item?.let {
            folderNavigationEvent.emit(
                FolderItemTaskWrapper(
                    it.folderToken,
                    it.token,
                    checklistItem?.token ?: ""
                )
            )
        }
    }

    /**
     * Emits task edit event.
     */
    fun emitTaskEdit() {
        checklistItem?.item?.let {
            taskEditEvent.emit(
                FolderItemTaskWrapper(
                    it.folderToken,
                    it.token,
                    checklistItem?.token ?: ""
                )
            )
        }
    }

    override fun onPhoneLinkSelected(
        link: String?,
    ) {
        // A phone link goes into the title input and clears the notes input, so only one link
        // target is filled. Null or empty links change nothing.
        if (!link.isNullOrEmpty()) {
            titleInputState.value = link
            notesInputState.value = ""
        }
    }

    /**
     * Checks if the task creator is a member.
     *
     * @return `true` if the creator is a member.
     */
    val isTaskDone: Boolean
        get() = if (checklistItem != null && checklistItem!!.creatorInfo != null) {
            checklistItem!!.creatorInfo!!.isMember
        } else {
            false
        }

    /**
     * Gets the task creator's user handle, if valid.
     *
     * @return The user handle or "".
     */
    val taskName: String
        get() = if (checklistItem != null
            && checklistItem!!.creatorInfo != null
            && checklistItem!!.creatorInfo!!.getUserHandle() != null
        ) {
            checklistItem!!.creatorInfo!!.getUserHandle()
        } else {
            ""
        }


    /**
     * Gets the item's display title, if valid.
     *
     * @return The display title or "".
     */
    val itemToken: String
        get() = checklistItem?.item?.displayTitle ?: ""

    /**
     * @return `true` if there are changes between the current and original
     * checklist item, otherwise `false`
     */
    fun hasUnsavedChanges(): Boolean = originalItem?.name != checklistItem?.name ||
            originalItem?.checkMark != checklistItem?.checkMark ||
            originalItem?.description != checklistItem?.description ||
            originalItem?.assignee != checklistItem?.assignee

    fun updateSaveEnabled() {
        // A null or empty name disables save even when other fields changed. With no task, both
        // sides of every comparison are null, so this is false.
        saveEnabledState.value =
            checklistItem?.name.isNullOrEmpty().not() && hasUnsavedChanges()

    }


    override fun onCreate() {
        super.onCreate()
        checklistItem?.let {
            // Offline tasks are loaded from the local store, and online tasks are looked up
            // through the folder search.
            if (offlineTask) {
                it.itemToken?.let { token ->
                    viewModelScope.launch(backgroundDispatcher) {
                        try {
                            val item = offlineItemRepo.getById(token)
                            item?.let { offlineItem ->
                                val folderKey: String = if (offlineItem.isPinned()) {
                                    "/mystuff/folders/offline"
                                } else {
                                    offlineItem.folderToken
                                }
                                folder = folderRepo.getFolder(folderKey)
                                folder?.let { folder ->
                                    folderNameState.value = folder.name
                                }

                                // An offline task found locally is always read-only, whatever the
                                // preceding checks set.
                                editableState.value = false
                                saveEnabledState.value = false
                            }
                        } catch (exp: Exception) {
                            // Failures are only logged, and the state set in init stays as it was.
                            Logger2.logException(exp)
                        }
                    }
                }

            } else {
                it.item?.folderToken?.let { folderToken ->
                    if (folderToken.isNotEmpty()) {
                        viewModelScope.launch(backgroundDispatcher) {
                            try {
                                folder = folderRepo.searchItems(
                                    folderToken,
                                    AppUtils.generateRandomOpId()
                                )
                                folder?.let { fldr ->
                                    for (attachment in fldr.sortedItems) {
                                        if (attachment.token == checklistItem?.item?.token) {
                                            currentItem = attachment
                                        }
                                    }
                                }
                                folderNameState.value = folder!!.name
                                // Editing needs a folder that is not trashed, directly or through
                                // an ancestor, and an item that allows editing and is not in the
                                // trash.
                                editableState.value =
                                    folder != null && !folder!!.isTrashedOrInAncestor(
                                        specialFoldersInfo
                                    ) && currentItem != null && currentItem!!.canEdit() && !currentItem!!.isInTrash
                                saveEnabledState.value = editableState.value

                            } catch (exp: Exception) {
                                Logger2.logException(exp)
                            }

                        }
                    }
                }
            }
        }
    }

    override fun onWebLinkSelected(
        link: String?,
    ) {
        // A web link goes into the notes input and clears the title input, the reverse of
        // onPhoneLinkSelected.
        if (!link.isNullOrEmpty()) {
            notesInputState.value = link
            titleInputState.value = ""
        }
    }

    override fun onLinkDismissed() {
        notesInputState.value = ""
        titleInputState.value = ""
    }

    // Members used by the task details dialog (app.checklist.taskdetails) and its actions.

    /** The task being edited (the copy taken from the saved state). */
    val task: ChecklistTask?
        get() = checklistItem

    /** The loaded checklist item the task belongs to. */
    val checklist: MyStuffItem?
        get() = currentItem

    /** Offline tasks are shown read-only. */
    val isReadOnly: Boolean
        get() = offlineTask

    val editable
        get() = editableState

    var firebaseTracker: AnalyticsTracker
        get() = userTokenStore
        set(value) {
            userTokenStore = value
        }

    /** The assignee as a member (for the assignee search) and as the task's user. */
    val assigneeData
        get() = tokenState
    val taskUserData
        get() = itemState

    /** "Created ... ago" text, refreshed by the dialog's clock. */
    val timeAgoText = mutableStateOf<String?>(null)

    /** The due date as epoch milliseconds in text form; null or empty means none. */
    val dueDate = mutableStateOf(checklistItem?.dueAt)
    val dueDateText
        get() = dueDate

    /** Loading indicator, shown by the dialog while a request runs. */
    val isBusy: SingleLiveEvent<Boolean>
        get() = flagStates

    /** A save or delete finished: the dialog tells its host to refresh and closes. */
    val savedTaskResultMessage: SingleLiveEvent<Void>
        get() = closeEvent

    /** Asks the host checklist to release the task it had selected. */
    val releaseEvent = SingleLiveEvent<Void>()
    val selectedTaskWrapperResetEvent: SingleLiveEvent<Void>
        get() = releaseEvent

    /** Request code of the discard-changes dialog: 1 closes, 2 and 3 run the primary/secondary action. */
    val discardEvent = SingleLiveEvent<Int>()
    val assigneeEvent = SingleLiveEvent<Void>()
    val webDialogEvent = SingleLiveEvent<String>()
    val dialPhoneEvent = SingleLiveEvent<String>()

    /** Opening the list or the item: carry folder, item and task tokens to the navigation listener. */
    val openLinkBrowserEvent: SingleLiveEvent<FolderItemTaskWrapper>
        get() = folderNavigationEvent
    val openLinkAppEvent: SingleLiveEvent<FolderItemTaskWrapper>
        get() = taskEditEvent

    /** True once the name, due date or assignee differ from the original, so Save sends the whole content. */
    val offlineMode = MutableLiveData(false)

    fun performPrimaryAction() = emitFolderNavigation()

    fun performSecondaryAction() = emitTaskEdit()

    /** Errors from background work go to the error streams from any thread. */
    fun showError(e: Exception) {
        val errorResponse = ErrorMapper.fromException(e)
        if (errorResponse.statusCode == 7906) specialErrors.postValue(errorResponse) else errors.postValue(errorResponse)
    }

    /** Called after every edit of the task: recomputes the content flag and whether Save is enabled. */
    fun onTaskChanged() {
        val contentChanged = originalItem?.name != checklistItem?.name ||
                originalItem?.dueAt.orEmpty() != checklistItem?.dueAt.orEmpty() ||
                originalItem?.assignee != checklistItem?.assignee
        offlineMode.value = contentChanged
        saveEnabledState.value = checklistItem?.name.isNullOrEmpty().not() &&
                (contentChanged || originalItem?.checkMark != checklistItem?.checkMark)
    }

    fun updateTask() = onTaskChanged()

}
