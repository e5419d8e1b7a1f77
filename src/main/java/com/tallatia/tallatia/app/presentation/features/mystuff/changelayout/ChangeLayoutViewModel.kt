/*
 * Backs a screen for changing a folder's layout. It takes a Folder2 from saved state and copies
 * the folder's layout mode and its two folderView settings into mutable fields, which the view
 * then edits. Each edit and each start fires refreshTrigger so the view redraws from those fields,
 * and onStart also sets visibilityState from the mode.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.changelayout

import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.app.data.models.FolderPreferences
import javax.inject.Inject

class ChangeLayoutViewModel @JvmOverloads constructor(state: SavedStateHandle? = null) : BaseMVVMViewModel() {
    @Inject
    lateinit var firebaseTracker: AnalyticsTracker

    @JvmField
    val refreshTrigger = SingleLiveEvent<Void?>()

    @JvmField
    val visibilityState = SingleLiveEvent<Int>()

    @JvmField
    val layoutStyleEvent = SingleLiveEvent<String?>()

    @JvmField
    val resetEvent = SingleLiveEvent<Void?>()

    lateinit var folder: Folder2
    @JvmField
    var layoutUrl: String
    @JvmField
    var secondaryStyle: String? = null
    @JvmField
    var primaryStyle: String? = null

    init {
        if (state != null) {
            // The !! throws if the state holds no folder under key_parcel_folder, and the lines
            // below read the folder right after.
            folder = state.get<Folder2>("key_parcel_folder")!!
        }
        layoutUrl = this.folder.layout.mode
        secondaryStyle = this.folder.layout.folderSettings?.folderView
        primaryStyle = this.folder.layout.userSettings?.folderView
    }

    public override fun onPaused() {
        //Not used
    }

    /**
     * Position 0 edits primaryStyle and 1 edits secondaryStyle. Any other position changes nothing
     * but still fires a refresh.
     */
    fun setLayoutStyle(position: Int, layoutStyle: String) {
        if (position == 0) {
            this.primaryStyle = layoutStyle
        } else if (position == 1) {
            this.secondaryStyle = layoutStyle
        }
        refreshTrigger.value = null
    }

    public override fun onStart() {
        super.onStart()
        firebaseTracker.logSimpleEvent("view_open")
        val layout = folder.layout
        // Visibility is 1 when layoutUrl is not user mode and 0 when it is.
        visibilityState.value = if (!FolderPreferences.isUserMode(layoutUrl)) 1 else 0
        refreshTrigger.value = null
    }
}
