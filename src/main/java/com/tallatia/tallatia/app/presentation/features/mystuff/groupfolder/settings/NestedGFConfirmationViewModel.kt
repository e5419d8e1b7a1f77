/*
 * A view model for a nested group folder confirmation screen. Its init block seeds the folder, the
 * invite-workflow flag and three counts from the SavedStateHandle. onCreate then runs a folder
 * search, for group folders only, and replaces the team, member and invitation counts with fresh
 * values. zentaVoRepo must be assigned before onCreate runs. membersLoadedEvent tells observers to
 * re-read the counts, and failures go through postError.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.settings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.zentavo.ZentaVoRepo
import app.nestedfolder.NestedConfirmationListener
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Folder2
import kotlinx.coroutines.launch
import util.AppUtils

class NestedGFConfirmationViewModel(savedStateHandle: SavedStateHandle?) :
    BaseMVVMViewModel() {
    /**
     * Being lateinit, reading this before assignment throws UninitializedPropertyAccessException;
     * only the group-folder branch of onCreate touches it.
     */
    lateinit var zentaVoRepo: ZentaVoRepo

    @JvmField
    var folderRepo: NestedConfirmationListener? = null

    @JvmField
    val dismissEvent = SingleLiveEvent<Void>()
    @JvmField
    val membersLoadedEvent = SingleLiveEvent<Void>()

    @JvmField
    var parcelFolder: Folder2? = null
    var isInviteWorkflow = false

    // initialize these with the previous info
    var memberCount = 0
    private var invitationCount = 0
    var teamCount = 0

    /** The third count the confirmation list shows next to members and teams (the pending invitations). */
    val ownerCount: Int
        get() = invitationCount

    override fun onCreate() {
        super.onCreate()

        // With a null folder or a non-group folder nothing loads, and the counts keep whatever
        // init restored.
        parcelFolder?.let {
            if (it.isGroupFolder) {
                viewModelScope.launch(backgroundDispatcher) {
                    try {
                        // Retrieve the member counts through a folder search
                        val opId = AppUtils.generateRandomOpId()
                        val operation = "Retrieve members list"
                        val searchTokens: Array<String>? = null
                        val before: String? = null
                        val after: String? = null
                        val shared: Array<String>? = null
                        val describeIdentities: Boolean? = null
                        val count = 5
                        val column: String? = null

                        val result = zentaVoRepo.searchFolders(
                            it.token,
                            searchTokens,
                            before,
                            after,
                            shared,
                            describeIdentities,
                            true,
                            count,
                            column,
                            opId,
                            operation
                        )

                        teamCount = result.teams.size
                        // The member count is the total the search reports, not the number of
                        // entries returned, so it is not capped by count above.
                        memberCount = result.searchData.total
                        invitationCount = result.invitations.size

                        // Posted only after all three counts are assigned, so observers read a
                        // complete set; postValue is needed because this runs on the background
                        // dispatcher.
                        membersLoadedEvent.postValue(null)
                    } catch (e: Exception) {
                        postError(e)
                    }
                }
            }
        }
    }

    override fun onPaused() {

    }

    init {
        if (savedStateHandle != null) {
            if (savedStateHandle.contains("parcelRootFolder")) {
                val parcelRootFolder: Folder2? =
                    savedStateHandle["parcelRootFolder"]
            }
            if (savedStateHandle.contains("key_parcel_folder")) {
                parcelFolder = savedStateHandle["key_parcel_folder"]
            }
            if (savedStateHandle.contains("parcelIsInviteWorkflow")) {
                // The !! throws a NullPointerException if the key exists but holds null.
                isInviteWorkflow = savedStateHandle["parcelIsInviteWorkflow"]!!
            }
            if( savedStateHandle.contains("parcelMemberCount")) {
                // Reading as Number and calling toInt accepts both Int and Long values, so a
                // stored 12L yields 12.
                memberCount = savedStateHandle.get<Number>("parcelMemberCount")!!.toInt()
            }
            if( savedStateHandle.contains("parcelInvitationCount")) {
                invitationCount = savedStateHandle.get<Number>("parcelInvitationCount")!!.toInt()
            }
            if( savedStateHandle.contains("parcelTeamCount")) {
                teamCount = savedStateHandle.get<Number>("parcelTeamCount")!!.toInt()
            }
        }
    }
}
