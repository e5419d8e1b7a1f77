package com.tallatia.tallatia.app.presentation.features.mystuff.alerts.foldercreate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import app.errors.ErrorCallback

import api.errors.ErrorResponse

import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Folder
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Result as SuccessResponse

import tracking.AppsFlyerTracker
import tracking.FacebookTracker

import app.data.folder.ItemApi

import analytics.AnalyticsTracker

import app.folder.dialog.FolderCreateListener

import app.callbacks3.UserDataSource

import callout.CallOutRepository

import kotlinx.coroutines.launch

import util.AppUtils

class FolderCreateViewModel(val savedStateHandle: SavedStateHandle?) : BaseMVVMViewModel() {

    lateinit var folderRepo: ItemApi

    lateinit var analyticsTracker: AnalyticsTracker

    lateinit var permissionChecker: FacebookTracker

    lateinit var folderEventTracker: AppsFlyerTracker

    lateinit var callOutRepo: CallOutRepository

    lateinit var imageRepo: UserDataSource

    lateinit var listener : FolderCreateListener

    var showCoverSwitch = false

    val closeEvent = SingleLiveEvent<Void>()
    val dialogVisible = SingleLiveEvent<Boolean>()

    val errorEvent = SingleLiveEvent<Void>()
    val folderCreatedEvent = SingleLiveEvent<Void>()
    val refreshEvent = SingleLiveEvent<Void>()

    var parcelFolder: Folder2? = null
    var dialogPromptText: String? = null
    var dialogPromptMode = 0
    var showGalveDexSwitch = false

    init {
        // Each value is read only when its key is present, so the defaults (null, 0, false) stay
        // otherwise. When the mode and switch keys are present they must hold non-null values, or
        // the !! throws.
        savedStateHandle?.let {
            if (it.contains("key_parcel_folder")) {
                parcelFolder = it.get<Folder2>("key_parcel_folder")
            }

            if (it.contains("Key_Dialog_Prompt_text")) {
                dialogPromptText = it.get<String>("Key_Dialog_Prompt_text")
            }

            if (it.contains("Key_Dialog_Prompt_mode")) {
                dialogPromptMode = it.get<Int>("Key_Dialog_Prompt_mode")!!
            }

            if(it.contains("key_show_folder_cover_switch")){
                showGalveDexSwitch = it.get<Boolean>("key_show_folder_cover_switch")!!
            }

            if(it.contains("key_request_code")){
                val requestCode = it.get<Int>("key_request_code")!!
            }
        }
    }

    // State of the create-folder dialog (CreateFolderDialog) and its binding, read from Java as fields.

    /** The get-started call-out on the name field was accepted: the field takes the input. */
    @JvmField var canSubmit = false

    /** The parent folder the dialog was opened for; the get-started call-outs are read for it. */
    @JvmField var pendingFolder: Folder2? = null

    /** The prompt mode the layout follows (11: the quick-save create prompt, its prompt showing the name). */
    @JvmField var mode = 0

    /** Whether the folder cover option is offered. */
    @JvmField var showColorMenu = false

    /** The suggested folder name (mode 11: the name carried by the parent passed in). */
    @JvmField var folderName: String? = null

    init {
        mode = dialogPromptMode
        showColorMenu = showGalveDexSwitch
        pendingFolder = savedStateHandle?.get<Any>("key_parcel_folder") as? Folder2
        folderName = pendingFolder?.name
    }

    /**
     * The pending get-started call-out ([callOutId]) was confirmed: the name field takes the input,
     * so the dialog focuses it and shows the keyboard.
     */
    fun onCallOutAction(callOutId: String?) {
        canSubmit = true
        dialogVisible.setValue(true)
    }

    override fun onPaused() {
        // parcelFolder is passed under the same key that init reads it from.
        savedStateHandle?.set("key_parcel_folder", parcelFolder)
    }

    fun dismissCallOut(groupName: String?) {
        flagStates.setValue(true)

        var opId = AppUtils.generateRandomOpId()

        // groupName must not be null, since the !! throws before the request is built.
        var single = callOutRepo.dismissCallOutGroup(groupName!!, opId).subscribeOn(ioScheduler).observeOn(computationScheduler)

        var callback: ErrorCallback<SuccessResponse> = object : ErrorCallback<SuccessResponse>() {
            override fun onStart() {}

            // On success the dialog closes in this order: the folder-created event, then the
            // listener receives showCoverSwitch, then the dialog is hidden and closed. On error
            // the dialog stays open and only the error is posted.
            override fun onSuccess(success: SuccessResponse) {
                flagStates.setValue(false)
                folderCreatedEvent.setValue(null)
                listener.onLoadingChanged(showCoverSwitch)
                dialogVisible.setValue(false)
                closeEvent.setValue(null)
            }

            override fun onError(error: ErrorResponse) {
                flagStates.setValue(false)
                errors.setValue(error)
            }
        }

        single.subscribe(callback)
        addClearDisposable(callback)
    }

    /** Reads the signed-in user; the folder cover switch is offered on a paid plan. */
    private fun retrieveUser() {
        val user = imageRepo.getCurrentUser()
        showCoverSwitch = user != null && user.isPremium
    }

    override fun onCreate() {
        super.onCreate()
        viewModelScope.launch(backgroundDispatcher) { retrieveUser() }
    }

    override fun onResume() {
        super.onResume()
        // Each resume shows the dialog again and reloads the user, as onCreate does, so both the
        // first start and every return refresh it.
        dialogVisible.setValue(true)
        viewModelScope.launch(backgroundDispatcher) { retrieveUser() }
    }
}
