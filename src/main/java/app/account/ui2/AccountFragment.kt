/*
 * Shows the My Info screen as Compose content inside a layout that also holds a toolbar and a
 * frame layout where child panels are stacked. onCreate pulls dependencies from the application
 * component and hands them to a fragment-scoped AccountViewModel, so the view model is ready
 * before onCreateView and onViewCreated use it. onViewCreated turns the view model's LiveData
 * events into panels, which showPanel places in the frame layout and adds to the child back stack,
 * or into dialogs in the child fragment manager. Back handling is registered in onStart, switched
 * off in onStop, and switched on again as panels are pushed.
 */
package app.account.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.account.ui.AccountScreen
import app.alerts2.ConfirmationDialogFragment
import app.alerts2.GenericAlertDialogFragment
import analytics.AnalyticsTracker
import app.purchase.RetryListener
import app.welvovan.ui.ChangeBrandFragment
import app.common.callbacks.RollListener
import app.callout.SolveDor
import callout.CallOutRepository
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker
import com.tallatia.tallatia.app.data.models.PreferenceItem
import com.tallatia.tallatia.app.presentation.base.BaseFragment
import com.tallatia.tallatia.app.presentation.features.account.AccountViewModel
import com.google.android.material.appbar.MaterialToolbar
import app.presentation.contracts.DualBundleListener
import app.databinding.ComposeConstraintBinding
import app.di.AppComponent
import app.galvedex.ItemClickListener
import callout.referral.ReferralCallOutFilter
import app.notice.NoticeType
import app.preferences.MyOrganizationsListFragment
import app.profile.ProfileService
import app.purchase.ui.PurchaseFragment
import app.referrals.ui.ReferralsFragment2
import androidx.viewbinding.ViewBindings

/**
 * The My Info screen. Its panels are shown in a container inside the fragment's own layout.
 */
