/*
 * Hosts a menu screen drawn with Compose and stacks child screens in one frame layout when
 * MenuTabViewModel emits events: bubbling-up, offline folders, my stuff, my info and referrals.
 * onCreate pulls services from the application's component, copies them onto the view model and
 * sets both view models, which onCreateView's Compose content then reads. onViewCreated turns each
 * event into a child fragment transaction. One shared back-pressed callback is enabled on every
 * push and pops the child back stack, while refreshHostNav and homeViewModel's bubbling-up flags
 * keep the parent's plus button and bottom bar in step. callOutDialog makes sure only one call-out
 * shows at a time.
 */
package menutab

import app.callbacks6.ActionCallback
import app.alerts2.ConfirmationDialogFragment
import analytics.AnalyticsTracker
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import gallenex.GalleNexFragment
import gallenex.ItemCallbacks
import callout.CallOutRepository
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.presentation.base.BaseFragment
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel
import com.tallatia.tallatia.app.presentation.features.menutab.MenuTabViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import app.databinding.ComposeRootBinding
import deeplink.MyStuffDeepLink
import app.callout.SolveDor
import javax.inject.Inject
import app.galvedex.ItemClickListener
import logging.Logger2
import app.myinfo.ui.MyInfoScreenFragment
import mystuff.observers.MyStuffFragment
import com.tallatia.tallatia.home.PlusButtonViewListener
import app.folderview.offline.OfflineFolderNavFragment
import app.profile.ProfileService
import app.purchase.ui.PurchaseFragment
import app.referrals.ui.ReferralsFragment2
import app.callbacks5.Refreshable2
import app.callbacks3.SettingsStore
import app.callbacks3.UserDataSource
import app.di.AppComponent
import util.AppUtils

