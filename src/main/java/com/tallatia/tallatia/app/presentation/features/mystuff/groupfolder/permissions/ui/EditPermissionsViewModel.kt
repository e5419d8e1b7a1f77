/*
 * Holds the state of a dialog that edits the role given to a group folder member or invitation.
 * The folder, member, invitation and starting role are read from the SavedStateHandle at
 * construction, and init turns the starting role into a selected role plus an "invite others"
 * switch. onCreate then loads the user's profile and builds permissionsState from the folder,
 * member, invitation and screen flag. applyRole and onInviteOthersChanged keep selectedRole and
 * isAdminSelected in step, while cancel and save only fire one-shot events for the screen to act
 * on.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.permissions.ui

import app.models.User
import app.ralrato.ActionVisibility
import androidx.lifecycle.SavedStateHandle
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Member as GroupFolderMember
import com.tallatia.tallatia.mystuff.data.Invitation
import logging.Logger2
import app.zentavo.ZentaVoRepo as MemberRepository
import observers.Observer
import app.profile.ProfileService
import app.util.RolePermissions
import androidx.compose.runtime.mutableStateOf
import app.callbacks3.SettingsStore as UserRepository
import util.AppUtils

class EditPermissionsViewModel(savedStateHandle: SavedStateHandle) : BaseMVVMViewModel() {
    lateinit var userRepo: UserRepository
    var user: User? = null
    lateinit var profileRepo: ProfileService
    lateinit var permissionsRepo: MemberRepository
    lateinit var firebaseTracker: analytics.AnalyticsTracker
    /**
     * One-shot signals with no payload: each handler sets the value to null only to notify
     * observers.
     */
    val closeEvent = SingleLiveEvent<Void?>()
    val saveSuccessEvent = SingleLiveEvent<Void?>()
    val errorEvent = SingleLiveEvent<Void?>()
    /**
     * Backs the "invite others" switch, and applyRole reads it to choose the invite variant of a
     * level.
     */
    val isAdminSelected = mutableStateOf(false)
    /**
     * Always holds one of the role strings written by applyRole, and starts as "contributor" when
     * no role was passed in.
     */
    val selectedRole = mutableStateOf("contributor")

    /** The selected role, as the dialog reports it back. */
    val role get() = selectedRole
    /**
     * Stays null until the profile arrives in fetchUser.
     */
    val permissionsState = mutableStateOf<ActionVisibility?>(null)
    /**
     * Each of these is read once under a fixed key and is null if the opener did not pass it.
     */
    val folder = savedStateHandle.get<Folder2>("key_parcel_folder")
    val member = savedStateHandle.get<GroupFolderMember>("key_member")
    val invitation = savedStateHandle.get<Invitation>("key_invitation")
    var isAdminRoleAvailable = false
    var isInvitationLinkScreen = false

    /**
     * Editing a member's or an invitation's role in a group folder (not the invitation link
     * screen): a paid role then depends on the group, not on the user's own plan.
     */
    val isGroupMode: Boolean
        get() = !isInvitationLinkScreen

    init {
        val role = savedStateHandle.get<String>("parcelSelectedRole")
        val adminRoleAvailable: Boolean? =
            savedStateHandle.get("parcelIsAdminRoleAvailable")
        val invitationLinkScreen: Boolean? =
            savedStateHandle.get("parcelIsInvitationLinkScreen")
        // The switch is set before applyRole so that a starting role that can invite others maps
        // to its invite variant and not to the plain level.
        if (role != null) {
            isAdminSelected.value = RolePermissions.canInviteOthers(role)
            applyRole(role)
        }
        if (adminRoleAvailable != null) {
            isAdminRoleAvailable = adminRoleAvailable
        }
        if (invitationLinkScreen != null) {
            isInvitationLinkScreen = invitationLinkScreen
        }
    }

    override fun onPaused() {}

    override fun onCreate() {
        super.onCreate()
        fetchUser()
    }

    fun fetchUser() {
        Logger2.e("UpdateUserProfile: fetchUser while editing permissions")
        // The profile is fetched on the io scheduler and delivered on the computation scheduler,
        // with a fresh random op id on each call.
        val observable = profileRepo.observeProfile(AppUtils.generateRandomOpId(), "Get Profile")
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
        val observer = object : Observer<User>() {
            override fun onComplete() {}

            // Errors are reported through errors (errorEvent is the upgrade prompt); permissionsState
            // stays null if the profile never loads.
            override fun onError(e: Throwable) {
                Logger2.e("UpdateUserProfile: fetchUser failed while editing permissions")
                errors.postValue(app.errors.ErrorMapper.fromException(e))
            }

            override fun onNext(userObject: User) {
                this@EditPermissionsViewModel.user = userObject
                permissionsState.value = ActionVisibility(
                    folder,
                    member,
                    invitation,
                    isInvitationLinkScreen
                )
            }
        }
        observable.subscribe(observer)
        // The observer is handed to addClearDisposable so the base view model tracks the
        // subscription.
        addClearDisposable(observer)
    }

    /**
     * Returns true for a non-group folder outside the invitation link screen. Otherwise the answer
     * comes from the member's maxInviteRole, and it is false when there is no member.
     */
    fun canManagePermissions(): Boolean {
        folder?.let {
            if (!it.isGroupFolder() && !isInvitationLinkScreen) {
                return true
            }
        }
        member?.let {
            return RolePermissions.canInviteOthers(it.maxInviteRole)
        }
        return false
    }

    /**
     * Maps any role to one of seven strings, checking admin first, then edit, then
     * invite-contributors, so a role that passes several checks takes the first. For example, a
     * role accepted by canEditContent becomes "invite_other_editors" with the switch on and
     * "editor" with it off.
     */
    fun applyRole(role: String) {
        if (RolePermissions.isAdmin(role)) {
            // role and isAdminSelected both becomes true here
            selectedRole.value = "admin"
            isAdminSelected.value = true
        } else if (RolePermissions.canEditContent(role)) {
            if (java.lang.Boolean.TRUE == isAdminSelected.value) {
                selectedRole.value = "invite_other_editors"
            } else {
                selectedRole.value = "editor"
            }
        } else if (RolePermissions.canInviteContributors(role)) {
            if (java.lang.Boolean.TRUE == isAdminSelected.value) {
                selectedRole.value = "invite_other_contributors"
            } else {
                selectedRole.value = "contributor"
            }
        } else if (java.lang.Boolean.TRUE == isAdminSelected.value) {
            selectedRole.value = "invite_other_viewers"
        } else {
            selectedRole.value = "viewer"
        }
    }

    /**
     * The "invite others" switch: the selected level is applied again in its invite variant (or
     * back to the plain one).
     */
    fun onInviteOthersChanged(enabled: Boolean) {
        isAdminSelected.value = enabled
        applyRole(selectedRole.value)
    }

    fun onCancelClicked() {
        closeEvent.value = null
    }

    /**
     * The selected role is handed back to the screen that opened the dialog, which saves it.
     */
    fun onSaveClicked() {
        saveSuccessEvent.value = null
    }
}