class AccountFragment :
    BaseFragment(),
    ConfirmationDialogFragment.ConfirmationListener,
    RetryListener,
    RollListener,
    DualBundleListener {

    // Repositories and other data
    lateinit var firebaseTracker: AnalyticsTracker
    /**
     * Set in onCreate from the screen component and then copied onto the view model, like the
     * other dependency fields here.
     */
    lateinit var profileRepo: ProfileService
    lateinit var callOutRepo: CallOutRepository

    // Helpers
    lateinit var myOrganizationsListHelper: OrganizationAccessChecker
    /**
     * Built in onCreate around a value from callOutHelperProvider, which is fetched again on its
     * own call for callOutHelper.
     */
    lateinit var myInfoSolveDorPresenter: ReferralCallOutFilter
    lateinit var callOutHelper: ItemList

    // ViewModel for the Compose UI
    lateinit var viewModel: AccountViewModel

    // The currently open panel
    var activePanel: SolveDor? = null
    /**
     * Holds the view last passed to avatarLoadListener.
     */
    var anchorView: View? = null

    /**
     * Handed to AccountScreen in onCreateView, so item clicks in the Compose UI come back through
     * this object.
     */
    val avatarLoadListener: ItemClickListener = object : ItemClickListener {
        override fun onItemClick(view: View, item: ItemGroup) {
            anchorView = view
            if (item != null && view != null) {
                // Runs the call-out runnable 100 ms later on the clicked view's message queue,
                // with this fragment and the clicked item.
                view.postDelayed(AccountCallOutRunnable(this@AccountFragment, item), 100)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class result is discarded; the view returned below is built from this
        // fragment's own layout.
        super.onCreateView(inflater, container, savedInstanceState)
        // Applied with force set to true before inflation, so views inflated below resolve their
        // attributes through the dual-pane style.
        requireContext().theme.applyStyle(R.style.Theme_App_MyInfo_DualPane, true)

        // attachToRoot is false because the fragment manager attaches the returned root itself.
        val myInfoLayout = inflater.inflate(R.layout.fragment_account, container, false)
        // Id of the first required view that is missing from the layout
        var missingViewId = R.id.compose_view
        // Each lookup first stores the id it is about to check. For example, if the compose view
        // is found but the frame layout is not, missingViewId already holds the frame layout id
        // when the exception is built.
        val composeView = ViewBindings.findChildViewById(myInfoLayout, R.id.compose_view) as ComposeView?
        if (composeView != null) {
            missingViewId = R.id.fragment_account_frame_layout
            // The frame layout is only checked here; showPanel later finds it again by its id.
            if (ViewBindings.findChildViewById(myInfoLayout, R.id.fragment_account_frame_layout) as FrameLayout? != null) {
                missingViewId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById(myInfoLayout, R.id.toolbar) as MaterialToolbar?
                if (toolbar != null) {
                    // The layout root must be a ConstraintLayout, or this cast throws.
                    val binding = ComposeConstraintBinding(
                        myInfoLayout as ConstraintLayout,
                        composeView,
                        toolbar
                    )

                    binding.toolbar.setNavigationOnClickListener(View.OnClickListener { requireActivity().onBackPressed() })
                    binding.composeView.setContent {
                        // The navigation handler gets this fragment, so screen actions can call
                        // back into it.
                        AccountScreen(avatarLoadListener, AccountNavigationHandler(this))
                    }

                    return binding.root
                }
            }
        }
        // Reached only when one of the three lookups returned null; the message holds that view's
        // resource name.
        throw java.lang.NullPointerException(
            "Missing required view with ID: " + myInfoLayout.resources.getResourceName(missingViewId)
        )
    }

    /**
     * Closes the guided call out, if there is one, and updates the back press handling.
     */
    fun popAccountPanel() {
        // Does nothing when no panel is active.
        activePanel?.apply {
            resumePolling()
            activePanel!!.dismiss()
            // Back handling stays on while the child fragment manager still has back stack
            // entries, and backCallback is turned off once it is empty.
            if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                enableBackCallback()
            } else {
                backCallback.isEnabled = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application must be Tallatia and its component a ScreenComponent, otherwise onCreate
        // throws.
        val baseComponent = (requireActivity().application as Tallatia).getComponent() as AppComponent.ScreenComponent
        val appComponent = baseComponent.appComponent
        appSettings = appComponent.appSettingsProvider.get()
        profileRepo = baseComponent.profileRepoProvider.get()
        myOrganizationsListHelper = baseComponent.myOrganizationsListHelperProvider.get()
        // Wraps a provider result, while callOutHelper on the next line takes its own result from
        // the same provider.
        myInfoSolveDorPresenter = ReferralCallOutFilter(baseComponent.callOutHelperProvider.get())
        callOutHelper = baseComponent.callOutHelperProvider.get()
        callOutRepo = baseComponent.callOutRepoProvider.get()
        firebaseTracker = appComponent.firebaseTrackerProvider.get()

        // Initialize the ViewModel with all dependencies
        viewModel = ViewModelProvider(this).get(AccountViewModel::class.java).apply {
            profileRepo = this@AccountFragment.profileRepo
            myOrganizationsListHelper = this@AccountFragment.myOrganizationsListHelper
            myInfoSolveDorPresenter = this@AccountFragment.myInfoSolveDorPresenter
            callOutHelper = this@AccountFragment.callOutHelper
            callOutRepo = this@AccountFragment.callOutRepo
            analyticsTracker = this@AccountFragment.firebaseTracker
        }

        // Runs only after every dependency above is set on the view model.
        configureViewModel(viewModel)
        bindNavigation(viewModel)
        // Lets the view model receive this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, which pairs with onStop turning backCallback off.
        registerBackPress()
    }

    override fun onFirstBundle(requestCode: Int, result: Bundle?) {
        // Not used
    }

    override fun onSecondBundle(requestCode: Int, result: Bundle?) {
        // Only request code 100 is handled; any other code is ignored.
        when (requestCode) {
            AccountFragment.REQUEST_UPGRADE_CONTENT_BRAND -> {
                // The safe call skips logging when the view model has no tracker.
                viewModel.analyticsTracker?.logEventWithAction("iap_upgrade_from_start", "my_brands")
                // postValue delivers later on the main thread, and the showPurchase observer then
                // opens the purchase dialog.
                viewModel.showPurchase.postValue(null)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        backCallback.isEnabled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every observer is tied to the view lifecycle owner from getViewLifecycleOwner(), so events stop when the
        // view is destroyed and no panel is shown on a dead view.
        viewModel.showChangeBrand.observe(getViewLifecycleOwner(), FunctionObserverAdapter {
            // The change brand panel opens without a back button and with no organization info.
            ChangeBrandFragment().apply {
                val args = Bundle().apply {
                    putBoolean("key_show_back_button", false)
                    putParcelable("parcel_org_info", null)
                }
                setArguments(args)
                showPanel(this)
            }
        })
        viewModel.showOrganizations.observe(getViewLifecycleOwner(), FunctionObserverAdapter {
            MyOrganizationsListFragment().apply {
                // The list is copied into an ArrayList because putParcelableArrayList takes only
                // that type.
                arguments = Bundle().apply { putParcelableArrayList("parcel_orgs_list", ArrayList(it)) }
            }.also { panel ->
                showPanel(panel)
            }
        })

        // For a purchase managed on another platform, the notice has only an OK button, and the
        // message adds a blank line and a hint about managing the purchase there.
        viewModel.showUpgradeOnOtherPlatform.observe(getViewLifecycleOwner(), FunctionObserverAdapter {
            GenericAlertDialogFragment.GenericAlertDialogBuilder().apply {
                type = NoticeType.UPGRADE.ordinal
                title = getString(R.string.label_upgrade_title)
                message =
                    getResources().getString(R.string.label_upgrade_message_my_brands) + "\n\n" +
                    getString(R.string.label_manage_purchase_on_other_platform)
                hideNegativeButton = true
                positiveText = getString(R.string.label_ok)
                build().showDialogFragment(this@AccountFragment.getChildFragmentManager(), GenericAlertDialogFragment::class.java.name)
            }
        })
        // Unlike the notice above, this one keeps its negative button and offers an upgrade as the
        // positive action.
        viewModel.showUpgrade.observe(getViewLifecycleOwner(), FunctionObserverAdapter {
            GenericAlertDialogFragment.GenericAlertDialogBuilder().apply {
                type = NoticeType.UPGRADE.ordinal
                title = getResources().getString(R.string.label_upgrade_title)
                message = getResources().getString(R.string.label_upgrade_message_my_brands)
                positiveText = getString(R.string.label_upgrade)
                build().showDialogFragment(
                    this@AccountFragment.getChildFragmentManager(),
                    GenericAlertDialogFragment::class.java.name
                )
            }
        })

        viewModel.showPurchase.observe(getViewLifecycleOwner(), FunctionObserverAdapter {
            PurchaseFragment().apply {
                // Shown as a dialog in the child fragment manager, tagged with its class name.
                this.showDialogFragment(this@AccountFragment.getChildFragmentManager(),
                    PurchaseFragment::class.java.name
                )
            }
        })

        viewModel.closePanel.observe(getViewLifecycleOwner(),
            FunctionObserverAdapter { popAccountPanel() })
        viewModel.showReferrals.observe(getViewLifecycleOwner(),
            FunctionObserverAdapter { showAccountInfo(true) })

    }

    /**
     * Shows a new panel in the fragment's panel container and adds it to the back stack.
     *
     * @param fragment The provided panel instance.
     */
    fun showPanel(fragment: Fragment) {
        val fragmentManager = getChildFragmentManager()
        with(fragmentManager.beginTransaction()) {
            // Entering and popping both slide in from the right, and exiting and popping both
            // slide out to the right.
            setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_right,
                R.anim.enter_from_right,
                R.anim.exit_to_right
            )
            replace(
                R.id.fragment_account_frame_layout,
                fragment,
                fragment.javaClass.name
            )
            addToBackStack(null)
            // commit only schedules the transaction, so the new entry may not be on the back stack
            // yet when the back callback is enabled on the next line.
            commit()
            enableBackCallback()
        }
    }

    override fun onConfirmed(requestCode: Int) {
        when(requestCode) {
            // Only the deactivate request code is handled; any other confirmation is ignored.
            FRAGMENT_REQUEST_CODE_DEACTIVATE_ACCOUNT -> {
                if (activePanel != null) {
                    popAccountPanel()
                }
            }
        }
    }

    /**
     * Declining a confirmation changes nothing.
     */
    override fun onDeclined(requestCode: Int) {}

    override fun onRollChanged(preferenceItem: PreferenceItem) {
        // A role change and a retry both reload the user through the view model.
        viewModel.fetchUser()
    }

    override fun onRetry() {
        viewModel.fetchUser()
    }

    /**
     * Displays the referrals panel of the account screen, reusing an existing one if present.
     *
     * @param showAddReferralPage Passed on to a newly created referrals panel.
     */
    fun showAccountInfo(showAddReferralPage: Boolean) {
        // A referrals panel found by its tag is shown again as is, so showAddReferralPage applies
        // only to a newly created one.
        showPanel(getChildFragmentManager().findFragmentByTag(ReferralsFragment2::class.java.name) as? ReferralsFragment2
            ?: ReferralsFragment2.newInstance(showAddReferralPage))
    }

    companion object {
        /**
         * ClickHandler's case 0 reads this value before pressing back.
         */
        const val REQUEST_CODE_NONE: Int = 0
        private const val FRAGMENT_REQUEST_CODE_DEACTIVATE_ACCOUNT: Int = 36

        /** Request code of the upgrade dialog shown for My Brands. */
        const val REQUEST_UPGRADE_CONTENT_BRAND: Int = 100
    }

}