internal class MenuTabFragment :
    BaseFragment(),
    Refreshable2,
    ItemCallbacks,
    ConfirmationDialogFragment.ConfirmationListener,
    ActionCallback {

    companion object {
        /**
         * Index of the bottom back stack entry, and also the start index of the back handler's
         * scan.
         */
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Although marked for injection, each of these fields is assigned by hand in onCreate from the
     * application's component and then copied onto the view model, so none is usable before
     * onCreate runs.
     */
    @Inject
    lateinit var userRepository: SettingsStore

    @Inject
    lateinit var specialFoldersInfo: SpecialFoldersInfo

    @Inject
    lateinit var firebaseTracker: AnalyticsTracker

    /**
     * Built in onCreate by wrapping callOutHelper, not taken from the component, so both refer to
     * the same helper instance.
     */
    @Inject
    lateinit var callOutPresenter: CallOutHelperHolder

    @Inject
    lateinit var callOutRepo: CallOutRepository

    @Inject
    lateinit var callOutHelper: ItemList

    @Inject
    lateinit var userRepoKt: UserDataSource

    @Inject
    lateinit var profileRepo: ProfileService

    // MVVM
    lateinit var viewModel: MenuTabViewModel
    lateinit var homeViewModel: HomeActivityViewModel

    // ui elements
    lateinit var binding: ComposeRootBinding
    /**
     * Non-null while a call-out is on screen; showCallOut returns early while it is set, and
     * CallOutDialogListener.onDismiss clears it so the next call-out can show.
     */
    var callOutDialog: SolveDor? = null

    /**
     * Tile view last tapped through callOutCallback; showCallOut anchors the dialog to it and does
     * nothing while it is null.
     */
    var anchorView: View? = null

    /** True when the bubbling-up fragment is the only back stack entry. */
    val isCallOutShowing: Boolean
        get() {
            // Only a stack of exactly one entry named after GalleNexFragment counts; with two or
            // more entries this is false even if bubbling up is among them.
            return (childFragmentManager.backStackEntryCount == 1) &&
                childFragmentManager.getBackStackEntryAt(DEFAULT_INDEX).name ==
                GalleNexFragment::class.java.name
        }

    /**
     * Registered only for the purchase-successful action in onResume; a null action returns at
     * once and any other action falls through the when untouched.
     */
    val purchaseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            intent.action ?: return

            when (intent.action) {
                "broadcast_purchase_successful" -> {
                    Logger2.log("IAP - MyInfoScreenFragment Received broadcast")
                    viewModel.refreshWalletContent()
                }
            }
        }
    }

    /**
     * Refreshes the wallet content just as a purchase broadcast does.
     */
    override fun onAction() {
        viewModel.refreshWalletContent()
    }

    /**
     * Passed to MenuScreen; it stores the anchor before posting, so showCallOut, run 100 ms later
     * on the view's message queue, finds it.
     */
    val callOutCallback = object : ItemClickListener {
        override fun onItemClick(anchorView: View, item: ItemGroup) {
            this@MenuTabFragment.anchorView = anchorView
            if (item != null && anchorView != null) {
                // Run the item action after a short delay.
                anchorView.postDelayed(
                    { showCallOut(item) },
                    100L
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        backPressedCallback.isEnabled = (childFragmentManager.backStackEntryCount > 0)
        // Removing first keeps the callback registered only once across resumes, and re-adding
        // makes it the most recently added callback, which the dispatcher tries first; tying it to
        // viewLifecycleOwner drops it when the view is destroyed.
        backPressedCallback.remove()
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, backPressedCallback)

        // At the menu root, or with only bubbling-up on the stack, the host's plus button is shown
        // again.
        if ((childFragmentManager.backStackEntryCount == 0) || isCallOutShowing) {
            refreshHostNav()
        }

        // Paired with unregisterReceiver in onPause, so purchase broadcasts refresh the wallet
        // only while this fragment is resumed.
        val filter = IntentFilter()
        filter.addAction("broadcast_purchase_successful")
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(purchaseReceiver, filter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // dependency injection
        val component = (requireActivity().application as Tallatia).component as AppComponent.ScreenComponent
        userRepository = component.userRepoProvider.get()
        specialFoldersInfo = component.specialFoldersProvider.get()
        firebaseTracker = component.appComponent.firebaseTrackerProvider.get()
        callOutHelper = component.callOutHelperProvider.get()
        callOutRepo = component.callOutRepoProvider.get()
        callOutPresenter = CallOutHelperHolder(callOutHelper)
        userRepoKt = component.userRepoKtProvider.get()
        profileRepo = component.profileRepoProvider.get()

        // Activity-scoped, so it is shared with the host's other screens and carries the
        // bubbling-up flags; the menu view model below is scoped to this fragment.
        homeViewModel = ViewModelProvider(requireActivity()).get(HomeActivityViewModel::class.java)
        viewModel = ViewModelProvider(this).get(MenuTabViewModel::class.java)

        configureViewModel(viewModel)
        bindNavigation(viewModel)
        lifecycle.addObserver(viewModel)

        // Runs on every onCreate, so a view model kept across recreation is given the fresh
        // references each time.
        viewModel.apply {
            firebaseTracker = this@MenuTabFragment.firebaseTracker
            userRepository = this@MenuTabFragment.userRepository
            this.specialFoldersInfo = this@MenuTabFragment.specialFoldersInfo
            this.callOutHelper = this@MenuTabFragment.callOutHelper
            callOutRepo = this@MenuTabFragment.callOutRepo
            callOutPresenter = this@MenuTabFragment.callOutPresenter
            userRepoKt = this@MenuTabFragment.userRepoKt
            profileRepo = this@MenuTabFragment.profileRepo
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An existing bubbling-up fragment is reused only when it is ready and a deep link
        // arrived; otherwise a new one gets the deep link, possibly null, in its arguments. Either
        // way it replaces the frame and adds a new entry, so a first event from an empty stack
        // leaves one entry and isCallOutShowing true.
        viewModel.galleNexEvent.observe(viewLifecycleOwner, FunctionObserver { deepLink ->

            val childManager = childFragmentManager
            var galleNexFragment = childManager
                .findFragmentByTag(GalleNexFragment::class.java.name) as GalleNexFragment?

            if (galleNexFragment != null && galleNexFragment.isFragmentReady() && deepLink != null) {

                // Hand the deep link to the existing fragment.
                galleNexFragment.apply {
                    // Inside galleNexFragment.apply, unqualified members resolve on the
                    // bubbling-up fragment first.
                    viewModel.apply {
                        this.deepLink = deepLink
                        onDeepLink(deepLink)
                    }
                }
            } else {

                // Create a new bubbling-up fragment and pass the deep link in its arguments.
                val args = Bundle()
                args.putParcelable("parcelDeepLink", deepLink)

                galleNexFragment = GalleNexFragment().apply {
                    arguments = args
                }
            }

            val t = childManager.beginTransaction()
            // No exit animation on push; the left and right pair runs when the entry is popped.
            t.setCustomAnimations(R.anim.enter_from_right, 0, R.anim.enter_from_left, R.anim.exit_to_right)
            t.replace(R.id.menu_frame_layout, galleNexFragment, GalleNexFragment::class.java.name)
            // The back stack entry is named after GalleNexFragment so isCallOutShowing and the
            // back handler can find it by name.
            t.addToBackStack(GalleNexFragment::class.java.name)
            t.commit()

            // Tells activity-level UI that bubbling-up is on screen; the back handler and refresh
            // clear these flags.
            homeViewModel.apply {
                isInGalleNex = true
                galleNexVisibilityEvent.value = true
            }

            // Every push here and below enables the callback, since back now has an entry to pop.
            backPressedCallback.apply {
                isEnabled = true
            }
        })

        // A tagged instance is reused if present, but each event still adds another back stack
        // entry named after the class.
        viewModel.offlineFoldersEvent.observe(viewLifecycleOwner, FunctionObserver {

            val childManager = childFragmentManager
            val f = childManager.findFragmentByTag(
                OfflineFolderNavFragment::class.java.name) as OfflineFolderNavFragment? ?: OfflineFolderNavFragment()

            val t: FragmentTransaction = childManager.beginTransaction()
            t.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_right,
                R.anim.enter_from_right,
                R.anim.exit_to_right
            )
            t.replace(
                R.id.menu_frame_layout,
                f,
                OfflineFolderNavFragment::class.java.name
            )
            t.addToBackStack(OfflineFolderNavFragment::class.java.name)

            // Commit the fragment changes.
            t.commit()

            backPressedCallback.apply {
                isEnabled = true
            }
        })

        // A new fragment is made for every event. Over bubbling-up it is added, so bubbling-up
        // stays in the frame beneath; otherwise it replaces the frame. Its entry has no name, so
        // with stack [bubbling-up, unnamed] isCallOutShowing is false, while the back handler
        // finds bubbling-up at index 0 and keeps its flags set.
        viewModel.myStuffEvent.observe(viewLifecycleOwner, FunctionObserver { deepLink ->

            val frag = MyStuffFragment.newInstance(deepLink)
            val t = childFragmentManager
                .beginTransaction()
                .setCustomAnimations(0, 0, R.anim.enter_from_left, R.anim.exit_to_right)

            if (isCallOutShowing) {
                t.add(R.id.menu_frame_layout, frag, MyStuffFragment::class.java.name)
            } else {
                t.replace(R.id.menu_frame_layout, frag, MyStuffFragment::class.java.name)
            }

            t.addToBackStack(null)
            t.commit()

            backPressedCallback.apply {
                isEnabled = true
            }
        })

        // The sequence flag goes only to a newly made instance; a null flag counts as false, and
        // the flag is reset after the push so later openings do not carry it.
        viewModel.myInfoEvent.observe(viewLifecycleOwner, FunctionObserver {

            val childManager = childFragmentManager
            var f = childManager.findFragmentByTag(
                MyInfoScreenFragment::class.java.name) as MyInfoScreenFragment?

            if (f == null) {
                val isSequenceInProgress = viewModel.isSequenceInProgress == true
                f = MyInfoScreenFragment()
                val args = Bundle()
                args.putBoolean("key_is_sequence_in_progress", isSequenceInProgress)
                f.arguments = args
            }

            val t: FragmentTransaction = childManager.beginTransaction()
            t.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_right,
                R.anim.enter_from_right,
                R.anim.exit_to_right
            )
            t.replace(
                R.id.menu_frame_layout, f,
                MyInfoScreenFragment::class.java.name
            )
            t.addToBackStack(MyInfoScreenFragment::class.java.name)
            t.commit()

            backPressedCallback.apply {
                isEnabled = true
            }
            viewModel.isSequenceInProgress = false
        })

        // Shown as a dialog by AppUtils rather than pushed, so the back callback is not enabled
        // here.
        viewModel.browserEvent.observe(viewLifecycleOwner, FunctionObserver {
            // The browser opens on its start page, over the menu.
            AppUtils.showWebDialog(childFragmentManager, null)
        })

        // The purchase screen is shown as a dialog, not a back stack entry, so back handling is
        // left unchanged.
        viewModel.upgradeFromStartEvent.observe(viewLifecycleOwner, FunctionObserver {

            firebaseTracker.logEventWithAction("iap_upgrade_from_start", "main_menu")
            PurchaseFragment().show(childFragmentManager, PurchaseFragment::class.java.name)
        })

        // CallOutDialogListener posts true here when the referral call-out is dismissed; the value
        // goes straight to ReferralsFragment2.newInstance.
        viewModel.referralsEvent.observe(viewLifecycleOwner, FunctionObserver { isReward ->

            val childManager = childFragmentManager
            val f = ReferralsFragment2.newInstance(isReward)
            val t = childManager.beginTransaction()
            t.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_right,
                R.anim.enter_from_right,
                R.anim.exit_to_right
            )
            t.replace(
                R.id.menu_frame_layout, f,
                ReferralsFragment2::class.java.name)
            t.addToBackStack(ReferralsFragment2::class.java.name)
            t.commit()

            backPressedCallback.apply {
                isEnabled = true
            }
            viewModel.isSequenceInProgress = false
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Applies the menu-tab style to the context theme with force on before inflating, so the
        // views pick up its attributes.
        requireContext().theme.applyStyle(R.style.Theme_App_MenuTab, true)

        binding = ComposeRootBinding.inflate(inflater)
        binding.composeView.setContent {
            // Reads homeViewModel and viewModel, which onCreate must already have set.
            MenuScreen(homeViewModel, viewModel, callOutCallback)
        }

        return binding.root

    }

    /**
     * Starts disabled. The counts are read before popBackStack, which only enqueues the pop. With
     * two entries and bubbling-up at index 0, galleNexStillShown is true, the top entry is popped
     * and the flags stay set. With bubbling-up at index 1, the top entry is popped and the flags
     * are cleared. With one entry, it is popped, the plus button is shown and the callback is
     * disabled. With three entries, only a pop happens.
     */
    val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                var galleNexStillShown = false
                run breaking@{
                    if (childFragmentManager.backStackEntryCount == 2) {
                        for (i in DEFAULT_INDEX until childFragmentManager.backStackEntryCount) {
                            if (childFragmentManager.getBackStackEntryAt(i).name
                                == GalleNexFragment::class.java.name
                            ) {
                                galleNexStillShown = childFragmentManager.getBackStackEntryAt(DEFAULT_INDEX).name ==
                                    GalleNexFragment::class.java.name
                                childFragmentManager.popBackStack()

                                refreshHostNav()

                                // Bubbling up was on the stack: stop after popping it.
                                return@breaking
                            }
                        }
                    }
                    if (childFragmentManager.backStackEntryCount == 1) {
                        childFragmentManager.popBackStack()

                        refreshHostNav()

                        // After the last pop, later back presses go to the dispatcher's other
                        // callbacks.
                        isEnabled = false
                    } else if (childFragmentManager.backStackEntryCount > 1) {
                        childFragmentManager.popBackStack()
                    } else {
                        // Nothing to pop: this press is consumed, and the next one passes on to
                        // other callbacks.
                        isEnabled = false
                    }
                }

                // This runs after every branch, including the early exit above, so the bottom bar
                // is shown again after any back press here unless bubbling up is still shown.
                if (!galleNexStillShown) {
                    homeViewModel.apply {
                        isInGalleNex = false
                        galleNexVisibilityEvent.value = false
                    }
                }
            }
        }

    /**
     * Resumes and dismisses the call out dialog when request code 36 is confirmed.
     */
    override fun onConfirmed(requestCode: Int) {
        when (requestCode) {
            36 -> {
                callOutDialog?.let { callout ->
                    callout.resumePolling()

                    callOutDialog!!.dismiss()

                    // As in onResume, back handling depends on whether child entries remain.
                    if (childFragmentManager.backStackEntryCount > 0) {
                        enableBackCallback()
                    } else {
                        backCallback
                            .apply {
                                isEnabled = false
                            }
                    }
                }
            }
        }
    }

    override fun onDeclined(requestCode: Int) {
        // no-op
    }

    /**
     * Pops one entry and clears the bubbling-up flags whatever stays below; with an empty stack it
     * does nothing.
     */
    override fun refresh() {
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()

            refreshHostNav()

            homeViewModel.apply {
                isInGalleNex = false
                galleNexVisibilityEvent.value = false
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume.
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(purchaseReceiver)
    }

    /**
     * Shows the guided call-out of the group on the tile it points at; one call-out at a time.
     * Its buttons close it, and closing it ends the call-out (CallOutDialogListener).
     */
    fun showCallOut(item: ItemGroup) {
        // Both guards return silently, and together they keep the call-out to a single dialog.
        val view = anchorView ?: return
        if (callOutDialog != null) return
        val builder = SolveDor.Builder(requireContext())
        builder.anchorView(view)
        builder.callOut = item
        builder.onDismissListener(CallOutDialogListener(this, item))
        builder.onPopUpWindowViewsClickListeners = object : SolveDor.PopupClickListener {
            override fun onPrimaryAction() {
                callOutDialog?.dismiss()
            }

            override fun onSecondaryAction() {
                callOutDialog?.dismiss()
            }

            override fun onViewClicked(selectedView: View) {}
        }
        // The built dialog is kept so the popup buttons and onConfirmed can dismiss it;
        // CallOutDialogListener sets callOutVisible back to false when it closes.
        callOutDialog = builder.build().also { it.show() }
        viewModel.callOutVisible = true
    }

    /**
     * Acts only when the parent fragment implements PlusButtonViewListener; with no such parent it
     * does nothing.
     */
    fun refreshHostNav() {
        val hostFragment = parentFragment
        if (hostFragment is PlusButtonViewListener) {
            (hostFragment as PlusButtonViewListener).showPlusButton()
        }
    }

    /**
     * Setting the event value runs the myStuffEvent observer, which pushes a MyStuffFragment
     * opened on the folder built from the token.
     */
    override fun onUrlCopied(token: String) {
        val deepLink = MyStuffDeepLink()
        deepLink.folder = Folder2.create("", token)
        viewModel.myStuffEvent.value = deepLink
    }

    /**
     * Same as onUrlCopied, plus a mutable copy of the item tokens for the opened folder.
     */
    override fun onRecipientsChanged(token: String, itemTokens: List<String>) {
        val deepLink = MyStuffDeepLink()
        deepLink.folder = Folder2.create("", token)
        deepLink.tokens = itemTokens.toMutableList()
        viewModel.myStuffEvent.value = deepLink
    }
}
