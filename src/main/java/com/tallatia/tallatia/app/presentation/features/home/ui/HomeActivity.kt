package com.tallatia.tallatia.app.presentation.features.home.ui

import app.models.User
import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import appstate.AppStateListener
import velleno.VelleNoFragment
import auth.AuthRepository
import authflow.SessionFunction
import billing2.BillingManager
import binding.ActivityHomeBinding
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.ExpiringLink
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.app.data.models.PostResponse
import com.tallatia.tallatia.app.data.models.ShareNote
import com.tallatia.tallatia.app.data.models.UploadPolicy
import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.base.AppLifecycleState
import com.tallatia.tallatia.app.presentation.base.BaseActivity
import com.tallatia.tallatia.app.presentation.base.BaseActivityConsumer
import com.tallatia.tallatia.app.presentation.features.note.NoteRichTextEditor
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView
import com.tallatia.tallatia.home.AutoHidingToolbar
import com.tallatia.tallatia.mystuff.data.FolderRef
import app.callbacks7.CommentRepository
import contacts.ContactRepository
import converters.DbConverters
import crash.CrashReporter
import deeplink.DeepLink
import deeplink.DeepLinkParser
import deeplink.MyStuffDeepLink
import app.di.AppComponent
import dialogs.DialogActionListener
import editor.NoteEditorFragment
import folders.FolderFunction
import app.data.folder.FolderRepository
import history.WebHistoryEntry
import host.AddButtonHost
import host.BoundsHost
import host.ContentHost
import host.ContentReadiness
import host.DeepLinkHost
import host.DismissibleContent
import host.ForegroundHost
import host.MenuTabHost
import host.ReloadableContent
import host.SessionHost
import host.ToolbarHost
import legacydb.LegacyUploadDbHelper
import legacydb.LegacyWebHistoryDbHelper
import logging.Logger
import app.authentication.AuthenticationFragment
import mystuff.observers.MyStuffFragment
import mystuff.observers.PlusButtonViewListener
import notes.NoteHostFragment
import notifications.NotificationRepository
import observers.HomeActionObserver
import app.home.HomeContentObserver
import app.home.HomeDialogObserver
import app.home.HomeEventObserver
import observers.HomeMenuObserver
import app.home.HomeNavigationObserver
import observers.HomeSessionObserver
import observers.HomeSplashObserver
import observers.HomeStartupCallable
import observers.HomeStateObserver
import app.home.HomeSyncObserver
import observers.HomeToolbarObserver
import observers.LogoutObserver
import preferences.UserPreferences
import app.prefs.AppPreferencesHolder
import app.profile.ProfileService
import session.SessionManager
import sharing.ShareManager
import app.shortcuts.AppShortcutManager
import splash.SplashController
import splash.SplashDialogFragment
import storage.LocalStore
import sync.SyncListener
import tasks.TaskRepository
import tracking.EventTracker
import tracking.MarketingTracker
import uploads.UploadRequestRepository
import utils.AppSettings
import util.AppUtils
import app.webhistory2.WebHistoryRepository
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.internal.operators.completable.CompletablePeek
import io.reactivex.internal.operators.observable.ObservableFromCallable
import io.reactivex.schedulers.Schedulers
import androidx.fragment.app.FragmentTransaction

/**
 * Home screen host. It owns the content frame, the info frame and the bottom bar, and it routes
 * view model events to observers. Per-user dependencies exist only after injectUserComponents has
 * run.
 */
