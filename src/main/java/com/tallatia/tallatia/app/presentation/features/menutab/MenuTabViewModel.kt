package com.tallatia.tallatia.app.presentation.features.menutab

import analytics.AnalyticsTracker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import api.errors.ErrorResponse
import app.callbacks3.SettingsStore
import app.callbacks3.UserDataSource
import app.errors.ErrorCallback
import app.models.User
import app.profile.ProfileService
import callout.CallOutRepository
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import deeplink.DeepLink
import deeplink.MyStuffDeepLink
import menutab.CallOutHelperHolder
import util.AppUtils

/**
 * View model of the menu tab: the user shown in the header and plan rows, the call-out anchored
 * on a menu tile, and the navigation events the menu fragment turns into child screens.
 */
class MenuTabViewModel : BaseMVVMViewModel() {

    companion object {
        /** The guided call-out pointing at the rewards and referrals tile. */
        const val REFERRAL_CALL_OUT_ID = "referring_friends_rewards_menu_r44_mobile"
    }

    lateinit var firebaseTracker: AnalyticsTracker
    lateinit var userRepository: SettingsStore
    lateinit var specialFoldersInfo: SpecialFoldersInfo
    lateinit var callOutHelper: ItemList
    lateinit var callOutRepo: CallOutRepository
    lateinit var callOutPresenter: CallOutHelperHolder
    lateinit var userRepoKt: UserDataSource
    lateinit var profileRepo: ProfileService

    /** The signed-in user; null until loaded (the rows show a spinner meanwhile). */
    val userInfo: MutableState<User?> = mutableStateOf(null)

    /** The call-out group anchored on a menu tile; null when none is active. */
    val anchorItemGroup: MutableState<ItemGroup?> = mutableStateOf(null)

    /** True while a guided call-out sequence runs through the menu; my info continues it. */
    var isSequenceInProgress: Boolean = false

    /** True while the call-out is shown over the menu. */
    var callOutVisible: Boolean = false

    /** Opens bubbling up (my feed), with the deep link to hand it, if any. */
    val galleNexEvent = SingleLiveEvent<DeepLink?>()
    val offlineFoldersEvent = SingleLiveEvent<Void?>()
    val myStuffEvent = SingleLiveEvent<MyStuffDeepLink>()
    val myInfoEvent = SingleLiveEvent<Void?>()
    val upgradeFromStartEvent = SingleLiveEvent<Void?>()

    /** Opens the in-app web browser. */
    val browserEvent = SingleLiveEvent<Void?>()

    /** Opens referrals; true opens the rewards part. */
    val referralsEvent = SingleLiveEvent<Boolean>()

    override fun onPaused() {}

    override fun onResume() {
        super.onResume()
        // The locally stored user shows at once; the profile request then brings the current plan.
        if (userInfo.value == null) {
            userInfo.value = userRepoKt.getCurrentUser()
        }
        refreshWalletContent()
        refreshCallOut()
    }

    /**
     * Reloads the user's profile, so the plan row shows the plan after a purchase.
     */
    fun refreshWalletContent() {
        val callback = object : ErrorCallback<User>() {
            override fun onNext(user: User) {
                // Setting null first forces a state change: the reloaded User equals the one
                // shown (same userToken), so the rows would keep its old handle and plan.
                userInfo.value = null
                userInfo.value = user
            }

            override fun onError(errorResponse: ErrorResponse) {
                errors.value = errorResponse
            }
        }
        profileRepo.observeProfile(AppUtils.generateRandomOpId(), "menu_profile")
            .subscribeOn(ioScheduler).observeOn(mainScheduler)
            .subscribe(callback)
        addPauseDisposable(callback)
    }

    /**
     * Picks the call-out to anchor on the menu from the pending call-outs; a group of more than
     * one call-out is a guided sequence.
     */
    fun refreshCallOut() {
        val callOut = callOutHelper.findById(REFERRAL_CALL_OUT_ID)
        anchorItemGroup.value = callOut
        if (callOut != null && callOut.totalInGroup > 1) {
            isSequenceInProgress = true
        }
    }

    fun onUpgradeClick() {
        upgradeFromStartEvent.value = null
    }
}
