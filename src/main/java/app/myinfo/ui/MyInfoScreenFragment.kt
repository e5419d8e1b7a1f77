/*
 * Runs the "my info" screen: a Compose list plus a child-fragment detail frame whose back stack
 * behaves differently in single-pane and dual-pane layouts. onCreate takes repositories from the
 * app's DI component and copies them onto the view model. onViewCreated subscribes to view-model
 * events that open a share sheet, logout warning dialogs or the account screen, or that dismiss a
 * guided call-out. Dialog outcomes come back through the bundle-listener callbacks as message ids
 * 0 to 3. These ids update the sidebar lock, enqueue a database-clearing worker or call logOutAll.
 * A back callback pops detail screens, and a local broadcast receiver refreshes user info after a
 * purchase.
 */
package app.myinfo.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.alerts2.ConfirmationDialogFragment
import app.alerts2.GenericAlertDialogFragment
import app.alerts2.GenericAlertDialogFragment.GenericAlertDialogBuilder
import app.alerts2.SwitchClickListener
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.app.data.models.PreferenceItem
import com.tallatia.tallatia.app.presentation.base.BaseFragment
import com.tallatia.tallatia.app.presentation.features.myinfo.ui.MyInfoViewModel
import com.tallatia.tallatia.app.presentation.features.utils.ClearDbWorker
import com.google.android.material.appbar.MaterialToolbar
import app.galvedex.ItemClickListener
import app.items.MyStuffDao
import app.upload.UploadRequestDao
import logging.Logger2
import kotlinx.coroutines.launch
import callout.CallOutRepository
import app.callbacks3.SettingsStore
import app.callbacks3.UserDataSource
import app.share.sheet.ShareFragment
import app.common.callbacks.RollListener
import app.databinding.ComposeViewBinding2
import app.callout.SolveDor
import com.tallatia.tallatia.home.PlusButtonViewListener
import app.data.folder.FolderRepository
import app.profile.ProfileService
import app.toggle.ToggleListener
import util.AppUtils
import app.di.AppComponent
import app.callbacks5.Dismissible
import app.callbacks5.Refreshable2
import callout.referral.ReferralCallOutFilter
import app.referral.ReferralRepository
import app.account.ui2.AccountFragment
import app.callbacks6.ActionCallback
import app.profile2.ProfileAvatarFragment
import analytics.AnalyticsTracker
import app.presentation.contracts.BundleResultListener
import app.presentation.contracts.DualBundleListener
import app.notice.NoticeType

