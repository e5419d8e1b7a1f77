/*
 * Runs a dialog where the user types a query, browses image results in a grid and chooses one,
 * with premium images gated by the user's plan and remaining quota. onCreate pulls repositories
 * from the app's dependency component and hands them to ImageSearchViewModel before the ViewModel
 * is registered with the lifecycle. onCreateView routes every text edit into the ViewModel's query
 * and builds the grid once the RecyclerView's width is known; onViewCreated then subscribes to the
 * ViewModel's LiveData events, which drive progress indicators, scrolling, the keyboard and the
 * guided call-out. Taps and long presses on grid items arrive through ImageGridViewListener and
 * open Balloon popups, the latest held in infoBalloon. Search results are forwarded to whichever
 * parent fragment or activity implements ImageSearchResultListener.
 */
package com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagesearch

import app.alerts2.GenericAlertDialogFragment
import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks5.ToggleCallback
import callout.CallOutRepository
import io.reactivex.Observable
import app.about.DispatchClickListener
import app.about.SecondaryClickRouter
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.mystuff.data.SuggestedLink
import com.skydoves.balloon.Balloon
import app.databinding.ImageSearchBinding as FragmentImageSearchBinding
import app.databinding.PopupImageInfoBinding
import app.di.AppComponent
import api.errors.ErrorResponse
import app.callouts.CallOutListProvider
import app.callout.SolveDor
import app.callout.setAnchorView
import app.callout.setCallOut
import app.callout.setClickListeners
import app.callout.setDismissListener
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import app.callout.getAnchorMargin
import app.callout.getGravity
import app.callout.getHighlightPadding
import app.callout.getStepIndex
import imageapi.ImageSearchApi
import obratec.imagegrid.AttributionSpan
import obratec.imagegrid.ImageGridAdapter
import obratec.imagegrid.ImageGridSpacingDecoration
import obratec.imagegrid.ImageGridViewListener
import obratec.imagegrid.ImageSearchCallOutCallback
import obratec.imagegrid.ImageSearchCallOutListener
import obratec.imagegrid.ImageSearchClickListener
import obratec.imagegrid.ImageSearchEditorActionListener
import obratec.imagegrid.ImageSearchResultListener
import kotlinx.coroutines.launch
import logging.Logger2
import app.notice.NoticeType
import androidx.recyclerview.widget.LinearSmoothScroller as OverlayHelper
import app.profile.ProfileService
import app.purchase.ui.PurchaseFragment
import app.purchase.RetryListener
import app.callbacks3.UserDataSource
import app.util.DialogWindowUtils
import util.AppUtils
import java.util.concurrent.TimeUnit

class ImageSearchDialogFragment : BaseDialogFragment(), ImageGridViewListener, RetryListener {
    lateinit var viewModel: ImageSearchViewModel
    lateinit var binding: FragmentImageSearchBinding

    /**
     * Receiver of search results, resolved in onViewCreated from the parent fragment first, then
     * the activity; if neither implements the interface it stays null and results are dropped.
     */
    private var callback: ImageSearchResultListener? = null

    /**
     * Grid scroll state: read from the saved bundle in onCreate, overwritten in
     * onSaveInstanceState, and applied to the layout manager whenever clearEvent fires.
     */
    private var layoutState: Parcelable? = null

    /**
     * The most recently built info popup; each new popup replaces this reference, so the dismiss
     * calls before a rebuild are what close the old one.
     */
    var infoBalloon: Balloon? = null

    private lateinit var firebaseTracker: AnalyticsTracker
    private lateinit var imageRepo: ImageSearchApi
    private lateinit var userRepo: UserDataSource
    private lateinit var callOutRepo: CallOutRepository
    private lateinit var callOutHelper: ItemList
    private lateinit var callOutListProvider: CallOutListProvider
    private lateinit var profileRepo: ProfileService
    private lateinit var organizationsListHelper: OrganizationAccessChecker

