/*
 * Holds the sort dialog's state for one folder. The constructor copies the user-mode and
 * folder-mode sort field and direction from the folder's sort options, taking a roll folder's from
 * its parent, and picks the starting tab. onStart then rewrites those values to defaults for roll
 * folders and special folders, and setSortOption records the dialog's choices. firebaseTracker,
 * specialFoldersInfo and, without a saved state, folder must be assigned before onStart.
 * sortLoaded fires last in onStart, once every field holds its final value.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.sort

import androidx.lifecycle.SavedStateHandle
import analytics.AnalyticsTracker
import com.tallatia.tallatia.app.data.models.SortPreferences
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Folder2

class SortViewModel : BaseMVVMViewModel {
    lateinit var firebaseTracker: AnalyticsTracker
    val sortLoaded: SingleLiveEvent<Void?> = SingleLiveEvent()
    val sortLabel: SingleLiveEvent<String> = SingleLiveEvent()
    val sortTab: SingleLiveEvent<Int> = SingleLiveEvent()

    lateinit var folder: Folder2
    var parentFolder: Folder2? = null

    /**
     * Holds the literal string "null" when no options were read, because calling toString on a
     * null mode gives that string; onStart then leaves the tab alone.
     */
    var folderType: String

    var folderSortBy: String? = null

    var folderSortDirection: String? = null

    var userSortBy: String? = null


    var userSortDirection: String? = null


    /**
     * This is the folder's options object itself, not a copy: onStart writes mode, sort field and
     * order into it for special folders.
     */
    val sortPreferences: SortPreferences?

    var sortType: Int = 0

    lateinit var specialFoldersInfo: SpecialFoldersInfo

    constructor() : this(null)

    override fun onPaused() {}

    /**
     * The folder must be present in the handle under "key_parcel_folder", or the !! throws; with a
     * null handle no folder is read: the sort fields stay unset (user mode), the folder set before onStart.
     */
    constructor(savedStateHandle: SavedStateHandle?) {
        if (savedStateHandle != null) {
            folder = savedStateHandle.get<Folder2>(
                "key_parcel_folder"
            )!!
            parentFolder = savedStateHandle.get<Folder2>(
                "MyStuff_Parent_Folder"
            )
        }
        // Roll folders take their sort options from the parent folder
        var folder2: Folder2? = null
        // folder is read only when a handle exists, because it is lateinit. A roll folder with no
        // stored parent leaves folder2 null.
        if (savedStateHandle != null && folder.isRollFolder) {
            folder2 = parentFolder
        } else if (savedStateHandle != null) {
            folder2 = folder
        }
        folderType = folder2?.sortOptions?.mode.toString()
        userSortBy = folder2?.sortOptions?.getSortByForMode("user")
        folderSortBy = folder2?.sortOptions?.getSortByForMode("folder")
        userSortDirection = folder2?.sortOptions?.getSortOrderForMode("user")
        folderSortDirection = folder2?.sortOptions?.getSortOrderForMode("folder")
        sortPreferences = if (folder2 != null && folder2.isRollFolder()) {
            parentFolder?.sortOptions
        } else {
            folder2?.sortOptions
        }
        // Null preferences count as user mode, so sortType is 0, the first tab.
        if (sortPreferences != null && sortPreferences.isFolderMode) {
            sortType = 1
        } else {
            sortType = 0
        }
        sortTab.setValue(sortType)
    }

    /** The sort dialog's name for [setSortOption]: stores [sortBy]/[sortDirection] for tab [type]. */
    fun setSortOrder(type: Int, sortBy: String, sortDirection: String) = setSortOption(type, sortBy, sortDirection)

    /**
     * Tab 0 stores the user-mode values and tab 1 the folder-mode ones; any other type is ignored.
     */
    fun setSortOption(type: Int, sortBy: String, sortDirection: String) {
        when (type) {
            0 -> {
                userSortBy = sortBy
                userSortDirection = sortDirection
            }

            1 -> {
                folderSortBy = sortBy
                folderSortDirection = sortDirection
            }
        }
    }

    override fun onStart() {
        super.onStart()
        firebaseTracker.logSimpleEvent("sort_open")


        // Re-selects the tab from the mode string. Any other value, including "null", keeps the
        // tab the constructor chose.
        if (folderType == "user") {
            sortTab.setValue(0)
        } else if (folderType == "folder") {
            sortTab.setValue(1)
        }

        // Reads the roll folder's inherited options rather than the fields, so each of "manual",
        // "date_picture_taken" and "default" becomes created_at descending. For example, a user
        // sort of "manual" turns into userSortBy "created_at" and userSortDirection "desc", while
        // "title_name" keeps the constructor's values.
        if (folder.isRollFolder) {
            val sortUser = sortPreferences?.userSettings
            val userSortBy = sortUser?.sortBy

            if (userSortBy != null && userSortBy == "manual") {
                this.userSortBy = "created_at"
                userSortDirection = "desc"
            } else if (userSortBy == "date_picture_taken") {
                this.userSortBy = "created_at"
                userSortDirection = "desc"
            } else if (userSortBy == "default") {
                this.userSortBy = "created_at"
                userSortDirection = "desc"
            }

            val sortInheritedSettings = sortPreferences?.folderSettings
            val inheritedSortBy = sortInheritedSettings?.sortBy

            if (inheritedSortBy != null && inheritedSortBy == "manual") {
                folderSortBy = "created_at"
                folderSortDirection = "desc"
            } else if (inheritedSortBy == "date_picture_taken") {
                folderSortBy = "created_at"
                folderSortDirection = "desc"
            } else if (inheritedSortBy == "default") {
                folderSortBy = "created_at"
                folderSortDirection = "desc"
            }
        }

        val currentSortBy = sortPreferences?.getSortBy()

        // Null covers both missing preferences and a missing sort field; the null-safe equals
        // makes the call legal on a null receiver.
        if (currentSortBy
                .equals("default", ignoreCase = false) || currentSortBy == null
        ) {
            val folder = this.folder

            // Both special cases force user mode in the options and in folderType; any other
            // folder keeps its values.
            if (specialFoldersInfo.isReviewLaterFolder(folder)) {
                sortPreferences?.mode = "user"
                folderType = "user"

                sortPreferences?.setSortBy("created_at")
                userSortBy = "created_at"

                sortPreferences?.setSortOrder("desc")
                userSortDirection = "desc"
            } else if (folder.isZentaVoFolder() || folder.isRecentFolder() || folder.isFavoritesFolder()) {
                sortPreferences?.mode = "user"
                folderType = "user"

                sortPreferences?.setSortBy("title_name")
                userSortBy = "title_name"

                sortPreferences?.setSortOrder("asc")
                userSortDirection = "asc"
            }
        }

        // Fired last so that observers read the adjusted fields.
        sortLoaded.setValue(null as Void?)
    }
}
