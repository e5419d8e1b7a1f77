package com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.team

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.invite4.TeamListAndMemberList
import app.organization2.OrganizationRepository
import app.util.RolePermissions
import app.wrapper.ModelWrapper
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.inviteuser.BaseInviteViewModel
import kotlinx.coroutines.launch
import util.AppUtils

open class InviteTeamViewModel(savedStateHandle: SavedStateHandle?) : BaseInviteViewModel(savedStateHandle) {

    lateinit var organizationRepo: OrganizationRepository
    lateinit var callOutHelper: ModelWrapper

    private val screenTitle = "Add members or teams"
    private val organizationPrompt = "Get organization to invite"

    val calloutEvent = SingleLiveEvent<ItemGroup>()
    val pendingEvent = SingleLiveEvent<TeamListAndMemberList>()

    constructor() : this(null)

    final override fun onCreate() {
        super.onCreate()

        parcelFolder?.let {
            // The work runs only when a folder was saved; otherwise no loading state or done event
            // is ever posted.
            viewModelScope.launch(backgroundDispatcher) {
                try {
                    loading.postValue(true)

                    val data = organizationRepo.getMembersAndTeams(
                        it.organizationToken,
                        it.token,
                        true,
                        AppUtils.generateRandomOpId(),
                        organizationPrompt
                    )

                    // Teams go into both lists: originalItems keeps the full loaded set and items
                    // is the displayed copy.
                    originalItems.addAll(data.teams)
                    items.addAll(data.teams)
                    itemsLiveData.postValue(items)

                    adminRoleAvailable = data.isAdminRoleAvailable

                    doneEvent.postValue(null)
                    loading.postValue(false)
                } catch (e: Exception) {
                    // Loading is cleared on both paths so the indicator never stays on after a
                    // failure.
                    loading.postValue(false)
                    postError(e)
                }
            }
        }
    }

    final override fun onPaused() {

    }

    final override fun onResume() {
        super.onResume()

        // Show the invite permissions callout when it is available
        val m = callOutHelper.model.getItem("invite_permissions_r25")
        if (m != null) {
            // The identifier check makes sure the item returned is the invite permissions callout
            // before it is shown.
            if (m.identifier == "invite_permissions_r25") {
                calloutEvent.value = m
            }
        }
    }

    init {
        // A folder that is not a group folder closes the screen at once; a null folder goes to the
        // permission check instead.
        if (parcelFolder != null && !parcelFolder!!.isGroupFolder) {
            closeEvent.postValue(null)
        } else {
            // Check to see if the user is even allowed to invite.
            groupFolderMember?.let {
                val canManage = RolePermissions.canManageEditors(it.maxRole)

                // If the user can't both manage editors and invite, only allow the viewer role
                if (!canManage || !RolePermissions.canInviteOthers(it.maxInviteRole)) {
                    roleName = "viewer"

                    // Refresh the role button
                    roleEvent.postValue(null)
                } else {
                    closeEvent.postValue(null)
                }
            }
        }
    }
}
