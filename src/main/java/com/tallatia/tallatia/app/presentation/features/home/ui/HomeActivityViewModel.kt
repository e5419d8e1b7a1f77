/*
 * Drives the home screen's startup, navigation between its four sections and the routing of
 * pending deep links. Depending on whether the view is already loaded, a session is stored and a
 * link is waiting, it shows sign-in, restores a stored session, fetches the user or checks the app
 * version, then sets the user up (tracking switches, local save). The activity observes the many
 * SingleLiveEvent fields and calls back into the public methods, while network work runs as RxJava
 * chains subscribed on ioScheduler, observed on mainScheduler and registered with addDisposable or
 * addPauseDisposable. The shared state is mainly user, deepLink and currentSection, which are
 * written to the SavedStateHandle on every pause and read back in init. Once a user is set up,
 * onUserUpserted handles the link, starts the two five-minute polls and sets isInitialized, after
 * which onResume and handleAppResume restart those polls.
 */
package com.tallatia.tallatia.app.presentation.features.home.ui

import session.SessionManager
import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import api.errors.ErrorResponse
import auth.LogoutFunction
import notifications.NewCountResponse
import billing2.BillingManager

import com.appsflyer.AppsFlyerLib
import observers.PushTokenListener
import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker
import com.tallatia.tallatia.app.data.models.PreferencesResponse
import com.tallatia.tallatia.app.data.models.ShareCode
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.Result
import app.invitation.InvitationVerifier
import com.google.firebase.messaging.FirebaseMessaging

import crash.CrashReporter

import app.callbacks3.SettingsStore
import app.callbacks3.UserDataSource

import deeplink.ItemListDeepLink as ActionDeepLink
import deeplink.GalleNexDeepLink
import deeplink.SaveSuggestionDeepLink as ContentDeepLink
import deeplink.DeepLink
import deeplink.FolderDeepLink
import deeplink.GuideDeepLink
import deeplink.GoDeepLink as HomeScreenDeepLink
import deeplink.OfferDeepLink as InAppUpgradeDeepLink
import deeplink.InvitationDeepLink
import deeplink.MyStuffDeepLink as ItemDeepLink
import deeplink.EmptyDeepLink as LaunchDeepLink
import deeplink.MenuDeepLink
import deeplink.SettingsDeepLink as PreferencesDeepLink
import deeplink.GroupFolderLink as ResourceDeepLink
import deeplink.AppShortcut as ShortcutDeepLink
import deeplink.TasksDeepLink as TaskDeepLink
import deeplink.UpgradeDeepLink
import deeplink.WebLinkDeepLink
import deeplink.WorkspaceDeepLink

import app.device.DeviceRegistrationRepository as DeviceRepository

import app.errors.ErrorCallback

import app.data.folder.FolderRepository

import helpers.NewCountRequest
import helpers.OrganizationsRequest
import app.organization2.OrganizationRepository
import app.roll.RollRepository

import auth.AuthTokenStore

import java.util.Locale
import java.util.concurrent.TimeUnit

import io.reactivex.Observable

import com.tallatia.tallatia.R

import logging.Logger


import notifications.NotificationRepository

import app.home.EngagementIdErrorObserver
import observers.DeviceRegistrationObserver
import observers.InvitationObserver
import observers.PostLoginTask
import observers.PostLoginTaskObserver
import observers.RollObserver
import observers.SessionClearObserver
import observers.ShareAcknowledgeObserver
import observers.TaskObserver
import observers.UserUpsertObserver

import app.organization.OrganizationsList

import app.profile.ProfileService

import search3.SearchServiceImpl

import app.network.session.UserSessionSource


import app.shortcuts.ShortcutType as ShortcutAction

import startup.InitialDeepLinkTimeoutConsumer

import io.reactivex.internal.observers.LambdaObserver

import tasks.TaskRepository

import timers.DeepLinkTimeoutConsumer

import tracking.AppsFlyerTracker
import tracking.FeatureFlagManager
import analytics2.AnalyticsHasher as HashUtil

import app.models.SubscriptionDetails as Subscription
import app.models.User
import app.models.SubscriptionDetails as UserPlan

import util.AppUtils
import util.AppDataStore
import app.callbacks3.UserLocalDataSource
import app.upload.UploadRepository
import io.reactivex.Scheduler

import io.reactivex.internal.operators.observable.ObservableFromCallable
import io.reactivex.internal.functions.Functions

/**
 * State that must survive process death goes through savedStateHandle under fixed string keys; the
 * write side is onSavedInstanceState and the read side is init, so a new key has to be added in
 * both with the same spelling.
 */
open class HomeActivityViewModel(@JvmField val savedStateHandle: SavedStateHandle) : BaseMVVMViewModel() {

