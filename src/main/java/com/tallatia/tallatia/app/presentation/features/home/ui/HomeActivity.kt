/*
 * Runs the app's main screen. In onCreate it fills its own fields and HomeActivityViewModel from
 * the app component, and binds each view-model event to an observer class that calls back into
 * this activity. It also places fragments in two frames: My Stuff and other sections in the
 * content frame, and a sliding panel in the info frame. On a return to the foreground,
 * onClipboardReceived either starts the launch (no user yet) or runs the lock check, and
 * onSplashDismissed then reads the pending deep link and clears the intent. State is shared
 * through view-model fields such as myStuffShown, toolbarVisible, selectedTab and lockShown, and
 * through the lockScreenShown flag.
 */
package com.tallatia.tallatia.app.presentation.features.home.ui

import app.models.User
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.Cursor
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
import app.home.ClipboardListener
import velleno.VelleNoFragment
import app.network.session.UserSessionSource
import authflow.SessionFunction
import billing2.BillingManager
import app.databinding.HomeActivityBinding as ActivityHomeBinding
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.ExpiringLink
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.app.data.models.PostResponse
import com.tallatia.tallatia.app.data.models.Comment
import com.tallatia.tallatia.app.data.models.UploadPolicy
import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.base.AppLifecycleTracker as AppLifecycleState
import com.tallatia.tallatia.app.presentation.base.BaseActivity
import io.reactivex.functions.Consumer
import com.tallatia.tallatia.app.presentation.features.note.NoteRichTextEditor
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView
import com.tallatia.tallatia.home.AutoHidingToolbar
import com.tallatia.tallatia.mystuff.data.Folder2
import app.callbacks7.CommentRepository
import app.organization2.OrganizationRepository
import app.data.convert.JsonUtils.parseJsonErrorResponse
import crash.CrashReporter
import deeplink.DeepLink
import deeplink.IntentDeepLinkParser
import deeplink.MyStuffDeepLink
import app.di.AppComponent
import app.presentation.contracts.ResultListener
import app.note.ui.NoteViewerFragment
import auth.LogoutFunction
import app.data.folder.FolderRepository
import entities.WebHistoryItem2 as WebHistoryEntry
import host.AddButtonHost
import app.callbacks5.BoundsProvider
import host.ContentHost
import host.ContentReadiness
import app.callbacks5.ItemDragCallback
import host.DismissibleContent
import app.callbacks5.ToggleCallback
import host.MenuTabHost
import app.callbacks5.Refreshable
import app.callbacks5.Attachable
import host.ToolbarHost
import legacydb.LegacyUploadDbHelper
import legacydb.LegacyWebHistoryDbHelper
import logging.Logger
import app.authentication.AuthenticationFragment
import mystuff.observers.MyStuffFragment
import com.tallatia.tallatia.home.PlusButtonViewListener
import androidx.fragment.app.Fragment
import notifications.NotificationRepository
import observers.HomeActionObserver
import app.home.HomeContentObserver
import app.home.HomeDialogObserver
import app.home.HomeEventObserver
import app.home.HomeEventObserver2
import app.home.HomeEventObserver3
import observers.HomeMenuObserver
import app.home.HomeNavigationObserver
import observers.HomeSessionObserver
import observers.HomeSplashObserver
import app.home.HomeStartupTask as HomeStartupCallable
import observers.HomeStateObserver
import app.home.HomeSyncObserver
import observers.HomeToolbarObserver
import observers.LogoutObserver
import util.AppDataStore
import app.prefs.AppPreferencesHolder
import app.profile.ProfileService
import session.SessionManager
import session.LogoutEvent
import app.share.EmailSharerImpl
import app.shortcuts.AppShortcutManager
import ui.splash.SplashScreenEvents as SplashController
import ui.splash.SplashScreenDialogFragment as SplashDialogFragment
import app.callbacks3.UserLocalDataSource
import sync.SyncListener
import tasks.TaskRepository
import tracking.AppsFlyerTracker
import app.upload.UploadRepository
import util.AppUtils
import app.callbacks5.NoteActionCallback
import app.presentation.whatsnew.WhatsNewListener
import app.data.convert.JsonUtils.parseJsonUploadItem
import analytics.AnalyticsTracker
import android.net.ConnectivityManager
import com.tallatia.tallatia.app.data.models.UiStyle
import io.reactivex.Scheduler
import tracking.FeatureFlagManager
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
 * Implements the host and callback interfaces so that child fragments and dialogs can reach the
 * bottom bar, toolbar, content frame and view model through this activity.
 */
