/*
 * A bottom-sheet menu whose Compose content is driven by RalveToViewModel. It passes the view
 * model's events to a listener found on the parent fragment or activity, shows upgrade notices
 * with analytics for premium folder actions, and shows guided call-outs anchored on the menu.
 * onCreate takes dependencies from the application component and hands them to the view model.
 * onCreateView resolves the listeners and sets the Compose content, and onViewCreated subscribes
 * to the view model's events for the view's lifetime. Call-outs all go through showSolveDor, which
 * uses viewModel.isCallOutPending to let only one show at a time. Request codes 36 and 100 tie
 * dialogs shown here to onConfirmed and onSecondBundle.
 */
package app.ralveto

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import analytics.AnalyticsTracker
import app.alerts2.ConfirmationDialogFragment
import app.alerts2.GenericAlertDialogFragment
import app.callbacks5.ToggleCallback
import app.callout.SolveDor
import app.callout.setAnchorView
import app.callout.setCallOut
import app.callout.setClickListeners
import app.callout.setDismissListener
import app.callout.setOverlayOffset
import com.tallatia.tallatia.app.callout.GuidedSequenceCancelListener
import app.callout.getAnchorMargin
import app.callout.getGravity
import app.callout.getHighlightPadding
import app.callout.getStepIndex
import app.callouts.CallOutListProvider
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList
import app.databinding.ComposeHostBinding
import app.di.AppComponent
import app.galvedex.ItemClickListener
import logging.Logger2
import app.mystuff.folder2.FolderAction
import app.notice.NoticeType
import com.tallatia.tallatia.app.presentation.base.BaseBottomSheetFragment
import app.presentation.contracts.DualBundleListener
import app.ralveto.RalveToCallback as BottomSheetMenuListener
import com.tallatia.tallatia.app.presentation.features.ralveto.RalveToViewModel
import app.profile.ProfileService
import callout.CallOutRepository
import menu.Menu2
import menu.MenuListItem
import com.tallatia.tallatia.mystuff.data.ConfirmDialogData
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem as Item
import androidx.databinding.DataBindingUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import util.ItemType
import kotlinx.coroutines.Dispatchers
/**
 * Implements ConfirmationListener to get the result of the cancel-tutorial dialog, and
 * DualBundleListener to get the bundle returned for request code 100.
 */