    @JvmField var isWelcomeShown = false
    /**
     * Read only together with hasOrgInviteError in openMenuFromDeepLink: while that error is set
     * and this flag is still false, opening the menu from a link is blocked.
     */
    @JvmField var isOrgInviteResolved = false
    /**
     * Holds the running new-count subscriber so that startNewCountPolling can dispose of it before
     * starting another; without this, each restart would add a second parallel poll.
     */
    @JvmField var newCountObserver: ErrorCallback<NewCountResponse>? = null
    /**
     * Same role as newCountObserver, for the organizations poll started by
     * startOrganizationsPolling.
     */
    @JvmField var organizationsObserver: ErrorCallback<OrganizationsList>? = null
    lateinit var userSessionSource: UserSessionSource
    lateinit var settingsStore: SettingsStore
    lateinit var userDataSource: UserDataSource
    lateinit var taskRepository: TaskRepository
    lateinit var folderRepository: FolderRepository
    lateinit var profileRepository: ProfileService
    lateinit var deviceRepository: DeviceRepository
    lateinit var sessionManager: SessionManager
    lateinit var crashReporter: CrashReporter
    lateinit var analyticsLogger: AnalyticsTracker
    lateinit var featureFlagManager: FeatureFlagManager
    lateinit var appsFlyerTracker: AppsFlyerTracker
    lateinit var specialFoldersInfo: SpecialFoldersInfo
    lateinit var billingManager: BillingManager
    lateinit var notificationRepository: NotificationRepository
    lateinit var organizationAccessChecker: OrganizationAccessChecker
    lateinit var searchRepository: SearchServiceImpl
    lateinit var preferencesResponse: PreferencesResponse
    /**
     * Reset to 0 at the start of every initialize call, together with folderIdInAllFolders.
     */
    @JvmField var currentFolderVersion = 0L
    /**
     * Set only in onUserUpserted; until then onResume and handleAppResume do not start the polls,
     * because a user must be set up first.
     */
    @JvmField var isInitialized = false
    @JvmField var isSyncRunning = false
    /**
     * Set when syncUser fails with status 7906; from then on openMenuFromDeepLink posts
     * orgInviteBlockedEvent unless isOrgInviteResolved is also set.
     */
    @JvmField var hasOrgInviteError = false
    /**
     * Set by openMenuFromDeepLink so that the next onUserUpserted call does not route a link
     * again; onUserUpserted clears it after that one skip.
     */
    @JvmField var skipDeepLinkHandling = false
    /**
     * Which step retryPendingAction repeats: -1 nothing, 1 syncUser, 2 initializeUser with
     * pendingBackgroundSync. syncUser stores 1 when it hits status 7906.
     */
    @JvmField var pendingAction = -1
    @JvmField var pendingBackgroundSync = false
    @JvmField val showLoginEvent = SingleLiveEvent<Boolean>()
    @JvmField val deepLinkRequiresLoginEvent = SingleLiveEvent<Void?>()
    @JvmField val deepLinkClearedEvent = SingleLiveEvent<Void?>()
    @JvmField val openHomeEvent = SingleLiveEvent<Boolean>()
    @JvmField val openMyStuffEvent = SingleLiveEvent<Boolean>()
    @JvmField val openTasksEvent = SingleLiveEvent<Boolean>()
    @JvmField val openMenuEvent = SingleLiveEvent<Boolean>()
    @JvmField val sectionChangedEvent = SingleLiveEvent<Void?>()
    @JvmField val loggedOutEvent = SingleLiveEvent<Void?>()
    @JvmField val handleDeepLinkEvent = SingleLiveEvent<DeepLink?>()
    @JvmField val dismissLoadingEvent = SingleLiveEvent<Void?>()
    @JvmField val refreshEvent = SingleLiveEvent<Void?>()
    @JvmField val reloadEvent = SingleLiveEvent<Void?>()
    @JvmField val resetNavigationEvent = SingleLiveEvent<Void?>()
    @JvmField val openAdminEvent = SingleLiveEvent<String?>()
    @JvmField val messageEvent = SingleLiveEvent<String?>()
    @JvmField val openSpecialFolderEvent = SingleLiveEvent<Void?>()
    @JvmField val titleEvent = SingleLiveEvent<String?>()
    @JvmField val newCountEvent = SingleLiveEvent<Int?>()
    @JvmField val updateEvent = SingleLiveEvent<Void?>()
    @JvmField val openPreferencesEvent = SingleLiveEvent<String?>()
    @JvmField val uploadRequestsEvent = SingleLiveEvent<List<UploadRequest>>()
    @JvmField val toastEvent = SingleLiveEvent<String?>()
    @JvmField val openGuideEvent = SingleLiveEvent<Void?>()
    @JvmField val hideSplashEvent = SingleLiveEvent<Void?>()
    @JvmField val closeEvent = SingleLiveEvent<Void?>()
    @JvmField val orgInviteErrorEvent = SingleLiveEvent<Void?>()
    @JvmField val scrollToTopEvent = SingleLiveEvent<Void?>()
    @JvmField val refreshFoldersEvent = SingleLiveEvent<Void?>()
    @JvmField val refreshTasksEvent = SingleLiveEvent<Void?>()
    @JvmField val openItemEvent = SingleLiveEvent<MyStuffItem?>()
    @JvmField val clearBackStackEvent = SingleLiveEvent<Void?>()
    @JvmField val openProfileEvent = SingleLiveEvent<Void?>()
    @JvmField val showMainContentEvent = SingleLiveEvent<Void?>()
    @JvmField val errorResponseEvent = SingleLiveEvent<ErrorResponse?>()
    @JvmField val deepLinkStartedEvent = SingleLiveEvent<Void?>()
    @JvmField val initialDeepLinkStartedEvent = SingleLiveEvent<Void?>()
    @JvmField val galleNexVisibilityEvent = SingleLiveEvent<Boolean>()
    @JvmField val userReadyEvent = SingleLiveEvent<Void?>()
    @JvmField val openWorkspaceEvent = SingleLiveEvent<Void?>()
    @JvmField val syncEvent = SingleLiveEvent<Void?>()
    @JvmField val finishEvent = SingleLiveEvent<Void?>()
    @JvmField val userSyncedEvent = SingleLiveEvent<Boolean>()
    @JvmField val logoutRequestedEvent = SingleLiveEvent<Void?>()
    @JvmField val initializedEvent = SingleLiveEvent<Void?>()
    @JvmField val foldersEvent = SingleLiveEvent<List<Folder2>>()
    @JvmField val orgInviteBlockedEvent = SingleLiveEvent<Void?>()
    @JvmField val upgradeOnOtherPlatformEvent = SingleLiveEvent<Subscription?>()
    @JvmField val showUpgradeEvent = SingleLiveEvent<Boolean>()
    /**
     * When the view is loaded with no link and the state is not fresh, this flag decides whether
     * initialize arms the 30-second initial link timeout.
     */
    @JvmField var isDeepLinkExpected = false
    @JvmField var isLocationChecked = false
    @JvmField var isResumed = false
    /**
     * Emptied on every initialize call.
     */
    @JvmField var folderIdInAllFolders: String = ""
    /**
     * Wall-clock millis of the last successful organizations fetch; -1 means none yet, in which
     * case a resumed poll starts at once instead of waiting out the period.
     */
    @JvmField var lastOrganizationsFetchTime = -1L
    @JvmField var isBottomBarVisible = false
    @JvmField var isBackgroundDialogShown = false
    @JvmField var isInGalleNex = false
    @JvmField var userPlan: UserPlan? = null
    @JvmField var lastCheckTime = 0L
    @JvmField var isUpgradeShown = false
    @JvmField var isRefreshPending = false
    /**
     * The link still waiting to be handled; set by init, openMenuFromDeepLink and the web-link
     * rewrite in handleDeepLink, and cleared through setDeepLink(null) once a link has been handed
     * to the activity.
     */
    @JvmField var deepLink: DeepLink? = null
    /**
     * Section index as the open methods set it: 0 home, 1 My Stuff, 2 tasks, 3 menu. Several
     * checks compare against 3 to hide GalleNex when leaving the menu.
     */
    @JvmField var currentSection = 0
    @JvmField var user: User? = null

    /** True when the signed-in user holds the loyalty promo code, so upsells name the loyalty offer. */
    val showLoyaltyOffer: Boolean
        get() = user?.offer == "loyalty15"

    /** True when a signed-in user has no subscription yet, so upsells can name the free trial. */
    val showFreeTrial: Boolean
        get() = user != null && user?.subscription?.isSubscribed != true

    /**
     * Each key is read only when present, so a first start keeps the field defaults. The !! on the
     * Int and Boolean reads relies on onSavedInstanceState writing those keys as non-null
     * primitives; user and deepLink may come back as null.
     */
    init {
        // restore state saved by onSavedInstanceState
        if (savedStateHandle.contains("parcelDeepLink")) {
            deepLink = savedStateHandle.get<DeepLink>("parcelDeepLink")
        }
        if (savedStateHandle.contains("CurrentSection")) {
            currentSection = savedStateHandle.get<Int>("CurrentSection")!!
        }
        if (savedStateHandle.contains("key_parcel_user")) {
            user = savedStateHandle.get<User>("key_parcel_user")
        }
        if (savedStateHandle.contains("isBottomBarVisible")) {
            isBottomBarVisible = savedStateHandle.get<Boolean>("isBottomBarVisible")!!
        }
        if (savedStateHandle.contains("isInGalleNex")) {
            isInGalleNex = savedStateHandle.get<Boolean>("isInGalleNex")!!
        }
    }

    /**
     * Writes the five values init reads back, under the same keys, and clears isResumed. onPaused
     * calls it, so every pause refreshes the snapshot; user and deepLink are written even when
     * null, so after a restore contains() is true and get returns null.
     */
    fun onSavedInstanceState() {
        isResumed = false
        val user = this.user
        val handle = savedStateHandle
        handle.set("key_parcel_user", user)
        handle.set("CurrentSection", currentSection)
        handle.set("parcelDeepLink", deepLink)
        handle.set("isBottomBarVisible", isBottomBarVisible)
        handle.set("isInGalleNex", isInGalleNex)
    }

