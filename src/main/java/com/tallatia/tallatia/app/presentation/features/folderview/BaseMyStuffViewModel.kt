/*
 * Keeps a stack of folder tokens for folder navigation and turns each back request into one of
 * three events, checked in order: a root callback in tab mode, a navigate-back event, or a stack
 * pop. restoreState rebuilds the stack and tab flag from saved state. onCreate may fetch a folder
 * through folderRepo, fill specialFoldersInfo from it and then call navigateBack. folderRepo and
 * specialFoldersInfo must be set before onCreate runs.
 */
package com.tallatia.tallatia.app.presentation.features.folderview

import androidx.lifecycle.SavedStateHandle
import api.errors.ErrorResponse
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfoUtils
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Folder2
import app.errors.ErrorCallback
import app.data.folder.ItemApi
import java.util.Stack
import logging.Logger2
import app.callbacks3.SettingsStore
import util.AppUtils

abstract class BaseMyStuffViewModel : BaseMVVMViewModel() {
    lateinit var folderRepo: ItemApi
    lateinit var specialFoldersInfo: SpecialFoldersInfo
    var tabNavigation: Boolean = false
    lateinit var settingsRepo: SettingsStore

    val stackKey = "FolderStack"
    var folderStack: Stack<String>? = Stack<String>()
    val navigateBackEvent = SingleLiveEvent<Void?>()
    val finishEvent = SingleLiveEvent<Void?>()
    val stackPopEvent = SingleLiveEvent<Void?>()
    val refreshEvent = SingleLiveEvent<Void?>()
    val openEvent = SingleLiveEvent<Void?>()

    // Called when back navigation reaches the root while in tab navigation mode
    open fun onRootReached() {
    }

    fun isStackEmpty(): Boolean {
        // A null stack counts as not empty, so navigateBack then posts stackPopEvent.
        return folderStack?.isEmpty() == true
    }

    open fun navigateBack(){
        when{
            // The tab check comes first; in tab mode an empty stack never posts navigateBackEvent.
            isStackEmpty() && tabNavigation -> onRootReached()
            isStackEmpty() -> navigateBackEvent.value = null
            else -> stackPopEvent.value = null
        }
    }

    fun pushToStack(token:String) {
        folderStack?.add(token)
    }

    fun restoreState(savedStateHandle: SavedStateHandle) {
        // With no saved value the stack stays empty; each element is cast to String, so any other
        // type throws.
        val stackArray = savedStateHandle[stackKey] as Array<Any>?
        folderStack = Stack()
        stackArray?.forEach { folderStack?.add(it as String) }
        // Only a stored Boolean true turns tab mode on; a missing key gives false.
        tabNavigation = savedStateHandle.get<Any>("TabNavigation") == true
    }


    override fun onCreate() {
        super.onCreate()
        Logger2.log("MyStuffViewModel", "onCreate() called $this, stack size ${folderStack?.size}")
        // Fetches when either the stack is empty or no top folder token is known yet.
        if (isStackEmpty() || specialFoldersInfo.topFolderToken.isEmpty()){
            val single = folderRepo.createCollection("", "", AppUtils.generateUniqueFileName(), "Retrieve Folder")
                .subscribeOn(ioScheduler).observeOn(computationScheduler)
            val observer = object : ErrorCallback<Folder2>(){
                override fun onComplete() {
                }

                override fun onSuccess(folder: Folder2) {
                    SpecialFoldersInfoUtils.fillFromFolder(specialFoldersInfo, folder)
                    // After filling specialFoldersInfo, navigateBack follows the same three-way
                    // rule as a back press.
                    navigateBack()
                }

                override fun onError(error: ErrorResponse) {
                }
            }
            single.subscribe(observer)
            addClearDisposable(observer)
        }
    }
}
