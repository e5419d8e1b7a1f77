/*
 * Backs the account screen. It loads the current user and whether organizations are available into
 * Compose state, exposes one-shot panel events, and on each start looks at the first referral
 * call-out group to either resume or cancel it. onStart always launches fetchUser on the
 * background dispatcher, then checks the guided sequence right away unless solveDorShown is set.
 * sequenceInProgress comes from the SavedStateHandle and chooses between resuming through
 * solveDorState and dismissing on the server. A dismissal registers its observer through
 * addClearDisposable and posts callOutsUpdated.
 */
package com.tallatia.tallatia.app.presentation.features.account

import app.account.ui2.AccountUpdateCallback
import analytics.AnalyticsTracker
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import callout.CallOutRepository
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import callout.referral.ReferralCallOutFilter
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger2
import app.organization.OrganizationInfo
import app.profile.ProfileService
import app.models.User
import util.AppUtils

class AccountViewModel(val savedStateHandle: SavedStateHandle) : BaseMVVMViewModel() {

    @Inject
    lateinit var profileRepo: ProfileService

    @Inject
    lateinit var myOrganizationsListHelper: OrganizationAccessChecker

    @Inject
    lateinit var myInfoSolveDorPresenter: ReferralCallOutFilter

    @Inject
    lateinit var callOutHelper: ItemList

    @Inject
    lateinit var callOutRepo: CallOutRepository

    @JvmField
    @Inject
    var analyticsTracker: AnalyticsTracker? = null

    /**
     * When true, onStart skips the whole guided-sequence check, and only fetchUser still runs.
     */
    var solveDorShown = false

    val organizationsEvent = SingleLiveEvent<List<OrganizationInfo>>()
    // The account screen's panel events (AccountFragment observes them, AccountNavigationHandler posts them).
    val showOrganizations get() = organizationsEvent
    val showChangeBrand = SingleLiveEvent<Void>()
    val showUpgradeOnOtherPlatform = SingleLiveEvent<Void>()
    val showUpgrade = SingleLiveEvent<Void>()
    val showPurchase = SingleLiveEvent<Void>()
    val closePanel = SingleLiveEvent<Void>()
    val showReferrals = SingleLiveEvent<Void>()
    val showEventS = SingleLiveEvent<Void>()
    val showEventT = SingleLiveEvent<Void>()
    val showEventU = SingleLiveEvent<Void>()
    val showEventV = SingleLiveEvent<Void>()
    val showEventW = SingleLiveEvent<Void>()
    val showEventX = SingleLiveEvent<Void>()

    /**
     * Written from the background coroutine in fetchUser, and stays null until the first profile
     * call succeeds.
     */
    var userState by mutableStateOf<User?>(null)
        private set

    var hasOrganizations by mutableStateOf(false)
        private set

    var solveDorState by mutableStateOf<ItemGroup?>(null)

    /** Set once a leftover guided referral sequence has been cancelled on the server. */
    val callOutsUpdated = SingleLiveEvent<Boolean>()

    /**
     * Read once at construction from the saved-state key; an absent or null value gives false, so
     * a fresh screen takes the dismissal path in onStart instead of resuming.
     */
    @JvmField
    var sequenceInProgress: Boolean =
        savedStateHandle.get<Boolean>("key_is_sequence_in_progress") == true

    override fun onPaused() {}

    /**
     * Loads the user through profileRepo.deleteAvatar with a fresh op id, then derives
     * hasOrganizations; an exception from either call goes to postError, in which case userState
     * may already hold the new user while hasOrganizations keeps its old value.
     */
    fun fetchUser() {
        viewModelScope.launch(backgroundDispatcher) {
            try {
                val user = profileRepo.deleteAvatar(
                    AppUtils.generateRandomOpId()
                )
                userState = user

                // True when the user may add an organization even with an empty list; for example
                // canAddOrganization false with one listed organization still gives true.
                hasOrganizations =
                    user.canAddOrganization() || myOrganizationsListHelper.getOrganizations().organizationInfoList.isNotEmpty()

            } catch (e: Exception) {
                postError(e)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        fetchUser()

        if (!solveDorShown) {
            val guidedSequences =
                ItemList.sameGroupItems(
                    myInfoSolveDorPresenter.collectReferralCallOuts()
                )

            // Only the first group is examined, and the cast assumes it is an ItemGroup.
            if (!AppUtils.isEmptyList(guidedSequences)) {
                val collectedSequence = guidedSequences[0] as ItemGroup

                if (collectedSequence.groupType.equals("sequence") &&
                    collectedSequence.groupName.equals("referring_friends_r44_mobile")
                ) {
                    // Resuming only hands the group to solveDorState for the UI; nothing is sent
                    // to the server on this path.
                    if (sequenceInProgress) {
                        solveDorState = collectedSequence
                    } else if (collectedSequence.state != null &&
                        collectedSequence.state.equals("not_dismissed")
                    ) {
                        // Cancel the pending guided sequence on the server
                        Logger2.logd(
                            "Guided CallOuts Logging: Canceling GuidedSequence bcz the app is restored, id = ${collectedSequence.identifier}"
                        )
                        // The dismissal runs asynchronously, subscribed on ioScheduler and
                        // observed on computationScheduler; AccountUpdateCallback receives the
                        // outcome and is registered through addClearDisposable.
                        callOutRepo.dismissCallOutGroup(
                            collectedSequence.groupName,
                            AppUtils.generateRandomOpId()
                        )
                            .subscribeOn(ioScheduler)
                            .observeOn(computationScheduler)
                            .let {
                                val observer = AccountUpdateCallback(this@AccountViewModel)
                                it.subscribe(observer)
                                addClearDisposable(observer)
                            }
                        // Set right after subscribing, before the server call completes, so it
                        // signals that a dismissal was requested rather than that it succeeded. A
                        // group whose state is null or anything other than "not_dismissed" reaches
                        // neither this path nor the resume path.
                        callOutsUpdated.value = true
                    }
                }
            }
        }
    }
}