    /**
     * Three outcomes. If the view is loaded with no user, the main content is shown and link types
     * that need an account ask for sign-in. If the view is not loaded and this is not a restore,
     * the splash is hidden and the method either restores the session or shows sign-in, or reports
     * the user ready. If the view is loaded with a user, or a restore is under way, nothing
     * happens.
     */
    fun checkUser(isViewLoaded: Boolean, isRestoring: Boolean) {
        if (isViewLoaded && this.user == null) {
            showMainContentEvent.setValue(null)
            val link = deepLink
            // Only these seven link types raise deepLinkRequiresLoginEvent; other links, for
            // example UpgradeDeepLink or MenuDeepLink, pass without a prompt and stay in deepLink.
            if (link is ItemDeepLink || link is ContentDeepLink || link is InvitationDeepLink || link is GuideDeepLink
                || link is WorkspaceDeepLink || link is TaskDeepLink || link is LaunchDeepLink
            ) {
                deepLinkRequiresLoginEvent.setValue(null)
            }
        } else if (!isRestoring) {
            val isLoggedOut = this.user == null
            val hideSplash = hideSplashEvent
            if (isLoggedOut) {
                hideSplash.setValue(null)
                // The stored token is made current before syncUser runs, so the user request is
                // sent with it; a 401 from that request ends in logout().
                if (sessionManager.hasSession()) {
                    // a stored session exists, so reload the user from the server
                    AuthTokenStore.setAuthToken(sessionManager.sessionToken)
                    syncUser()
                } else {
                    showLoginEvent.setValue(true)
                }
            } else {
                hideSplash.setValue(null)
                userReadyEvent.setValue(null)
            }
        }
    }

    /**
     * Chooses one of four paths from whether the view is loaded, whether a link is waiting and
     * whether the saved state is older than four hours. Example: state saved five hours ago gives
     * 18,000,000 ms, which is more than 14,400,000, so it is fresh; a lastTimeSavedState of 0
     * always counts as fresh.
     */
    fun initialize(isViewLoaded: Boolean, lastTimeSavedState: Long) {
        folderIdInAllFolders = ""
        currentFolderVersion = 0L
        val isFreshState = System.currentTimeMillis() - lastTimeSavedState > 4 * 60 * 60 * 1000L // 4 hours in milliseconds
        Logger.info("initialize app: viewLoaded=[$isViewLoaded], isFreshState=[$isFreshState], has deepLink=[${deepLink != null}]")
        val hideSplash = hideSplashEvent
        // A loaded view with nothing to route and old state starts over on the home section and
        // runs the version check with reload true, which continues through refreshHome.
        if (isViewLoaded && deepLink == null && isFreshState) {
            showMainContentEvent.setValue(null)
            resetNavigationEvent.setValue(null)
            hideSplash.setValue(null)
            checkAppVersion(true)
        } else if (isViewLoaded && deepLink == null) {
            if (isDeepLinkExpected) {
                scheduleInitialDeepLinkTimeout()
                dismissLoadingEvent.setValue(null)
            }
        } else if (isViewLoaded) {
            handleDeepLink(false)
        } else {
            // Without a loaded view the user is set up right away, and freshness becomes the
            // background-sync flag. initializeUser needs user to be non-null.
            hideSplash.setValue(null)
            initializeUser(isFreshState)
        }
    }

    /**
     * All four open methods follow the same order: announce the section change, hide GalleNex if
     * the menu section was showing it, and update currentSection before the open event fires, so
     * code that handles the event reads the new section. forceNewIntent is passed through
     * unchanged.
     */
    fun openHome(forceNewIntent: Boolean) {
        sectionChangedEvent.setValue(null)
        if (currentSection == 3 && isInGalleNex) {
            galleNexVisibilityEvent.setValue(false)
        }
        currentSection = 0
        openHomeEvent.setValue(forceNewIntent)
    }

    fun openMyStuff(forceNewIntent: Boolean) {
        sectionChangedEvent.setValue(null)
        if (currentSection == 3 && isInGalleNex) {
            galleNexVisibilityEvent.setValue(false)
        }
        currentSection = 1
        openMyStuffEvent.setValue(forceNewIntent)
    }

    /**
     * Because && binds tighter than ||, GalleNex is hidden either when leaving it from the menu
     * section or whenever clearBackStack is true, even if another section was current.
     */
    fun openMenu(clearBackStack: Boolean) {
        analyticsLogger.logEvent("bb_menu")
        sectionChangedEvent.setValue(null)
        if (currentSection == 3 && isInGalleNex || clearBackStack) {
            galleNexVisibilityEvent.setValue(false)
        }
        currentSection = 3
        openMenuEvent.setValue(clearBackStack)
    }

    /**
     * Clears pendingAction synchronously after starting the retry. If syncUser fails again with
     * 7906, its error callback runs later and sets pendingAction back to 1, so a further retry is
     * still possible. pendingBackgroundSync is consumed once.
     */
    fun retryPendingAction() {
        hideSplashEvent.postValue(null)
        when (pendingAction) {
            1 -> syncUser()
            2 -> {
                initializeUser(pendingBackgroundSync)
                pendingBackgroundSync = false
            }
        }
        pendingAction = -1
    }

    /**
     * Logs both the bottom-bar event and the task-center event on each call, including calls from
     * links or tab taps.
     */
    fun openTasks(forceNewIntent: Boolean) {
        analyticsLogger.logEvent("bb_tasks")
        analyticsLogger.logEvent("task_center_open")
        sectionChangedEvent.setValue(null)
        if (currentSection == 3 && isInGalleNex) {
            galleNexVisibilityEvent.setValue(false)
        }
        currentSection = 2
        openTasksEvent.setValue(forceNewIntent)
    }

    /**
     * The bottom bar's tab taps (both navigation layouts bind these); wasSelected is the tab's
     * activated state at the tap. Tapping My Stuff again while it is shown reloads it instead of
     * opening it anew.
     */
    fun onMyStuffTabClicked(wasSelected: Boolean) {
        analyticsLogger.logEvent("bb_mystuff")
        // A reload needs all three conditions; any other tap, including a tap on an unselected
        // tab, goes through openMyStuff, with wasSelected as the forceNewIntent flag.
        if (wasSelected && currentSection == 1 && myStuffShown) {
            tabReselectedEvent.setValue(true)
        } else {
            openMyStuff(wasSelected)
        }
    }

    /**
     * The notifications tab opens section 0 through openHome.
     */
    fun onNotificationsTabClicked(wasSelected: Boolean) {
        analyticsLogger.logEvent("bb_notifications")
        openHome(wasSelected)
    }

    fun onTaskListTabClicked(wasSelected: Boolean) {
        openTasks(wasSelected)
    }

    fun onMenuTabClicked(wasSelected: Boolean) {
        openMenu(wasSelected)
    }

    /**
     * currentSection is set to 3 before openMenu runs, so openMenu's check (currentSection == 3 &&
     * isInGalleNex) hides GalleNex if it was showing. The stored MenuDeepLink falls through
     * handleDeepLink without being routed, and skipDeepLinkHandling keeps onUserUpserted from
     * routing it.
     */
    fun openMenuFromDeepLink() {
        if (hasOrgInviteError && !isOrgInviteResolved) {
            orgInviteBlockedEvent.postValue(null)
        } else {
            skipDeepLinkHandling = true
            dismissLoadingEvent.postValue(null)
            currentSection = 3
            deepLink = MenuDeepLink()
            openMenu(false)
        }
    }