class RalveToFragment :
    BaseBottomSheetFragment(),
    DualBundleListener,
    ConfirmationDialogFragment.ConfirmationListener {
    /**
     * Resolved in onCreateView. If neither the parent fragment nor the activity implements
     * RalveToCallback it stays null, and menu clicks, selects and the dismiss notice in onDismiss
     * go nowhere.
     */
    private var bottomSheetMenuListener: BottomSheetMenuListener? = null
    private lateinit var callOutRepo: CallOutRepository
    private lateinit var callOutHelper: ItemList
    private lateinit var callOutListProvider: CallOutListProvider
    /**
     * Taken from accountRepositoryProvider. It receives every upgrade analytics event logged in
     * this class.
     */
    lateinit var firebaseTracker: AnalyticsTracker
    private lateinit var binding: ComposeHostBinding
    lateinit var viewModel: RalveToViewModel
    /**
     * Set by showSolveDor to the call-out it built. onConfirmed reads its group name to cancel the
     * sequence, and closeEvents dismisses it.
     */
    var solveDor: SolveDor? = null
    /**
     * Set just before each showSolveDor call, either to the Compose host or to the tapped item's
     * view. showSolveDor does nothing while it is null.
     */
    private var anchorView: View? = null
    /**
     * Only ever taken from the parent fragment, never from the activity.
     */
    private var guidedSequenceCancelListener: GuidedSequenceCancelListener? = null
    private lateinit var profileRepo: ProfileService

    /**
     * The casts need the application to be Tallatia and its component to be a ScreenComponent;
     * otherwise they throw ClassCastException before any field is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var application = requireActivity().applicationContext
        var component = (application as Tallatia).component as AppComponent.ScreenComponent
        callOutRepo = component.callOutRepoProvider.get()
        callOutHelper = component.itemListProvider.get()
        callOutListProvider = component.callOutListProvider.get()
        profileRepo = component.profileServiceProvider.get()
        firebaseTracker = component.appComponent.accountRepositoryProvider.get()
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance can
        // come back after recreation; the dependencies below are assigned again on every onCreate.
        var vMP = ViewModelProvider(this)
        viewModel = vMP.get(RalveToViewModel::class.java)
        viewModel.callOutListProvider = this.callOutListProvider
        viewModel.callOutRepo = this.callOutRepo
        viewModel.callOutHelper = this.callOutHelper
        viewModel.guidedSequenceHelper = this.profileRepo
        viewModel.backgroundDispatcher = Dispatchers.IO
        viewModel.mainDispatcher = Dispatchers.Main
        viewModel.ioScheduler = Schedulers.io()
        viewModel.mainScheduler = AndroidSchedulers.mainThread()
        viewModel.computationScheduler = AndroidSchedulers.mainThread()
        // Registered as a lifecycle observer so the view model follows this fragment's lifecycle
        // events.
        lifecycle.addObserver(viewModel)
    }

    /**
     * Only 36, the request code of the cancel-tutorial dialog built in folderScrolledEvents, is
     * acted on. If no call-out is shown, solveDor is null and `?: Unit` makes the branch a no-op.
     */
    override fun onConfirmed(requestCode: Int) = when (requestCode) {
        36 -> solveDor
            ?.let { viewModel.cancelGuidedSequence(it.callOut.groupName) } ?: Unit
        else -> {}
    }

    /**
     * Declining that dialog means "resume tutorial", so nothing changes.
     */
    override fun onDeclined(requestCode: Int) = Unit

    override fun onBackPressed2() = Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Despite its name, `view` holds the parent fragment. The parent takes precedence over the
        // activity. When neither matches, the previous listener is kept, which is null on first
        // creation.
        super.onCreateView(inflater, container, savedInstanceState)
        var view = this.parentFragment
        var activity = this.activity
        when {
            view is BottomSheetMenuListener -> this.bottomSheetMenuListener = view
            activity is BottomSheetMenuListener -> this.bottomSheetMenuListener = activity
        }
        if (view is GuidedSequenceCancelListener) {
            this.guidedSequenceCancelListener = view
        }
        // Inflates fragment_slide_up_sheet through data binding. The header shows the menu list's
        // title, which is null when the view model has no menuList.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_slide_up_sheet, container, false)
        this.binding.setViewModel(TitledMenuHeader(viewModel.menuList?.title))
        // callOutListener goes into the Compose content so that taps on call-out items come back
        // to showSolveDor.
        binding.composeView.setContent { RalveTo(viewModel, callOutListener) }
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A closed event dismisses the whole sheet.
        viewModel.menuItemClosedEvents.observe(
            viewLifecycleOwner,
            FunctionObserver<Void?> { event -> dismiss() },
        )
        // Forwards the tapped item's id together with the view model's menuObject to the listener.
        viewModel.menuItemClickEvents.observe(
            viewLifecycleOwner,
            FunctionObserver<MenuListItem> { item ->
                var callback = bottomSheetMenuListener
                callback?.onChange(item.id, viewModel.menuObject)
            },
        )
        // Maps the action to a message resource and an analytics action name. For example,
        // ORGANIZE_FOLDER gives label_upgrade_message_organize_folder and "organize_folder".
        viewModel.folderActionEvents.observe(
            viewLifecycleOwner,
            FunctionObserver<FolderAction> { workflow ->
                val (first, second) = when (workflow) {
                    FolderAction.CREATE_CALENDAR_EVENT -> R.string.label_upgrade_message_calendar to "create_calendar_event"
                    FolderAction.ORGANIZE_FOLDER -> R.string.label_upgrade_message_organize_folder to "organize_folder"
                    FolderAction.CREATE_GOOGLE_DOC -> R.string.label_upgrade_message_create_google_doc to "create_google_docs"
                    FolderAction.SYNC_FROM_GOOGLE -> R.string.label_upgrade_message_sync_google_doc to "sync_google_docs"
                    FolderAction.SUB_FOLDER -> R.string.label_upgrade_message_sub_folders to "sub_folder_creation"
                    // Any other premium row (an item's E-mail) gets the premium feature notice.
                    else -> R.string.label_premium_feature to ""
                }
                // True only when the router, its subscription and isAppleOrStripe() all give true;
                // a null router or subscription counts as false.
                val subscription = viewModel.solveDorRouter?.subscription
                val isApplePurchase = subscription?.isAppleOrStripe() == true
                val messageString = getString(first)
                val bundle = bundleOf("BundleEventAction" to second)
                // An item type is resolved only for the calendar action: an Item gives its own
                // itemType, a Folder2 gives FOLDER, and anything else gives null.
                val menuObject = if (second == "create_calendar_event") {
                    viewModel.menuObject?.let { shareObject ->
                        when (shareObject) {
                            is Item -> shareObject.itemType

                            else ->
                                when (shareObject) {
                                    is Folder2 -> ItemType.FOLDER
                                    else -> null
                                }
                        }
                    }
                } else {
                    null
                }

                val state = menuObject
                // With an Apple or Stripe purchase the notice only has an OK button and no request
                // code, so nothing comes back. Otherwise the upgrade dialog carries request code
                // 100. In both branches a null type logs the action only, YOUTUBE_VIDEO logs
                // nothing, and any other type logs its category name.
                if (isApplePurchase) {
                    if (menuObject == null) {
                        firebaseTracker.logEventWithAction("iap_needs_upgrade_on_other_platform", second)
                    } else if (menuObject != ItemType.YOUTUBE_VIDEO) {
                        var analyticsTracker = firebaseTracker
                        var name = AnalyticsTracker.itemTypeName(state)
                        analyticsTracker.logCategoryEvent("iap_needs_upgrade_on_other_platform", name, second)
                    }
                    GenericAlertDialogFragment.GenericAlertDialogBuilder()
                        .apply {
                            type = NoticeType.UPGRADE.ordinal
                            title = getString(R.string.label_upgrade_title)
                            // The folder-action message and the note about managing the purchase
                            // elsewhere are separated by a blank line.
                            message = "$messageString\n\n${getString(R.string.label_manage_purchase_on_other_platform)}"
                            hideNegativeButton = true
                            positiveText = getString(R.string.label_ok)
                            // The bundle carries the analytics action name, so the result handler
                            // can log the same action.
                            returnBundle = bundle
                        }.build()
                        .show(parentFragmentManager, GenericAlertDialogFragment::class.java.name)
                } else {
                    if (state == null) {
                        firebaseTracker.logEventWithAction("iap_needs_upgrade", second)
                    } else if (state != ItemType.YOUTUBE_VIDEO) {
                        var analyticsTracker = firebaseTracker
                        var name = AnalyticsTracker.itemTypeName(state)
                        analyticsTracker.logCategoryEvent("iap_needs_upgrade", name, second)
                    }
                    GenericAlertDialogFragment.GenericAlertDialogBuilder()
                        .apply {
                            type = NoticeType.UPGRADE.ordinal
                            title = getString(R.string.label_upgrade_title)
                            message = messageString
                            positiveText = getString(R.string.label_upgrade)
                            // This code must match the `100` branch in onSecondBundle.
                            requestCode = 100
                            returnBundle = bundle
                        }.build()
                        .show(parentFragmentManager, GenericAlertDialogFragment::class.java.name)
                }
            },
        )
        // Selecting an item only tells the listener to dismiss; the sheet itself is not dismissed
        // here.
        viewModel.menuItemSelectEvents.observe(
            viewLifecycleOwner,
            FunctionObserver<MenuListItem> { item -> bottomSheetMenuListener?.onDismiss3() },
        )
        // A call-out click from the view model anchors on the whole Compose host, not on a single
        // row.
        viewModel.callOutClickEvents.observe(
            viewLifecycleOwner,
            FunctionObserver<ItemGroup> { item ->
                anchorView = binding.composeView
                showSolveDor(item)
            },
        )
        // Opens the cancel-tutorial confirmation. Its positive button cancels the guided sequence
        // through onConfirmed with code 36, and its negative button resumes it.
        viewModel.folderScrolledEvents.observe(
            viewLifecycleOwner,
            FunctionObserver<Void?> { event ->
                var titleText = getString(R.string.label_guided_call_out_cancel_tutorial)
                var cancelText = getString(R.string.label_guided_call_out_cancel)
                var resumeText = getString(R.string.label_guided_call_out_resume_tutorial)
                var descriptionText = getString(R.string.label_cancel_tutorial_dialog_description)
                var dialogData =
                    ConfirmDialogData().apply {
                        this.title = titleText
                        this.header = ""
                        this.message = descriptionText
                        this.footerText = ""
                        this.positiveButtonText = cancelText
                        this.negativeButtonText = resumeText
                        this.iconResId = -1
                        this.themeResId = R.color.guided_call_out_cancel_tutorial_text_color
                    }
                ConfirmationDialogFragment()
                    .let { dialogFragment ->
                        Bundle().let {
                            it.putParcelable("ConfirmationData", dialogData)
                            it.putInt("RequestCode", 36)
                            dialogFragment.arguments = it
                            dialogFragment
                        }
                    }.show(parentFragmentManager, ConfirmationDialogFragment::class.java.name)
            },
        )
        // Undoes showSolveDor: the call-out is closed, the parent is told it is ready, and
        // the ToggleCallback activity is set inactive again.
        viewModel.closeEvents.observe(
            viewLifecycleOwner,
            FunctionObserver<Void?> { it ->
                solveDor?.resumePolling()
                solveDor?.dismiss()
                guidedSequenceCancelListener?.onReady()
                val activity = activity
                // An activity that does not implement ToggleCallback is skipped.
                var callback = activity as? ToggleCallback
                if (callback != null) {
                    callback.setActive(false)
                }
            },
        )
    }

    /**
     * Clearing the pending flag lets a later view show a call-out again. The back-press callback
     * enabled in showSolveDor is turned off with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.isCallOutPending = false
        this.backPressedCallback.isEnabled = false
    }

    /**
     * When the sheet closes and the view model has not handled a menu item, the listener still
     * gets onSelect with the view model's menuRequestCode.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!viewModel.hasHandledMenuItem) {
            var callback = bottomSheetMenuListener
            callback?.onSelect(viewModel.menuRequestCode)
        }
    }

    /**
     * Results delivered as the first bundle are ignored.
     */
    override fun onFirstBundle(
        requestCode: Int,
        bundle: Bundle?,
    ) = Unit

    /**
     * Dispatch Return Bundle on specific requestCode for UPGRADE notice callback
     *
     * @param requestCode int
     * @param bundle      Bundle
     */
    override fun onSecondBundle(
        requestCode: Int,
        bundle: Bundle?,
    ) {
        // Only 100, the upgrade dialog's code, is handled. A null bundle or missing action skips
        // the analytics, but both events below are still set.
        when (requestCode) {
            100 -> {
                val BundleEventAction = bundle?.getString("BundleEventAction")
                if (BundleEventAction != null) {
                    // Log the item type for calendar event upgrades
                    var itemType: ItemType?
                    if (BundleEventAction == "create_calendar_event") {
                        // Same resolution as in folderActionEvents: an Item's own type, FOLDER for
                        // a Folder2, null otherwise. Here it is logged under
                        // "iap_upgrade_from_start".
                        itemType =
                            when (val shareObject = viewModel.menuObject) {
                                is Item -> shareObject.itemType
                                is Folder2 -> ItemType.FOLDER
                                else -> null
                            }
                    } else {
                        itemType = null
                    }
                    if (itemType == null) {
                        firebaseTracker.logEventWithAction("iap_upgrade_from_start", BundleEventAction)
                    } else if (itemType != ItemType.YOUTUBE_VIDEO) {
                        var analyticsTracker = firebaseTracker
                        var name = AnalyticsTracker.itemTypeName(itemType)
                        analyticsTracker.logCategoryEvent("iap_upgrade_from_start", name, BundleEventAction)
                    }
                }
                // These are the same events observed in onViewCreated; setting their value
                // notifies those observers.
                viewModel.menuItemSelectEvents.value = null
                viewModel.menuItemClosedEvents.value = null
            }
            else -> {}
        }
    }

    /** Shows the call-out of the given group anchored on the menu, as a call-out click does. */
    fun applyItemGroup(item: ItemGroup?) {
        anchorView = binding.composeView
        showSolveDor(item)
    }

    /**
     * Nothing happens if item or anchorView is null. The ToggleCallback activity is set active
     * even when a call-out is already pending and this one is skipped.
     */
    private fun showSolveDor(item: ItemGroup?) {
        if (item != null) {
            val view = anchorView
            if (view != null) {
                val activity = activity as? ToggleCallback
                activity?.setActive(true)

                // The flag is set before the call-out is built, and only onDestroyView clears it
                // in this class, so a second call keeps logging "already in progress".
                if (!this.viewModel.isCallOutPending) {
                    viewModel.isCallOutPending = true
                    val context = requireContext()
                    val builder = SolveDor.Builder(context)
                    builder.setAnchorView(view)
                    builder.gravity = item.getGravity()
                    builder.margin = item.getStepIndex()
                    builder.setOverlayOffset(item.getHighlightPadding(resources))
                    builder.verticalOffset = item.getAnchorMargin(resources)
                    builder.setCallOut(item)
                    // Both listeners get this fragment and the group, so the call-out's dismiss
                    // and click actions can reach back into it.
                    builder.setDismissListener(CalloutActionListener(this, item))
                    builder.setClickListeners(CalloutViewListener(this, item))
                    solveDor = builder.build()
                    solveDor?.show()
                    // Stays enabled until onDestroyView turns it off.
                    this.backPressedCallback.isEnabled = true
                    Logger2.logVerbose("Guided CallOuts Logging: Guided CallOut in ChangeFolderBgScreen is shown!")
                } else {
                    Logger2.logVerbose("Guided CallOuts Logging: Guided CallOut not shown because its already in progress in ChangeFolderBgScreen")
                }
            }
        }
    }

    /**
     * Given to the Compose content in onCreateView. It anchors on the tapped view and shows the
     * call-out 100 ms later, posted on that view's message queue.
     */
    private val callOutListener =
        object : ItemClickListener {
            override fun onItemClick(
                view: View,
                item: ItemGroup,
            ) {
                anchorView = view
                if (item != null && view != null) {
                    view.postDelayed({ showSolveDor(item) }, 100L)
                }
            }
        }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    /**
     * Builds the fragment with its menu arguments.
     */
    object RalveToFragmentFactory {
        /**
         * Builds a new instance of the slide-up menu fragment for the given menu,
         * target object and folder.
         */
        @JvmStatic
        fun newInstance(
            menuList: Menu2,
            source: Parcelable?,
            folderClone: Folder2?,
        ): RalveToFragment {
            // The folder is stored as a copy() of the given one, and null stays null. The
            // plus-menu flag is always false and the request code is always -1.
            val args = Bundle()
            args.putParcelable("menu_list", menuList)
            args.putParcelable("menu_object", source)
            args.putParcelable("menu_folder", folderClone?.copy())
            args.putBoolean("menu_is_plus_menu", false)
            args.putInt("menu_request_code", -1)
            val fragment = RalveToFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