    /**
     * The guided call-out, set once by the solveDorEvent observer; while it is non-null the dialog
     * ignores the back button.
     */
    var solveDor: SolveDor? = null
    lateinit var overlayHelper: OverlayHelper

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Same theme as the dialog built in onCreateDialog.
     */
    override fun getTheme(): Int {
        return R.style.Theme_App_FullScreenOnPhoneDialogOnTablet
    }

    /**
     * An anonymous Dialog subclass is returned so that back presses can be intercepted.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), R.style.Theme_App_FullScreenOnPhoneDialogOnTablet) {
            override fun onBackPressed() {
                // Back is ignored while a guided call-out is active
                if (solveDor == null) {
                    dismiss()
                }
            }
        }
    }

    /**
     * Reloads the user through the ViewModel with false as the argument; running inside
     * viewModelScope cancels the call if the ViewModel is cleared.
     */
    override fun onRetry() {
        viewModel.viewModelScope.launch(viewModel.backgroundDispatcher) {
            viewModel.fetchUser(false)
        }
    }

    /**
     * ViewModelProvider returns the same ViewModel across configuration changes, so the
     * repositories are reassigned to the surviving instance on every onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = requireActivity().applicationContext as Tallatia
        val sessionComponent = app.component as AppComponent.ScreenComponent
        val appComponent = sessionComponent.appComponent

        viewModelFactory = appComponent.userProvider.get()
        appComponent.sessionManagerProvider.get()
        analyticsTracker = appComponent.accountRepositoryProvider.get()
        imageRepo = sessionComponent.imageApiProvider.get()
        userRepo = sessionComponent.userDataSourceProvider.get()
        callOutListProvider = sessionComponent.callOutListProvider.get()
        callOutHelper = sessionComponent.itemListProvider.get()
        callOutRepo = sessionComponent.callOutRepositoryProvider.get()
        profileRepo = sessionComponent.profileServiceProvider.get()
        organizationsListHelper = sessionComponent.organizationAccessCheckerProvider.get()
        firebaseTracker = appComponent.accountRepositoryProvider.get()

        viewModel = ViewModelProvider(this).get(ImageSearchViewModel::class.java)

        // Hand the injected repositories over to the ViewModel
        viewModel.searchRepository = imageRepo
        viewModel.userRepository = userRepo
        viewModel.callOutListProvider = callOutListProvider
        viewModel.callOutHelper = callOutHelper
        viewModel.callOutRepo = callOutRepo
        viewModel.imageRepository = profileRepo
        viewModel.organizationsListHelper = organizationsListHelper
        viewModel.firebaseTracker = firebaseTracker

        // Uses the same key that onSaveInstanceState writes; on a first launch the bundle is null
        // and so is the state.
        layoutState = savedInstanceState?.getParcelable("LayoutState")

        setDispatchers(viewModel)
        // Registered only after all repositories are assigned, so any lifecycle callback the
        // ViewModel receives already sees them.
        lifecycle.addObserver(viewModel)
        setSchedulers(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentImageSearchBinding.inflate(inflater)
        binding.viewModel = viewModel
        showProgressDialog = true

        // Every edit, including text set programmatically by toastEvent, updates both the query
        // and the stored response's search term; a null Editable counts as an empty string.
        binding.fragmentImageSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                viewModel.searchQuery = text
                viewModel.searchResponse?.searchTerm = text
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)  {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)  {}
        })

        binding.fragmentImageSearchEditText.setOnEditorActionListener(ImageSearchEditorActionListener(this))

        overlayHelper = OverlayHelper(requireContext())

        // The spacing decoration and scroll listener are added before the layout manager and
        // adapter, which both wait for a measured width.
        val margin = resources.getDimensionPixelSize(R.dimen.image_search_grid_image_selected_margin)
        val spaceDecoration = ImageGridSpacingDecoration(margin)
        binding.fragmentImageSearchRecyclerView.addItemDecoration(spaceDecoration)
        binding.fragmentImageSearchRecyclerView.addOnScrollListener(ScrollStateListener())

        // The width is usable only once the view is laid out with no layout pending; otherwise the
        // same setup is deferred to the first layout change.
        if (ViewCompat.isLaidOut(binding.fragmentImageSearchRecyclerView) && !binding.fragmentImageSearchRecyclerView.isLayoutRequested) {
            // Example for the width-based branch: a 1200px-wide grid with 120dp equal to 360px
            // gives 1200 / 360 = 3, so 3 columns; at 700px it gives 1, so 2 columns.
            val numColumns = if (isViewAlive() && isLandscape()) {
                6
            } else if (isViewAlive()) {
                4
            } else {
                // Three columns when at least three 120dp columns fit, otherwise two
                val tabletLayoutWidth = AppUtils.dpToPx(120f)
                val availableWidth = binding.fragmentImageSearchRecyclerView.width.toFloat()
                val calculatedSpanCount = (availableWidth / tabletLayoutWidth).toInt()

                if (calculatedSpanCount > 2) 3 else 2
            }

            val recyclerMargin = resources.getDimensionPixelSize(R.dimen.image_search_recyclerview_margin) * 2
            val itemMargin = resources.getDimensionPixelSize(R.dimen.image_search_grid_item_margin) * 2
            // Both margin dimensions are doubled for the two sides. Example: a 16px list margin
            // and 4px item margin with 4 columns give 32 + 8 × 4 = 64px of spacing, so a 1080px
            // grid leaves 1016px and each image is 254px wide.
            val spaceTotal = recyclerMargin + (itemMargin * numColumns)
            val availableSpace = binding.fragmentImageSearchRecyclerView.width - spaceTotal
            val imageWidth = availableSpace.toFloat() / numColumns
            binding.fragmentImageSearchRecyclerView.itemAnimator = DefaultItemAnimator()
            val gridLayout =  GridLayoutManager(requireContext(), numColumns)
            FixedSpanSizeLookup(numColumns)
            binding.fragmentImageSearchRecyclerView.layoutManager = gridLayout
            // The computed width is truncated to whole pixels when passed to the adapter.
            binding.fragmentImageSearchRecyclerView.adapter = ImageGridAdapter(viewModel, imageWidth.toInt(), this)
        } else {
            binding.fragmentImageSearchRecyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so the grid is configured only once, even though later layouts
                    // fire this listener again.
                    v.removeOnLayoutChangeListener(this)

                    // The width is known only after layout, so the column count is computed here
                    val numColumns = if (isViewAlive() && isLandscape()) {
                        6
                    } else if (isViewAlive()) {
                        4
                    } else {
                        // Three columns when at least three 120dp columns fit, otherwise two
                        val tabletLayoutWidth = AppUtils.dpToPx(120f)
                        val availableWidth = binding.fragmentImageSearchRecyclerView.width.toFloat()
                        val calculatedSpanCount = (availableWidth / tabletLayoutWidth).toInt()

                        if (calculatedSpanCount > 2) 3 else 2
                    }

                    val margin = resources.getDimensionPixelSize(R.dimen.image_search_recyclerview_margin) * 2
                    val itemMargin = resources.getDimensionPixelSize(R.dimen.image_search_grid_item_margin) * 2
                    val spaceTotal = margin + (itemMargin * numColumns)
                    // Same spacing arithmetic as the immediate path above, now using the width
                    // measured by layout.
                    val availableSpace = binding.fragmentImageSearchRecyclerView.width - spaceTotal
                    val imageWidth = availableSpace.toFloat() / numColumns

                    binding.fragmentImageSearchRecyclerView.itemAnimator = DefaultItemAnimator()
                    val gridLayout =  GridLayoutManager(requireContext(), numColumns)
                    FixedSpanSizeLookup(numColumns)
                    binding.fragmentImageSearchRecyclerView.layoutManager = gridLayout
                    binding.fragmentImageSearchRecyclerView.adapter = ImageGridAdapter(viewModel, imageWidth.toInt(), this@ImageSearchDialogFragment)

                }
            })
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // If the popup balloon view is being shown dismiss it.
        solveDor?.dismiss()
        infoBalloon?.dismiss()
    }

    /**
     * The given view becomes the balloon's content, not the view it points at; the arrow is
     * centred (0.5) and aligned to whatever anchor the balloon is later shown against.
     */
    fun createBalloonBuilder(anchor: View): Balloon.Builder {
        val builder = Balloon.Builder(requireContext())
        builder.setWidth(200)
        builder.setHeight(BalloonSizeSpec.WRAP)
        builder.setLayout(anchor)
        builder.setCornerRadius(8f)
        builder.arrowPosition = 0.5f
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        builder.arrowOrientationRules = ArrowOrientationRules.ALIGN_ANCHOR
        builder.setBackgroundColorResource(R.color.dialog_background)
        builder.setBalloonAnimation(BalloonAnimation.NONE)
        // Binding to the view's lifecycle lets the Balloon library dismiss the popup when the view
        // is destroyed.
        builder.lifecycleOwner = viewLifecycleOwner
        return builder
    }