    /**
     * A zero initial delay sends the first request at once, then one every 300,000 ms on
     * ioScheduler, with results delivered on mainScheduler. In RxJava an error ends the stream, so
     * after any failure the poll stays stopped until this method runs again; an unauthorized error
     * also logs out.
     */
    fun startNewCountPolling() {
        // dispose of any previous observer
        val previous = newCountObserver
        if (previous != null && !previous.isDisposed()) {
            newCountObserver!!.dispose()
        }
        newCountObserver = object : ErrorCallback<NewCountResponse>() {
            override fun onComplete() {}

            override fun onNext(response: NewCountResponse) {
                newCountEvent.setValue(response.newCount)
            }

            override fun onError(error: ErrorResponse) {
                if (!error.isAuthorized) {
                    logout()
                }
            }
        }
        // poll every 5 minutes
        val newCountValidator = Observable.interval(0L, 5 * 60 * 1000L, TimeUnit.MILLISECONDS, ioScheduler)
            .flatMap(NewCountRequest(4, this), false)
            .observeOn(mainScheduler)
        val observer = newCountObserver!!
        newCountValidator.subscribe(observer)
        addPauseDisposable(observer)
    }

    /**
     * Same scheme as the new-count poll, storing each result on organizationAccessChecker and
     * stamping lastOrganizationsFetchTime. With resumeSchedule the first fetch waits out the rest
     * of the period. Example: the last fetch was 120,000 ms ago, so the delay is 180,000 ms. An
     * elapsed time of 5 minutes or more, or a negative one after a clock change, starts the poll
     * at once.
     */
    fun startOrganizationsPolling(resumeSchedule: Boolean) {
        val previous = organizationsObserver
        if (previous != null && !previous.isDisposed()) {
            organizationsObserver!!.dispose()
        }
        organizationsObserver = object : ErrorCallback<OrganizationsList>() {
            override fun onComplete() {}

            override fun onNext(result: OrganizationsList) {
                lastOrganizationsFetchTime = System.currentTimeMillis()
                organizationAccessChecker.organizations = result
            }

            override fun onError(error: ErrorResponse) {
                if (!error.isAuthorized) {
                    logout()
                }
                Logger.error("Fetch Org's List failed errorCode = " + error.errorCode)
            }
        }

        // when resuming, wait only for the rest of the current 5 minute period
        var initialDelay = 0L
        if (resumeSchedule && lastOrganizationsFetchTime != -1L) {
            val elapsed = System.currentTimeMillis() - lastOrganizationsFetchTime
            if (elapsed >= 0L && elapsed < 5 * 60 * 1000L) {
                initialDelay = (5 * 60 * 1000L) - elapsed
            }
        }
        val orgListInfoUpdater = Observable.interval(
            initialDelay,
            5 * 60 * 1000L,
            TimeUnit.MILLISECONDS, ioScheduler
        ).flatMap(OrganizationsRequest(4, this), false).observeOn(mainScheduler)
        val observer = organizationsObserver!!
        orgListInfoUpdater.subscribe(observer)
        addPauseDisposable(observer)
    }

