package com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.team

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.invite4.TeamListAndMemberList
import app.callbacks3.SettingsStore
import app.contacts3.ContactItem
import app.contacts3.DeviceContact
import app.contacts3.EmailContact
import app.contacts3.NamedUserContact
import com.tallatia.tallatia.mystuff.data.Member
import workspace.model.Workspace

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

    /** Busy state of the team list load (the shared flagStates). */
    val loading: SingleLiveEvent<Boolean> get() = flagStates

    /** All teams of the organization as loaded, and the ones shown (the same until filtered). */
    val originalItems = ArrayList<Workspace>()
    val items = ArrayList<Workspace>()
    val itemsLiveData = MutableLiveData<List<Workspace>>()

    /** Fired once the teams are loaded. */
    val doneEvent = SingleLiveEvent<Void>()

    /** Closes the screen (a folder that is no group folder). */
    val closeEvent = SingleLiveEvent<Void>()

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

    // Used by the add-teams-and-members dialog (app.invite4.InviteTeamFragment).

    /** The settings store the dialog hands over under this name (the same as userRepo). */
    var settingsStore: SettingsStore
        get() = userRepo
        set(value) {
            userRepo = value
        }

    /** Fired once the teams and members were added, so the dialog clears its recipients. */
    val refreshEvent = SingleLiveEvent<Void>()

    /** An entry is accepted when it is an e-mail address or names a known team or member. */
    fun isEmailAllowed(userName: String): Boolean =
        AppUtils.isValidEmail(userName) || containsUserName(userName.removePrefix("@"))

    /**
     * Adds the picked teams and members to the group folder with the role picked in the dialog;
     * e-mail addresses and user names are invited to the folder with the same role.
     */
    fun onInvite(contacts: List<ContactItem>) {
        val folder = parcelFolder ?: return
        val teams = ArrayList<Workspace>()
        val members = ArrayList<Member>()
        val emails = ArrayList<String>()
        val handles = ArrayList<String>()
        for (contact in contacts) {
            when (contact) {
                is Workspace -> teams.add(contact.also { it.role = inviteRole })
                is Member -> members.add(contact.also { it.setRole(inviteRole) })
                is EmailContact, is DeviceContact -> emails.add(contact.email)
                is NamedUserContact -> handles.add(contact.email)
            }
        }
        if (teams.isEmpty() && members.isEmpty() && emails.isEmpty() && handles.isEmpty()) return
        flagStates.value = true
        viewModelScope.launch(mainDispatcher) {
            try {
                if (teams.isNotEmpty() || members.isNotEmpty()) {
                    zentaVoRepo.moveFolders(folder.token, members, teams, AppUtils.generateRandomOpId(), screenTitle)
                }
                if (emails.isNotEmpty() || handles.isNotEmpty()) {
                    zentaVoRepo.createFolder(folder.token, inviteRole, message ?: "", handles, emails,
                        AppUtils.generateRandomOpId(), screenTitle)
                }
                flagStates.value = false
                refreshEvent.value = null
                clearSelectionEvent.value = null
                finishEvent.value = null
            } catch (e: Exception) {
                flagStates.value = false
                postError(e)
            }
        }
    }

    final override fun onResume() {
        super.onResume()

        // Show the invite permissions callout when it is available
        val callOut = callOutHelper.model.findById("invite_permissions_r25")
        if (callOut != null) {
            // The identifier check makes sure the item returned is the invite permissions callout
            // before it is shown.
            if (callOut.identifier == "invite_permissions_r25") {
                calloutEvent.value = callOut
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
            member?.let {
                val canManage = RolePermissions.canManageEditors(it.maxRole)

                // If the user can't both manage editors and invite, only allow the viewer role
                if (!canManage || !RolePermissions.canInviteOthers(it.maxInviteRole)) {
                    inviteRole = "viewer"

                    // Refresh the role button
                    viewerEvent.postValue(null)
                } else {
                    closeEvent.postValue(null)
                }
            }
        }
    }
}