    /**
     * The window exists only after the dialog is created, so the tablet sizing is reapplied on
     * every start.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            DialogWindowUtils.applyTabletDialogSize(requireContext(), it)
        }
    }

    /**
     * Captures the grid's scroll position into both the bundle and the field; if no layout manager
     * has been set yet, null is stored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        layoutState = binding.fragmentImageSearchRecyclerView.layoutManager?.onSaveInstanceState()
        outState.putParcelable("LayoutState", layoutState)
    }

    /**
     * Three outcomes: no premium data or no subscription logs an error; a subscription where
     * isAppleOrStripe() is true gets an OK-only alert; any other subscription logs an upgrade
     * event and opens the purchase screen.
     */
    fun showPremiumUpsell() {
        if (viewModel.premiumFeatures != null) {
            if (viewModel.premiumFeatures?.subscription != null) {
                // Purchased outside Android. Cannot update plan on Android.
                if (viewModel.premiumFeatures?.subscription?.isAppleOrStripe() == true) {
                    GenericAlertDialogFragment.GenericAlertDialogBuilder().apply {
                        this.noticeType = NoticeType.UPGRADE.ordinal
                        this.header = getString(R.string.label_premium_feature)
                        this.body = getString(R.string.label_manage_purchase_on_other_platform)
                        this.hideNegativeButton = true
                        this.positiveText = getString(R.string.label_ok)
                    }.build().showDialogFragment(childFragmentManager, GenericAlertDialogFragment::class.java.name)
                } else {
                    // The event is logged before the purchase screen is shown.
                    firebaseTracker.logEventWithAction("iap_upgrade_from_start", "image_search")
                    PurchaseFragment()
                        .show(childFragmentManager, PurchaseFragment::class.java.name)
                }
            } else {
                Logger2.error("Error launching Explore Plans screen")
            }
        } else {
            Logger2.error("Error launching Explore Plans screen")
        }
    }