    /**
     * Routes the link held in deepLink. The main content is always revealed first and a start
     * event fires; then the link's tracking id is sent, shortcut opens are logged, and one branch
     * picks the section and events. Links handed to the activity through handleDeepLinkEvent are
     * cleared with setDeepLink(null) afterwards; some branches leave the link stored.
     */
    fun handleDeepLink(isInitial: Boolean) {
        showMainContentEvent.setValue(null)
        if (isInitial) {
            initialDeepLinkStartedEvent.setValue(null)
        } else {
            deepLinkStartedEvent.setValue(null)
        }
        // The tracking id goes to settingsStore once with a fresh op id and is then nulled on the
        // link, so handling the same link again does not send it a second time.
        val trackedLink = deepLink
        if (trackedLink != null && AppUtils.isNotEmpty(trackedLink.trackingId)) {
            settingsStore.fetchSettingOrDefault(trackedLink.trackingId, AppUtils.generateRandomOpId()).subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(EngagementIdErrorObserver())
            trackedLink.trackingId = null
        }
        // One analytics event per known shortcut action; other actions log nothing here but are
        // still routed below.
        val shortcutLink = deepLink
        if (shortcutLink is ShortcutDeepLink) {
            when (shortcutLink.action) {
                ShortcutAction.SEARCH_MY_STUFF -> analyticsLogger.logEvent("shortcut_open_search")
                ShortcutAction.TALLATIA_CAMERA -> analyticsLogger.logEvent("shortcut_open_camera")
                ShortcutAction.ADD_NOTE -> analyticsLogger.logEvent("shortcut_open_note")
                ShortcutAction.GO_TO_RECENTS -> analyticsLogger.logEvent("shortcut_open_recents")
                ShortcutAction.GO_TO_FAVORITES -> analyticsLogger.logEvent("shortcut_open_favorites")
                ShortcutAction.GO_TO_REVIEW_LATER -> analyticsLogger.logEvent("shortcut_open_review_later")
                ShortcutAction.GO_TO_FOLDER -> analyticsLogger.logEvent("shortcut_open_folder")
                ShortcutAction.BUBBLING_UP -> analyticsLogger.logEvent("shortcut_open_bubbling_up")
                else -> {}
            }
        }
        val link = deepLink
        val dismissLoading = dismissLoadingEvent
        val handleLink = handleDeepLinkEvent
        // Both upgrade link types fetch the profile first; the boolean separates the in-app offer
        // (true) from the plain upgrade and finally reaches showUpgradeEvent.
        if (link is UpgradeDeepLink) {
            handleLink.setValue(null)
            dismissLoading.setValue(null)
            fetchProfileForUpgrade(false)
        } else if (link is InAppUpgradeDeepLink) {
            handleLink.setValue(null)
            dismissLoading.setValue(null)
            fetchProfileForUpgrade(true)
        } else if (link is WebLinkDeepLink) {
            val path = link.path
            // A web link whose path contains "home" switches to section 2, the tasks section.
            // openTasksEvent is told whether tasks were already current, and the link is cleared.
            if (path != null && path.contains("home")) {
                // open the tasks section
                dismissLoading.setValue(null)
                val wasOnTasks = currentSection == 2
                currentSection = 2
                clearBackStackEvent.setValue(null)
                openTasksEvent.postValue(wasOnTasks)
                setDeepLink(null)
            } else {
                val shortCode = link.shortCode
                val ownerCode = link.ownerCode
                val shareToken = link.shareToken
                // With all three codes present the web link is replaced by a FolderDeepLink built
                // from the short code. It is assigned directly, so no cleared event fires and it
                // stays pending while openHome shows section 0.
                if (!shortCode.isNullOrEmpty() && !ownerCode.isNullOrEmpty() && !shareToken.isNullOrEmpty()) {
                    scheduleDeepLinkTimeout()
                    val folderDeepLink = FolderDeepLink()
                    folderDeepLink.folderLink = Folder2.create("", shortCode).getToken()
                    folderDeepLink.isFromWebLink = true
                    folderDeepLink.ownerCode = ownerCode
                    folderDeepLink.shareToken = shareToken
                    deepLink = folderDeepLink
                    openHome(false)
                    return
                }
                // fallback to home screen (when no valid deeplink passed)
                scheduleDeepLinkTimeout()
                currentSection = 0
                clearBackStackEvent.setValue(null)
                handleLink.setValue(deepLink)
                setDeepLink(null)
            }
        } else {
            // links that are handled by the home section
            val opensHome = when (link) {
                is ItemDeepLink, is ContentDeepLink, is FolderDeepLink, is ResourceDeepLink -> true
                is ActionDeepLink -> link.title == "folder" || link.title == "invitation"
                is ShortcutDeepLink -> when (link.action) {
                    ShortcutAction.SEARCH_MY_STUFF,
                    ShortcutAction.TALLATIA_CAMERA, ShortcutAction.ADD_NOTE,
                    ShortcutAction.GO_TO_RECENTS, ShortcutAction.GO_TO_FAVORITES,
                    ShortcutAction.GO_TO_REVIEW_LATER, ShortcutAction.GO_TO_FOLDER -> true
                    else -> false
                }
                is HomeScreenDeepLink -> true
                else -> false
            }
            if (opensHome) {
                currentSection = 0
                clearBackStackEvent.setValue(null)
                // The activity receives the link before setDeepLink(null) empties the field;
                // reversing the two calls would hand it null.
                handleLink.setValue(deepLink)
                scheduleDeepLinkTimeout()
                setDeepLink(null)
                return
            }
            // The remaining action links first acknowledge any listed item ids as shares (skipped
            // when the list is empty), then branch on the title; unknown titles open My Stuff
            // after arming the 5-second timeout.
            if (link is ActionDeepLink) {
                clearBackStackEvent.setValue(null)
                val ids = link.items
                if (!AppUtils.isEmpty(ids)) {
                    val observer = ShareAcknowledgeObserver(this)
                    notificationRepository.acknowledgeShares(ids, AppUtils.generateRandomOpId())
                        .subscribeOn(ioScheduler)
                        .observeOn(mainScheduler)
                        .subscribe(observer)
                    addDisposable(observer)
                }
                when (link.title) {
                    "fafg", "account_backup" -> {
                        handleLink.setValue(null)
                        openSpecialFolderEvent.setValue(null)
                        dismissLoading.setValue(null)
                    }

                    "roll" -> {
                        // A code that passes ShareCode.isValid is looked up through
                        // rollRepository, and RollObserver receives the same code; an invalid code
                        // falls back to My Stuff.
                        val code = link.subtitle
                        if (ShareCode.isValid(code)) {
                            dismissLoading.setValue(null)
                            if (code == null) {
                                return
                            }
                            val request = rollRepository.getRoll(code, AppUtils.generateRandomOpId(), "Get Roll").toObservable()
                                .subscribeOn(ioScheduler)
                                .observeOn(mainScheduler)
                            val observer = RollObserver(this, code)
                            request.subscribe(observer)
                            addDisposable(observer)
                        } else {
                            scheduleDeepLinkTimeout()
                            openMyStuff(false)
                        }
                    }

                    "tallatia_admin" -> {
                        // The link's query is passed to openAdminEvent as given; an empty query
                        // falls back to My Stuff.
                        val accountId = link.query
                        if (AppUtils.isNotEmpty(accountId)) {
                            handleLink.setValue(null)
                            dismissLoading.setValue(null)
                            openAdminEvent.setValue(accountId)
                        } else {
                            handleLink.setValue(null)
                            scheduleDeepLinkTimeout()
                            openMyStuff(false)
                        }
                    }

                    else -> {
                        scheduleDeepLinkTimeout()
                        openMyStuff(false)
                    }
                }
                return
            }
            if (link is InvitationDeepLink) {
                // Invitation, task, workspace and guide links each return right after their
                // request or event, so they never reach the GalleNex branch.
                val observer = InvitationObserver(this)
                invitationRepository.verifyInvitation(link.invitationToken, AppUtils.generateRandomOpId()).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(observer)
                addDisposable(observer)
                return
            }
            if (link is TaskDeepLink) {
                val request = taskRepository.fetchTask(link, AppUtils.generateRandomOpId()).subscribeOn(ioScheduler).observeOn(mainScheduler)
                val observer = TaskObserver(this)
                request.subscribe(observer)
                addDisposable(observer)
                return
            }
            if (link is WorkspaceDeepLink) {
                handleLink.setValue(null)
                dismissLoading.setValue(null)
                openWorkspaceEvent.setValue(null)
                return
            }
            if (link is GuideDeepLink) {
                handleLink.setValue(null)
                dismissLoading.setValue(null)
                openGuideEvent.setValue(null)
                return
            }
            if (link is PreferencesDeepLink) {
                // URLs outside the Notifications and Security preference pages open the profile;
                // those two pages open preferences with the full URL. handleDeepLinkEvent is
                // cleared only when the home section is current.
                val profilePath = link.url
                if (!profilePath.contains("/preferences/Notifications") && !profilePath.contains("/preferences/Security")) {
                    openProfileEvent.setValue(null)
                } else {
                    val dest = (deepLink as PreferencesDeepLink).url
                    if (dest.contains("/preferences/Notifications") || dest.contains("/preferences/Security")) {
                        openPreferencesEvent.setValue(dest)
                    }
                }
                dismissLoading.setValue(null)
                if (currentSection == 0) {
                    handleLink.setValue(null)
                }
                return
            }
            // Only GalleNex links and BUBBLING_UP shortcuts get past this check. Anything else,
            // including MenuDeepLink, LaunchDeepLink and a null link, returns here with deepLink
            // left unchanged.
            if (link !is GalleNexDeepLink && (link !is ShortcutDeepLink || link.action != ShortcutAction.BUBBLING_UP)) {
                return
            }
            currentSection = 0
            clearBackStackEvent.setValue(null)
            handleLink.setValue(deepLink)
            scheduleDeepLinkTimeout()
            setDeepLink(null)
        }
    }

    /**
     * Requires user to be set. A null user inside the first try is caught and logged, but the
     * user!! after it throws. The same flag switches off all four trackers for accounts matched by
     * email domain, by a handle containing "qatest", or by a first or last name that starts with
     * "qa" once lowercased; for example, first name "QA Team" matches. The user is then saved and
     * passed on.
     */
    fun initializeUser(triggerBackgroundSync: Boolean) {
        val user = this.user
        // don't enable analytics on internal accounts.
        var isInternalAccount = false
        try {
            if (((user!!.email != null && (user.email.contains("@maker.example") || user.email.contains("@holding.example")))
                        || (user.handle != null && user.handle.lowercase(Locale.getDefault()).contains("qatest"))
                        || (user.firstName != null && user.firstName.lowercase(Locale.getDefault()).startsWith("qa")))
            ) {
                isInternalAccount = true
            } else if (user.lastName != null && user.lastName.lowercase(Locale.getDefault()).startsWith("qa")) {
                isInternalAccount = true
            }
        } catch (ex: Exception) {
            Logger.logException(ex)
        }
        // All four trackers get the same value, so an internal account is hidden from analytics,
        // crash reports, feature flags and attribution alike.
        analyticsLogger.disabled = isInternalAccount
        crashReporter.disabled = isInternalAccount
        featureFlagManager.disabled = isInternalAccount
        appsFlyerTracker.disabled = isInternalAccount

        // Only a hash of the user token is handed to the trackers; a hashing failure is logged and
        // does not stop the setup.
        val logger = analyticsLogger
        val analyticsUserId = user!!.userToken
        if (!logger.disabled) {
            try {
                val hashedId = HashUtil.hash(analyticsUserId)
                logger.analytics.setUserId(hashedId)
            } catch (ex: Exception) {
                Logger.logException(ex)
            }
        }
        val tracker = appsFlyerTracker
        val trackerUserId = user.userToken
        if (!tracker.disabled) {
            try {
                // trackerUserId!! is inside the try, so a null token is logged instead of ending
                // the method.
                val hashedId = HashUtil.hash(trackerUserId!!)
                AppsFlyerLib.getInstance().setCustomerIdAndLogSession(hashedId, tracker.context)
            } catch (ex: Exception) {
                Logger.logException(ex)
            }
        }
        // upsertUser saves the user when the chain is subscribed, which is on ioScheduler here;
        // UserUpsertObserver receives the same background-sync flag.
        val observer = UserUpsertObserver(this, triggerBackgroundSync)
        upsertUser(user).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(observer)
        addDisposable(observer)
    }

