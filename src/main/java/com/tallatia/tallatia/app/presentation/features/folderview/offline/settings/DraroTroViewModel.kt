/*
 * Backs the offline settings screen: onCreate loads the stored settings and the marked offline
 * folders on a background dispatcher and publishes them through Compose states that the screen
 * reads and edits. onClose copies the edited cellular and storage-limit values into the loaded
 * settings object, saves it and posts closeEvent. The lateinit store and repository must be
 * assigned before onCreate runs. settings stays null until loading succeeds, so a close before
 * then saves nothing.
 */
package com.tallatia.tallatia.app.presentation.features.folderview.offline.settings

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.data.folder.FolderRepository
import app.drarotro.DraroTroStore
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Folder
import com.tallatia.tallatia.mystuff.data.Folder2
import androidx.compose.runtime.MutableState
import logging.Logger
import kotlinx.coroutines.launch
import settings.OfflineSettings

class DraroTroViewModel : BaseMVVMViewModel() {

    /**
     * Posted only after saveSettings returns, so the screen closes only once the settings are
     * written.
     */
    val closeEvent = SingleLiveEvent<Void>()

    lateinit var draroTroFileManager : DraroTroStore
    lateinit var folderRepo : FolderRepository

    val canUseCellularData = mutableStateOf(false)
    val storageLimit = mutableStateOf(0L)
    val confirmationRequired = mutableStateOf(true)
    val offlineFolders = mutableStateOf<Folder2?>(null)
    val storageUsage = mutableStateOf(0L)

    /** The space limit as the settings screen names it; the same state as storageLimit. */
    val maxSpaceCanUse: MutableState<Long>
        get() = storageLimit

    /**
     * onClose mutates and saves this same loaded instance rather than building a new settings
     * object.
     */
    var settings : OfflineSettings? = null

    override fun onCreate() {
        super.onCreate()
        viewModelScope.launch(backgroundDispatcher) {
            try {
                val loadedSettings = draroTroFileManager.loadSettings()
                settings = loadedSettings
                // The switch holds the stored canUseCellularData as is, and writes it back the same way on close.
                canUseCellularData.value = loadedSettings.canUseCellularData
                storageLimit.value = loadedSettings.maxSpaceCanUse
                val markedFolders = folderRepo.getMarkedFolders()
                // Total offline bytes over all marked folders, for example 100 and 250 give 350;
                // with no marked folders the sum is 0.
                storageUsage.value = markedFolders.sumOf { it.offlineStorageUsed }
                // One root over the offline folders, holding all their items, for the folder info rows.
                val offlineRoot = Folder2.createGroupFolder("", markedFolders, markedFolders.isNotEmpty())
                offlineRoot.setItems(markedFolders.flatMap { folderRepo.getFolderItems(it.token) })
                offlineFolders.value = offlineRoot
            } catch (ex: Exception) {
                // If loadSettings throws, settings stays null and onClose saves nothing; a later
                // failure leaves settings set but the folder states at their defaults.
                Logger.logException(ex)
            }
        }
    }

    fun onClose () {
        // With confirmation off, a close only turns it back on and neither saves nor closes; the
        // next onClose call saves.
        if (!confirmationRequired.value) {
            confirmationRequired.value = true
        }
        else {
            val settingsToSave = settings

            if (settingsToSave != null) {
                viewModelScope.launch(backgroundDispatcher) {
                    try {
                        settingsToSave.canUseCellularData = canUseCellularData.value
                        settingsToSave.maxSpaceCanUse = storageLimit.value

                        draroTroFileManager.saveSettings(settingsToSave)
                        closeEvent.postValue(null)
                    } catch (ex: Exception) {
                        Logger.logException(ex)
                    }
                }
            }
        }
    }

    override fun onPaused() {

    }
}
