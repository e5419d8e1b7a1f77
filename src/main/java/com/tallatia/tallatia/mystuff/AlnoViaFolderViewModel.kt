/*
 * Builds the quick-save folder rows for a folder screen. The saved state read in init supplies the
 * anchor folder, the selected folders and the folder options. loadAlnoViaFolders hands these to an
 * AlnoViaSorter, marks each resulting folder, splits the list into rows of quickSaveLimit and
 * fires foldersUpdatedEvent. setFolderOptions replaces the options and then rebuilds.
 */
package com.tallatia.tallatia.mystuff

import androidx.lifecycle.SavedStateHandle
import app.mystuff.folder2.FolderUtils
import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffPage
import com.tallatia.tallatia.mystuff.data.AlnoViaSorter
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent

class AlnoViaFolderViewModel(savedStateHandle: SavedStateHandle) :
    BaseFolderViewModel(savedStateHandle) {

    private var sortAlnoViaFolders: AlnoViaSorter? = null
    private var selectedFoldersList: ArrayList<Any>? = ArrayList()
    private var folderOptions: MyStuffPage? = null
    /**
     * Row width used when the list is chunked; a change takes effect on the next
     * loadAlnoViaFolders.
     */
    var quickSaveLimit = 2

    /** The folder the quick-save list is built around (from the saved state). */
    var parcelFolder: Folder2? = null

    /** The quick-save rows shown: the folders grouped by quickSaveLimit per row. */
    val quickSaveItems: ArrayList<Any?> get() = items as ArrayList<Any?>

    /** Fired when quickSaveItems was rebuilt. */
    val foldersUpdatedEvent = SingleLiveEvent<Void?>()

    init {

        // Only the three known keys are read, and an absent key leaves its field at its default. A
        // stored null list replaces the empty default with null, which the sorter's nullable
        // folders parameter accepts.
        savedStateHandle.keys().forEach {
            when (it) {
                "key_parcel_folder" -> {
                    parcelFolder = savedStateHandle.get<Folder2>(it)
                }
                "key_selected_folders_list" -> {
                    selectedFoldersList = savedStateHandle.get<ArrayList<Any>>(it)
                }
                "key_folder_options" -> {
                    folderOptions = savedStateHandle.get<MyStuffPage>(it)
                }
            }
        }
    }

    override fun onCreate() {}

    /** New folder options (recent folders) of the folder screen: the quick-save list is rebuilt. */
    fun setFolderOptions(options: MyStuffPage?) {
        folderOptions = options
        loadAlnoViaFolders()
    }

    fun loadAlnoViaFolders() {
        // A fresh sorter is made on every load, so maxCount starts again at 4 and a trash limit
        // set for an earlier anchor does not carry over.
        sortAlnoViaFolders =
            AlnoViaSorter(selectedFoldersList, specialFoldersInfo)
        sortAlnoViaFolders?.anchorFolder = parcelFolder
        sortAlnoViaFolders?.buildQuickSaveList()
        // When the anchor is the trash folder, up to 5 recent folders are admitted instead of 4.
        if (sortAlnoViaFolders?.anchorFolder != null &&
            sortAlnoViaFolders?.folderContext?.isTrashFolder(sortAlnoViaFolders?.anchorFolder!!) == true
        ) {
            sortAlnoViaFolders?.maxCount = 5
        }
        sortAlnoViaFolders?.folderOptions = folderOptions
        sortAlnoViaFolders?.buildQuickSaveList()
        // Cleared before refilling, so repeated loads never stack old rows.
        quickSaveItems.clear()
        val quickSaveList = sortAlnoViaFolders?.quickSaveFolders
        quickSaveList?.forEach {
            it.setIsAlnoViaFolder(true)
        }
        quickSaveItems.addAll(
            FolderUtils.chunkIntoGroups(
                quickSaveLimit,
                quickSaveList ?: ArrayList()
            )
        )
        // Posts a null payload; observers only learn that quickSaveItems changed and must read it
        // themselves.
        foldersUpdatedEvent.setValue(null)
    }
}