class MyInfoScreenFragment : BaseFragment(), DualBundleListener,
    Refreshable2, Dismissible, RollListener, ConfirmationDialogFragment.ConfirmationListener,
    ActionCallback, BundleResultListener {
    /**
     * Registered with LocalBroadcastManager in onStart and unregistered in onStop, so it only
     * receives broadcasts while the fragment is started.
     */
    val purchaseReceiver = PurchaseReceiver()
    lateinit var binding: ComposeViewBinding2
    lateinit var viewModel: MyInfoViewModel
    
    /**
     * The repositories below are filled in onCreate from the screen component and then assigned to
     * the view model, so they must not be read before onCreate.
     */
    lateinit var userRepo: SettingsStore
    lateinit var userRepoKt: UserDataSource
    lateinit var uploadRequestRepo: UploadRequestDao
    lateinit var profileRepo: ProfileService
    lateinit var folderRepo: FolderRepository
    lateinit var callOutRepo: CallOutRepository
    lateinit var referralRepo: ReferralRepository
    lateinit var offlineItemRepo: MyStuffDao
    lateinit var firebaseTracker: AnalyticsTracker
    lateinit var callOutHelper: ItemList
    lateinit var myInfoSolveDorPresenter: ReferralCallOutFilter
    /**
     * The guided call-out shown over the list, if any. While it is non-null, back presses are
     * ignored, and it is dismissed when dismissSolveDor fires or the view is destroyed.
     */
    var solveDor: SolveDor? = null
    /**
     * The item view most recently clicked in the list, recorded before its call-out is posted.
     */
    var currentView: View? = null
    /**
     * Set in onCreateView when the parent fragment implements ActionCallback; onAction calls the
     * parent directly only while this is still null.
     */
    var parentListener: ActionCallback? = null
    /**
     * Read from a boolean resource in onCreate, so its value follows the current configuration.
     */
    var isDualPane = false
    /**
     * Starts disabled and is re-added to the dispatcher on every onStart.
     */
    val backPressCallback = BackPressCallback()
    /**
     * Lazy so the same instance is added in onCreateView and removed in onDestroyView.
     */
    private val detailFrameBackListener by lazy { DetailFrameBackListener(this) }

    /**
     * In dual-pane mode the first back-stack entry is the profile avatar screen that
     * showSecondaryFragment places there, so only a second entry counts as a detail screen. For
     * example, a count of 1 gives false in dual-pane mode and true in single-pane mode.
     */
    fun hasDetailBackStack(): Boolean {
        return if (isDualPane) childFragmentManager.backStackEntryCount > 1
        else childFragmentManager.backStackEntryCount > 0
    }

    /**
     * Uses the fragment's class name as its tag, which later lookups by tag and postScreenTitle
     * depend on.
     */
    fun replaceDetailFragment(r: Fragment) {
        showDetailFragment(r, r::class.java.name)
    }

    /** Shows [r] in the detail pane, tagged with its class name. */
    fun showDetailFragment(r: Fragment) {
        showDetailFragment(r, r::class.java.name)
    }

    /**
     * Replaces the content of the detail frame and pushes a back-stack entry, then enables the
     * back callback so the entry can be popped. Dual-pane mode passes 0 for all four animations,
     * so there is no transition; single-pane mode slides in and out from the right, also when
     * popping.
     */
    fun showDetailFragment(r: Fragment, s: String) {
        val enterAnim = if (isDualPane) 0 else R.anim.enter_from_right
        val exitAnim = if (isDualPane) 0 else R.anim.exit_to_right
        val tr = childFragmentManager.beginTransaction()
        tr.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
        tr.replace(R.id.fragment_my_info_details_frame_layout, r, s)
        tr.addToBackStack(null)
        tr.commit()
        backPressCallback.isEnabled = true
    }

    /**
     * Blank values are skipped, and nothing is posted in single-pane mode. Callers pass a fragment
     * tag, which here is a class name rather than display text.
     */
    fun postScreenTitle(s: String?) {
        if (AppUtils.isBlank(s)) return
        if (!isDualPane) return
        viewModel.detailScreenTag.value = s
    }

    /**
     * An AccountFragment already in the child manager is reused as it is. Its existing arguments
     * are kept in that case, so isSequenceInProgress only reaches a newly created instance.
     */
    fun showOnboardingSequence(isSequenceInProgress: Boolean) {
        postScreenTitle(AccountFragment::class.java.name)
        val existing = childFragmentManager.findFragmentByTag(AccountFragment::class.java.name) as? AccountFragment
        val f = existing ?: AccountFragment().apply {
            arguments = Bundle().apply {
                putBoolean("key_is_sequence_in_progress", isSequenceInProgress)
            }
        }
        replaceDetailFragment(f)
    }

    /**
     * Notifies the parent, then reloads user info. The check on parentFragment only covers calls
     * made before onCreateView has set parentListener.
     */
    override fun onAction() {
        parentListener?.onAction()
        viewModel.refreshUserInfo()
        if (parentListener == null && parentFragment is ActionCallback) (parentFragment as ActionCallback).onAction()
    }

    /**
     * Reuses the avatar fragment found by its class-name tag, or creates one when none exists.
     */
    fun showSecondaryFragment() {
        postScreenTitle(ProfileAvatarFragment::class.java.name)
        val f = childFragmentManager.findFragmentByTag(ProfileAvatarFragment::class.java.name)
        replaceDetailFragment(f as? ProfileAvatarFragment ?: ProfileAvatarFragment())
    }

    /**
     * Dual-pane mode puts the avatar screen back in the detail pane. Single-pane mode pops every
     * entry with POP_BACK_STACK_INCLUSIVE and a null name.
     */
    override fun refresh() {
        if (isDualPane) showSecondaryFragment()
        else {
            // Remove all detail screens
            if (childFragmentManager.backStackEntryCount > 0) childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * Only request code 36 is handled, and only while a call-out is shown; the call-out's group
     * name is passed on.
     */
    override fun onConfirmed(requestCode: Int) {
        if (requestCode == 36) if (solveDor != null) viewModel.onCallOutConfirmed(solveDor!!.callOut.groupName)
    }

    /**
     * Does nothing when the hosting activity does not implement ToggleListener.
     */
    fun updateSidebarState(locked: Boolean) {
        val sidebarLock = activity as? ToggleListener
        if (sidebarLock != null) {
            sidebarLock.onToggled(locked)
        }
    }

    
    /**
     * Returns early with no context or no user token. Otherwise it enqueues a one-time
     * ClearDbWorker that receives the token under "user_user_token". Both the unique-work name and
     * the tag come from generateRandomOpId.
     */
    fun enqueueDbClearWork() {
        val context = context ?: return
        val u = viewModel.user.value
        val token = if (u != null) u.userToken else null
        if (token == null) return
        val config = WorkManager.getInstance(context)
        val id = AppUtils.generateRandomOpId()
        config.beginUniqueWork(
            id, ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.Builder(
                ClearDbWorker::class.java
            ).setInputData(
                Data.Builder().putString("user_user_token", token).build()
            ).addTag(AppUtils.generateRandomOpId()).build()
        ).enqueue()
    }

    
    /**
     * Resolves the dependencies from the application's component, then creates the view model and
     * assigns the same instances to it. The view model is added as a lifecycle observer, so it
     * also receives this fragment's lifecycle events.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tallatiaApp = requireActivity().application as Tallatia
        val component = tallatiaApp.component as AppComponent.ScreenComponent
        val appComponent = component.appComponent
        appSettings = appComponent.appSettingsProvider.get()
        firebaseTracker = appComponent.firebaseTrackerProvider.get()
        folderRepo = component.folderRepoProvider.get()
        component.appShortcutManagerProvider.get()
        userRepo = component.userRepoProvider.get()
        userRepoKt = component.userRepoKtProvider.get()
        uploadRequestRepo = component.uploadRequestRepoProvider.get()
        profileRepo = component.profileRepoProvider.get()
        myInfoSolveDorPresenter = component.myInfoSolveDorPresenter()
        callOutHelper = component.callOutHelperProvider.get()
        callOutRepo = component.callOutRepoProvider.get()
        referralRepo = component.referralRepoProvider.get()
        offlineItemRepo = component.offlineItemRepoProvider.get()
        val factory = ViewModelProvider(this)
        viewModel = factory.get(MyInfoViewModel::class.java)
        bindNavigation(viewModel)
        configureViewModel(viewModel)
        lifecycle.addObserver(viewModel)
        isDualPane = resources.getBoolean(R.bool.is_dual_pane_view)
        viewModel.userRepo = userRepo
        viewModel.userRepoKt = userRepoKt
        viewModel.uploadRequestRepo = uploadRequestRepo
        viewModel.profileRepo = profileRepo
        viewModel.myInfoSolveDorPresenter = myInfoSolveDorPresenter
        viewModel.callOutHelper = callOutHelper
        viewModel.callOutRepo = callOutRepo
        viewModel.referralRepo = referralRepo
        viewModel.firebaseTracker = firebaseTracker
        viewModel.folderRepo = folderRepo
        viewModel.offlineItemRepo = offlineItemRepo
    }

    /**
     * Builds a warning dialog with keep, remove and cancel buttons stacked vertically, and shows
     * it in the child manager. requestCode becomes the message id reported back through the bundle
     * callbacks.
     */
    fun showLogoutDialog(alertTitle: Int, alertMessage: Int, requestCode: Int) {
        val builder = GenericAlertDialogBuilder()
        builder.type = NoticeType.WARNING.ordinal
        builder.title = getString(alertTitle)
        builder.message = getString(alertMessage)
        builder.positiveText = getString(R.string.label_settings_keep_logout)
        builder.customButtonText = getString(R.string.label_settings_remove_logout)
        builder.showCustomButton = true
        builder.negativeText = getString(R.string.label_cancel)
        builder.requestCode = requestCode
        builder.verticalAlignment = true
        builder.build().showDialogFragment(
            childFragmentManager,
            GenericAlertDialogFragment::class.java.name
        )
    }

    /**
     * Message id 3 clears the view model's sidebar-locked flag; other ids are ignored. The
     * toolbar's SwitchClickListener is also created with id 3.
     */
    override fun onFirstBundle(messageId: Int, bundle: Bundle?) {
        when (messageId) {
            3 -> viewModel.isSidebarLocked = false
        }
    }

    
    /**
     * Applies the MyInfo theme style before inflating, so the layout resolves the style's
     * attributes. Every required view is found by id, and a missing view throws with its resource
     * name.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        requireContext().theme.applyStyle(R.style.Theme_App_MyInfo, true)
        val root = inflater.inflate(R.layout.fragment_my_info, container, false)
        val requireViewById: (id: Int) -> View =
            { id ->
                root.findViewById<View>(id)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
            }
        // Only checks that the detail frame exists; the result is not kept.
        requireViewById(R.id.fragment_my_info_details_frame_layout)
        val toolbar = requireViewById(R.id.fragment_my_info_screen_toolbar) as MaterialToolbar
        val composeView = requireViewById(R.id.my_info_compose_view) as ComposeView
        binding = ComposeViewBinding2(
            root as RelativeLayout, toolbar, composeView
        )
        toolbar.setNavigationOnClickListener(SwitchClickListener(3, this))
        if (parentFragment is ActionCallback) parentListener = parentFragment as? ActionCallback
        composeView.setContent {
            MyInfoRoute(guidedListener, MyInfoActionHandler(this))
        }
        // On a first creation in dual-pane mode with an empty frame, the avatar screen is shown.
        // After a restore, the fragment manager has already brought back the detail fragment, and
        // its tag is posted as the title.
        val receiverFragment = childFragmentManager.findFragmentById(
            R.id.fragment_my_info_details_frame_layout
        )
        if (savedInstanceState == null) {
            // Show the secondary fragment in dual-pane layouts
            if (isDualPane && receiverFragment == null) showSecondaryFragment()
        } else {
            // Update the toolbar title
            if (receiverFragment != null) postScreenTitle(receiverFragment.tag)
        }
        childFragmentManager.addOnBackStackChangedListener(detailFrameBackListener)
        return binding.root
    }

    /**
     * Each observer is bound to viewLifecycleOwner, so the subscriptions end when the view is
     * destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.shareText.observe(viewLifecycleOwner, LambdaObserver { text ->
            ShareFragment.newInstanceForText(text!!).showDialogFragment(
                childFragmentManager,
                ShareFragment::class.java.name
            )
        })
        viewModel.sidebarState.observe(viewLifecycleOwner, LambdaObserver { _ ->
            updateSidebarState(
                viewModel.isSidebarLocked
            )
        })
        // Request code 3 makes this dialog's outcome arrive as message id 3, which onSecondBundle
        // turns into logOutAll.
        viewModel.logoutAllConfirmation.observe(viewLifecycleOwner, LambdaObserver { _ ->
            val builder = GenericAlertDialogBuilder()
            builder.type = NoticeType.WARNING.ordinal
            builder.title = getString(R.string.label_settings_logout)
            builder.message = getString(R.string.label_log_out_all_confirmation_dialog_message)
            builder.positiveText = getString(R.string.label_settings_logout)
            builder.positiveButtonColor = R.color.error_red
            builder.requestCode = 3
            builder.build().showDialogFragment(
                childFragmentManager,
                GenericAlertDialogFragment::class.java.name
            )
        })
        // Request codes 2, 1 and 0 tell apart the three logout warnings: offline content together
        // with pending uploads, offline content only, and pending uploads only.
        viewModel.offlineContentAndPendingUploadsWarning.observe(viewLifecycleOwner, LambdaObserver { _ ->
            showLogoutDialog(
                R.string.label_logout_offline_content_and_pending_uploads_dialog_title,
                R.string.label_logout_offline_content_and_pending_uploads_dialog_message,
                2
            )
        })
        viewModel.offlineContentWarning.observe(viewLifecycleOwner, LambdaObserver { _ ->
            showLogoutDialog(
                R.string.label_logout_offline_content_dialog_title,
                R.string.label_logout_offline_content_dialog_message,
                1
            )
        })
        viewModel.pendingUploadsWarning.observe(viewLifecycleOwner, LambdaObserver { _ ->
            showLogoutDialog(
                R.string.label_pending_uploads_dialog_title,
                R.string.label_pending_uploads_dialog_message,
                0
            )
        })
        // Resumes polling before dismissing the call-out, then sets the back callback to match the
        // current detail back stack.
        viewModel.dismissSolveDor.observe(viewLifecycleOwner, LambdaObserver { _ ->
            if (solveDor != null) {
                solveDor!!.resumePolling()
                solveDor!!.dismiss()
                backPressCallback.isEnabled = hasDetailBackStack()
            }
        })
        viewModel.startSequence.observe(viewLifecycleOwner, LambdaObserver { _ ->
            showOnboardingSequence(true)
        })
    }

    /**
     * Ids 0 to 2, the logout warning dialogs, only refresh the sidebar lock. Id 3 runs logOutAll
     * in the view model's scope on its background dispatcher, so the work is cancelled when the
     * view model is cleared.
     */
    override fun onSecondBundle(messageId: Int, bundle: Bundle?) {
        when (messageId) {
            0, 1, 2 -> {
                updateSidebarState(viewModel.isSidebarLocked)
            }

            3 -> {
                val model = viewModel
                model.viewModelScope.launch(model.backgroundDispatcher) {
                    model.logOutAll()
                }
            }
        }
    }

    /**
     * For ids 0 to 2, the local database clear is enqueued before the sidebar lock is refreshed.
     */
    override fun onBundleResult(messageId: Int, bundle: Bundle?) {
        when (messageId) {
            0, 1, 2 -> {
                enqueueDbClearWork()
                updateSidebarState(viewModel.isSidebarLocked)
            }
        }
    }

    
    override fun onDeclined(messageId: Int) {}
    
    /**
     * Removes the listener added in onCreateView and dismisses any call-out still shown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        childFragmentManager.removeOnBackStackChangedListener(detailFrameBackListener)
        if (solveDor != null) solveDor!!.dismiss()
    }

    /**
     * Always returns false.
     */
    override fun canDismiss(): Boolean {
        return false
    }

    override fun onRollChanged(item: PreferenceItem) {}
    /**
     * Handed to MyInfoRoute as its click listener in onCreateView.
     */
    val guidedListener: ItemClickListener = SolveDorListener()

    inner class SolveDorListener : ItemClickListener {
        // The call-out runnable is posted on the clicked view with a 100 ms delay, so it runs on
        // the main thread after the click handling has finished.
        override fun onItemClick(itemView: View, group: ItemGroup) {
            currentView = itemView
            if (group != null && itemView != null) itemView.postDelayed(
                ShowCallOutRunnable(
                    this@MyInfoScreenFragment,
                    group
                ), 100
            )
        }
    }
    
    /**
     * Pairs with the registration in onStart.
     */
    override fun onStop() {
        super.onStop()
        val broadManager = LocalBroadcastManager.getInstance(requireContext())
        broadManager.unregisterReceiver(purchaseReceiver)
    }

    /**
     * Removes the callback before adding it again, so repeated start cycles do not register it
     * twice. It is tied to viewLifecycleOwner, so it is also dropped when the view is destroyed.
     * Its enabled state is then taken from the current detail back stack.
     */
    override fun onStart() {
        super.onStart()
        firebaseTracker.logScreenView(activity, "my_info",
            MyInfoScreenFragment::class.java.name)
        backPressCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        backPressCallback.isEnabled = hasDetailBackStack()
        (activity as? PlusButtonViewListener)?.hidePlusButton()
        val intentFilter = IntentFilter()
        intentFilter.addAction("broadcast_purchase_successful")
        val broadManager = LocalBroadcastManager.getInstance(requireContext())
        broadManager.registerReceiver(purchaseReceiver, intentFilter)
    }

    /**
     * Ignores intents without an action and reacts only to "broadcast_purchase_successful".
     */
    inner class PurchaseReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if(intent.action == null) return
            if ("broadcast_purchase_successful" == intent.action) {
                Logger2.e("IAP - MyInfoScreenFragment Received broadcast")
                viewModel.refreshUserInfo()
            }
        }
    }

    /**
     * Disabled at construction; showDetailFragment, onStart and the dismissSolveDor observer turn
     * it on or off.
     */
    inner class BackPressCallback : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Ignore back while a guided call-out is shown or no detail screen is stacked
            if (solveDor != null || !hasDetailBackStack() ||
                (isDualPane && childFragmentManager.backStackEntryCount == 1) ||
                (!isDualPane && childFragmentManager.backStackEntryCount == 0)) return
            
            // After popping, the callback disables itself when the count it reads is 0, or 1 in
            // dual-pane mode. The condition groups as (isDualPane && stackSize == 1) || stackSize
            // == 0.
            childFragmentManager.popBackStack()
            val stackSize = childFragmentManager.backStackEntryCount
            if (isDualPane && stackSize == 1 || stackSize == 0) {
                isEnabled = false
            }
        }
    }
    companion object {
        const val DEFAULT_INT = 0
    }
}