    /**
     * Only an explicit null raises deepLinkClearedEvent. Assigning deepLink directly, or through
     * pendingDeepLink, replaces the link without that event, as the web-link rewrite in
     * handleDeepLink does.
     */
    fun setDeepLink(action: DeepLink?) {
        this.deepLink = action

        // send a special event to parent when action is explicitly reset
        if (action == null) {
            deepLinkClearedEvent.setValue(null)
        }
    }

    /**
     * Replaces user with the fetched profile and then picks the upgrade screen. A subscription
     * whose isAppleOrStripe flag is set sends that subscription to upgradeOnOtherPlatformEvent;
     * any other case, including no subscription, sends isInAppUpgrade to showUpgradeEvent. A
     * failure clears the loading state and reports the error.
     */
    fun fetchProfileForUpgrade(isInAppUpgrade: Boolean) {
        loadingEvent.postValue(true)
        val request = profileRepository.observeProfile(AppUtils.generateRandomOpId(), "Get Profile")
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
        val observer = object : ErrorCallback<User>() {
            override fun onComplete() {}

            override fun onNext(profile: User) {
                user = profile
                loadingEvent.postValue(false)
                val current = user
                if (current != null && current.subscription != null && user!!.subscription.isAppleOrStripe) {
                    upgradeOnOtherPlatformEvent.postValue(user!!.subscription)
                    analyticsLogger.logEventWithSource("iap_needs_upgrade_on_other_platform", "universal_link")
                } else {
                    showUpgradeEvent.postValue(isInAppUpgrade)
                    analyticsLogger.logEventWithSource("iap_upgrade_from_start", "universal_link")
                }
            }

            override fun onError(error: ErrorResponse) {
                errorEvent.postValue(error)
                loadingEvent.postValue(false)
            }
        }
        request.subscribe(observer)
        addDisposable(observer)
    }

    /**
     * The local session is destroyed and the logout events are posted only after the server call
     * and LogoutFunction succeed; on failure the error is only logged, so neither loggedOutEvent
     * nor userMissingEvent fires.
     */
    fun logout() {
        val request = sessionManager.logout()
            .flatMap(LogoutFunction(4, this), false)
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
        val observer = object : ErrorCallback<Result>() {
            override fun onComplete() {}

            override fun onNext(result: Result) {
                userSessionSource.destroySession(AppUtils.generateRandomOpId()).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(SessionClearObserver())
                loggedOutEvent.postValue(null)
                userMissingEvent.postValue(null)
            }

            override fun onError(error: ErrorResponse) {
                Logger.error("Error logging user out")
            }
        }
        request.subscribe(observer)
        addDisposable(observer)
    }