class HomeActivity :
    BaseActivity(),
    MenuTabHost,
    ToolbarHost,
    DeepLinkHost,
    DialogActionListener,
    AddButtonHost,
    ForegroundHost,
    BoundsHost,
    SessionHost,
    ContentHost,
    AppStateListener,
    SyncListener,
    PlusButtonViewListener {

    lateinit var deepLinkParser: DeepLinkParser
    lateinit var sessionManager: SessionManager
    lateinit var authRepository: AuthRepository
    lateinit var homeSettings: AppSettings
    lateinit var settingsEditor: AppSettings.Editor
    lateinit var userPreferences: UserPreferences
    lateinit var localStore: LocalStore
    lateinit var eventTracker: EventTracker
    lateinit var marketingTracker: MarketingTracker
    lateinit var billingManager: BillingManager
    lateinit var shortcutManager: AppShortcutManager
    lateinit var profileService: ProfileService
    lateinit var preferencesHolder: AppPreferencesHolder
    lateinit var folderRepository: FolderRepository
    lateinit var itemList: ItemList
    lateinit var shareManager: ShareManager
    lateinit var commentRepository: CommentRepository
    lateinit var taskRepository: TaskRepository
    lateinit var notificationRepository: NotificationRepository
    lateinit var contactRepository: ContactRepository
    lateinit var uploadRequestRepository: UploadRequestRepository
    lateinit var webHistoryRepository: WebHistoryRepository
    lateinit var toolbar: AutoHidingToolbar
    lateinit var titleView: TallatiaFontTextView
    lateinit var binding: ActivityHomeBinding
    lateinit var homeViewModel: HomeActivityViewModel

    var inForeground: Boolean = false

    /**
     * Back is consumed only while inForeground is false. When the info frame holds a live fragment
     * with a back stack, or the login screen is shown, the press does nothing here. Otherwise it
     * leaves from My Stuff and returns to My Stuff from any other content.
     */
    val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!inForeground) {
                val contentFragment = getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout)
                val infoFragment = getSupportFragmentManager().findFragmentById(R.id.my_info_frame_layout)
                // The info frame takes precedence, so while it is showing on top, back never falls
                // through to finishing the activity.
                if ((infoFragment == null || !infoFragment.isVisible() || !getSupportFragmentManager().popBackStackImmediate()) && contentFragment !is AuthenticationFragment) {
                    if (contentFragment is MyStuffFragment) {
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        homeViewModel.openMyStuff(false)
                    }
                }
            }
        }
    }

    override fun checkSession() {
        val model = homeViewModel
        if (model.sessionManager.isLoggedIn()) {
            CrashReporter.setUser(model.sessionManager.getAccount())
            model.restoreSession()
        } else {
            model.loginRequiredEvent.k(true)
        }
    }

    /**
     * A shared link becomes a pending My Stuff deep link for the roll, which is opened once My
     * Stuff is shown.
     */
    override fun onLinkShared(roll: String, title: String, link: String) {
        val model = homeViewModel
        val deepLink = MyStuffDeepLink()
        deepLink.folder = FolderRef.fromToken("", roll)
        deepLink.fromSharedLink = true
        deepLink.sharedTitle = title
        deepLink.sharedLink = link
        model.pendingDeepLink = deepLink
        model.openMyStuff(false)
    }

    override fun refreshContent() {
        homeViewModel.reloadContent()
    }

    /**
     * The note is worked on as a duplicate, so the rewrites below never touch the caller's
     * instance.
     */
    override fun onNoteSelected(shareNote: ShareNote) {
        val model = homeViewModel
        val deepLink = MyStuffDeepLink()
        val note = shareNote.duplicate()
        var folderLink = note.getLink()
        // Folders are addressed by their folder URL rather than by the item link.
        if (note.isFolder()) {
            folderLink = note.getFolderUrl()
        }
        if (AppUtils.hasText(folderLink)) {
            deepLink.folder = FolderRef.fromToken("", folderLink)
        }
        // Any non-empty note text forces content type 1.
        if (AppUtils.hasText(note.getNoteText())) {
            note.contentType = 1
        }
        // For a folder note, the parent is the folder URL and the link is replaced by the note
        // text. This must run after the folder ref above has been built from the original link.
        if (note.isFolderNote()) {
            note.parentFolderUrl = note.getFolderUrl()
            note.setLink(note.getNoteText())
        }
        deepLink.sharedItem = note
        model.pendingDeepLink = deepLink
        model.openMyStuff(false)
    }

    /**
     * The tag is the class name plus the user id, or an empty id when no user is loaded. It must
     * match the tag used in openDeepLink or the lookup misses.
     */
    fun findMyStuffFragment(): MyStuffFragment? {
        val user = homeViewModel.currentUser
        val userId = if (user != null && user.getUserToken() != null) user.getUserToken() else ""
        val tag = MyStuffFragment::class.java.name + userId

        return getSupportFragmentManager().findFragmentByTag(tag) as MyStuffFragment?
    }

    override fun onOfflineFilesViewed() {
        homeViewModel.startSync()
    }

    /**
     * During a sync the foreground handling is deferred and a sync is requested instead. Otherwise
     * the intent is consumed once and then cleared, so a later pass cannot replay the same deep
     * link.
     */
    override fun onSplashAnimationFinished() {
        val model = homeViewModel
        if (model.isSyncing) {
            model.syncRequested = true
            model.startSync()
        } else {
            val clipboardText = model.pendingClipboardText
            val timeInBackground = model.timeInBackground
            // The clipboard text and the background time are read before the intent is cleared,
            // because the deep link parser reads the intent.
            handleIntentDeepLink(clipboardText)
            val intent = intent
            intent.data = null
            intent.replaceExtras(null as Bundle?)
            setIntent(intent)
            val inputMethodManager = getSystemService("input_method") as InputMethodManager?
            if (inputMethodManager != null && inputMethodManager.isActive && currentFocus != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            }
            val viewModel = homeViewModel
            viewModel.onReturnedToForeground(viewModel.myStuffShown, timeInBackground)
            // The shared clipboard text is reset so the same text is not treated as a new deep
            // link on the next launch.
            AppLifecycleState.lastClipboardText = ""
            // Runs a follow-up action 700 ms later on the main scheduler, after the foreground
            // work has settled.
            val timer = Observable.timer(700L, TimeUnit.MILLISECONDS).subscribeOn(ioScheduler).observeOn(mainScheduler)
            val consumer = com.appsflyer.internal.a_2(3, this)
            timer.subscribe(LambdaObserver(consumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
            onUserReady()
        }
    }

    override fun onTextChanged(link: String) {
        homeViewModel.sharedTextEvent.k(link)
    }

    override fun onSpreadSheetDestroyed() {
        showToolbar()
    }

    /**
     * The refresh is delayed 900 ms. The observer is added to the activity disposables, so it is
     * dropped if those are cleared first.
     */
    override fun scheduleDelayedRefresh() {
        val compositeDisposable = disposables
        val timer = Observable.timer(900L, TimeUnit.MILLISECONDS)
            .subscribeOn(homeViewModel.backgroundScheduler)
            .observeOn(homeViewModel.mainScheduler)
        val action = BaseActivityConsumer(4, this)
        val observer = LambdaObserver(action, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        timer.subscribe(observer)
        compositeDisposable.add(observer)
    }

    /**
     * There are three paths. A live My Stuff fragment receives the link directly or is reloaded.
     * Otherwise a fragment is reused or created with the link in its arguments and swapped into
     * the content frame. In every case tab 0 is selected and the pending link is cleared.
     */
    fun openDeepLink(deepLinkFromDb: DeepLink?) {
        val myStuffFragment: MyStuffFragment? = findMyStuffFragment()
        if (myStuffFragment != null && myStuffFragment.isVisible() && deepLinkFromDb != null) {
            val viewModel = myStuffFragment.viewModel
            viewModel.deepLink = deepLinkFromDb
            viewModel.openDeepLink()
            dismissSplashScreen()
            showToolbar()
        } else if (myStuffFragment != null && myStuffFragment.isVisible()) {
            myStuffFragment.viewModel.reloadEvent.setValue(null)
            dismissSplashScreen()
            showToolbar()
        } else {
            dismissContentOverlay()
            var newFragment = findMyStuffFragment()
            if (newFragment == null && deepLinkFromDb == null) {
                newFragment = MyStuffFragment()
            } else if (newFragment == null) {
                newFragment = MyStuffFragment()

                val bundle = Bundle()
                bundle.putParcelable("DeepLink", deepLinkFromDb)
                newFragment.setArguments(bundle)
            } else {
                // An existing fragment may have no arguments bundle yet, so one is created before
                // the link is stored.
                if (newFragment.B == null) {
                    newFragment.setArguments(Bundle())
                }
                newFragment.B.putParcelable("DeepLink", deepLinkFromDb)

                val viewModel = newFragment.viewModel
                viewModel.deepLink = deepLinkFromDb
                viewModel.reloadEvent.setValue(null)
            }

            val user = homeViewModel.currentUser
            // This tag must equal the one built in findMyStuffFragment.
            val userId = if (user != null) user.getUserToken() else ""

            val suffix = MyStuffFragment::class.java.name + userId

            val fragmentManager = getSupportFragmentManager()
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(R.id.my_content_frame_layout, newFragment, suffix)
            // The swap is put on the back stack, so back from another screen can return here.
            transaction.addToBackStack(null)
            transaction.commit()

            homeViewModel.myStuffShown = true
        }

        val model = homeViewModel
        model.selectedTab = 0
        model.setDeepLink(null)
        updateMenuSelection()
    }

    override fun setupAddButton() {
        binding.bottomBar.addButton.isActivated = false
        binding.bottomBar.addButton.setOnClickListener {
            Toast.makeText(this@HomeActivity, R.string.label_items_cannot_add_items_here_outside_my_stuff, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onUpdatesCleared() {
        AppUtils.openInAppBrowser(getSupportFragmentManager(), "https://www.notesapp.example/support/recent-updates/")
    }

    override fun isSelected(): Boolean {
        return inForeground
    }

    override fun getTopBounds(): Rect {
        return binding.bottomBar.menuBar.menuLocation
    }

    override fun getBottomBounds(): Rect {
        return binding.bottomBar.menuBar.myTasksLocation
    }

    fun hideToolbar() {
        binding.toolbar.visibility = View.GONE
        binding.toolbar.setAutoHidingEnabled(false)
        homeViewModel.toolbarVisible = false
    }

    override fun onKeyboardHidden() {}

    /**
     * The overlay is toggled only once the binding exists, because this can be called before
     * onCreate has inflated the layout.
     */
    override fun setSelected(selected: Boolean) {
        if (::binding.isInitialized) {
            val overlay = binding.overlay
            if (selected) {
                overlay.visibility = View.VISIBLE
            } else {
                overlay.visibility = View.GONE
            }
        }
    }

    /**
     * A pending sync reloads the content only while tab 0 is shown. The flag is cleared afterwards
     * in every case.
     */
    override fun onSyncStarted() {
        val model = homeViewModel
        model.syncScreenShown = true
        model.syncStartedEvent.i(null)
        if (model.isSyncing && model.selectedTab == 0) {
            model.reloadContent()
        }
        model.isSyncing = false
    }

    fun dismissSplashScreen() {
        val model = homeViewModel
        Logger.breadcrumb("dismissedSplashScreen")
        model.splashVisible = false
        onSplashDismissed()
    }

    override fun onDialogCancelled(requestCode: Int, bundle: Bundle?) {
        // Request code 200 is the sync dialog. Cancelling it re-emits the dialog event only while
        // a sync is pending.
        if (requestCode == 200) {
            val model = homeViewModel
            if (model.isSyncing) {
                model.syncDialogEvent.i(null)
            }
        }
    }

    override fun onItemMoved(deepLink: DeepLink) {
        homeViewModel.setDeepLink(deepLink)

        homeViewModel.processDeepLink(false)
    }

    /**
     * Replays an already added splash instead of adding a second one under the same tag.
     */
    fun showSplashScreen() {
        val model = homeViewModel
        Logger.breadcrumb("showedSplashScreen")
        model.splashVisible = true
        model.onSplashShown()
        Logger.log("show splash screen")
        val fragment = getSupportFragmentManager().findFragmentByTag(SplashDialogFragment::class.java.name)
        if (fragment is SplashController && fragment.isVisible()) {
            fragment.replay()
        } else {
            SplashDialogFragment.newInstance().show(getSupportFragmentManager(), SplashDialogFragment::class.java.name)
        }
    }

    /**
     * Parse failures are logged and treated as no deep link, so a bad intent never aborts launch.
     */
    fun handleIntentDeepLink(clipboardText: String?) {
        val intent = intent
        var deepLink: DeepLink?
        try {
            deepLink = deepLinkParser.parse(intent, clipboardText, resources.getString(R.string.deep_link2))
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logException(e)
            deepLink = null
        }

        homeViewModel.setDeepLink(deepLink)
    }

    override fun getAddButton(): AppCompatImageView {
        return binding.bottomBar.addButton
    }

    override fun onSyncFinished() {
        homeViewModel.syncScreenShown = false
    }

    fun showInfoFragment() {
        val existing = getSupportFragmentManager().findFragmentByTag(VelleNoFragment::class.java.name) as VelleNoFragment?
        val fragment = existing ?: VelleNoFragment.newInstance(false, true)

        val fragmentManager = getSupportFragmentManager()
        val transaction = fragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, R.anim.slide_in_up, R.anim.slide_out_down)
        transaction.replace(R.id.my_info_frame_layout, fragment, VelleNoFragment::class.java.name)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun getLeftBounds(): Rect {
        return binding.bottomBar.menuBar.galleNexLocation
    }

    override fun activateAddButton() {
        binding.bottomBar.addButton.isActivated = true
    }

    override fun getRightBounds(): Rect {
        return binding.bottomBar.menuBar.myStuffLocation
    }

    fun isContentReady(): Boolean {
        val fragment = getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout)
        return fragment is ContentReadiness && fragment.isReady()
    }

    fun updateMenuSelection() {
        binding.bottomBar.menuBar.selectTab(homeViewModel.selectedTab)
    }

    override fun onMenuTabReselected() {
        val model = homeViewModel
        // A reselect is forwarded only for tab 3 once its tasks are loaded.
        if (model.selectedTab == 3 && model.tasksLoaded) {
            model.tabReselectedEvent.k(true)
        }
    }

    /**
     * While the lock screen is shown, only the foreground time is recorded. With no user loaded,
     * the launch path runs; otherwise the return-from-background path runs.
     */
    override fun appMovedToForeground(clipboardText: String?, timeInBackground: Long) {
        Logger.log("AppLaunch - appMovedToForeground")
        homeViewModel.lastForegroundTime = System.currentTimeMillis()
        if (lockScreenShown) {
            return
        }
        eventTracker.logEvent("app_opened")
        marketingTracker.logEvent("app_opened")
        val model = homeViewModel
        model.pendingClipboardText = clipboardText
        model.timeInBackground = timeInBackground
        if (model.currentUser == null) {
            handleIntentDeepLink(clipboardText)
            homeViewModel.handleAppLaunch(getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout) is AuthenticationFragment, isNoteEditorOpen())
        } else {
            handleForegroundReturn(timeInBackground)
        }
    }

    override fun onAppResumed() {
        lockScreenShown = false
        homeViewModel.handleAppResume()
    }

    /**
     * The editor counts as open only when the bottom back stack entry of the note host is named
     * after NoteEditorFragment.
     */
    fun isNoteEditorOpen(): Boolean {
        val fragment = getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout)
        val isNoteHost = fragment is NoteHostFragment
        var editorOpen = false
        if (isNoteHost) {
            val noteHost = fragment as NoteHostFragment
            // Entry 0 is checked, so a stack of two or more entries still matches on its first
            // entry.
            if (noteHost.getChildFragmentManager().getBackStackEntryCount() > 0 && kotlin.text.p_2.g(noteHost.getChildFragmentManager().getBackStackEntryAt(0).name, NoteEditorFragment::class.java.name, false)) {
                editorOpen = true
            }
        }
        return editorOpen
    }

    override fun onCode(code: Int) {}

    fun openRollUrl(url: String?) {
        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(this, R.string.label_toast_no_browser_app_to_launch_roll, Toast.LENGTH_SHORT).show()
        }
    }

    fun reloadContent() {
        val fragment = getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout)
        if (fragment is ReloadableContent) {
            fragment.reload()
        }
    }

    /**
     * If the session has no current user, it is restored from storage. The user-ready step runs
     * either way.
     */
    override fun onLoginCompleted() {
        val model = homeViewModel
        val user: User? = sessionManager.getCurrentUser()
        if (user == null) {
            model.restoreSession()
        } else {
            model.currentUser = user
            model.userLoadedEvent.setValue(true)
        }
        onUserReady()
    }

    override fun setActive(active: Boolean) {
        inForeground = active
    }

    /**
     * Request code 2 carries a roll URL in the "RollURL" extra. A missing bundle or empty URL is
     * ignored.
     */
    override fun onDialogAction(requestCode: Int, bundle: Bundle?) {
        if (requestCode == 2) {
            if (bundle == null) {
                return
            }
            val url = bundle.getString("RollURL")
            if (AppUtils.hasText(url)) {
                openRollUrl(url)
            }
        }
    }

    override fun addAttachment(deepLink: DeepLink?) {
        homeViewModel.setDeepLink(deepLink)
    }

    /**
     * The startup check runs off the main thread, and its result is delivered on the main
     * scheduler. It is disposed together with the activity disposables.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val compositeDisposable = disposables
        val startupCheck = HomeStartupCallable(0, this)
        val single = ObservableFromCallable(startupCheck).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
        val observer = SplashObserver()
        single.subscribe(observer)
        compositeDisposable.add(observer)
    }

    override fun onCreate(bundle: Bundle?) {
        // The theme must be set before super.onCreate so that it applies to the first inflation.
        setTheme(R.style.Theme_App)
        super.onCreate(bundle)
        var splashAdded = false
        Logger.log("AppLaunch - onCreate HomeActivity")
        isMainActivity = true
        val inflater = layoutInflater
        binding = ViewDataBinding.inflateInternal(inflater, R.layout.activity_home, null, false, null) as ActivityHomeBinding
        setContentView(binding.root)
        val component = (application as Tallatia).appComponent
        screenTracker = component.screenTrackerProvider.get()
        networkMonitor = component.networkMonitorProvider.get()
        appSettings = component.appSettingsProvider.get()
        billing = component.billingManagerProvider.get()
        deepLinkParser = component.deepLinkParserProvider.get()
        sessionManager = component.sessionManagerProvider.get()
        authRepository = component.authRepositoryProvider.get()
        homeSettings = component.appSettingsProvider.get()
        settingsEditor = component.settingsEditorProvider.get()
        userPreferences = component.userPreferencesProvider.get()
        localStore = component.localStoreProvider.get()
        eventTracker = component.eventTrackerProvider.get()
        marketingTracker = component.marketingTrackerProvider.get()
        billingManager = component.billingManagerProvider.get()
        shortcutManager = component.shortcutManagerProvider.get()
        component.screenTrackerProvider.get()
        profileService = component.profileServiceProvider.get()
        preferencesHolder = component.preferencesHolderProvider.get()
        Logger.log("AppLaunch - Injected components")
        // The view model outlives configuration changes, so its dependencies are reassigned here
        // on every creation.
        val model = ViewModelProvider(this).get(HomeActivityViewModel::class.java)
        homeViewModel = model
        model.sessionManager = sessionManager
        model.authRepository = authRepository
        model.userPreferences = userPreferences
        model.localStore = localStore
        model.eventTracker = eventTracker
        model.marketingTracker = marketingTracker
        model.billingManager = billingManager
        model.profileService = profileService
        model.ioScheduler = Schedulers.computation()
        model.backgroundScheduler = Schedulers.io()
        model.mainScheduler = AndroidSchedulers.mainThread()
        val viewModel = homeViewModel
        y.a(viewModel)
        binding.setViewModel(homeViewModel)
        binding.executePendingBindings()
        val homeBinding = binding
        toolbar = homeBinding.toolbar
        titleView = homeBinding.bottomBar.titleView
        // Every observer is bound to this activity's lifecycle. The integer picks the branch
        // inside the shared observer class.
        homeViewModel.showSplashEvent.observe(this, HomeStateObserver(this, 0))
        homeViewModel.userLoadedEvent.observe(this, HomeStateObserver(this, 1))
        homeViewModel.userMissingEvent.observe(this, HomeStateObserver(this, 2))
        homeViewModel.loginRequiredEvent.observe(this, HomeStateObserver(this, 3))
        homeViewModel.openFolderEvent.observe(this, HomeStateObserver(this, 4))
        homeViewModel.openItemEvent.observe(this, HomeContentObserver(this, 4))
        homeViewModel.openNoteEvent.observe(this, HomeNavigationObserver(this, 4))
        homeViewModel.openTaskEvent.observe(this, HomeSyncObserver(this, 4))
        homeViewModel.showToastEvent.observe(this, HomeActionObserver(this, 4))
        homeViewModel.clearDialogEvent.observe(this, HomeSplashObserver(this, 4))
        homeViewModel.closeDialogEvent.observe(this, HomeEventObserver(this, 0))
        homeViewModel.shareLinkEvent.observe(this, HomeContentObserver(this, 0))
        homeViewModel.rollEvent.observe(this, HomeNavigationObserver(this, 0))
        homeViewModel.showErrorEvent.observe(this, HomeSyncObserver(this, 0))
        homeViewModel.showMessageEvent.observe(this, HomeActionObserver(this, 0))
        homeViewModel.navigateEvent.observe(this, HomeSplashObserver(this, 0))
        homeViewModel.showUpgradeEvent.observe(this, HomeToolbarObserver(this, 0))
        homeViewModel.syncDialogEvent.observe(this, HomeSessionObserver(this, 0))
        homeViewModel.showRatingEvent.observe(this, HomeMenuObserver(this, 0))
        homeViewModel.showWhatsNewEvent.observe(this, HomeDialogObserver(this, 0))
        homeViewModel.showInviteEvent.observe(this, HomeEventObserver(this, 1))
        homeViewModel.openMyStuffEvent.observe(this, HomeContentObserver(this, 1))
        homeViewModel.openSearchEvent.observe(this, HomeNavigationObserver(this, 1))
        homeViewModel.openTasksEvent.observe(this, HomeSyncObserver(this, 1))
        homeViewModel.openMenuEvent.observe(this, HomeActionObserver(this, 1))
        homeViewModel.openSettingsEvent.observe(this, HomeSplashObserver(this, 1))
        homeViewModel.sharedTextEvent.observe(this, HomeToolbarObserver(this, 1))
        homeViewModel.openUrlEvent.observe(this, HomeSessionObserver(this, 1))
        homeViewModel.openShareEvent.observe(this, HomeMenuObserver(this, 1))
        homeViewModel.showDialogEvent.observe(this, HomeDialogObserver(this, 1))
        homeViewModel.hideDialogEvent.observe(this, HomeEventObserver(this, 2))
        homeViewModel.showProgressEvent.observe(this, HomeContentObserver(this, 2))
        homeViewModel.hideProgressEvent.observe(this, HomeNavigationObserver(this, 2))
        homeViewModel.toolbarEvent.observe(this, HomeSyncObserver(this, 2))
        homeViewModel.menuEvent.observe(this, HomeActionObserver(this, 2))
        homeViewModel.selectedTabEvent.observe(this, HomeSplashObserver(this, 2))
        homeViewModel.tabReselectedEvent.observe(this, HomeToolbarObserver(this, 2))
        homeViewModel.refreshEvent.observe(this, HomeSessionObserver(this, 2))
        homeViewModel.reloadEvent.observe(this, HomeMenuObserver(this, 2))
        homeViewModel.logoutEvent.observe(this, HomeDialogObserver(this, 2))
        homeViewModel.accountEvent.observe(this, HomeEventObserver(this, 3))
        homeViewModel.archiveEvent.observe(this, HomeContentObserver(this, 3))
        homeViewModel.syncFinishedEvent.observe(this, HomeNavigationObserver(this, 3))
        homeViewModel.syncErrorEvent.observe(this, HomeSyncObserver(this, 3))
        homeViewModel.lockEvent.observe(this, HomeActionObserver(this, 3))
        homeViewModel.syncStartedEvent.observe(this, HomeSplashObserver(this, 3))
        homeViewModel.uploadEvent.observe(this, HomeToolbarObserver(this, 3))
        homeViewModel.offlineEvent.observe(this, HomeSessionObserver(this, 3))
        homeViewModel.notificationEvent.observe(this, HomeMenuObserver(this, 3))
        homeViewModel.inviteAcceptedEvent.observe(this, HomeDialogObserver(this, 3))
        homeViewModel.deepLinkEvent.observe(this, HomeEventObserver(this, 4))
        // After recreation the user may already be loaded, so the per-user dependencies are
        // injected again.
        if (homeViewModel.currentUser != null) {
            injectUserComponents()
        }
        val callback = backPressCallback
        C.a(this, callback)
        // A fresh start always shows the splash. A restored start decides from the surviving
        // splash, the My Stuff flag and the content fragment.
        if (bundle == null) {
            showSplashScreen()
        } else {
            val splashFragment = getSupportFragmentManager().findFragmentByTag(SplashDialogFragment::class.java.name)
            if (splashFragment is SplashDialogFragment && splashFragment.isVisible()) {
                splashAdded = true
            }
            if (splashAdded && homeViewModel.myStuffShown && getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout) !is AuthenticationFragment) {
                showToolbar()
                val contentFragment = getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout)
                if (contentFragment is MyStuffFragment) {
                    contentFragment.viewModel.reloadEvent.setValue(null)
                }
            } else if (!splashAdded || !homeViewModel.myStuffShown
                || getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout) !is AuthenticationFragment) {
                // A splash that survived without My Stuff shown restarts the launch flow. The lock
                // screen is shown again if a request is still pending.
                if (splashAdded && !homeViewModel.myStuffShown) {
                    showSplashScreen()
                    if (homeViewModel.pendingRequestCode != -1) {
                        showLockScreen()
                        homeViewModel.lockShown = true
                    }
                    // 4 hours in milliseconds
                    appMovedToForeground(AppLifecycleState.lastClipboardText, 14400000L)
                } else if (!splashAdded && homeViewModel.myStuffShown && homeViewModel.toolbarVisible) {
                    showToolbar()
                }
            }
        }
        NoteRichTextEditor(this, null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is stored so the next deep link parse reads it instead of the launch
        // intent.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        checkPendingActions()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Must run after a user exists, because every provider comes from the user component. A
     * broadcast then tells listeners that the dependencies have changed.
     */
    fun injectUserComponents() {
        val userComponent = (application as Tallatia).component as AppComponent.ScreenComponent
        itemList = userComponent.itemListProvider.get()
        commentRepository = userComponent.commentRepositoryProvider.get()
        homeViewModel.userServices = userComponent.createUserServices()
        val folders = userComponent.folderRepositoryProvider.get()
        homeViewModel.folderRepository = folders
        folderRepository = folders
        shareManager = userComponent.shareManagerProvider.get()
        taskRepository = userComponent.taskRepositoryProvider.get()
        notificationRepository = userComponent.notificationRepositoryProvider.get()
        contactRepository = userComponent.contactRepositoryProvider.get()
        webHistoryRepository = userComponent.webHistoryRepositoryProvider.get()
        homeViewModel.searchRepository = userComponent.searchRepositoryProvider.get()
        val model = homeViewModel
        model.taskRepository = taskRepository
        model.reminderRepository = userComponent.reminderRepositoryProvider.get()
        homeViewModel.labelRepository = userComponent.labelRepositoryProvider.get()
        homeViewModel.teamRepository = userComponent.teamRepositoryProvider.get()
        homeViewModel.invitationRepository = userComponent.invitationRepositoryProvider.get()
        homeViewModel.subscriptionRepository = userComponent.subscriptionRepositoryProvider.get()
        homeViewModel.activityRepository = userComponent.activityRepositoryProvider.get()
        homeViewModel.syncRepository = userComponent.syncRepositoryProvider.get()
        homeViewModel.offlineRepository = userComponent.offlineRepositoryProvider.get()
        val uploads = userComponent.uploadRequestRepositoryProvider.get()
        uploadRequestRepository = uploads
        homeViewModel.uploadRequestRepository = uploads
        homeViewModel.contactRepository = contactRepository
        val intent = Intent()
        intent.action = "Tallatia::ToggleDependecies"
        intent.putExtra("parcel_toggle_dependencies", true)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        // Moves data from the legacy databases into the user based storage, then deletes them.
        val migration = object : Action {
            override fun run() {
                if (getDatabasePath("tallatia").exists()) {
                    val applicationContext = applicationContext
                    val appContext = applicationContext.applicationContext
                    val helper: SQLiteOpenHelper = LegacyUploadDbHelper(appContext, "tallatia", null, 25)
                    val list = ArrayList<UploadRequest>()
                    try {
                        val cursor = helper.readableDatabase.rawQuery("SELECT * FROM UploadRequestModel", null)
                        if (cursor != null) {
                            // The cursor starts before the first row. moveToNext advances it, and
                            // the loop ends once the cursor passes the last row.
                            while (!cursor.isAfterLast) {
                                if (cursor.moveToNext()) {
                                    val request = UploadRequest()
                                    request.jobId = cursor.getInt(cursor.getColumnIndex("job_id"))
                                    request.clientId = cursor.getString(cursor.getColumnIndex("client_id"))
                                    request.folderToken = cursor.getString(cursor.getColumnIndex("folder_token"))
                                    request.uploadUrl = cursor.getString(cursor.getColumnIndex("upload_url"))
                                    request.status = cursor.getString(cursor.getColumnIndex("status"))
                                    request.lastUpdatedTimestamp = cursor.getLong(cursor.getColumnIndex("last_updated_timestamp"))
                                    request.sizeOfUpload = cursor.getLong(cursor.getColumnIndex("size_of_upload"))
                                    request.uploadType = cursor.getString(cursor.getColumnIndex("upload_type"))
                                    request.thumbnailImageUrl = cursor.getString(cursor.getColumnIndex("thumbnail_image_url"))
                                    request.title = cursor.getString(cursor.getColumnIndex("title"))
                                    request.description = cursor.getString(cursor.getColumnIndex("description"))
                                    request.uploadProgress = cursor.getString(cursor.getColumnIndex("upload_progress"))
                                    request.lastKnownError = DbConverters.toUploadError(cursor.getString(cursor.getColumnIndex("last_known_error")))
                                    request.mediaServiceImageToken = DbConverters.toImageTokens(cursor.getString(cursor.getColumnIndex("media_service_image_token")))
                                    val requireApproval = cursor.getInt(cursor.getColumnIndex("require_approval"))
                                    var forceCellular = true
                                    // Only the value 1 counts as true for these two flags. 0 or
                                    // any other value is false.
                                    request.requireApproval = requireApproval == 1
                                    if (cursor.getInt(cursor.getColumnIndex("force_upload_cellular")) != 1) {
                                        forceCellular = false
                                    }
                                    request.forceUploadCellular = forceCellular
                                    val postResponse = PostResponse()
                                    postResponse.setLocation(cursor.getString(cursor.getColumnIndex("post_response_location")))
                                    postResponse.setBucket(cursor.getString(cursor.getColumnIndex("post_response_bucket")))
                                    postResponse.setKey(cursor.getString(cursor.getColumnIndex("post_response_key")))
                                    request.postResponse = postResponse
                                    val expiringLink = ExpiringLink()
                                    expiringLink.setPreSignedUrl(cursor.getString(cursor.getColumnIndex("pre_signed_url")))
                                    val policy = UploadPolicy()
                                    policy.setAcl(cursor.getString(cursor.getColumnIndex("acl")))
                                    policy.setExpires(cursor.getString(cursor.getColumnIndex("Expires")))
                                    policy.setKey(cursor.getString(cursor.getColumnIndex("key")))
                                    policy.setPolicy(cursor.getString(cursor.getColumnIndex("policy")))
                                    policy.setSuccessActionStatus(cursor.getString(cursor.getColumnIndex("success_action_status")))
                                    policy.setXAmzAlgorithm(cursor.getString(cursor.getColumnIndex("x_amz_algorithm")))
                                    policy.setXAmzCredential(cursor.getString(cursor.getColumnIndex("x_amz_credential")))
                                    policy.setXAmzDate(cursor.getString(cursor.getColumnIndex("x_amz_date")))
                                    policy.setXAmzSignature(cursor.getString(cursor.getColumnIndex("x_amz_signature")))
                                    expiringLink.setFields(policy)
                                    request.presignedPost = expiringLink
                                    list.add(request)
                                }
                            }
                        }
                        cursor.close()
                    } catch (e: Exception) {
                        Logger.logException(e)
                    }
                    uploadRequestRepository.saveAll(list)
                    applicationContext.deleteDatabase("tallatia")
                }
                if (getDatabasePath("tallatiaDb").exists()) {
                    val applicationContext = applicationContext
                    val helper: SQLiteOpenHelper = LegacyWebHistoryDbHelper(applicationContext, "tallatiaDb", null, 5)
                    val list = ArrayList<WebHistoryEntry>()
                    try {
                        val cursor = helper.readableDatabase.rawQuery("SELECT * FROM webhistory", null)
                        if (cursor != null) {
                            while (!cursor.isAfterLast) {
                                if (cursor.moveToNext()) {
                                    val entry = WebHistoryEntry(0)
                                    entry.id = cursor.getLong(cursor.getColumnIndex("ID"))
                                    entry.url = cursor.getString(cursor.getColumnIndex("URL"))
                                    entry.title = cursor.getString(cursor.getColumnIndex("TITLE"))
                                    entry.timestamp = cursor.getLong(cursor.getColumnIndex("TIMESTAMP"))
                                    list.add(entry)
                                }
                            }
                            cursor.close()
                        }
                    } catch (e: Exception) {
                        Logger.logException(e)
                    }
                    webHistoryRepository.saveAll(list)
                    applicationContext.deleteDatabase("tallatiaDb")
                }
            }
        }
        // The migration runs on the background scheduler. Errors go to MigrationErrorHandler, and
        // completion does nothing.
        val completable = CompletableFromAction(migration).subscribeOn(backgroundScheduler).observeOn(mainScheduler)
        val errorHandler = MigrationErrorHandler()
        val emptyAction = Functions.emptyConsumer()
        CompletablePeek(completable, emptyAction, errorHandler).c()
    }

    override fun onDialogClosed(requestCode: Int) {
        if (requestCode == 197) {
            val model = homeViewModel
            model.closeDialogEvent.k(null)
            model.clearDialogEvent.k(null)
        }
    }

    override fun onDialogConfirmed(requestCode: Int, bundle: Bundle?) {
        // Request code 18 opens the store page, first through the market scheme and then through
        // the web URL. If neither opens, nothing happens.
        if (requestCode == 18) {
            try {
                startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=YOUR_APP_ID")))
            } catch (e: ActivityNotFoundException) {
                try {
                    startActivity(Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID")))
                } catch (e2: ActivityNotFoundException) {
                }
            }
        } else if (requestCode == 200) {
            homeViewModel.startSync()
        }
    }

    fun showToolbar() {
        binding.toolbar.visibility = View.VISIBLE
        binding.toolbar.setAutoHidingEnabled(true)
        homeViewModel.toolbarVisible = true
    }

    override fun onSpreadSheetCreated() {
        hideToolbar()
    }

    /**
     * Popping back to the first entry inclusively empties the whole back stack. Failures are only
     * logged.
     */
    fun clearFragmentStack() {
        try {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                val backStackEntry = getSupportFragmentManager().getBackStackEntryAt(0)
                getSupportFragmentManager().popBackStack(backStackEntry.getId(), androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        } catch (e: Exception) {
            Logger.logError("Exception caught when clearing fragment stack: ", e)
        }
    }

    override fun clearPendingDialog() {
        homeViewModel.clearDialogEvent.k(null)
    }

    override fun onDragEnd() {
        homeViewModel.setDeepLink(null)
    }

    override fun refresh() {
        showInfoFragment()
    }

    fun dismissContentOverlay() {
        val fragment = getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout)
        if (fragment is DismissibleContent) {
            fragment.dismiss()
        }
    }

    override fun getAnchorView(): View {
        return binding.bottomBar.menuBar.menuView
    }

    /**
     * Logout signs out this device, then runs two steps in order on the view model. The chain is
     * disposed together with the view model.
     */
    override fun onToggled(isLogout: Boolean) {
        if (isLogout) {
            val model = homeViewModel
            val single = model.authRepository.signOut(AppUtils.generateRandomOpId())
                .f(SessionFunction(3, model), false)
                .f(FolderFunction(5, model), false)
                .subscribeOn(model.backgroundScheduler)
                .observeOn(model.mainScheduler)
            val observer = LogoutObserver(model)
            single.a(observer)
            model.addDisposable(observer)
        } else {
            homeViewModel.handleAppResume()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
