package com.tallatia.tallatia.app.presentation.features.home.ui

import accounts.SessionManager
import analytics.AnalyticsTracker as AnalyticsLogger
import androidx.lifecycle.SavedStateHandle
import api.errors.ErrorResponse
import auth.LogoutFunction
import notifications.NewCountResponse
import billing2.BillingManager

import com.appsflyer.AppsFlyerLib
import com.appsflyer.internal.a_2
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
import com.google.android.gms.internal.measurement.j1_2
import com.google.firebase.messaging.FirebaseMessaging

import crash.CrashReporter

import app.callbacks3.SettingsStore
import app.callbacks3.UserDataSource

import deeplink.ActionDeepLink
import deeplink.GalleNexDeepLink
import deeplink.ContentDeepLink
import deeplink.DeepLink
import deeplink.FolderDeepLink
import deeplink.GuideDeepLink
import deeplink.HomeScreenDeepLink
import deeplink.InAppUpgradeDeepLink
import deeplink.InvitationDeepLink
import deeplink.ItemDeepLink
import deeplink.LaunchDeepLink
import deeplink.MenuDeepLink
import deeplink.PreferencesDeepLink
import deeplink.ResourceDeepLink
import deeplink.ShortcutDeepLink
import deeplink.TaskDeepLink
import deeplink.UpgradeDeepLink
import deeplink.WebLinkDeepLink
import deeplink.WorkspaceDeepLink

import devices.DeviceRepository

import app.errors.ErrorCallback

import app.data.folder.FolderRepository

import helpers.NewCountRequest
import helpers.OrganizationsRequest
import helpers.PermissionHelper
import helpers.PreferenceHelper

import auth.AuthTokenStore

import java.util.Locale
import java.util.concurrent.TimeUnit

import io.reactivex.Observable

import location.LocationProvider

import logging.Logger

import notes.NoteRepository

import notifications.NotificationRepository

import observers.DeepLinkTrackingObserver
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

import profile.ProfileRepository

import search.SearchRepository

import app.network.session.UserSessionSource

import sharing.ShareRepository

import app.shortcuts.ShortcutType as ShortcutAction

import startup.InitialDeepLinkTimeoutConsumer

import io.reactivex.internal.observers.LambdaObserver

import tasks.TaskRepository

import timers.DeepLinkTimeoutConsumer

import tracking.AppsFlyerTracker
import tracking.FeatureFlagManager
import analytics2.AnalyticsHasher as HashUtil

import users.Subscription
import app.models.User
import users.UserPlan

import util.AppUtils

import io.reactivex.internal.operators.observable.ObservableFromCallable
import io.reactivex.internal.functions.Functions

open class HomeActivityViewModel(@JvmField val savedStateHandle: SavedStateHandle) : BaseMVVMViewModel() {