    /**
     * Arms a one-shot 5-second timer whose DeepLinkTimeoutConsumer runs on mainScheduler. Each
     * call adds a separate timer, and this method does not cancel earlier ones.
     */
    fun scheduleDeepLinkTimeout() {
        val timer = Observable.timer(5L, TimeUnit.SECONDS).subscribeOn(computationScheduler).observeOn(mainScheduler)
        val consumer = DeepLinkTimeoutConsumer(7, this)
        val observer = LambdaObserver(consumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        timer.subscribe(observer)
        addPauseDisposable(observer)
    }

    /**
     * The 30-second variant, armed by initialize when a link is expected but has not arrived,
     * running InitialDeepLinkTimeoutConsumer.
     */
    fun scheduleInitialDeepLinkTimeout() {
        val timer = Observable.timer(30L, TimeUnit.SECONDS).subscribeOn(computationScheduler).observeOn(mainScheduler)
        val consumer = InitialDeepLinkTimeoutConsumer(5, this)
        val observer = LambdaObserver(consumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        timer.subscribe(observer)
        addPauseDisposable(observer)
    }

    /**
     * Fetches the user for AppUtils.currentUserId(), replaces user and fires
     * userSyncedEvent(false). On error, 401 logs out. 7906 records pendingAction 1 for
     * retryPendingAction, sets hasOrgInviteError and raises both the org-invite and the blocking
     * error events. Any other status goes to errorEvent.
     */
    fun syncUser() {
        val request = userSessionSource.fetchUser(AppUtils.currentUserId())
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
        val observer = object : ErrorCallback<User>() {
            override fun onComplete() {}

            override fun onNext(syncedUser: User) {
                user = syncedUser
                userSyncedEvent.setValue(false)
            }

            override fun onError(error: ErrorResponse) {
                val statusCode = error.statusCode
                if (statusCode == 401) {
                    logout()
                } else if (error.statusCode == 7906) {
                    pendingAction = 1
                    hasOrgInviteError = true
                    orgInviteErrorEvent.postValue(null)
                    blockingErrorEvent.setValue(error)
                } else {
                    errorEvent.setValue(error)
                }
            }
        }
        request.subscribe(observer)
        addDisposable(observer)
    }

    /**
     * Before the first user setup isInitialized is false and nothing polls. Afterwards new-count
     * polling restarts immediately, and organizations polling resumes its five-minute rhythm from
     * the last fetch.
     */
    final override fun onResume() {
        super.onResume()
        isResumed = true

        // restart polling once the app has been initialized
        if (isInitialized) {
            startNewCountPolling()
            startOrganizationsPolling(true)
        }
    }

    // ---- What the home screen (HomeActivity), its observers and the repositories' callbacks use ----

    lateinit var rollRepository: RollRepository
    lateinit var updateRepository: app.network.redirect.UpdateRepository

    /**
     * The app version check of a fresh start, with the version that checked in last (the server lists the new
     * features since it); HomeViewModelLoadCallback goes on with the home load (initializeUser(reload)).
     */
    fun checkAppVersion(reload: Boolean) {
        val observer = app.home.HomeViewModelLoadCallback(this, reload)
        // The stored "version_name" setting is what goes to the version check;
        // HomeViewModelLoadCallback is given the reload flag to pass on.
        updateRepository.checkAppVersion(AppUtils.generateRandomOpId(), settingsStore.getString("version_name"))
            .subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(observer)
        addDisposable(observer)
    }

    lateinit var invitationRepository: InvitationVerifier
    lateinit var organizationRepository: OrganizationRepository
    lateinit var uploadRequestRepository: UploadRepository
    lateinit var userPreferences: AppDataStore
    lateinit var localStore: UserLocalDataSource
    lateinit var backgroundScheduler: Scheduler

    /**
     * Alias of profileRepository; setting either name replaces the same instance.
     */
    var profileService: ProfileService
        get() = profileRepository
        set(value) {
            profileRepository = value
        }

    /** The session endpoints (sign out, destroy sessions); the same source as userSessionSource. */
    var authRepository: UserSessionSource
        get() = userSessionSource
        set(value) {
            userSessionSource = value
        }

    /**
     * Alias of analyticsLogger, whose disabled flag initializeUser sets; writing through this name
     * replaces the tracker those checks read.
     */
    var eventTracker: AnalyticsTracker
        get() = analyticsLogger
        set(value) {
            analyticsLogger = value
        }

    /**
     * Alias of appsFlyerTracker, the tracker whose context is used for the AppsFlyer session.
     */
    var marketingTracker: AppsFlyerTracker
        get() = appsFlyerTracker
        set(value) {
            appsFlyerTracker = value
        }

    /** The signed-in user (the same user kept across process death as "key_parcel_user"). */
    var currentUser: User?
        get() = user
        set(value) {
            user = value
        }

    /**
     * A second alias of user; writes bypass nothing, since user has no setter logic of its own.
     */
    var parcelUser: User?
        get() = user
        set(value) {
            user = value
        }

    /** The deep link waiting to be handled; restored as "parcelDeepLink". */
    var pendingDeepLink: DeepLink?
        get() = deepLink
        set(value) {
            deepLink = value
        }

    /**
     * Read-only view of deepLink. Writes through pendingDeepLink, by contrast, skip setDeepLink's
     * cleared event.
     */
    val parcelDeepLink: DeepLink?
        get() = deepLink

    /** The push token last handed out by Firebase messaging, kept for device registration. */
    var pushToken: String
        get() = userPreferences.getString("fcm_push_token", "") ?: ""
        set(value) {
            // The getter turns both a missing and a null stored value into an empty string, so
            // callers such as registerDevice never see null.
            userPreferences.edit().putString("fcm_push_token", value).apply()
        }

    /**
     * These three map the base class's flagStates, errors and specialErrors onto the names this
     * class uses; blockingErrorEvent is the one syncUser uses for status 7906.
     */
    val loadingEvent: SingleLiveEvent<Boolean>
        get() = flagStates
    val errorEvent: SingleLiveEvent<ErrorResponse>
        get() = errors
    val blockingErrorEvent: SingleLiveEvent<ErrorResponse>
        get() = specialErrors

    /** A periodic refresh tick: the content reloads. */
    val refreshTrigger: SingleLiveEvent<Void?>
        get() = reloadEvent

    /**
     * Set to true by restoreSession once a stored user is in place.
     */
    @JvmField val userLoadedEvent = SingleLiveEvent<Boolean>()
    /**
     * Posted together with loggedOutEvent after a successful logout.
     */
    @JvmField val userMissingEvent = SingleLiveEvent<Void?>()
    @JvmField val showSplashEvent = SingleLiveEvent<Void?>()
    @JvmField val openRollEvent = SingleLiveEvent<String>()
    @JvmField val sharedTextEvent = SingleLiveEvent<String>()
    @JvmField val syncStartedEvent = SingleLiveEvent<Void?>()
    @JvmField val syncDialogEvent = SingleLiveEvent<Void?>()
    /**
     * Fired with true when the current My Stuff tab is tapped again while shown.
     */
    @JvmField val tabReselectedEvent = SingleLiveEvent<Boolean>()
    @JvmField val clearDialogEvent = SingleLiveEvent<Void?>()
    /**
     * Carries the lastFetchTime stamped at launch, for the lock check.
     */
    @JvmField val biometricCheckEvent = SingleLiveEvent<Long>()
    @JvmField val myInfoLinkNoticeEvent = SingleLiveEvent<Void?>()
    @JvmField val subscriptionUpdatedEvent = SingleLiveEvent<Void?>()
    @JvmField val emailChangeVerifiedEvent = SingleLiveEvent<Void?>()
    @JvmField val mandatoryUpdateEvent = SingleLiveEvent<Void?>()
    @JvmField val appUpdateAvailableEvent = SingleLiveEvent<Void?>()
    @JvmField val signUpEmailProblemEvent = SingleLiveEvent<Void?>()
    @JvmField val newCountValue = androidx.lifecycle.MutableLiveData<Int>()

    /**
     * Read by onMyStuffTabClicked to tell a reload from a fresh open.
     */
    @JvmField var myStuffShown = false
    @JvmField var toolbarVisible = false
    @JvmField var splashVisible = false
    /**
     * Cleared when the splash is shown.
     */
    @JvmField var isPreloaded = false
    @JvmField var isSyncing = false
    @JvmField var syncRequested = false
    @JvmField var syncScreenShown = false
    @JvmField var tasksLoaded = false
    /**
     * handleAppResume resets this and pendingRequestCode to -1 once the lock is passed.
     */
    @JvmField var lockShown = false
    @JvmField var pendingRequestCode = -1
    @JvmField var selectedTab = 0
    @JvmField var pendingClipboardText: String? = null
    @JvmField var timeInBackground = 0L
    /**
     * onReturnedToForeground stores its timeInBackground argument in lastFetchTime, not in the
     * timeInBackground field, and handleAppLaunch stamps lastFetchTime with the launch time.
     */
    @JvmField var lastForegroundTime = 0L
    @JvmField var lastFetchTime = 0L
    @JvmField var pendingRollUrl: String? = null

    // ---- What the home callbacks of app/home use ----

    /** The session state of the last link lookup: the link clicked and its utm target. */
    @JvmField var sessionState: user.SessionState? = null

    /** The window's top inset, read by the startup check when the home window is attached (HomeStartupTask). */
    @JvmField var spacing: Int = 0

    /** The sign-up tracker; the fetched feature flags switch its tracking on or off. */
    @JvmField var featureFlags: app.analytics.SignupTracker? = null

    /** The app version check of a current app whose new-features summary is to be shown. */
    @JvmField val parcelUpdateEvent = SingleLiveEvent<com.tallatia.tallatia.mystuff.data.AppVersionCheck>()

    /** True while a request of the home load runs; the update notice waits for it. */
    @JvmField var isLoadingRequest = false

    /** Asks for the "update required" snackbar under the mandatory update screen. */
    @JvmField val showSnackbarEvent = SingleLiveEvent<Void?>()

    /** A roll URL (with a login token when one was had) to offer opening in the browser. */
    @JvmField val showPrivacyEvent = SingleLiveEvent<String>()

    /** A roll URL to open in the app, where opening rolls on mobile is allowed. */
    @JvmField val openInviteEvent = SingleLiveEvent<String>()

    /** Set when the store's products hold an offer the user may take (a loyalty or a trial offer). */
    @JvmField var isLoyaltyOfferAvailable = false
    @JvmField var isTrialOfferAvailable = false

    /** The store sent a billing message (a purchase waits on the user). */
    @JvmField val showTaskEvent = SingleLiveEvent<Void?>()

    /**
     * Every pause saves the state snapshot and clears isResumed.
     */
    override fun onPaused() {
        onSavedInstanceState()
    }

    /**
     * Pass-through to initialize with the same arguments.
     */
    fun initializeApp(isViewLoaded: Boolean, lastTimeSavedState: Long) {
        initialize(isViewLoaded, lastTimeSavedState)
    }

    /** Hands the pending deep link on; isInitial marks the link the app was launched with. */
    fun processDeepLink(isInitial: Boolean) {
        handleDeepLink(isInitial)
    }

    /**
     * Stores the signed-in user locally (the settings store keeps the user), then hands it on.
     */
    fun upsertUser(user: User): io.reactivex.Observable<User> {
        // fromCallable defers the save until subscription, so it runs on the scheduler the caller
        // subscribes on (ioScheduler in initializeUser); the same user object is then emitted.
        return io.reactivex.Observable.fromCallable {
            settingsStore.saveUser(user)
            user
        }
    }

    /**
     * True while a restored session's stored user is shown: its home load runs from the version check
     * (refreshHome), which then reloads the user (a start by a link reloads it in restoreSession); the user
     * refreshed from the server (userSyncedEvent) is only stored in its place.
     */
    @JvmField var storedUserShown = false

    /**
     * A stored session is resumed: the saved auth token is made current and the stored user is
     * shown at once (refreshed from the server once the version check answered, or at once on a start
     * by a link); without one, the user is fetched from the server.
     */
    fun restoreSession() {
        // Order matters: when a link is waiting, syncUser starts before user is set to the stored
        // copy. Its result arrives asynchronously, after the assignment, and replaces the stored
        // user with the server's.
        AuthTokenStore.setAuthToken(sessionManager.sessionToken)
        val stored = sessionManager.getCurrentUser()
        storedUserShown = stored != null
        if (stored != null) {
            // a start by a link skips the version check (refreshHome): its stored user is reloaded now,
            // before userLoadedEvent hands the link on
            if (deepLink != null) syncUser()
            user = stored
            userLoadedEvent.setValue(true)
        } else {
            syncUser()
        }
    }

    /**
     * The app was launched with nobody loaded yet. Unless the sign-in screen is already shown, a
     * stored session is resumed and then checked by the biometric lock; without one, the sign-in
     * screen is asked for.
     */
    fun handleAppLaunch(isAuthenticationShown: Boolean, isNoteEditorOpen: Boolean) {
        // With the sign-in screen already up, only the splash is hidden; no session or link is
        // checked.
        if (isAuthenticationShown) {
            hideSplashEvent.setValue(null)
            return
        }
        if (sessionManager.hasSession()) {
            restoreSession()
            // The lock policy is checked from the launch (only "immediately" asks at a cold start);
            // set after the session is resumed, whose splash dismissal keeps the background time.
            lastFetchTime = System.currentTimeMillis()
            biometricCheckEvent.setValue(lastFetchTime)
        } else {
            // Without a session, a waiting link asks for sign-in unless the note editor is open;
            // in every other case the splash is hidden and sign-in is shown.
            val link = deepLink
            if (link != null && !isNoteEditorOpen) {
                deepLinkRequiresLoginEvent.setValue(null)
            } else {
                hideSplashEvent.setValue(null)
                showLoginEvent.setValue(true)
            }
        }
    }

    /** The lock screen was passed: polling resumes and the pending deep link is handled. */
    fun handleAppResume() {
        // Clears the lock state first, so the deep link handled below runs with no lock pending.
        lockShown = false
        pendingRequestCode = -1
        if (isInitialized) {
            startNewCountPolling()
            startOrganizationsPolling(true)
        }
        if (deepLink != null) {
            handleDeepLink(false)
        }
    }

    /**
     * Back in the foreground, after the lock check (the activity runs it before the splash goes):
     * the background time is kept for the next check, and a pending link is handled once My Stuff
     * is shown.
     */
    fun onReturnedToForeground(myStuffShown: Boolean, timeInBackground: Long) {
        // Stores the argument in lastFetchTime; a waiting link is handled only when My Stuff is
        // shown, otherwise it stays pending.
        lastFetchTime = timeInBackground
        if (myStuffShown && deepLink != null) {
            handleDeepLink(false)
        }
    }

    fun onSplashShown() {
        isPreloaded = false
    }

    /** Starts syncing the offline folders in the background. */
    fun startSync() {
        // The flags change before syncEvent fires, so observers of the event already see isSyncing
        // true and syncRequested false.
        syncRequested = false
        isSyncing = true
        syncEvent.setValue(null)
    }

    /**
     * Fires reloadEvent, the same event that refreshTrigger exposes.
     */
    fun reloadContent() {
        reloadEvent.setValue(null)
    }

    companion object {
        /**
         * Goes on with the home load once the app version is accepted: a loaded user is set up
         * again (reload also starts the background sync); without one the user is fetched first.
         */
        @JvmStatic
        fun refreshHome(model: HomeActivityViewModel, reload: Boolean) {
            // reload reaches initializeUser as its background-sync flag.
            if (model.user != null) {
                model.initializeUser(reload)
                // a restored session's stored user is reloaded from the server after the version
                // check, so that a failure of both shows one notice
                if (model.storedUserShown) model.syncUser()
            } else {
                model.syncUser()
            }
        }

        /**
         * Runs after the user is set up. Unless a menu link set the skip flag, a real link is
         * routed, with triggerBackgroundSync passed as handleDeepLink's isInitial; no link or a
         * LaunchDeepLink clears handleDeepLinkEvent and arms the 5-second timeout. Both polls then
         * start fresh (organizations without resume delay), isInitialized is set, the skip flag is
         * cleared and PostLoginTask runs on ioScheduler.
         */
        @JvmStatic
        fun onUserUpserted(model: HomeActivityViewModel, triggerBackgroundSync: Boolean) {
            if (!model.skipDeepLinkHandling) {
                val link = model.deepLink
                if (link != null && link !is LaunchDeepLink) {
                    model.handleDeepLink(triggerBackgroundSync)
                } else {
                    model.handleDeepLinkEvent.setValue(null)
                    model.scheduleDeepLinkTimeout()
                }
            }
            model.startNewCountPolling()
            model.startOrganizationsPolling(false)
            // Must be set here so that later onResume and handleAppResume calls restart the polls
            // this method just started.
            model.isInitialized = true
            model.skipDeepLinkHandling = false
            model.initializedEvent.setValue(null)
            val task = PostLoginTask(0, model)
            val request = ObservableFromCallable(task).subscribeOn(model.ioScheduler).observeOn(model.mainScheduler)
            val observer = PostLoginTaskObserver(model)
            request.subscribe(observer)
            model.addDisposable(observer)
        }

        @JvmStatic
        fun registerDevice(model: HomeActivityViewModel, triggerBackgroundSync: Boolean) {
            // The Firebase token request is asynchronous and the registration below does not wait
            // for it. The token sent is the one stored before this call, or an empty string if
            // none was stored, and DeviceRegistrationObserver receives the background-sync flag.
            FirebaseMessaging.getInstance().token.addOnSuccessListener(PushTokenListener(4, model))
            val pushToken = model.pushToken
            val observer = DeviceRegistrationObserver(model, triggerBackgroundSync)
            model.deviceRepository.registerFcmToken(pushToken, "Register Device", AppUtils.generateRandomOpId())
                .subscribeOn(model.ioScheduler)
                .observeOn(model.mainScheduler)
                .subscribe(observer)
            model.addDisposable(observer)
        }
    }
}
