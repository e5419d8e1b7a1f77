/*
 * Shows a list of organizations inside a dialog and opens one child screen at a time in a frame
 * layout: a text-edit screen, a domain screen or an organization info screen. The view model
 * raises selectEvent, orgSelectedEvent or orgInfoEvent, and this fragment turns each event into a
 * child fragment transaction on the back stack. Each transaction enables backCallback, which
 * reports the current preference item to the parent RollListener and pops the child. As the
 * children's RollListener, the fragment stores updated preference items in the view model.
 * onCreate must give the view model its repository and schedulers before calling
 * viewModel.onCreate.
 */
package app.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import app.databinding.ComposeConstraintBinding2
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.PreferenceItem
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.features.preferences.ui.MyOrganizationsListScreenViewModel
import app.di.AppComponent
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import app.common.callbacks.RollListener
import app.welvovan.ui.ChangeBrandFragment as MyInfoOrgFragment
import app.organization.OrganizationInfo
import app.callbacks3.SettingsStore as UserRepository
import app.bratedor.BrateDorFragment as OrgBrateDorFragment
import io.reactivex.schedulers.Schedulers
import api.errors.ErrorResponse
import io.reactivex.android.schedulers.AndroidSchedulers

class MyOrganizationsListFragment : BaseDialogFragment(), RollListener {
    /**
     * Taken from parentFragment in onViewCreated; it stays null when the parent is not a
     * RollListener, and then back presses report nothing upward.
     */
    var navListener: RollListener? = null
    lateinit var userRepo: UserRepository
    lateinit var viewModel: MyOrganizationsListScreenViewModel
    lateinit var binding: ComposeConstraintBinding2
    /**
     * When true, child screens switch with animation id 0, that is, with no transition animation.
     */
    var isDualPane = false

    companion object {
        /**
         * The organization list for one preference (or, with a null item, the user's brands);
         * the screen's view model reads both back from its saved state.
         */
        @JvmStatic
        fun newInstance(organizations: ArrayList<*>?, item: PreferenceItem?): MyOrganizationsListFragment {
            val fragment = MyOrganizationsListFragment()
            val args = Bundle()
            // The cast is unchecked, so the elements are not checked here; the list is expected to
            // hold OrganizationInfo items or to be null.
            @Suppress("UNCHECKED_CAST")
            args.putParcelableArrayList("parcel_orgs_list", organizations as ArrayList<OrganizationInfo>?)
            args.putParcelable("key_preference_item", item)
            fragment.arguments = args
            return fragment
        }
    }

