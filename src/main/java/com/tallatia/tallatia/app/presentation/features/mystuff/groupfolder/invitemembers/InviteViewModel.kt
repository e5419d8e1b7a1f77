package com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.invitemembers

import androidx.lifecycle.SavedStateHandle
import analytics.AnalyticsTracker
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Folder2
import javax.inject.Inject

class InviteViewModel(savedStateHandle: SavedStateHandle?) : BaseMVVMViewModel() {
    @Inject lateinit var firebaseTracker: AnalyticsTracker

    /**
     * Read once at construction; null when there is no handle or no saved folder.
     */
    val folder: Folder2? = savedStateHandle?.get<Folder2>("key_parcel_folder")
    val closeEvent = SingleLiveEvent<Void>()
    val dismissEvent = SingleLiveEvent<Void>()
    val showEvent = SingleLiveEvent<Void>()
    val retryEvent = SingleLiveEvent<Void>()
    val cancelEvent = SingleLiveEvent<Void>()
    val messageEvent = SingleLiveEvent<String>()

    /** Taps of the share dialog's rows: share with a link, invite a user by email, add a user or team. */
    val inviteLinkEvent = SingleLiveEvent<Void>()
    val inviteUserEvent = SingleLiveEvent<Void>()
    val addUserOrTeamEvent = SingleLiveEvent<Void>()

    /** The folder link to share, sent by the quick link row. */
    val quickLinkEvent = SingleLiveEvent<String>()

    fun getTracker(): AnalyticsTracker = firebaseTracker

    override fun onCreate() {
        super.onCreate()
        // Logs "share_org_open" for folders with an organization token, otherwise "share_open",
        // including when folder is null.
        folder?.takeIf(Folder2::hasOrganizationToken)?.let {
            firebaseTracker.logSimpleEvent("share_org_open")
        } ?: firebaseTracker.logSimpleEvent("share_open")
    }

    override fun onPaused() { }

}