    /** Closes the image info popup, if one is showing. */
    fun dismissInfoBalloon() {
        infoBalloon?.dismiss()
    }

    /**
     * Builds, stores and shows a popup for the long-press flows; the bottom arrow with fixed
     * orientation keeps the popup above the anchor.
     */
    fun showPopupBalloon(anchor: View, infoPopup: PopupImageInfoBinding) {
        val balloon = createBalloonBuilder(infoPopup.root)
        balloon.arrowOrientation = ArrowOrientation.BOTTOM
        balloon.arrowOrientationRules = ArrowOrientationRules.ALIGN_FIXED
        infoBalloon = balloon.build()

        // Sets the Balloon body window's isAttachedInDecor to false before showing.
        infoBalloon?.bodyWindow?.isAttachedInDecor = false

        // Gives the upgrade button a click listener whether or not the caller made the button
        // visible.
        infoPopup.upgradeButton.setOnClickListener(DispatchClickListener(4, this))

        infoBalloon?.showAlignTop(anchor)
        // Dismiss automatically after ten seconds
        infoBalloon?.dismissWithDelay(10000L)
    }

    /**
     * Any open popup is closed and the tap logged even when no item is passed; the popup itself is
     * built only for a non-null item.
     */
    override fun onImageClick(view: View, b: SuggestedLink?) {
        infoBalloon?.dismiss()

        viewModel.firebaseTracker
            .logSimpleEvent("fcb_search_image_info")

        b?.let {
            val layoutInflater = LayoutInflater.from(requireContext())
            val popup = PopupImageInfoBinding.inflate(layoutInflater)

            // The upsell text is added only when the image is premium and the user lacks premium
            // search, so premium users see attribution alone.
            val isPremium = b.isPremium && !viewModel.hasPremiumSearch

            var authorProvider = b.attribution.creator
            if (authorProvider.isNullOrEmpty()) {
                // Fall back to a placeholder when the creator is missing or empty
                authorProvider = resources.getString(R.string.label_image_attribution_popup_unknown_creator)
            }

            // The creator (or fallback) and the item's method are inserted into the attribution
            // template; the creator's position in the result is then located by indexOf.
            val popupInfo =
                getString(R.string.label_image_attribution_popup, authorProvider, b.method)
            val premiumText: String = getString(R.string.label_image_attribution_popup_premium_feature)

            var fullText = popupInfo
            if (isPremium) {
                fullText = popupInfo + "\n\n" + premiumText
                popup.upgradeButton.visibility = View.VISIBLE
                popup.upgradeButton.setOnClickListener(SecondaryClickRouter(4, this))
            }

            // The attribution span covers the first occurrence of the creator's name in the final
            // text and makes it clickable through AttributionSpan.
            val ssb = SpannableString(fullText)
            ssb.setSpan(
                AttributionSpan(this@ImageSearchDialogFragment, b),
                fullText.indexOf(authorProvider),
                fullText.indexOf(authorProvider) + authorProvider.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            if (isPremium) {
                // Bold and size spans cover the same range, the first occurrence of the premium
                // text, and are applied only when that text was appended.
                ssb.setSpan(
                    StyleSpan(Typeface.BOLD),
                    fullText.indexOf(premiumText),
                    fullText.indexOf(premiumText) + premiumText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                ssb.setSpan(
                    AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.image_search_premium_text_size)),
                    fullText.indexOf(premiumText),
                    fullText.indexOf(premiumText) + premiumText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            popup.infoText.text = ssb
            // LinkMovementMethod is needed for the clickable span to receive taps; the transparent
            // highlight hides the tap colour.
            popup.infoText.movementMethod = LinkMovementMethod.getInstance()
            popup.infoText.highlightColor = Color.TRANSPARENT
            popup.useButton.visibility = View.GONE

            val balloon = createBalloonBuilder(popup.root)
            infoBalloon = balloon.build()
            infoBalloon?.bodyWindow?.isAttachedInDecor = false
            // Shown above the tapped grid item, shifted -100 on the x axis.
            infoBalloon?.showAlignTop(view, -100, 0)
            // Dismiss automatically after ten seconds
            infoBalloon?.dismissWithDelay(10000L)
        }
    }

    /**
     * Long press selects the item. Free images are selected directly; premium ones are selected
     * directly only with premium search, otherwise the remaining quota decides which popup
     * appears.
     */
    override fun onImageLongClick(view: View, b: SuggestedLink?) {
        b?.let {
            // A premium image without premium search offers to use one of the
            // remaining premium selections.
            if (b.isPremium) {
                if (viewModel.hasPremiumSearch) {
                    viewModel.selectSuggestion(b)
                    viewModel.firebaseTracker
                        .logSimpleEvent("fcb_search_select_premium")
                    return@let
                } else {
                    // Missing usage or limits count as 0, so with no premium data the remaining
                    // count is 0 and the quota-exceeded popup is shown.
                    val searchLimit = viewModel.premiumFeatures?.usage?.premiumImagesUsed ?: 0
                    val resultCount = viewModel.premiumFeatures?.limits?.maxPremiumImages ?: 0
                    // Example: a limit of 5 with 3 used leaves 2; if usage exceeds the limit the
                    // result is negative and also takes the quota-exceeded branch.
                    val remainingPremium = resultCount.minus(searchLimit)

                    // Stored on the ViewModel so the count outlives this call.
                    viewModel.availablePremiumImages = remainingPremium
                    if (viewModel.availablePremiumImages > 0) {
                        // Show the balloon with the remaining count and a button to use the image
                        infoBalloon?.dismiss()

                        val layoutInflater = LayoutInflater.from(requireContext())
                        val infoPopup = PopupImageInfoBinding.inflate(layoutInflater)

                        // Exactly one remaining uses the last-image wording; any higher count is
                        // inserted into the plural string, e.g. 2.
                        val premiumRemaining =
                            if (viewModel.availablePremiumImages == 1) resources.getString(R.string.label_image_search_use_premium_image_last) else {
                                resources.getString(
                                    R.string.label_image_search_use_premium_image,
                                    viewModel.availablePremiumImages
                                )
                            }

                        // The strings may carry HTML markup, which legacy mode turns into styled
                        // text.
                        infoPopup.infoText.text = HtmlCompat.fromHtml(
                            premiumRemaining,
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                        infoPopup.useDivider.visibility = View.VISIBLE
                        infoPopup.useButton.also {
                            it.visibility = View.VISIBLE
                            // The use button carries the item, so the user can select it from the
                            // popup.
                            it.setOnClickListener(ImageSearchClickListener(this, 0, b))
                        }
                        infoPopup.upgradeButton.visibility = View.VISIBLE

                        showPopupBalloon(view, infoPopup)
                    } else {
                        // With no quota left, the popup explains the limit, hides the use button
                        // and keeps only the upgrade path, and the denial is logged.
                        infoBalloon?.dismiss()
                        val layoutInflater = LayoutInflater.from(requireContext())
                        val infoPopup = PopupImageInfoBinding.inflate(layoutInflater)
                        infoPopup.infoText.text =
                            resources.getString(R.string.label_image_search_premium_quota_exceeded)
                        infoPopup.useButton.visibility = View.GONE
                        infoPopup.upgradeButton.visibility = View.VISIBLE

                        showPopupBalloon(view, infoPopup)

                        viewModel.firebaseTracker
                            .logSimpleEvent("fcb_search_select_premium_denied")
                    }
                }
            } else {
                // Free images need no quota check.
                viewModel.selectSuggestion(b)
                viewModel.firebaseTracker
                    .logSimpleEvent("fcb_search_select_free")
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged", "CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The parent fragment takes priority over the activity when both implement the listener.
        if (parentFragment is ImageSearchResultListener) {
            callback = parentFragment as ImageSearchResultListener?
        } else if (requireActivity() is ImageSearchResultListener) {
            callback = requireActivity() as ImageSearchResultListener?
        }

        // All observers are tied to the view's lifecycle, so they stop when the view is destroyed
        // and re-register when it is recreated.
        viewModel.responseEvent.observe(viewLifecycleOwner) { response ->
            response?.let { callback?.onSearchResult(it) }
        }

        // Toggles the paging progress indicator.
        viewModel.boolStates.observe(viewLifecycleOwner) {
            if (it) {
                binding.pagingProgress.visibility = View.VISIBLE
            } else {
                binding.pagingProgress.visibility = View.GONE
            }
        }

        // Every error value is cast to ErrorResponse before it is shown.
        viewModel.errors.observe(viewLifecycleOwner) {
            showError(it as ErrorResponse)
        }

        // The event value is treated as a URL and opened in the browser.
        viewModel.messageEvent.observe(viewLifecycleOwner) {
            AppUtils.openUrlInBrowser(it, requireActivity())
        }

        // Rebinds the whole grid after the ViewModel signals no results.
        viewModel.noResultsEvent.observe(viewLifecycleOwner) {
            binding.fragmentImageSearchRecyclerView.adapter?.notifyDataSetChanged()
        }

        // The position from the event is scrolled to 250 ms later: the timer emits 0 once and the
        // scroll action is invoked with that value on the computation scheduler.
        viewModel.pageEvent.observe(viewLifecycleOwner) {
            val scrollAction = ScrollToPositionAction(it as Int, this)
            Observable.timer(250L,
                TimeUnit.MILLISECONDS
            )
                .subscribeOn(viewModel.ioScheduler)
                .observeOn(viewModel.computationScheduler)
                .subscribe { n -> scrollAction(n) }
        }

        // A null item group is ignored; otherwise the activity, if it implements ToggleCallback,
        // is marked active before the call-out is considered.
        viewModel.solveDorEvent.observe(viewLifecycleOwner) {
            val itemGroupDetails = it as ItemGroup?
            if (itemGroupDetails != null) {
                val callback = activity as? ToggleCallback
                callback?.setActive(true)

                // Show the guided call-out only once
                if (viewModel.isGuidedSequenceCanceled != true) {
                    // The flag is set before building, so any later event skips the call-out.
                    viewModel.isGuidedSequenceCanceled = true
                    val builder = SolveDor.Builder(requireContext())
                    // The call-out is anchored on the search button, with gravity, margins and
                    // offset all taken from the item group.
                    builder.setAnchorView(binding.fragmentImageSearchButton)
                    builder.gravity = itemGroupDetails.getGravity()
                    builder.margin = itemGroupDetails.getStepIndex()
                    builder.overlayMargin = itemGroupDetails.getHighlightPadding(resources)
                    builder.verticalOffset = itemGroupDetails.getAnchorMargin(resources)
                    builder.setCallOut(itemGroupDetails)
                    builder.setDismissListener(ImageSearchCallOutListener(this, itemGroupDetails))
                    builder.setClickListeners(ImageSearchCallOutCallback(this))

                    solveDor = builder.build()
                    solveDor!!.show()
                    Logger2.debug("Guided CallOuts Logging: Guided CallOut in ImageSearchScreen is shown!")
                } else {
                    Logger2.debug("Guided CallOuts Logging: Guided CallOut not shown because its already in progress in ImageSearchScreen")
                }
            }
        }

        // Ends the call-out: polling is resumed, the call-out dismissed, and the activity told it
        // is no longer active.
        viewModel.callOutEvent.observe(viewLifecycleOwner) {
            solveDor?.resumePolling()
            solveDor?.dismiss()

            val callback = activity as? ToggleCallback
            callback?.setActive(false)
        }

        // true shows the soft keyboard; false hides it using the search button's window.
        viewModel.loadingEvent.observe(viewLifecycleOwner) {
            if (it) {
                showSoftKeyboard()
            } else {
                hideKeyboardFromView(binding.fragmentImageSearchButton)
            }
        }

        // Reapplies the last saved scroll position, which may be null on a first launch.
        viewModel.clearEvent.observe(viewLifecycleOwner) {
            binding.fragmentImageSearchRecyclerView.layoutManager?.onRestoreInstanceState(layoutState)
        }

        // Shows or hides the empty-results text.
        viewModel.emptyStateEvent.observe(viewLifecycleOwner) {
            if (it) {
                binding.emptyText.visibility = View.VISIBLE
            } else {
                binding.emptyText.visibility = View.GONE
            }
        }

        // Replaces the search box text, which also pushes the value into the ViewModel through the
        // text watcher.
        viewModel.toastEvent.observe(viewLifecycleOwner) {
            binding.fragmentImageSearchEditText.setText(it as String)
        }

        // Toggles the full-screen loading indicator.
        viewModel.retryEvent.observe(viewLifecycleOwner) {
            if (it) {
                binding.loadingIndicator.visibility = View.VISIBLE
            } else {
                binding.loadingIndicator.visibility = View.GONE
            }
        }
    }

    /**
     * Stops the grid as soon as it enters the settling state, so momentum after a fling is
     * discarded and the list moves only while being dragged.
     */
    class ScrollStateListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                recyclerView.stopScroll()
            }
        }
    }

    class FixedSpanSizeLookup(private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return spanCount  // Every item spans the full row
        }
    }
}