    // Hands the current preference back to the parent and leaves the child screen.
    val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // The callback is created disabled, so it handles back only while a child screen is
            // open. Disabling it after one pop lets the next back press reach the dispatcher's
            // other callbacks, and each child transaction enables it again.
            navListener?.onRollChanged(viewModel.preferenceItem)
            isEnabled = false
            childFragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The second argument forces this style's attributes to override any the theme already
        // sets.
        requireContext().theme.applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true)
        val application = requireActivity().application
        // Throws ClassCastException unless the application is Tallatia and its component is an
        // AppComponent.ScreenComponent.
        userRepo = ((application as Tallatia).component as AppComponent.ScreenComponent).userRepositoryProvider.get()
        // The view model is scoped to this fragment, but userRepo and the schedulers are assigned
        // again on every onCreate.
        viewModel = ViewModelProvider(this)[MyOrganizationsListScreenViewModel::class.java]
        viewModel.userRepo = userRepo
        val baseViewModel: BaseMVVMViewModel = viewModel
        baseViewModel.ioScheduler = Schedulers.io()
        baseViewModel.mainScheduler = Schedulers.computation()
        baseViewModel.computationScheduler = AndroidSchedulers.mainThread()
        // Runs only after userRepository and the schedulers are set, so initialisation can rely on them.
        viewModel.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ComposeConstraintBinding2.inflate(layoutInflater, container, false)
        isDualPane = resources.getBoolean(R.bool.is_dual_pane_view)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Removing the callback before adding it keeps it registered only once across repeated
        // onStart calls. Binding it to viewLifecycleOwner unregisters it when the view is
        // destroyed.
        backCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navListener = parentFragment as? RollListener
        binding.toolbar.setNavigationOnClickListener {
            // Sending the toolbar's navigation tap through the dispatcher makes it act like system
            // back, so it pops an open child first.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        val title: String
        // The two known keys show the preference's prettyName, any other key gives an empty title,
        // and with no preference item the list is the user's brands.
        if (viewModel.preferenceItem != null) {
            if (viewModel.preferenceItem?.key.equals("google_analytics_account_id")) {
                title = viewModel.preferenceItem!!.prettyName
            } else if (viewModel.preferenceItem?.key.equals("roll_domains")) {
                title = viewModel.preferenceItem!!.prettyName
            } else {
                title = ""
            }
        } else {
            title = getString(R.string.label_my_info_my_brands)
        }
        binding.toolbar.title = title

        // Content is built once the user has loaded, since the list reads the current user.
        viewModel.userLoadedEvent.observe(viewLifecycleOwner) { _ ->
            binding.composeView.setContent {
                MyOrganizationsListContent(this@MyOrganizationsListFragment)
            }
        }

        viewModel.selectEvent.observe(viewLifecycleOwner) { item ->
            val enterAnim = if (isDualPane) 0 else R.anim.enter_from_right
            val exitAnim = if (isDualPane) 0 else R.anim.exit_to_right
            // A PreferenceItem opens the editor for that preference; any other value is cast to
            // OrganizationInfo, which may be null, and opens the editor for that organization.
            val fragment = if (item is PreferenceItem) {
                PreferenceTextEditFragment.newInstance(item, null)
            } else {
                PreferenceTextEditFragment.newInstance(null, item as OrganizationInfo?)
            }
            val transaction = childFragmentManager.beginTransaction()
            transaction.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
            // The class-name tag lets onGoogleAnalyticsAccountIdUpdated find this editor again.
            transaction.replace(R.id.fragment_my_orgs_list_frame_layout, fragment, PreferenceTextEditFragment::class.java.name)
            transaction.addToBackStack(null)
            transaction.commit()
            backCallback.isEnabled = true
        }

        // Opens the domain screen for the chosen organization; orgInfo is null when the current
        // user's own entry was chosen.
        viewModel.orgSelectedEvent.observe(viewLifecycleOwner) { orgInfo: OrganizationInfo? ->
            val enterAnim = if (isDualPane) 0 else R.anim.enter_from_right
            val exitAnim = if (isDualPane) 0 else R.anim.exit_to_right
            val bundle = Bundle()
            // This flag tells the domain screen to run embedded here instead of as its own dialog.
            bundle.putBoolean("key_launch_create_domain_as_dialog", false)
            bundle.putParcelable("parcel_org_info", orgInfo)
            val fragment = OrgBrateDorFragment()
            fragment.arguments = bundle
            val transaction = childFragmentManager.beginTransaction()
            transaction.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
            transaction.replace(R.id.fragment_my_orgs_list_frame_layout, fragment, OrgBrateDorFragment::class.java.name)
            transaction.addToBackStack(null)
            transaction.commit()
            backCallback.isEnabled = true
        }

        viewModel.orgInfoEvent.observe(viewLifecycleOwner) { orgInfo: OrganizationInfo? ->
            val fragment = MyInfoOrgFragment()
            val bundle = Bundle()
            // The info screen shows a back button, which returns to this list through the back
            // stack.
            bundle.putBoolean("key_show_back_button", true)
            bundle.putParcelable("parcel_org_info", orgInfo)
            fragment.arguments = bundle
            val enterAnim = if (isDualPane) 0 else R.anim.enter_from_right
            val exitAnim = if (isDualPane) 0 else R.anim.exit_to_right
            val transaction = childFragmentManager.beginTransaction()
            transaction.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
            transaction.replace(R.id.fragment_my_orgs_list_frame_layout, fragment, MyInfoOrgFragment::class.java.name)
            transaction.addToBackStack(null)
            transaction.commit()
            backCallback.isEnabled = true
        }
    }

    override fun onRollChanged(item: PreferenceItem?) {
        // A null item is ignored, so the view model keeps its previous preference item.
        if (item != null) {
            viewModel.preferenceItem = item
        }
    }

    /** The edit screen saved or left its value: the preference is kept and the edit screen closed. */
    override fun onPreferenceTextUpdated(item: PreferenceItem?) {
        onRollChanged(item)
        // The child is closed here directly, so the callback is switched off first; otherwise the
        // next back press would pop an empty stack.
        backCallback.isEnabled = false
        childFragmentManager.popBackStack()
    }

    override fun onModeratedFlagSelected(inProgress: Boolean?) {
        // A null or false flag dismisses the progress dialog.
        if (inProgress == true) progressDialog?.show() else progressDialog?.dismiss()
    }

    /** Shows the error of the edit screen the way the other screens of this dialog do. */
    override fun onError(errorResponse: ErrorResponse) {
        super<BaseDialogFragment>.onError(errorResponse)
    }

    /** Fills the open edit screen with the organization's current account id. */
    override fun onGoogleAnalyticsAccountIdUpdated(accountId: String?) {
        val editor = childFragmentManager.findFragmentByTag(PreferenceTextEditFragment::class.java.name) as? PreferenceTextEditFragment
        // This does nothing when no editor with that tag is open or its binding is null.
        editor?.binding?.text?.setText(accountId)
    }
}