    @JvmField var isWelcomeShown = false
    @JvmField var isOrgInviteResolved = false
    @JvmField var newCountObserver: ErrorCallback<NewCountResponse>? = null
    @JvmField var organizationsObserver: ErrorCallback<OrganizationsList>? = null
    lateinit var userSessionSource: UserSessionSource
    lateinit var settingsStore: SettingsStore
    lateinit var userDataSource: UserDataSource
    lateinit var taskRepository: TaskRepository
    lateinit var folderRepository: FolderRepository
    lateinit var profileRepository: ProfileRepository
    lateinit var noteRepository: NoteRepository
    lateinit var shareRepository: ShareRepository
    lateinit var deviceRepository: DeviceRepository
    lateinit var sessionManager: SessionManager
    lateinit var crashReporter: CrashReporter
    lateinit var analyticsLogger: AnalyticsLogger
    lateinit var featureFlagManager: FeatureFlagManager
    lateinit var appsFlyerTracker: AppsFlyerTracker
    lateinit var specialFoldersInfo: SpecialFoldersInfo
    lateinit var permissionHelper: PermissionHelper
    lateinit var preferenceHelper: PreferenceHelper
    lateinit var billingManager: BillingManager
    lateinit var notificationRepository: NotificationRepository
    lateinit var organizationAccessChecker: OrganizationAccessChecker
    lateinit var locationProvider: LocationProvider
    lateinit var searchRepository: SearchRepository
    lateinit var preferencesResponse: PreferencesResponse
    @JvmField var currentFolderVersion = 0L
    @JvmField var isInitialized = false
    @JvmField var isSyncRunning = false
    @JvmField var hasOrgInviteError = false
    @JvmField var skipDeepLinkHandling = false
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
    @JvmField var isDeepLinkExpected = false
    @JvmField var isLocationChecked = false
    @JvmField var isResumed = false
    @JvmField var folderIdInAllFolders: String = ""
    @JvmField var lastOrganizationsFetchTime = -1L
    @JvmField var isBottomBarVisible = false
    @JvmField var isBackgroundDialogShown = false
    @JvmField var isInGalleNex = false
    @JvmField var userPlan: UserPlan? = null
    @JvmField var lastCheckTime = 0L
    @JvmField var isUpgradeShown = false
    @JvmField var isRefreshPending = false
    @JvmField var deepLink: DeepLink? = null
    @JvmField var currentSection = 0
    @JvmField var user: User? = null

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

    final override fun onSavedInstanceState() {
        isResumed = false
        val user = this.user
        val handle = savedStateHandle
        handle.set("key_parcel_user", user)
        handle.set("CurrentSection", currentSection)
        handle.set("parcelDeepLink", deepLink)
        handle.set("isBottomBarVisible", isBottomBarVisible)
        handle.set("isInGalleNex", isInGalleNex)
    }