class HomeActivity :
    BaseActivity(),
    MenuTabHost,
    ToolbarHost,
    ItemDragCallback,
    ResultListener,
    AddButtonHost,
    ToggleCallback,
    BoundsProvider,
    Attachable,
    ContentHost,
    ClipboardListener,
    SyncListener,
    PlusButtonViewListener, WhatsNewListener, NoteActionCallback {

    /**
     * Each field up to preferencesHolder is set from the app component in onCreate; reading one
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var deepLinkParser: IntentDeepLinkParser
    lateinit var sessionManager: SessionManager
    lateinit var authRepository: UserSessionSource
    lateinit var homeSettings: AppDataStore
    lateinit var settingsEditor: AppDataStore.PrefsEditor
    lateinit var userPreferences: AppDataStore
    lateinit var localStore: UserLocalDataSource
    lateinit var eventTracker: AnalyticsTracker
    lateinit var marketingTracker: AppsFlyerTracker
    lateinit var billingManager: BillingManager
    lateinit var shortcutManager: AppShortcutManager
    lateinit var profileService: ProfileService
    lateinit var preferencesHolder: AppPreferencesHolder
    /**
     * Set by injectUserComponents from the per-user component: folderRepository, itemList,
     * shareManager, taskRepository, notificationRepository, organizationRepository,
     * uploadRequestRepository and webHistoryRepository. They stay unset until that call.
     */
    lateinit var folderRepository: FolderRepository
    lateinit var itemList: ItemList
    lateinit var shareManager: EmailSharerImpl
    lateinit var commentRepository: CommentRepository
    lateinit var taskRepository: TaskRepository
    lateinit var notificationRepository: NotificationRepository
    lateinit var organizationRepository: OrganizationRepository
    lateinit var uploadRequestRepository: UploadRepository
    lateinit var webHistoryRepository: WebHistoryRepository
    /**
     * Both views are taken from the inflated binding in onCreate.
     */
    lateinit var toolbar: AutoHidingToolbar
    lateinit var titleView: TallatiaFontTextView
    lateinit var binding: ActivityHomeBinding
    lateinit var homeViewModel: HomeActivityViewModel

    /**
     * Written by setActive and returned by isSelected; while it is true the back callback below
     * does nothing.
     */
    var inForeground: Boolean = false

    /**
     * Enabled from the start and registered with the dispatcher in onCreate, so it takes every
     * back press while the activity is at least started.
     */
    val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!inForeground) {
                val contentFragment = getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout)
                val infoFragment = getSupportFragmentManager().findFragmentById(R.id.my_info_frame_layout)
                // The order of checks matters: popBackStackImmediate runs only when the info panel
                // exists and is visible, and a successful pop ends the press there. On the sign-in
                // screen nothing happens, so back never leaves it.
                if ((infoFragment == null || !infoFragment.isVisible() || !getSupportFragmentManager().popBackStackImmediate()) && contentFragment !is AuthenticationFragment) {
                    // From My Stuff, back closes the activity with RESULT_OK; from any other
                    // section it returns to My Stuff instead. For example, back on the tasks
                    // section with no info panel calls openMyStuff(false).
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

    /**
     * A signed-in account is tagged in crash reports and its session restored; otherwise
     * showLoginEvent is set, which HomeEventObserver(this, 3) receives.
     */
    fun checkSession() {
        val model = homeViewModel
        if (model.sessionManager.isLoggedIn()) {
            CrashReporter.setUser(model.sessionManager.getAccount())
            model.restoreSession()
        } else {
            model.showLoginEvent.setValue(true)
        }
    }

    /**
     * Builds an item deep link into the folder with id roll, with the title and then the link as
     * tokens in that order, and hands it to the view model before opening My Stuff.
     */
    override fun onLinkShared(roll: String, title: String, link: String) {
        val model = homeViewModel
        val deepLink = MyStuffDeepLink()
        deepLink.folder = Folder2.create("", roll)
        deepLink.isItemLink = true
        deepLink.tokens.add(title)
        deepLink.tokens.add(link)
        model.pendingDeepLink = deepLink
        model.openMyStuff(false)
    }

    override fun refreshContent() {
        homeViewModel.reloadContent()
    }

    /**
     * Turns a comment into a My Stuff deep link. For example, a folder comment with entity id F1
     * gives folder F1 with isFolderLink and isCommentLink set. An item comment with folder id F2
     * and entity id I3 gives folder F2 with tokens [I3].
     */
    override fun onNoteSelected(shareNote: Comment) {
        val model = homeViewModel
        val deepLink = MyStuffDeepLink()
        val note = shareNote.copy()
        var folderLink = note.getFolderId()
        // A folder comment is addressed by the folder it is on rather than by its own folder id.
        if (note.isFolderComment()) {
            folderLink = note.getEntityId()
        }
        // When the chosen id has no text, the deep link gets no folder at all.
        if (AppUtils.hasText(folderLink)) {
            deepLink.folder = Folder2.create("", folderLink)
        }
        // An item comment also names its item, which opens in that folder.
        if (note.isItemComment() && AppUtils.hasText(note.getEntityId())) {
            deepLink.tokens.add(note.getEntityId())
        }
        // For a folder comment, the link is a folder link that opens on the comments. This must
        // run after the folder above has been built.
        if (note.isFolderComment()) {
            deepLink.isFolderLink = true
            deepLink.isCommentLink = true
        }
        // The comment itself always travels with the link, whatever its kind, so My Stuff can open
        // it.
        deepLink.comment = note
        model.pendingDeepLink = deepLink
        model.openMyStuff(false)
    }

    /**
     * The tag is the class name followed by the user token, or the class name alone when there is
     * no user or token. openDeepLink uses the same tag, so each user has a separate My Stuff
     * instance. Gives null when nothing has that tag.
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
     * Continues a launch or a foreground return once the splash or lock screen has gone.
     */
    override fun onSplashDismissed() {
        hideSplashScreen()
        // The lock screen is gone with the splash, so the next return to the foreground is checked again.
        lockScreenShown = false
        val model = homeViewModel
        // While a sync is flagged, this pass only restarts the sync: the deep link, intent
        // clearing and foreground steps are skipped. onSyncStarted later clears isSyncing.
        if (model.isSyncing) {
            model.syncRequested = true
            model.startSync()
        } else {
            val clipboardText = model.pendingClipboardText
            val timeInBackground = model.timeInBackground
            // Must run before the intent is cleared below, because the parser reads the intent's
            // data and extras.
            handleIntentDeepLink(clipboardText)
            model.pendingClipboardText = null
            val intent = intent
            // Clearing the data and extras keeps the same link from being parsed again on the next
            // return to the foreground.
            intent.data = null
            intent.replaceExtras(null as Bundle?)
            setIntent(intent)
            // Hides the soft keyboard only when the input method is active and a view has focus,
            // since the window token comes from currentFocus.
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (inputMethodManager != null && inputMethodManager.isActive && currentFocus != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            }
            val viewModel = homeViewModel
            // Uses the background time saved before the splash, not a fresh value.
            viewModel.onReturnedToForeground(viewModel.myStuffShown, timeInBackground)
            // Resetting the shared clipboard text keeps onCreate's restore path, which replays
            // this value, from handling the same text twice.
            AppLifecycleState.clipboardText = ""
            // After 700 ms, checkPendingActions runs on the main thread. The subscription is held
            // in disposables, so it ends with them.
            val timer = Observable.timer(700L, TimeUnit.MILLISECONDS).subscribeOn(ioScheduler).observeOn(mainScheduler)
            val consumer = Consumer<Long> { checkPendingActions() }
            val timerObserver = LambdaObserver(consumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            timer.subscribe(timerObserver)
            disposables.add(timerObserver)
            onUserReady()
        }
        // Runs in both branches, whether or not a sync was flagged.
        fetchLppHosts()
    }

    /**
     * HomeToolbarObserver(this, 1) receives the text through sharedTextEvent.
     */
    override fun onTextChanged(link: String) {
        homeViewModel.sharedTextEvent.setValue(link)
    }

    override fun onSpreadSheetDestroyed() {
        showToolbar()
    }

    /**
     * Waits 900 ms on the view model's io pool, then calls reloadContent on the main thread. That
     * refreshes the content fragment only if it is Refreshable. The timer is held in disposables.
     */
    override fun scheduleDelayedRefresh() {
        val compositeDisposable = disposables
        val timer = Observable.timer(900L, TimeUnit.MILLISECONDS)
            .subscribeOn(homeViewModel.backgroundScheduler)
            .observeOn(homeViewModel.mainScheduler)
        val action = Consumer<Long> { reloadContent() }
        val observer = LambdaObserver(action, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        timer.subscribe(observer)
        compositeDisposable.add(observer)
    }

    /**
     * Shows My Stuff and hands it a deep link. If My Stuff is visible and marked shown, the link
     * goes to its view model in place; otherwise My Stuff is placed in the content frame. Either
     * way, tab 0 is selected and the view model's deep link is cleared afterwards.
     */
    fun openDeepLink(deepLinkFromDb: DeepLink?) {
        val myStuffFragment: MyStuffFragment? = findMyStuffFragment()
        // A section added over My Stuff (the menu) leaves it visible; myStuffShown is false then, so the swap takes the section off.
        if (myStuffFragment != null && myStuffFragment.isVisible() && homeViewModel.myStuffShown && deepLinkFromDb != null) {
            val viewModel = myStuffFragment.viewModel
            viewModel.deepLink = deepLinkFromDb
            viewModel.processPendingDeepLink()
            dismissSplashScreen()
            showToolbar()
        } else if (myStuffFragment != null && myStuffFragment.isVisible() && homeViewModel.myStuffShown) {
            myStuffFragment.viewModel.processPendingDeepLink()
            dismissSplashScreen()
            showToolbar()
        } else {
            // Whatever covers the content frame is dismissed before My Stuff replaces it.
            dismissContentOverlay()
            var newFragment = findMyStuffFragment()
            // Three cases: a new fragment with no arguments when there is no link; a new fragment
            // whose arguments carry the link under "DeepLink"; or the existing fragment, whose
            // arguments are updated and whose view model gets the link right away.
            if (newFragment == null && deepLinkFromDb == null) {
                newFragment = MyStuffFragment()
            } else if (newFragment == null) {
                newFragment = MyStuffFragment()

                val bundle = Bundle()
                bundle.putParcelable("DeepLink", deepLinkFromDb)
                newFragment.setArguments(bundle)
            } else {
                // requireArguments throws when arguments are null, so an empty Bundle is set
                // first.
                if (newFragment.arguments == null) {
                    newFragment.setArguments(Bundle())
                }
                newFragment.requireArguments().putParcelable("DeepLink", deepLinkFromDb)

                val viewModel = newFragment.viewModel
                viewModel.deepLink = deepLinkFromDb
                viewModel.processPendingDeepLink()
            }

            val user = homeViewModel.currentUser
            val userId = if (user != null && user.getUserToken() != null) user.getUserToken() else ""

            val suffix = MyStuffFragment::class.java.name + userId

            val fragmentManager = getSupportFragmentManager()
            val transaction = fragmentManager.beginTransaction()
            // Uses the same tag that findMyStuffFragment looks up. Adding to the back stack lets
            // back undo the swap.
            transaction.replace(R.id.my_content_frame_layout, newFragment, suffix)
            transaction.addToBackStack(null)
            transaction.commit()

            homeViewModel.myStuffShown = true
        }

        // Runs after every case. Clearing the view model's deep link keeps a later refresh from
        // opening the same link again.
        val model = homeViewModel
        model.selectedTab = 0
        model.setDeepLink(null)
        updateMenuSelection()
    }

    /**
     * Greys out the add button and makes a tap only show a toast. activateAddButton later changes
     * isActivated only, so this listener stays.
     */
    override fun setupAddButton() {
        binding.bottomBar.addButton.isActivated = false
        binding.bottomBar.addButton.setOnClickListener {
            Toast.makeText(this@HomeActivity, R.string.label_items_cannot_add_items_here_outside_my_stuff, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onUpdatesCleared() {
        AppUtils.showWebDialog(getSupportFragmentManager(), "https://www.notesapp.example/support/recent-updates/")
    }

    override fun isSelected(): Boolean {
        return inForeground
    }

    /**
     * The four bound getters give the screen rectangles of bottom-bar entries: top is the menu,
     * bottom is tasks, left is galleNex and right is My Stuff.
     */
    override fun getTopBounds(): Rect {
        return binding.bottomBar.menuBar.menuLocation
    }

    override fun getBottomBounds(): Rect {
        return binding.bottomBar.menuBar.myTasksLocation
    }

    /**
     * Also turns off auto-hiding and records the state in the view model, which onCreate's restore
     * path and onUserReady read.
     */
    fun hideToolbar() {
        binding.toolbar.visibility = View.GONE
        binding.toolbar.setAutoHidingEnabled(false)
        homeViewModel.toolbarVisible = false
    }

    override fun onKeyboardHidden() {}

    /**
     * The isInitialized check lets this run before onCreate has inflated the binding without
     * throwing.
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
     * postValue hands the event to the main thread whatever thread calls this. Content is reloaded
     * only when a sync was flagged and tab 0 is selected, and the flag is always cleared at the
     * end.
     */
    override fun onSyncStarted() {
        val model = homeViewModel
        model.syncScreenShown = true
        model.syncStartedEvent.postValue(null)
        if (model.isSyncing && model.selectedTab == 0) {
            model.reloadContent()
        }
        model.isSyncing = false
    }

    fun dismissSplashScreen() {
        // The launch's later steps never take the lock screen down; only the unlock does (onSplashDismissed).
        if (lockScreenShown) return
        val model = homeViewModel
        Logger.breadcrumb("dismissedSplashScreen")
        // The flag is cleared before onSplashDismissed runs its steps.
        model.splashVisible = false
        onSplashDismissed()
    }

    /**
     * With request code 200, a flagged sync raises syncDialogEvent, which
     * HomeSessionObserver(this, 0) shows.
     */
    override fun onFirstBundle(requestCode: Int, bundle: Bundle?) {
        if (requestCode == 200) {
            val model = homeViewModel
            if (model.isSyncing) {
                model.syncDialogEvent.postValue(null)
            }
        }
    }

    /**
     * Stores the link and then processes it at once, in that order, since processDeepLink reads
     * the stored link.
     */
    override fun onItemMoved(deepLink: DeepLink) {
        homeViewModel.setDeepLink(deepLink)

        homeViewModel.processDeepLink(false)
    }

    fun showSplashScreen() {
        val model = homeViewModel
        Logger.breadcrumb("showedSplashScreen")
        model.splashVisible = true
        model.onSplashShown()
        Logger.log("show splash screen")
        // If a splash dialog with this tag is already visible and implements SplashController, it
        // is retried rather than a second one added. onCreate looks up the same tag.
        val fragment = getSupportFragmentManager().findFragmentByTag(SplashDialogFragment::class.java.name)
        if (fragment is SplashController && fragment.isVisible()) {
            fragment.onRetry()
        } else {
            SplashDialogFragment.newInstance().show(getSupportFragmentManager(), SplashDialogFragment::class.java.name)
        }
    }

    /**
     * Any exception from the parser is logged and treated as no link, so the view model's deep
     * link is cleared rather than left as it was.
     */
    fun handleIntentDeepLink(clipboardText: String?) {
        val intent = intent
        var deepLink: DeepLink?
        try {
            deepLink = deepLinkParser.parseIntent(intent, clipboardText ?: "", resources.getString(R.string.deep_link2))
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

    /**
     * Reuses the panel already tagged with its class name or makes a new one. It slides up into
     * the info frame on the back stack, so the back callback's popBackStackImmediate removes it.
     */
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

    /**
     * False when the content frame is empty or holds a fragment that does not implement
     * ContentReadiness.
     */
    fun isContentReady(): Boolean {
        val fragment = getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout)
        return fragment is ContentReadiness && fragment.isReady()
    }

    /**
     * Moves the bottom bar's active section to the view model's selectedTab.
     */
    fun updateMenuSelection() {
        binding.bottomBar.menuBar.setActiveSection(homeViewModel.selectedTab)
    }

    /**
     * Only reselecting tab 3 after tasks have loaded raises tabReselectedEvent, which
     * HomeToolbarObserver(this, 2) handles.
     */
    override fun onMenuTabReselected() {
        val model = homeViewModel
        if (model.selectedTab == 3 && model.tasksLoaded) {
            model.tabReselectedEvent.setValue(true)
        }
    }

    /**
     * The foreground time is recorded even while the lock screen is up, but the early return then
     * skips the analytics and launch steps.
     */
    override fun onClipboardReceived(clipboardText: String?, timeInBackground: Long) {
        Logger.log("AppLaunch - appMovedToForeground")
        homeViewModel.lastForegroundTime = System.currentTimeMillis()
        if (lockScreenShown) {
            return
        }
        eventTracker.logEvent("app_opened")
        marketingTracker.logEvent("app_opened")
        val model = homeViewModel
        model.timeInBackground = timeInBackground
        if (model.currentUser == null) {
            handleIntentDeepLink(clipboardText)
            // Tells the launch whether the sign-in screen fills the content frame and whether a
            // note viewer is open.
            homeViewModel.handleAppLaunch(getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout) is AuthenticationFragment, isNoteEditorOpen())
        } else {
            // Read once the splash is dismissed (the launch above has read it already)
            model.pendingClipboardText = clipboardText
            handleForegroundReturn(timeInBackground)
        }
    }

    override fun onSplashReady() {
        lockScreenShown = false
        homeViewModel.handleAppResume()
    }

    /**
     * The editor counts as open only when the bottom back stack entry of the note host is named
     * after NoteViewerFragment.
     */
    fun isNoteEditorOpen(): Boolean {
        // Looks in the content fragment's child manager for a fragment tagged with
        // NoteViewerFragment's class name.
        val fragment = getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout)
        // Only false when the content frame is empty, which makes the result false.
        val isNoteHost = fragment is Fragment
        var editorOpen = false
        if (isNoteHost) {
            val noteHost = fragment as Fragment
            if (noteHost.getChildFragmentManager().findFragmentByTag(NoteViewerFragment::class.java.name) != null) {
                editorOpen = true
            }
        }
        return editorOpen
    }

    override fun onCode(code: Int) {}

    /**
     * When no installed app handles the view intent, a toast is shown instead.
     */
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
        if (fragment is Refreshable) {
            fragment.refresh()
        }
    }

    /**
     * Takes the user from the session manager. Without one the view model restores the session;
     * with one it sets currentUser and raises userLoadedEvent for HomeStateObserver(this, 1).
     * onUserReady runs either way and acts only once currentUser is set.
     */
    override fun onAttached() {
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
     * Request code 2 carries the address under "RollURL". A missing bundle or an address without
     * text is ignored.
     */
    override fun onResultWithData(requestCode: Int, bundle: Bundle?) {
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
     * Each attach runs HomeStartupCallable on the computation pool and delivers its result on the
     * main thread to SplashObserver. The subscription is held in disposables.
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
        // The theme is set before super.onCreate so that it applies to the views inflated below.
        setTheme(R.style.Theme_App)
        super.onCreate(bundle)
        var splashAdded = false
        Logger.log("AppLaunch - onCreate HomeActivity")
        // Marks this as the main activity, which sets hasSession.
        isMainActivity = true
        val inflater = layoutInflater
        binding = ViewDataBinding.inflateInternal(inflater, R.layout.activity_home, null, false, null) as ActivityHomeBinding
        setContentView(binding.root)
        // Application-scoped services come from appComponent. SessionManager is built here around
        // the provided session store rather than taken from a provider.
        val component = (application as Tallatia).appComponent
        screenTracker = component.screenTrackerProvider.get()
        networkMonitor = component.networkMonitorProvider.get()
        appSettings = component.appSettingsProvider.get()
        billing = component.billingManagerProvider.get()
        deepLinkParser = component.intentDeepLinkParserProvider.get()
        sessionManager = SessionManager(component.sessionStoreProvider.get())
        authRepository = component.authRepositoryProvider.get()
        homeSettings = component.dataStoreProvider.get()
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
        // ViewModelProvider returns the same view model after a configuration change, so fields
        // such as myStuffShown and currentUser survive recreation, and the restore branch below
        // relies on that.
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
        // The view model's ioScheduler and computationScheduler both get the computation pool;
        // backgroundScheduler gets the io pool.
        model.ioScheduler = Schedulers.computation()
        model.backgroundScheduler = Schedulers.io()
        model.computationScheduler = Schedulers.computation()
        model.mainScheduler = AndroidSchedulers.mainThread()
        injectViewModelDependencies(model)
        val viewModel = homeViewModel
        // The view model follows this activity's lifecycle from here on.
        lifecycle.addObserver(viewModel)
        binding.setViewModel(homeViewModel)
        binding.executePendingBindings()
        val homeBinding = binding
        toolbar = homeBinding.toolbar
        titleView = homeBinding.bottomBar.titleView
        // Observing with this activity as owner delivers events only while it is started and drops
        // the observers on destroy. Each observer gets the activity and a number, and no class and
        // number pair is used twice.
        homeViewModel.hideSplashEvent.observe(this, HomeStateObserver(this, 0))
        homeViewModel.userLoadedEvent.observe(this, HomeStateObserver(this, 1))
        homeViewModel.userMissingEvent.observe(this, HomeStateObserver(this, 2))
        homeViewModel.deepLinkRequiresLoginEvent.observe(this, HomeStateObserver(this, 3))
        homeViewModel.openMyStuffEvent.observe(this, HomeStateObserver(this, 4))
        homeViewModel.openMenuEvent.observe(this, HomeContentObserver(this, 4))
        homeViewModel.showUpgradeEvent.observe(this, HomeNavigationObserver(this, 4))
        homeViewModel.initializedEvent.observe(this, HomeSyncObserver(this, 4))
        homeViewModel.toastEvent.observe(this, HomeActionObserver(this, 4))
        homeViewModel.clearDialogEvent.observe(this, HomeSplashObserver(this, 4))
        homeViewModel.biometricCheckEvent.observe(this, HomeEventObserver(this, 0))
        homeViewModel.loggedOutEvent.observe(this, HomeContentObserver(this, 0))
        homeViewModel.handleDeepLinkEvent.observe(this, HomeNavigationObserver(this, 0))
        homeViewModel.showSplashEvent.observe(this, HomeSyncObserver(this, 0))
        homeViewModel.messageEvent.observe(this, HomeActionObserver(this, 0))
        homeViewModel.showMainContentEvent.observe(this, HomeSplashObserver(this, 0))
        homeViewModel.openSpecialFolderEvent.observe(this, HomeToolbarObserver(this, 0))
        homeViewModel.syncDialogEvent.observe(this, HomeSessionObserver(this, 0))
        homeViewModel.dismissLoadingEvent.observe(this, HomeMenuObserver(this, 0))
        homeViewModel.userReadyEvent.observe(this, HomeDialogObserver(this, 0))
        homeViewModel.userSyncedEvent.observe(this, HomeEventObserver(this, 1))
        homeViewModel.myInfoLinkNoticeEvent.observe(this, HomeContentObserver(this, 1))
        homeViewModel.emailChangeVerifiedEvent.observe(this, HomeNavigationObserver(this, 1))
        homeViewModel.openAdminEvent.observe(this, HomeSyncObserver(this, 1))
        homeViewModel.openTasksEvent.observe(this, HomeActionObserver(this, 1))
        homeViewModel.openProfileEvent.observe(this, HomeSplashObserver(this, 1))
        homeViewModel.sharedTextEvent.observe(this, HomeToolbarObserver(this, 1))
        homeViewModel.openGuideEvent.observe(this, HomeSessionObserver(this, 1))
        homeViewModel.loadingEvent.observe(this, HomeMenuObserver(this, 1))
        homeViewModel.appUpdateAvailableEvent.observe(this, HomeDialogObserver(this, 1))
        homeViewModel.signUpEmailProblemEvent.observe(this, HomeEventObserver(this, 2))
        homeViewModel.errorEvent.observe(this, HomeContentObserver(this, 2))
        homeViewModel.mandatoryUpdateEvent.observe(this, HomeNavigationObserver(this, 2))
        homeViewModel.galleNexVisibilityEvent.observe(this, HomeSyncObserver(this, 2))
        homeViewModel.clearBackStackEvent.observe(this, HomeActionObserver(this, 2))
        homeViewModel.sectionChangedEvent.observe(this, HomeSplashObserver(this, 2))
        homeViewModel.tabReselectedEvent.observe(this, HomeToolbarObserver(this, 2))
        homeViewModel.refreshEvent.observe(this, HomeSessionObserver(this, 2))
        homeViewModel.reloadEvent.observe(this, HomeMenuObserver(this, 2))
        homeViewModel.openPreferencesEvent.observe(this, HomeDialogObserver(this, 2))
        homeViewModel.showLoginEvent.observe(this, HomeEventObserver(this, 3))
        homeViewModel.subscriptionUpdatedEvent.observe(this, HomeContentObserver(this, 3))
        homeViewModel.deepLinkClearedEvent.observe(this, HomeNavigationObserver(this, 3))
        homeViewModel.syncEvent.observe(this, HomeSyncObserver(this, 3))
        homeViewModel.blockingErrorEvent.observe(this, HomeActionObserver(this, 3))
        homeViewModel.syncStartedEvent.observe(this, HomeSplashObserver(this, 3))
        homeViewModel.openRollEvent.observe(this, HomeToolbarObserver(this, 3))
        homeViewModel.openWorkspaceEvent.observe(this, HomeSessionObserver(this, 3))
        homeViewModel.newCountEvent.observe(this, HomeMenuObserver(this, 3))
        homeViewModel.upgradeOnOtherPlatformEvent.observe(this, HomeDialogObserver(this, 3))
        homeViewModel.openHomeEvent.observe(this, HomeEventObserver2(this, 4))
        homeViewModel.parcelUpdateEvent.observe(this, HomeEventObserver2(this, 2))
        // A sign-out done elsewhere (LogoutWorker) runs the sign-out teardown, which ends at sign-in.
        disposables.add(sessionManager.events().ofType(LogoutEvent::class.java).observeOn(AndroidSchedulers.mainThread())
            .subscribe { HomeEventObserver3(this, 4).onChanged(it) })
        // Per-user repositories are injected here only when the view model already holds a user.
        if (homeViewModel.currentUser != null) {
            injectUserComponents()
        }
        val callback = backPressCallback
        onBackPressedDispatcher.addCallback(this, callback)
        // A null bundle is a fresh start, which always shows the splash. Otherwise the screen is
        // rebuilt from the fragment manager and the surviving view model.
        if (bundle == null) {
            showSplashScreen()
        } else {
            val splashFragment = getSupportFragmentManager().findFragmentByTag(SplashDialogFragment::class.java.name)
            if (splashFragment is SplashDialogFragment && splashFragment.isVisible()) {
                splashAdded = true
            }
            // Example: restored with the splash visible, My Stuff marked shown and no sign-in
            // screen in the frame, the toolbar returns and My Stuff processes its pending link.
            if (splashAdded && homeViewModel.myStuffShown && getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout) !is AuthenticationFragment) {
                showToolbar()
                val contentFragment = getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout)
                if (contentFragment is MyStuffFragment) {
                    contentFragment.viewModel.processPendingDeepLink()
                }
            } else if (!splashAdded || !homeViewModel.myStuffShown
                || getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout) !is AuthenticationFragment) {
                // Example: restored with the splash visible and My Stuff not shown, the splash is
                // shown again and the lock follows when a request code is pending. The launch is
                // then replayed with the saved clipboard text.
                if (splashAdded && !homeViewModel.myStuffShown) {
                    showSplashScreen()
                    if (homeViewModel.pendingRequestCode != -1) {
                        showLockScreen()
                        homeViewModel.lockShown = true
                    }
                    // 4 hours in milliseconds
                    onClipboardReceived(AppLifecycleState.clipboardText, 14400000L)
                } else if (!splashAdded && homeViewModel.myStuffShown && homeViewModel.toolbarVisible) {
                    showToolbar()
                }
            }
        }
        NoteRichTextEditor(this, null)
    }

    /**
     * Storing the new intent makes the next handleIntentDeepLink parse its data instead of the old
     * intent's.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    /**
     * Shows a lock that was requested while the screen was away.
     */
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
     * Needs a signed-in user: the cast throws unless the application's component is a
     * ScreenComponent. Each repository is set both here and on the view model.
     */
    fun injectUserComponents() {
        val userComponent = (application as Tallatia).component as AppComponent.ScreenComponent
        itemList = userComponent.itemListProvider.get()
        val folders = userComponent.folderRepositoryProvider.get()
        homeViewModel.folderRepository = folders
        folderRepository = folders
        shareManager = userComponent.shareManagerProvider.get()
        taskRepository = userComponent.taskRepositoryProvider.get()
        notificationRepository = userComponent.notificationRepositoryProvider.get()
        organizationRepository = userComponent.organizationRepositoryProvider.get()
        webHistoryRepository = userComponent.webHistoryRepositoryProvider.get()
        homeViewModel.searchRepository = userComponent.searchRepositoryProvider.get()
        val model = homeViewModel
        model.taskRepository = taskRepository
        homeViewModel.invitationRepository = userComponent.invitationRepositoryProvider.get()
        val uploads = userComponent.uploadRequestRepositoryProvider.get()
        uploadRequestRepository = uploads
        homeViewModel.uploadRequestRepository = uploads
        homeViewModel.organizationRepository = organizationRepository
        // The action and extra reach only receivers registered with LocalBroadcastManager in this
        // process.
        val intent = Intent()
        intent.action = "Tallatia::ToggleDependecies"
        intent.putExtra("parcel_toggle_dependencies", true)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        // Moves data from the legacy databases into the user based storage, then deletes them.
        val migration = object : Action {
            override fun run() {
                // Each legacy database is handled on its own: read every row, insert the rows into
                // the new repository, then delete the file. If any read step throws, readOk stays
                // false, nothing is inserted and the file is kept, so the next call tries again.
                if (getDatabasePath("tallatia").exists()) {
                    val applicationContext = applicationContext
                    val appContext = applicationContext.applicationContext
                    val helper: SQLiteOpenHelper = LegacyUploadDbHelper(appContext, "tallatia", null, 25)
                    val list = ArrayList<UploadRequest>()
                    var cursor: Cursor? = null
                    var readOk = false
                    try {
                        cursor = helper.readableDatabase.rawQuery("SELECT * FROM UploadRequestModel", null)
                        if (cursor != null) {
                            // The cursor starts before the first row, and moveToNext past the last
                            // row leaves it after the last, which ends the loop. An empty table
                            // still sets readOk, so an empty list is inserted and the file
                            // deleted.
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
                                    request.progress = cursor.getString(cursor.getColumnIndex("upload_progress"))
                                    request.lastKnownError = parseJsonErrorResponse(cursor.getString(cursor.getColumnIndex("last_known_error")))
                                    request.mediaServiceImageToken = parseJsonUploadItem(cursor.getString(cursor.getColumnIndex("media_service_image_token")))
                                    // Only the value 1 counts as true for both flags; 0 or any
                                    // other stored number, such as 2, gives false.
                                    val requireApproval = cursor.getInt(cursor.getColumnIndex("require_approval"))
                                    var forceCellular = true
                                    request.requireApproval = requireApproval == 1
                                    if (cursor.getInt(cursor.getColumnIndex("force_upload_cellular")) != 1) {
                                        forceCellular = false
                                    }
                                    request.forceUploadingOverCellular = forceCellular
                                    // The flat response and policy columns are regrouped into
                                    // PostResponse and an ExpiringLink holding an UploadPolicy.
                                    val postResponse = PostResponse()
                                    postResponse.setLocation(cursor.getString(cursor.getColumnIndex("post_response_location")))
                                    postResponse.setBucket(cursor.getString(cursor.getColumnIndex("post_response_bucket")))
                                    postResponse.setKey(cursor.getString(cursor.getColumnIndex("post_response_key")))
                                    request.postResponse = postResponse
                                    val expiringLink = ExpiringLink()
                                    expiringLink.setUrl(cursor.getString(cursor.getColumnIndex("pre_signed_url")))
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
                                    request.preSignedUrl = expiringLink
                                    list.add(request)
                                }
                            }
                        }
                        readOk = true
                    } catch (e: Exception) {
                        Logger.logException(e)
                    } finally {
                        cursor?.close()
                        helper.close()
                    }
                    // Runs on the background scheduler too, inside the same action as the read.
                    if (readOk) {
                        uploadRequestRepository.insertAll(list)
                        applicationContext.deleteDatabase("tallatia")
                    }
                }
                // Web history goes through the same read, insert and delete steps as the uploads.
                if (getDatabasePath("tallatiaDb").exists()) {
                    val applicationContext = applicationContext
                    val helper: SQLiteOpenHelper = LegacyWebHistoryDbHelper(applicationContext, "tallatiaDb", null, 5)
                    val list = ArrayList<WebHistoryEntry>()
                    var cursor: Cursor? = null
                    var readOk = false
                    try {
                        cursor = helper.readableDatabase.rawQuery("SELECT * FROM webhistory", null)
                        if (cursor != null) {
                            while (!cursor.isAfterLast) {
                                if (cursor.moveToNext()) {
                                    // The entry is built with placeholder values and then filled
                                    // column by column.
                                    val entry = WebHistoryEntry(0L, null, null)
                                    entry.id = cursor.getLong(cursor.getColumnIndex("ID"))
                                    entry.url = cursor.getString(cursor.getColumnIndex("URL"))
                                    entry.title = cursor.getString(cursor.getColumnIndex("TITLE"))
                                    entry.timestamp = cursor.getLong(cursor.getColumnIndex("TIMESTAMP"))
                                    list.add(entry)
                                }
                            }
                        }
                        readOk = true
                    } catch (e: Exception) {
                        Logger.logException(e)
                    } finally {
                        cursor?.close()
                        helper.close()
                    }
                    if (readOk) {
                        webHistoryRepository.insertAll(list)
                        applicationContext.deleteDatabase("tallatiaDb")
                    }
                }
            }
        }
        // The action runs on backgroundScheduler. Completion does nothing, and an error goes to
        // MigrationErrorHandler.
        val completable = CompletableFromAction(migration).subscribeOn(backgroundScheduler).observeOn(mainScheduler)
        val errorHandler = MigrationErrorHandler()
        val emptyAction = Functions.emptyConsumer<Any>()
        completable.subscribe(Functions.EMPTY_ACTION, errorHandler)
    }

    /**
     * The mandatory-update notice (request code 0, HomeNavigationObserver 2) reports here when it closes because its
     * 30-second re-check accepted the version again: the home load it stopped goes on.
     */
    override fun onIndexChanged(index: Int) {
        if (index == 0) HomeActivityViewModel.refreshHome(homeViewModel, true)
    }

    /**
     * Request code 197 clears both the loading indicator (HomeMenuObserver 0) and any pending
     * dialog (HomeSplashObserver 4).
     */
    override fun onPageChanged(requestCode: Int) {
        super.onPageChanged(requestCode)
        if (requestCode == 197) {
            val model = homeViewModel
            model.dismissLoadingEvent.setValue(null)
            model.clearDialogEvent.setValue(null)
        }
    }

    /**
     * Request code 18 opens the app's store listing through the market scheme, falling back to the
     * web listing. If neither resolves, nothing happens. Request code 200 starts a sync.
     */
    override fun onSecondBundle(requestCode: Int, bundle: Bundle?) {
        super.onSecondBundle(requestCode, bundle)
        if (requestCode == 18) {
            try {
                startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.tallatia.tallatia")))
            } catch (e: ActivityNotFoundException) {
                try {
                    startActivity(Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=com.tallatia.tallatia")))
                } catch (e2: ActivityNotFoundException) {
                }
            }
        } else if (requestCode == 200) {
            homeViewModel.startSync()
        }
    }

    /**
     * Counterpart of hideToolbar: it turns auto-hiding back on and records the state in the view
     * model.
     */
    fun showToolbar() {
        binding.toolbar.visibility = View.VISIBLE
        binding.toolbar.setAutoHidingEnabled(true)
        homeViewModel.toolbarVisible = true
    }

    override fun onSpreadSheetCreated() {
        hideToolbar()
    }

    /**
     * Popping back to the first entry, inclusive, empties the whole back stack. popBackStack
     * throws IllegalStateException once state is saved, and that is logged here instead of thrown.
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
        homeViewModel.clearDialogEvent.setValue(null)
    }

    override fun onDragEnd() {
        homeViewModel.setDeepLink(null)
    }

    override fun refresh() {
        showInfoFragment()
    }

    /**
     * Only content that implements DismissibleContent is dismissed; other fragments are left as
     * they are.
     */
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
     * Signing out destroys all sessions under a fresh operation id, then chains SessionFunction(3)
     * and LogoutFunction(5) on the io pool. LogoutObserver gets the result on the main thread. The
     * disposable goes to the view model, so it follows the view model's lifetime. Otherwise the
     * app resumes.
     */
    override fun onToggled(isLogout: Boolean) {
        if (isLogout) {
            val model = homeViewModel
            val single = model.authRepository.destroyAllSessions(AppUtils.generateRandomOpId())
                .flatMap(SessionFunction(3, model), false)
                .flatMap(LogoutFunction(5, model), false)
                .subscribeOn(model.backgroundScheduler)
                .observeOn(model.mainScheduler)
            val observer = LogoutObserver(model)
            single.subscribe(observer)
            model.addDisposable(observer)
        } else {
            homeViewModel.handleAppResume()
        }
    }

    // ---- Bindings and helpers the home screen and its observers use ----

    lateinit var screenTracker: AnalyticsTracker
    /**
     * Set at the start of onCreate; billing and billingManager come from the same provider.
     */
    lateinit var networkMonitor: ConnectivityManager
    lateinit var appSettings: UiStyle
    lateinit var billing: BillingManager

    /** The home view model, under the name the shared callbacks use. */
    val viewModel: HomeActivityViewModel
        get() = homeViewModel

    /** True while the screen is not in the foreground (below RESUMED). */
    val isPaused: Boolean
        get() = !lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)

    /**
     * The first screen of the app: BaseActivity reads it as hasSession, so the logout and "view offline" broadcasts
     * act here (the no-internet dialog's "View offline" starts the sync) while the other screens close.
     */
    var isMainActivity: Boolean
        get() = hasSession
        set(value) { hasSession = value }

    /** Scheduler for disk and network work (the io pool). */
    val ioScheduler: Scheduler
        get() = observeScheduler

    /**
     * The same scheduler as ioScheduler; injectUserComponents runs the legacy migration on it.
     */
    val backgroundScheduler: Scheduler
        get() = observeScheduler

    /** The app's preference store (first-launch flag and other app-wide values). */
    val preferences: AppDataStore
        get() = appPrefs

    /**
     * Gives the view model what its setup and session steps use; the per-user repositories come
     * later, from injectUserComponents.
     */
    fun injectViewModelDependencies(model: HomeActivityViewModel) {
        val component = (application as Tallatia).appComponent
        val userComponent = (application as Tallatia).component
        // Takes values from both the app component and the current component. injectUserComponents
        // later sets organizationRepository and invitationRepository again from the per-user
        // component.
        model.settingsStore = userComponent.settingsStoreProvider.get()
        model.crashReporter = CrashReporter()
        model.featureFlagManager = FeatureFlagManager(userComponent.featureFlagsProvider.get())
        model.featureFlags = component.signupTrackerProvider.get()
        model.specialFoldersInfo = userComponent.specialFoldersInfoProvider.get()
        model.deviceRepository = userComponent.deviceRegistrationRepositoryProvider.get()
        model.rollRepository = userComponent.rollRepositoryProvider.get()
        model.updateRepository = component.updateRepositoryProvider.get()
        model.organizationAccessChecker = userComponent.organizationAccessCheckerProvider.get()
        model.organizationRepository = userComponent.organizationRepositoryProvider.get()
        model.invitationRepository = userComponent.invitationRepositoryProvider.get()
        val notifications = userComponent.notificationRepositoryProvider.get()
        model.notificationRepository = notifications
        model.userSessionSource = component.userSessionSourceProvider.get()
    }

    /**
     * Back from the background with a user loaded: the lock check runs against the time the app
     * went to the background; without a lock it continues in onSplashDismissed.
     */
    fun handleForegroundReturn(timeInBackground: Long) {
        homeViewModel.timeInBackground = timeInBackground
        checkBiometricLock(timeInBackground)
    }

    /** The user is set and the splash gone: the bottom bar shows the current section. */
    fun onUserReady() {
        if (homeViewModel.currentUser != null) {
            updateMenuSelection()
            // The toolbar is restored only when My Stuff is the section shown.
            if (homeViewModel.myStuffShown && !homeViewModel.toolbarVisible) {
                showToolbar()
            }
        }
    }

    /** A lock requested while the screen was away is shown once it is back. */
    fun checkPendingActions() {
        // Called from onResume and 700 ms after the splash is dismissed; lockShown is set by
        // onCreate's restore branch.
        if (homeViewModel.lockShown && !lockScreenShown) {
            showLockScreen()
        }
    }

    /** Shows the biometric lock when it is enabled (as if the app had been away for long). */
    fun showLockScreen() {
        checkBiometricLock(0L)
    }

    /** Removes the sign-in screen once a user is signed in. */
    fun popAuthenticationFragment() {
        val fragmentManager = getSupportFragmentManager()
        val fragment = fragmentManager.findFragmentByTag(AuthenticationFragment::class.java.name)
        if (fragment != null) {
            // commitAllowingStateLoss lets the removal run after state is saved, but such a
            // removal may not survive a restore.
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    /** Reloads My Stuff when it is shown, or shows it. */
    fun refreshMyStuff() {
        val myStuffFragment = findMyStuffFragment()
        if (myStuffFragment != null && myStuffFragment.isVisible() && homeViewModel.myStuffShown) {
            myStuffFragment.viewModel.processPendingDeepLink()
        } else {
            // Hands the view model's current deep link, which may be null, to openDeepLink so that
            // My Stuff is placed in the content frame.
            openDeepLink(homeViewModel.deepLink)
        }
    }

    /** Clears what covers the content frame before another section is put there. */
    fun refreshMyContentView() {
        // Clearing myStuffShown makes the next openDeepLink or refreshMyStuff rebuild My Stuff
        // rather than reuse it.
        dismissContentOverlay()
        homeViewModel.myStuffShown = false
    }

    /** Opens a web address in the browser app, or in the in-app browser when there is none. */
    fun openUrlInBrowser(url: String?) {
        // Unlike openRollUrl, an address without text does nothing, and a missing browser falls
        // back to the in-app web dialog instead of a toast.
        if (!AppUtils.hasText(url)) {
            return
        }
        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            AppUtils.showWebDialog(getSupportFragmentManager(), url)
        }
    }

    override fun onCancelled() {
        // Drops the roll address waiting in the view model.
        homeViewModel.pendingRollUrl = null
    }

    override fun hidePlusButton() {
        binding.bottomBar.addButton.visibility = View.GONE
    }

    override fun showPlusButton() {
        binding.bottomBar.addButton.visibility = View.VISIBLE
    }

    override fun plusButton(): View {
        return binding.bottomBar.addButton
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