    fun checkUser(isViewLoaded: Boolean, isRestoring: Boolean) {
        // A loaded view with no user shows content; links that need an account ask for login
        // instead of being handled.
        if (isViewLoaded && this.user == null) {
            showMainContentEvent.setValue(null)
            val link = deepLink
            if (link is ItemDeepLink || link is ContentDeepLink || link is InvitationDeepLink || link is GuideDeepLink
                || link is WorkspaceDeepLink || link is TaskDeepLink || link is LaunchDeepLink
            ) {
                deepLinkRequiresLoginEvent.setValue(null)
            }
        } else if (!isRestoring) {
            // When restoring, nothing is done here; otherwise a stored session token is set before
            // the user is fetched so the request is authorized.
            val isLoggedOut = this.user == null
            val hideSplash = hideSplashEvent
            if (isLoggedOut) {
                hideSplash.setValue(null)
                if (sessionManager.hasSession()) {
                    // a stored session exists, so reload the user from the server
                    AuthTokenStore.setToken(sessionManager.sessionToken)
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

    fun initialize(isViewLoaded: Boolean, lastTimeSavedState: Long) {
        folderIdInAllFolders = ""
        currentFolderVersion = 0L
        // A saved state older than 4 hours (14,400,000 ms) counts as fresh, so the app starts over
        // from home instead of restoring; a lastTimeSavedState of 0 always counts as fresh.
        val isFreshState = System.currentTimeMillis() - lastTimeSavedState > 4 * 60 * 60 * 1000L // 4 hours in milliseconds
        Logger.info("initialize app: viewLoaded=[$isViewLoaded], isFreshState=[$isFreshState], has deepLink=[${deepLink != null}]")
        val hideSplash = hideSplashEvent
        // The order of branches matters: fresh start without a link, then restore that waits for
        // an expected link, then handling a pending link, and last a view that was never loaded.
        if (isViewLoaded && deepLink == null && isFreshState) {
            showMainContentEvent.setValue(null)
            resetNavigationEvent.setValue(null)
            hideSplash.setValue(null)
            initializeUser(true)
        } else if (isViewLoaded && deepLink == null) {
            // With no link yet but one expected, a 30 second timer covers the case where it never
            // arrives.
            if (isDeepLinkExpected) {
                scheduleInitialDeepLinkTimeout()
                dismissLoadingEvent.setValue(null)
            }
        } else if (isViewLoaded) {
            handleDeepLink(false)
        } else {
            hideSplash.setValue(null)
            initializeUser(isFreshState)
        }
    }

    fun openHome(forceNewIntent: Boolean) {
        sectionChangedEvent.setValue(null)
        // Leaving the menu section while Bubbling Up is shown hides it first; section numbers are
        // 0 home, 1 My Stuff, 2 tasks, 3 menu.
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

    fun openMenu(clearBackStack: Boolean) {
        analyticsLogger.logEvent("bb_menu")
        sectionChangedEvent.setValue(null)
        // A cleared back stack also hides Bubbling Up, even when coming from another section.
        if (currentSection == 3 && isInGalleNex || clearBackStack) {
            galleNexVisibilityEvent.setValue(false)
        }
        currentSection = 3
        openMenuEvent.setValue(clearBackStack)
    }

    fun retryPendingAction() {
        hideSplashEvent.postValue(null)
        // A pending action of 1 retries the user sync and 2 retries user setup; any value resets
        // to -1 so a retry runs once.
        when (pendingAction) {
            1 -> syncUser()
            2 -> {
                initializeUser(pendingBackgroundSync)
                pendingBackgroundSync = false
            }
        }
        pendingAction = -1
    }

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

    fun openMenuFromDeepLink() {
        // While an organization invite error is unresolved the menu stays blocked.
        if (hasOrgInviteError && !isOrgInviteResolved) {
            orgInviteBlockedEvent.postValue(null)
        } else {
            // This flag makes the next user upsert skip link handling, since the menu link is
            // handled here; onUserUpserted resets it.
            skipDeepLinkHandling = true
            dismissLoadingEvent.postValue(null)
            currentSection = 3
            deepLink = MenuDeepLink()
            openMenu(false)
        }
    }

    fun startNewCountPolling() {
        // dispose of any previous observer
        val previous = newCountObserver
        // Only one count poller may run; a still-active previous observer is disposed so two
        // timers never post counts at once.
        if (previous != null && !previous.isDisposed()) {
            newCountObserver!!.dispose()
        }
        newCountObserver = object : ErrorCallback<NewCountResponse>() {
            override fun onComplete() {}

            override fun onNext(response: NewCountResponse) {
                newCountEvent.setValue(response.count)
            }

            override fun onError(error: ErrorResponse) {
                // Only a non-recoverable error ends the session; recoverable errors are ignored
                // and the next tick retries.
                if (!error.isRecoverable) {
                    logout()
                }
            }
        }
        // poll every 5 minutes
        val newCountValidator = Observable.interval(0L, 5 * 60 * 1000L, TimeUnit.MILLISECONDS, ioScheduler)
            .flatMap(NewCountRequest(4, this), false)
            .observeOn(mainScheduler)
        val observer = newCountObserver
        newCountValidator.a(observer)
        addPauseDisposable(observer)
    }

    fun startOrganizationsPolling(resumeSchedule: Boolean) {
        val previous = organizationsObserver
        // Same rule as the count poller: an active previous organizations observer is disposed
        // before a new one is made.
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
                if (!error.isRecoverable) {
                    logout()
                }
                Logger.error("Fetch Org's List failed errorCode = " + error.errorCode)
            }
        }

        // when resuming, wait only for the rest of the current 5 minute period
        var initialDelay = 0L
        // A value of -1 means organizations were never fetched, so polling starts at once;
        // otherwise only the rest of the 5 minute period is waited, e.g. 2 minutes since the last
        // fetch gives a first delay of 180,000 ms.
        if (resumeSchedule && lastOrganizationsFetchTime != -1L) {
            val elapsed = System.currentTimeMillis() - lastOrganizationsFetchTime
            // If 5 minutes or more have passed, or the clock went backwards so elapsed is
            // negative, the delay stays 0 and the fetch runs at once.
            if (elapsed < 5 * 60 * 1000L) {
                initialDelay = (5 * 60 * 1000L) - elapsed
            }
        }
        val orgListInfoUpdater = Observable.interval(
            initialDelay,
            5 * 60 * 1000L,
            TimeUnit.MILLISECONDS, ioScheduler
        ).flatMap(OrganizationsRequest(4, this), false).observeOn(mainScheduler)
        val observer = organizationsObserver
        orgListInfoUpdater.a(observer)
        addPauseDisposable(observer)
    }

    fun handleDeepLink(isInitial: Boolean) {
        showMainContentEvent.setValue(null)
        if (isInitial) {
            initialDeepLinkStartedEvent.setValue(null)
        } else {
            deepLinkStartedEvent.setValue(null)
        }
        val trackedLink = deepLink
        // The tracking id is sent once and then set to null, so handling the same link again does
        // not report it twice.
        if (trackedLink != null && AppUtils.isNotEmpty(trackedLink.trackingId)) {
            settingsStore.trackDeepLink(trackedLink.trackingId, AppUtils.generateRandomOpId()).subscribeOn(ioScheduler).observeOn(mainScheduler)
                .a(DeepLinkTrackingObserver())
            trackedLink.trackingId = null
        }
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
            // A web link whose path contains "home" opens the tasks section; openTasksEvent
            // carries whether tasks was already shown so the view can skip a new screen.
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
                // All three codes must be non-empty to turn the web link into a folder link; then
                // the folder link replaces the current one and is handled through the home
                // section, so it is not cleared here.
                if (!shortCode.isNullOrEmpty() && !ownerCode.isNullOrEmpty() && !shareToken.isNullOrEmpty()) {
                    scheduleDeepLinkTimeout()
                    val folderDeepLink = FolderDeepLink()
                    // The folder link is built from an empty first part and the short code alone.
                    folderDeepLink.folderLink = Folder2.buildLink("", shortCode)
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
                is ActionDeepLink -> link.type == "folder" || link.type == "invitation"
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
                handleLink.setValue(deepLink)
                scheduleDeepLinkTimeout()
                setDeepLink(null)
                return
            }
            if (link is ActionDeepLink) {
                clearBackStackEvent.setValue(null)
                val ids = link.ids
                // Shares named in the link are acknowledged first, whatever the action type below.
                if (!AppUtils.isEmpty(ids)) {
                    val observer = ShareAcknowledgeObserver(this)
                    shareRepository.acknowledgeShares(ids, AppUtils.generateRandomOpId())
                        .subscribeOn(ioScheduler)
                        .observeOn(mainScheduler)
                        .a(observer)
                    addDisposable(observer)
                }
                when (link.type) {
                    "fafg", "account_backup" -> {
                        handleLink.setValue(null)
                        openSpecialFolderEvent.setValue(null)
                        dismissLoading.setValue(null)
                    }

                    "roll" -> {
                        val code = link.code
                        // The code is checked for validity before the null check; an invalid code
                        // falls back to My Stuff with a timeout.
                        if (ShareCode.isValid(code)) {
                            dismissLoading.setValue(null)
                            if (code == null) {
                                return
                            }
                            val request = userSessionSource.fetchRoll(code, AppUtils.generateRandomOpId())
                                .subscribeOn(ioScheduler)
                                .observeOn(mainScheduler)
                            val observer = RollObserver(this, code)
                            request.a(observer)
                            addDisposable(observer)
                        } else {
                            scheduleDeepLinkTimeout()
                            openMyStuff(false)
                        }
                    }

                    "tallatia_admin" -> {
                        val accountId = link.accountId
                        // Without an account id the admin link cannot be opened and falls back to
                        // My Stuff.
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
                val observer = InvitationObserver(this)
                settingsStore.fetchInvitation(link.id, AppUtils.generateRandomOpId()).subscribeOn(ioScheduler).observeOn(mainScheduler).a(observer)
                addDisposable(observer)
                return
            }
            if (link is TaskDeepLink) {
                val request = taskRepository.fetchTask(link.id, AppUtils.generateRandomOpId()).subscribeOn(ioScheduler).observeOn(mainScheduler)
                val observer = TaskObserver(this)
                request.a(observer)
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
                val profilePath = link.path
                // Notifications and Security paths open preferences at that path; every other
                // preferences path opens the profile instead.
                if (!profilePath.contains("/preferences/Notifications") && !profilePath.contains("/preferences/Security")) {
                    openProfileEvent.setValue(null)
                } else {
                    val dest = (deepLink as PreferencesDeepLink).path
                    if (dest.contains("/preferences/Notifications") || dest.contains("/preferences/Security")) {
                        openPreferencesEvent.setValue(dest)
                    }
                }
                dismissLoading.setValue(null)
                // The pending link is reset only when the home section is current.
                if (currentSection == 0) {
                    handleLink.setValue(null)
                }
                return
            }
            // Any link kind not matched above, other than Bubbling Up, leaves the link set and
            // does nothing more.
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

    fun initializeUser(triggerBackgroundSync: Boolean) {
        val user = this.user
        // don't enable analytics on internal accounts.
        var isInternalAccount = false
        try {
            // An email domain, a username with "qatest", or a first or last name starting with
            // "qa" marks an internal account; any exception leaves it treated as a normal one.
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
        // All four trackers share the same on or off setting, set before any user id is sent.
        analyticsLogger.disabled = isInternalAccount
        crashReporter.disabled = isInternalAccount
        featureFlagManager.disabled = isInternalAccount
        appsFlyerTracker.disabled = isInternalAccount

        val logger = analyticsLogger
        val analyticsUserId = user!!.userToken
        if (!logger.disabled) {
            try {
                // Only a hash of the user id is sent to analytics and attribution.
                val hashedId = HashUtil.hash(analyticsUserId)
                val measurement = logger.firebaseAnalytics.a
                measurement.b(j1_2(measurement, hashedId))
            } catch (ex: Exception) {
                Logger.logException(ex)
            }
        }
        val tracker = appsFlyerTracker
        val trackerUserId = user.userToken
        if (!tracker.disabled) {
            try {
                val hashedId = HashUtil.hash(trackerUserId!!)
                AppsFlyerLib.getInstance().setCustomerIdAndLogSession(hashedId, tracker.context)
            } catch (ex: Exception) {
                Logger.logException(ex)
            }
        }
        // Setup goes on only after the user is upserted, in onUserUpserted.
        val observer = UserUpsertObserver(this, triggerBackgroundSync)
        profileRepository.upsertUser(AppUtils.generateRandomOpId()).subscribeOn(ioScheduler).observeOn(mainScheduler).a(observer)
        addDisposable(observer)
    }

    fun setDeepLink(action: DeepLink?) {
        this.deepLink = action

        // send a special event to parent when action is explicitly reset
        if (action == null) {
            deepLinkClearedEvent.setValue(null)
        }
    }

    fun fetchProfileForUpgrade(isInAppUpgrade: Boolean) {
        loadingEvent.postValue(true)
        val request = profileRepository.getProfile(AppUtils.generateRandomOpId(), "Get Profile")
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
        val observer = object : ErrorCallback<User>() {
            override fun onComplete() {}

            override fun onNext(profile: User) {
                user = profile
                loadingEvent.postValue(false)
                val current = user
                // A subscription bought on another platform cannot be upgraded here, so that case
                // is shown instead of the upgrade screen.
                if (current != null && current.subscription != null && user!!.subscription.isFromOtherPlatform) {
                    upgradeOnOtherPlatformEvent.i(user!!.subscription)
                    analyticsLogger.logEventWithSource("iap_needs_upgrade_on_other_platform", "universal_link")
                } else {
                    showUpgradeEvent.postValue(isInAppUpgrade)
                    analyticsLogger.logEventWithSource("iap_upgrade_from_start", "universal_link")
                }
            }

            override fun onError(error: ErrorResponse) {
                errorEvent.i(error)
                loadingEvent.postValue(false)
            }
        }
        request.a(observer)
        addDisposable(observer)
    }

    fun logout() {
        val request = sessionManager.logout()
            .flatMap(LogoutFunction(4, this), false)
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
        val observer = object : ErrorCallback<Result>() {
            override fun onComplete() {}

            override fun onNext(result: Result) {
                userSessionSource.clearSession(AppUtils.generateRandomOpId()).subscribeOn(ioScheduler).observeOn(mainScheduler).a(SessionClearObserver())
                loggedOutEvent.postValue(null)
            }

            override fun onError(error: ErrorResponse) {
                Logger.error("Error logging user out")
            }
        }
        request.subscribe(observer)
        addDisposable(observer)
    }

    fun scheduleDeepLinkTimeout() {
        // After 5 seconds the timeout consumer runs; the timer is tied to pause so it does not
        // fire while paused.
        val timer = Observable.timer(5L, TimeUnit.SECONDS).subscribeOn(computationScheduler).observeOn(mainScheduler)
        val consumer = DeepLinkTimeoutConsumer(7, this)
        val observer = LambdaObserver(consumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        timer.subscribe(observer)
        addPauseDisposable(observer)
    }

    fun scheduleInitialDeepLinkTimeout() {
        val timer = Observable.timer(30L, TimeUnit.SECONDS).subscribeOn(computationScheduler).observeOn(mainScheduler)
        val consumer = InitialDeepLinkTimeoutConsumer(5, this)
        val observer = LambdaObserver(consumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        timer.subscribe(observer)
        addPauseDisposable(observer)
    }

    fun syncUser() {
        val request = userSessionSource.fetchUser(AppUtils.generateRandomOpId())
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
                // A 401 ends the session; 7906 is treated as an organization invite error and
                // marks the sync for retry as pending action 1.
                if (statusCode == 401) {
                    logout()
                } else if (error.statusCode == 7906) {
                    pendingAction = 1
                    hasOrgInviteError = true
                    orgInviteErrorEvent.postValue(null)
                    blockingErrorEvent.k(error)
                } else {
                    errorEvent.k(error)
                }
            }
        }
        request.a(observer)
        addDisposable(observer)
    }

    final override fun onResume() {
        super.onResume()
        isResumed = true

        // restart polling once the app has been initialized
        if (isInitialized) {
            startNewCountPolling()
            startOrganizationsPolling(true)
        }
    }

    companion object {
        @JvmStatic
        fun onUserUpserted(model: HomeActivityViewModel, triggerBackgroundSync: Boolean) {
            if (!model.skipDeepLinkHandling) {
                val link = model.deepLink
                // A launch link or no link just resets the pending link and starts the timeout;
                // other links are handled now.
                if (link != null && link !is LaunchDeepLink) {
                    model.handleDeepLink(triggerBackgroundSync)
                } else {
                    model.handleDeepLinkEvent.setValue(null)
                    model.scheduleDeepLinkTimeout()
                }
            }
            model.startNewCountPolling()
            model.startOrganizationsPolling(false)
            // Set only after both pollers start, so a resume before this point does not start them
            // twice.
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
            // The messaging token is requested, while device registration goes on with the push
            // token already stored.
            FirebaseMessaging.c().f().c(a_2(4, model))
            val pushToken = model.userDataSource.pushToken
            val observer = DeviceRegistrationObserver(model, triggerBackgroundSync)
            model.deviceRepository.registerDevice(AppUtils.generateRandomOpId(), pushToken)
                .subscribeOn(model.ioScheduler)
                .observeOn(model.mainScheduler)
                .a(observer)
            model.addDisposable(observer)
        }
    }
}
