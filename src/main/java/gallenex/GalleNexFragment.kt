/*
 * Hosts the trending feed: a paged list of feed items backed by GalleNexViewModel, with
 * pull-to-refresh, item option actions, a queue of callouts, downloads and deep links. onCreate
 * builds the view model once (repositories, trackers and the paged list), then sizes the grid.
 * onCreateView and onViewCreated inflate the binding, build the list and subscribe to the model's
 * many events. Item actions mostly raise flags or post events on the view model, or start Rx
 * requests whose observers are kept in the model's disposables. Two pieces of shared state steer
 * the callouts: skipNextCallout suppresses the next one, and pendingCallouts is the queue that
 * onCalloutDismissed works through.
 */
package gallenex

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import adapters.AdapterObserver
import app.authentication.CallbackDispatcher
import analytics.AnalyticsTracker
import boundary.BubblingUpBoundaryCallback
import selbevik.GalleNexAdapter
import callables.ItemCallable
import callbacks.ReadyCallback
import app.ui.callbacks.BoundsListener
import app.presentation.callout.CallOutFragment
import clicks.NavigationClickListener
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.FeedItem
import com.tallatia.tallatia.app.data.models.FolderMember
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.dialogs.models.ShareAction
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel
import com.tallatia.tallatia.app.presentation.features.utils.ui.recyclerview.ViewReadyNotifierLinearLayoutManager
import com.tallatia.tallatia.mystuff.adapters.folderviewadapter.SmoothStaggeredLayoutManager
import com.tallatia.tallatia.mystuff.data.RollTokens
import com.tallatia.tallatia.app.presentation.features.note.presenters.copyItems
import com.tallatia.tallatia.app.presentation.features.note.presenters.getId
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Folder
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.FolderContents
import com.tallatia.tallatia.mystuff.data.SuggestedLink
import app.databinding.GalleNexBinding2 as FragmentBubblingUpBinding
import app.ui.decoration.StaggeredDecoration
import deeplink.AppShortcut
import deeplink.GalleNexDeepLink
import menu.MenuFragmentContract
import app.share.EmailSharer
import deeplink.DeepLink
import deeplink.SettingsDeepLink
import app.detailview.DetailViewReceiver
import downloadoptions.DownloadOptionsDialog
import app.dispatch.FavoritesRepository
import android.widget.Toast
import folderactions.FolderActionType
import app.folderview.GridDimensions
import app.cards.ItemTouchListener
import app.items.ItemService2
import app.links.ExternalLinkActions
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import loaders.CalloutCallable
import host.AddButtonHost
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity
import menus.MenuClickListener
import app.notice.NoticeType
import api.errors.ErrorResponse
import app.ui.common.PermissionRationaleDialog
import app.parcel.ActionRequest
import app.savelink.SaveLinkPopup
import app.reactions.ReactionsPopup
import app.ralveto.RalveToCallback
import repository.BubblingUpRepository
import app.shortcuts.ShortcutType
import tracker.BubblingUpTracker as BubblingUpAnalytics
import tracking.AppsFlyerTracker
import tracking.FacebookTracker
import app.callbacks3.UserRepositoryImpl
import util.AppUtils
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.internal.operators.observable.ObservableFromCallable
import io.reactivex.internal.observers.CallbackCompletableObserver

/**
 * Root screen of the trending feed. It shows a paged list of feed items and wires the item
 * options, the callouts, downloads and deep links to GalleNexViewModel.
 */
open class GalleNexFragment : BaseDialogFragment(), SwipeRefreshLayout.OnRefreshListener,
    ReactionsPopup.ReactionListener, RalveToCallback,
    ItemTouchListener, MenuFragmentContract, ExternalLinkActions {

    @Inject lateinit var userRepository: UserRepositoryImpl
    @Inject lateinit var boundaryCallback: BubblingUpBoundaryCallback
    @Inject lateinit var galleNexRepository: BubblingUpRepository

    /** Prepares the e-mails of feed suggestions. */
    lateinit var emailSharer: EmailSharer
    @Inject lateinit var analyticsTracker: AnalyticsTracker
    @Inject lateinit var eventTracker: FacebookTracker
    @Inject lateinit var conversionTracker: AppsFlyerTracker
    @Inject lateinit var itemRepository: ItemService2
    @Inject lateinit var favoritesRepository: FavoritesRepository
    @Inject lateinit var galleNexAnalytics: BubblingUpAnalytics
    @Inject lateinit var specialFoldersInfo: SpecialFoldersInfo
    @Inject lateinit var uiStyle: UiStyle

    /**
     * Obtained through ViewModelProvider scoped to this fragment, so the same instance outlives
     * view and configuration recreation; only its first creation is wired with repositories.
     */
    lateinit var viewModel: GalleNexViewModel

    /**
     * Non-null only between onCreateView and onDestroyView; callers outside that window check for
     * null or go through requireBinding, which throws.
     */
    var binding: FragmentBubblingUpBinding? = null

    /**
     * The popup most recently shown by onItemTouched; onDestroyView and stopGalleNex dismiss it.
     */
    var reactionsPopup: ReactionsPopup? = null

    /** Set once the configuration changed while this screen was shown (the theme is re-applied). */
    var configurationChanged = false
    /**
     * Set by onItemMoved; onDestroyView dismisses its dialog and cancels its pending auto-dismiss.
     */
    var movedItemPopup: SaveLinkPopup? = null
    /**
     * Computed once in onCreate from the display width; the grid branch of setupRecyclerView reads
     * its column count and margins.
     */
    lateinit var gridDimensions: GridDimensions
    /**
     * Created in onCreate around the view model, registered in onResume and unregistered in
     * onPause.
     */
    lateinit var detailViewReceiver: DetailViewReceiver

    /**
     * A callout is not shown straight away. It is delayed 500 ms on the scheduler and then handed
     * to CallbackDispatcher. The observer is kept in disposables, so the delay is cancelled together
     * with the fragment's other subscriptions.
     */
    final fun onCalloutRequested(callout: ItemGroup) {
        val unit = TimeUnit.MILLISECONDS
        val scheduler = Schedulers.computation()
        val completable = Completable.timer(500L, unit, scheduler).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
        val action = CallbackDispatcher(this, 5, callout)
        val observer = CallbackCompletableObserver(action)
        completable.subscribe(observer)
        addDisposable(observer)
    }

    /**
     * Downloads the full original file of the item chosen from the download options; nothing
     * happens if no item was selected before.
     */
    final fun onDownloadOriginalSelected() {
        val model = viewModel
        val item = model.selectedItem
        if (item != null) {
            model.logItemEvent(item.getId(), null)
            val selected = model.selectedItem!!
            model.downloadItem(selected, selected.getOriginalFile().getUrl())
        }
    }

    final fun onSearchCleared() {
        viewModel.searchQuery = ""
    }

    /**
     * Same as the original download, but it uses the preview rendition's URL.
     */
    final fun onDownloadPreviewSelected() {
        val model = viewModel
        val item = model.selectedItem
        if (item != null) {
            model.logItemEvent(item.getId(), null)
            val selected = model.selectedItem!!
            model.downloadItem(selected, selected.getPreviewFile().getUrl())
        }
    }

    /**
     * Uses the small URL of the preview rendition.
     */
    final fun onDownloadSmallSelected() {
        val model = viewModel
        val item = model.selectedItem
        if (item != null) {
            model.logItemEvent(item.getId(), null)
            val selected = model.selectedItem!!
            model.downloadItem(selected, selected.getPreviewFile().getSmallUrl())
        }
    }

    final fun onMenuOpened() {}

    /**
     * With child fragments on the back stack, it pops them; otherwise it scrolls the list to the
     * top. popBackStack is asynchronous, so the count read in the loop does not fall while it
     * runs, and a stack of 3 entries queues exactly 3 pops.
     */
    final fun onTabReselected() {
        val count = getChildFragmentManager().backStackEntryCount
        var index = 0
        if (count > 0) {
            while (index < getChildFragmentManager().backStackEntryCount) {
                getChildFragmentManager().popBackStack()
                index++
            }
        } else {
            val current = binding
            if (current != null) {
                current.recyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * Request code 0 carries the folder chosen for a copy; result code 2 with an intent carries a
     * deep link. Any other result is ignored.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 0) {
            // The folder picked as the target of a collection copy
            if (intent != null) {
                val folder = intent.getParcelableExtra<Folder2>("key_selected_folder")
                if (folder != null) {
                    val model = viewModel
                    // Builds a one-item copy request from copyItemId, which the copy option of
                    // onItemOptionSelected stores before it emits its action request.
                    val request = RollTokens()
                    request.getItemTokens().add(model.copyItemId)
                    val single = model.itemRetriever.copyItems(request, AppUtils.generateRandomOpId(), folder.getId())
                        .subscribeOn(model.ioScheduler).observeOn(model.computationScheduler)
                    // The request runs on the io scheduler and is observed on the computation
                    // scheduler; the observer is added to the view model's disposables, so it
                    // lives as long as the model, not the view.
                    val observer = CopyCollectionObserver(model)
                    single.subscribe(observer)
                    model.addDisposable(observer)
                }
            }
        } else if (resultCode == 2 && intent != null) {
            handleDeepLink(intent.getParcelableExtra<DeepLink>("parcelDeepLink"))
        }
    }

    final fun showMessage(message: String) {
        AppUtils.showMessage(getChildFragmentManager(), message)
    }

    /**
     * The component is assigned to the fields before super.onCreate runs. After that, the view
     * model is fetched, and it is wired only if it is not yet initialized. The grid dimensions are
     * computed on every creation.
     */
    final override fun onCreate(bundle: Bundle?) {
        (requireActivity().application as Tallatia).getComponent().inject(this)
        // The screen graph has no inject(GalleNexFragment): the feed's repositories are read from
        // its providers, and the trackers from the app graph.
        val component = (requireActivity().application as Tallatia).getComponent()
        userRepository = component.getRepository()
        boundaryCallback = component.bubblingUpBoundaryCallback()
        galleNexRepository = component.bubblingUpRepository()
        analyticsTracker = component.appComponent.analyticsTrackerProvider.get()
        eventTracker = component.appComponent.facebookTrackerProvider.get()
        conversionTracker = component.appComponent.appsFlyerTrackerProvider.get()
        itemRepository = component.itemServiceProvider.get()
        favoritesRepository = component.favoritesRepoProvider.get()
        emailSharer = component.emailSharerProvider.get()
        galleNexAnalytics = BubblingUpAnalytics(analyticsTracker)
        specialFoldersInfo = component.specialFoldersInfoProvider.get()
        uiStyle = viewModelFactory
        super.onCreate(bundle)
        val model = ViewModelProvider(this).get(GalleNexViewModel::class.java)
        viewModel = model
        // Runs once per view model: a recreated fragment reuses the existing paged list and
        // repositories instead of building a second paging pipeline.
        if (!model.isInitialized) {
            model.galleNexRepository = galleNexRepository
            model.userRepository = userRepository
            model.analyticsTracker = analyticsTracker
            model.eventTracker = eventTracker
            model.conversionTracker = conversionTracker
            model.itemRepository = itemRepository
            model.favoritesRepository = favoritesRepository
            model.boundaryCallback = boundaryCallback
            model.trendingRepository = component.trendingRepository()
            model.feedState = model.trendingRepository.feedState
            model.itemRetriever = component.itemApiProvider.get()
            model.viewLogger = component.recentRepoProvider.get()
            model.callOutPresenter = component.callOutListProvider.get()
            model.callOutProcessor = component.callOutHelperProvider.get()
            model.itemDownloader = component.downloadApiProvider.get()
            model.updateRepository = component.appComponent.updateRepositoryProvider.get()
            model.deepLinkNavigator = component.appComponent.urlLinkHandlerProvider.get()
            model.eventService = component.appComponent.eventServiceProvider.get()
            val callback = model.boundaryCallback
            // The pages hold 20 items, and a load is requested when 10 items remain to be shown.
            // Placeholders are off, so the list holds only loaded items. The boundary callback is
            // asked to fetch more when the local data source runs out.
            val config = PagedList.Config.Builder()
                .setPrefetchDistance(10)
                .setPageSize(20)
                .setEnablePlaceholders(false)
                .build()
            model.pagedItems = LivePagedListBuilder(model.galleNexRepository.createDataSourceFactory(), config)
                .setBoundaryCallback(callback)
                .build()
            viewModel.isTablet = getResources().getBoolean(R.bool.is_tablet_device)
            viewModel.galleNexAnalytics = galleNexAnalytics
            viewModel.specialFoldersInfo = specialFoldersInfo
            viewModel.documentsPath = requireContext().filesDir.absolutePath + File.separator + "Documents"
        }

        // Both calls run on every creation, including when the view model was already initialized.
        setSchedulers(viewModel)

        registerViewModel(viewModel)

        detailViewReceiver = DetailViewReceiver(viewModel, null)

        val size = Point()
        requireActivity().windowManager.defaultDisplay.getSize(size)

        val width: Int = size.x

        val folderMargin = getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_folder_margin)
        val layoutMargin = getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_layout_margin)
        val itemMargin = getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_item_margin)
        val tileMinWidth = getResources().getDimensionPixelOffset(R.dimen.bubbling_up_tile_card_min_width)

        // The display width and the margin resources determine the column count, which the grid
        // layout and the single-column flag use.
        val dimensions = GridDimensions(
            width,
            layoutMargin,
            -500,
            folderMargin,
            0,
            itemMargin,
            0,
            0,
            0,
            tileMinWidth
        )
        gridDimensions = dimensions
        viewModel.layoutSizing = dimensions
        viewModel.isSingleColumn = dimensions.columnCount == 1
    }

    /**
     * A normally viewed item is marked seen on the io scheduler; success and error handlers are
     * both empty, so a failed mark leaves no trace. A hidden or removed item reloads the list
     * instead.
     */
    final fun onItemViewed(item: MyStuffItem, wasHidden: Boolean, wasRemoved: Boolean) {
        val model = viewModel
        if (!wasHidden && !wasRemoved) {
            model.feedProgress.markSeen(item as FeedItem).subscribeOn(model.ioScheduler).subscribe({}, {})
        } else {
            model.refresh()
        }
    }

    /**
     * Stamps enterTime for the time-spent log that onScreenLeft triggers.
     */
    final fun onScreenEntered() {
        val model = viewModel
        model.analyticsTracker.logEvent("bu_enter")
        model.enterTime = System.currentTimeMillis()
    }

    /**
     * The popup hands back the item it was shown for, which is cast to MyStuffItem.
     */
    final override fun onReactionSelected(item: Any?, reaction: String) {
        viewModel.react(item as MyStuffItem, reaction)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The theme style is applied before inflation so the inflated views pick up its
        // attributes.
        setThemeDynamically()

        val newBinding = FragmentBubblingUpBinding.inflate(inflater, container, false)
        binding = newBinding
        // The view is getRoot(): the binding's field named root is its empty-state layout.
        return newBinding.getRoot()
    }

    /**
     * Stores the item's list position through feedProgress on the io scheduler.
     */
    final fun onItemPositionChanged(position: Int, item: MyStuffItem) {
        val model = viewModel
        model.feedProgress.updatePosition(position, item.getId()).subscribeOn(model.ioScheduler).subscribe()
    }

    /**
     * Popups are closed while the view still exists; binding is cleared only after
     * super.onDestroyView, and later calls then see null.
     */
    final override fun onDestroyView() {
        val popup = movedItemPopup
        if (popup != null) {
            popup.dialog.dismiss()
            SaveLinkPopup.cancelPendingDismiss()
        }
        val reactions = reactionsPopup
        if (reactions != null) {
            reactions.dismiss()
        }
        super.onDestroyView()
        binding = null
    }

    final fun isRootScreen(): Boolean {
        return true
    }

    /**
     * Looks up the tag that openCallout uses; a fragment that is found but not added counts as not
     * open.
     */
    final fun hasOpenCallout(): Boolean {
        val fragment = getChildFragmentManager().findFragmentByTag(CallOutFragment::class.java.name)
        return fragment != null && fragment.isAdded()
    }

    /**
     * A pending notification type makes the next callout be skipped once, and the notification
     * type is then cleared; the feed is then reloaded and refreshed, whether or not a toast is
     * shown.
     */
    final fun onFeedUpdated(showToast: Boolean) {
        if (showToast) {
            Toast.makeText(getContext(), R.string.label_my_feed_updated_toast, Toast.LENGTH_LONG).show()
        }
        val model = viewModel
        if (model.pendingNotificationType != null) {
            model.skipNextCallout = true
            model.pendingNotificationType = null
        }
        model.reloadFeed()
        model.refresh()
    }

    final fun onMenuClosed() {}

    /**
     * Pairs with onResume, so detail-view close broadcasts reach the receiver only while the
     * screen is resumed.
     */
    final override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(detailViewReceiver)
    }

    final fun onFeedUpdateFailed(code: Int) {}

    /**
     * The callable runs on a computation thread and its result reaches RectObserver on the main
     * thread. The observer sits in the fragment's disposables, which stopGalleNex clears.
     */
    fun prepareCallout(callout: ItemGroup, callback: BoundsListener?) {
        val callable = CalloutCallable(this, 4, callout)
        val single = ObservableFromCallable(callable).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
        val observer = RectObserver(this, callback, callout)
        single.subscribe(observer)
        addDisposable(observer)
    }

    /**
     * Besides the window colour and the host's add button, this registers the receiver for the
     * detail view's close action, which onPause removes again.
     */
    final override fun onResume() {
        super.onResume()
        applyWindowStyle()
        if (getActivity() is AddButtonHost) {
            (getActivity() as AddButtonHost).setupAddButton()
        }
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(detailViewReceiver, IntentFilter("DetailViewChange::ActionClose"))
    }

    /**
     * True once the screen is attached and its views exist, so a deep link can be handed to it
     * directly.
     */
    fun isFragmentReady(): Boolean = isAdded && binding != null

    /**
     * The status bar takes the feed's colour while this screen shows; other screens set their own
     * on resume.
     */
    fun applyWindowStyle() {
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.trending)
    }

    /** A notice dialog (the base screen's message dialog) for the given error or link item. */
    fun showNoticeDialog(error: ErrorResponse, type: NoticeType, requestCode: Int) {
        showMessage(error, type, requestCode)
    }

    /**
     * A settings link shows a notice dialog. A feed link opens the digest settings when its path
     * contains the digest segment and, in every case, clears the pending notification type. Any
     * other non-null link is forwarded to HomeActivity, except a BUBBLING_UP shortcut. A null
     * link, or a host that is not HomeActivity, does nothing.
     */
    fun handleDeepLink(deepLink: DeepLink?) {
        if (deepLink is SettingsDeepLink) {
            showNoticeDialog(AppUtils.createLinkItem(getString(R.string.label_my_info_link_notice_dialog)), NoticeType.NOTICE, 0)
        } else if (deepLink is GalleNexDeepLink) {
            if (deepLink.path.contains("/settings/digest")) {
                viewModel.openDigestSettings()
            }
            val model = viewModel
            model.pendingNotificationType = null
            model.notificationTypeEvent.postValue(null)
        } else if ((deepLink !is AppShortcut || deepLink.type != ShortcutType.BUBBLING_UP) && deepLink != null
            && getActivity() is HomeActivity
        ) {
            (getActivity() as HomeActivity).openDeepLink(deepLink)
        }
    }

    /**
     * Saves the list's scroll state under the key that onViewStateRestored reads; with no view or
     * layout manager nothing is stored.
     */
    final override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        val current = binding
        if (current != null) {
            val layoutManager = current.recyclerView.layoutManager
            if (layoutManager != null) {
                bundle.putParcelable("galleNexLayoutState", layoutManager.onSaveInstanceState())
            }
        }
    }

    /**
     * It removes index 0 each time, because the remaining decorations shift down after each
     * removal; the loop ends once the count reaches 0.
     */
    fun removeItemDecorations() {
        while (requireBinding().recyclerView.itemDecorationCount > 0) {
            requireBinding().recyclerView.removeItemDecorationAt(0)
        }
    }

    final fun onDialogDismissed(dialogCode: Int) {}

    /**
     * It throws IllegalArgumentException when called before onCreateView or after onDestroyView.
     */
    fun requireBinding(): FragmentBubblingUpBinding {
        return binding ?: throw IllegalArgumentException("binding for $this cannot be null")
    }

    /**
     * A less colourful UI style selects the muted theme variant; any other selects the colourful
     * one. Both are applied with force, so they override attributes already set on the context
     * theme.
     */
    fun setThemeDynamically() {
        if (uiStyle.isLessColorful()) {
            requireContext().theme.applyStyle(R.style.Theme_App_GalleNex_LessColorful, true)
        } else {
            requireContext().theme.applyStyle(R.style.Theme_App_GalleNex_MoreColorful, true)
        }
    }

    /**
     * It also stops the pull-to-refresh spinner when a view exists, which ends the spinner that
     * onRefresh started.
     */
    final override fun hideLoading() {
        super.hideLoading()
        val current = binding
        if (current != null) {
            current.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Logs the time spent since onScreenEntered and the scrolled-card count plus one (3 cards
     * scrolled logs "4"). It then resets the counter and marks the screen as left.
     */
    final fun onScreenLeft() {
        val model = viewModel
        model.logTimeSpent()
        model.analyticsTracker.logEventWithAction("bu_cards_scrolled", (model.cardsScrolled + 1).toString())
        model.cardsScrolled = 0
        model.hasLeftScreen = true
    }

    @SuppressLint("ShowToast")
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list is built before the observers are attached, so the events they deliver find an
        // adapter in place.
        requireBinding().setModel(viewModel)
        setupRecyclerView()
        requireBinding().swipeRefreshLayout.setOnRefreshListener(this)
        requireBinding().swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.trending)
        )
        requireBinding().toolbar.setNavigationOnClickListener(NavigationClickListener(15, this))

        // Every observer is bound to the view lifecycle owner, so it stops receiving when the view
        // is destroyed and is attached again on the next onViewCreated.
        viewModel.reactionSummaryEvent.observe(getViewLifecycleOwner(), GalleNexObserver(this, 1))
        viewModel.unhandledLinkEvent.observe(getViewLifecycleOwner(), GalleNexObserver(this, 4))
        viewModel.noteEditEvent.observe(getViewLifecycleOwner(), GalleNexObserver(this, 5))
        viewModel.countEvent.observe(getViewLifecycleOwner(), GalleNexObserver(this, 2))
        viewModel.scrollEvent.observe(getViewLifecycleOwner(), GalleNexObserver(this, 0))
        viewModel.clearEvent.observe(getViewLifecycleOwner(), GalleNexObserver(this, 3))
        viewModel.commentEvent.observe(getViewLifecycleOwner(), GalleNexObserver2(this, 0))
        viewModel.checklistItemEvent.observe(getViewLifecycleOwner(), GalleNexObserver2(this, 3))
        viewModel.refreshingEvent.observe(getViewLifecycleOwner(), GalleNexObserver2(this, 4))
        viewModel.showEvent.observe(getViewLifecycleOwner(), GalleNexObserver2(this, 2))
        viewModel.errors.observe(getViewLifecycleOwner(), GalleNexEventObserver(this, 0))
        viewModel.retryEvent.observe(getViewLifecycleOwner(), GalleNexEventObserver(this, 1))
        viewModel.warnings.observe(getViewLifecycleOwner(), GalleNexEventObserver(this, 2))
        viewModel.flagStates.observe(getViewLifecycleOwner(), GalleNexEventObserver(this, 3))
        viewModel.openDetailEvent.observe(getViewLifecycleOwner(), GalleNexEventObserver(this, 4))
        viewModel.preferenceEvent.observe(getViewLifecycleOwner(), GalleNexEventObserver2(this, 0))
        viewModel.itemEvent.observe(getViewLifecycleOwner(), GalleNexEventObserver2(this, 1))
        viewModel.feedState.dateLabelState.observe(getViewLifecycleOwner(), GalleNexEventObserver2(this, 2))
        viewModel.navigateEvent.observe(getViewLifecycleOwner(), GalleNexEventObserver2(this, 3))
        viewModel.dismissEvent.observe(getViewLifecycleOwner(), GalleNexEventObserver2(this, 4))
        viewModel.youtubeEvent.observe(getViewLifecycleOwner(), GalleNexStateObserver(this, 0))
        viewModel.authEvent.observe(getViewLifecycleOwner(), GalleNexStateObserver(this, 1))
        viewModel.specialErrors.observe(getViewLifecycleOwner(), GalleNexStateObserver(this, 2))
        viewModel.externalLinkEvent.observe(getViewLifecycleOwner(), GalleNexStateObserver(this, 3))
        viewModel.noteEvent.observe(getViewLifecycleOwner(), GalleNexStateObserver(this, 4))
        viewModel.sharedLinkEvent.observe(getViewLifecycleOwner(), GalleNexNavigationObserver(this, 0))
        viewModel.groupEvent.observe(getViewLifecycleOwner(), GalleNexNavigationObserver(this, 1))
        viewModel.feedItemEvent.observe(getViewLifecycleOwner(), GalleNexNavigationObserver(this, 2))
        viewModel.callOutEvent.observe(getViewLifecycleOwner(), GalleNexNavigationObserver(this, 3))
        viewModel.resetEvent.observe(getViewLifecycleOwner(), GalleNexNavigationObserver(this, 4))
        viewModel.folderEvent.observe(getViewLifecycleOwner(), GalleNexActionObserver(this, 0))
        viewModel.itemOpenEvent.observe(getViewLifecycleOwner(), GalleNexActionObserver(this, 1))
        viewModel.boundaryCallback.errorState.observe(getViewLifecycleOwner(), GalleNexActionObserver(this, 2))
        viewModel.notFoundEvent.observe(getViewLifecycleOwner(), GalleNexActionObserver(this, 3))
        viewModel.folderMemberEvent.observe(getViewLifecycleOwner(), GalleNexActionObserver(this, 4))
        viewModel.downloadEvent.observe(getViewLifecycleOwner(), GalleNexRequestObserver(this, 0))
        viewModel.openFolderEvent.observe(getViewLifecycleOwner(), GalleNexRequestObserver(this, 2))
        viewModel.deepLinkEvent.observe(getViewLifecycleOwner(), GalleNexRequestObserver(this, 3))
        viewModel.refreshEvent.observe(getViewLifecycleOwner(), GalleNexRequestObserver(this, 4))
        viewModel.emailShareRequest.observe(getViewLifecycleOwner(), GalleNexRequestObserver(this, 1))
        viewModel.mediaEvent.observe(getViewLifecycleOwner(), MediaEventObserver(this, 0))
        viewModel.viewEvent.observe(getViewLifecycleOwner(), MediaEventObserver(this, 1))
        viewModel.loggedInEvent.observe(getViewLifecycleOwner(), MediaEventObserver(this, 3))
        viewModel.reloadEvent.observe(getViewLifecycleOwner(), MediaEventObserver(this, 4))
        viewModel.suggestedLinkEvent.observe(getViewLifecycleOwner(), FolderEventObserver(this, 0))
        viewModel.actionRequestEvent.observe(getViewLifecycleOwner(), FolderEventObserver(this, 1))
        viewModel.itemPreviewEvent.observe(getViewLifecycleOwner(), FolderEventObserver(this, 2))
        viewModel.checklistEvent.observe(getViewLifecycleOwner(), FolderEventObserver(this, 3))
        viewModel.itemIndexEvent.observe(getViewLifecycleOwner(), FolderEventObserver(this, 4))
        viewModel.boundaryCallback.loadingState.observe(getViewLifecycleOwner(), GalleNexObserver2(this, 4))
        viewModel.internalLinkEvent.observe(getViewLifecycleOwner(), ActionObserver(this, 0))
        viewModel.emailPreviewEvent.observe(getViewLifecycleOwner(), ActionObserver(this, 1))
        viewModel.undoEvent.observe(getViewLifecycleOwner(), ActionObserver(this, 2))
        viewModel.favoriteEvent.observe(getViewLifecycleOwner(), ActionObserver(this, 3))
        viewModel.overflowEvent.observe(getViewLifecycleOwner(), ActionObserver(this, 4))

        val model = viewModel
        // A reused, already initialized model whose paged list is empty or absent triggers a
        // refresh, so a returning view does not stay blank.
        if (model.isInitialized && AppUtils.isEmptyList(model.pagedItems.value)) {
            model.refresh()
        }
        requireBinding().toolbar.setOnMenuItemClickListener(MenuClickListener(17, this))
    }

    /**
     * Installs the adapter, turns item animations off and hooks the view-ready callback into a
     * linear layout manager. The paged list is observed on the view lifecycle.
     */
    fun attachAdapter(adapter: GalleNexAdapter) {
        requireBinding().recyclerView.adapter = adapter
        requireBinding().recyclerView.itemAnimator = null
        val layoutManager = requireBinding().recyclerView.layoutManager
        if (layoutManager is ViewReadyNotifierLinearLayoutManager) {
            layoutManager.onViewReady = ReadyCallback(10, this)
        }
        // Only before the model is initialized: the first scroll detaches the view-ready callback,
        // so it fires only while the user has not scrolled.
        if (!viewModel.isInitialized) {
            requireBinding().recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val current = this@GalleNexFragment.binding
                    if (current != null) {
                        val manager = current.recyclerView.layoutManager
                        if (manager is ViewReadyNotifierLinearLayoutManager) {
                            manager.onViewReady = null
                        }
                    }
                }
            })
        }
        requireBinding().recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // State 0 is idle and 1 is dragging. Idle stamps the time; dragging measures from
                // that stamp. A drag starting 6200 ms after idle gives 6 seconds and logs
                // "bu_linger", while one at 4999 ms gives 4 and logs nothing.
                if (newState == 0) {
                    viewModel.scrollStartTime = System.currentTimeMillis()
                } else if (newState == 1) {
                    // Time the list stayed idle before the user started dragging again
                    val model = viewModel
                    val elapsed = System.currentTimeMillis() - model.scrollStartTime
                    if (TimeUnit.MILLISECONDS.toSeconds(elapsed) >= 5) {
                        model.analyticsTracker.logEvent("bu_linger")
                    }
                }
            }
        })
        viewModel.pagedItems.observe(getViewLifecycleOwner(), AdapterObserver(10, adapter))
    }

    /**
     * Restores the scroll state saved by onSaveInstanceState and clears a refresh spinner left
     * from before; no bundle or no view skips both.
     */
    final override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        if (bundle != null) {
            val current = binding
            if (current != null) {
                val layoutManager = current.recyclerView.layoutManager
                if (layoutManager != null) {
                    layoutManager.onRestoreInstanceState(bundle.getParcelable("galleNexLayoutState"))
                    current.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }

    /**
     * List mode uses a linear layout with a fixed item width centred on screen. Grid mode uses a
     * staggered layout whose column count comes from gridDimensions. Both branches remove the old
     * decorations first, so a rebuild does not stack spacing.
     */
    fun setupRecyclerView() {
        if (viewModel.isListMode) {
            removeItemDecorations()
            val recyclerView = requireBinding().recyclerView
            requireContext()
            recyclerView.layoutManager = ViewReadyNotifierLinearLayoutManager(requireContext())

            // A zero width resource falls back to 90% of the display width. On a 1080 px display
            // that gives 972 px, and the horizontal margin is (1080 - 972) / 2 = 54 px on each
            // side.
            var itemWidth = getResources().getDimensionPixelOffset(R.dimen.list_item_bubbling_up_width).toDouble()
            if (itemWidth == 0.0) {
                val size = Point()
                requireActivity().windowManager.defaultDisplay.getSize(size)
                itemWidth = size.x * 0.9
            }
            val metrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
            val itemHorizontalMargin = (metrics.widthPixels - itemWidth) / 2.0
            val bottomSpace = getResources().getDimensionPixelOffset(R.dimen.list_item_bubbling_up_item_bottom_space)
            val toolbarHeight = getResources().getDimensionPixelOffset(R.dimen.toolbar_height)
            requireBinding().recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    bottomSpace,
                    itemHorizontalMargin.toInt(),
                    toolbarHeight
                )
            )
            requireBinding().recyclerView.setPadding(0, 0, 0, 0)
            hpAdapter(GalleNexAdapter(viewModel, itemWidth.toInt(), this, uiStyle))
        } else {
            removeItemDecorations()

            val columnCount = gridDimensions.columnCount
            requireBinding().recyclerView.layoutManager = SmoothStaggeredLayoutManager(columnCount)
            val layoutMargin = getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_layout_margin)
            val itemMargin = getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_item_margin)
            requireBinding().recyclerView.addItemDecoration(
                StaggeredDecoration(
                    columnCount,
                    layoutMargin,
                    itemMargin
                )
            )
            requireBinding().recyclerView.setPadding(
                0,
                getResources().getDimensionPixelOffset(R.dimen.list_item_bubbling_up_item_bottom_space),
                0,
                0
            )
            // Two outer margins and the gaps between columns are shared out with integer division.
            // With width 1080, layout margin 16, item margin 8 and 2 columns: (1080 - 32 - 8) / 2
            // = 520 px per item.
            val dimensions = gridDimensions
            val columns = dimensions.columnCount
            val itemWidth =
                (dimensions.width - dimensions.layoutMargin * 2 - (columns - 1) * dimensions.itemMargin) / columns
            hpAdapter(GalleNexAdapter(viewModel, itemWidth, this, uiStyle))
        }
    }

    /** Rebuilds the list for the current layout preference (stacked list or grid). */
    fun setupRecyclerLayout() {
        setupRecyclerView()
    }

    /** Hides the progress indicator of a running request. */
    fun hideProgress() {
        hideLoading()
    }

    private fun hpAdapter(adapter: GalleNexAdapter) {
        attachAdapter(adapter)
    }

    /**
     * A raised skipNextCallout swallows exactly this callout and is reset. Otherwise an added
     * callout fragment is reused with the new rect, or a new one is created, with no rect when the
     * rect is empty. commitNow makes it findable by its tag at once.
     */
    fun openCallout(rect: Rect, callout: ItemGroup) {
        val model = viewModel
        if (model.skipNextCallout) {
            model.skipNextCallout = false
            return
        }

        val existing = getChildFragmentManager().findFragmentByTag(CallOutFragment::class.java.name)
        if (existing != null && existing.isAdded()) {
            (existing as CallOutFragment).showCallOut(rect, callout)
        } else {
            val fragment: CallOutFragment =
                if (rect.isEmpty) CallOutFragment.newInstance(callout) else CallOutFragment.newInstanceWithRect(rect, callout)
            val manager = getChildFragmentManager()
            val transaction = manager.beginTransaction()
            transaction.replace(R.id.fragment_bubbling_up_frame_layout, fragment, CallOutFragment::class.java.name)
            transaction.commitNow()
        }
        viewModel.guidedCalloutsShown = true
        viewModel.isCalloutShowing = true
    }

    /**
     * Below Android Q, a missing storage permission shows a rationale dialog instead of the
     * download options. That dialog is given request code 1, the code that onDialogResult answers
     * by calling this method again with the selected item. A null item or detached context does
     * nothing.
     */
    fun downloadItem(item: FeedItem?) {
        if (getContext() != null && item != null) {
            if (!AppUtils.hasStoragePermission(requireContext()) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val message = getString(R.string.label_storage_permissions_file_download)
                val settingsMessage = getString(R.string.label_storage_permission_grant_settings)
                PermissionRationaleDialog.newInstance(
                    arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                    message,
                    settingsMessage,
                    1
                ).show(getChildFragmentManager(), PermissionRationaleDialog::class.java.name)
            } else {
                DownloadOptionsDialog.newInstance(item).show(getChildFragmentManager(), DownloadOptionsDialog::class.java.name)
            }
        }
    }

    final fun onListClicked(list: ItemList, position: Int) {}

    /** The link confirmation's "open" (LinksHandlerConfirmationDialog): the link goes to the app that views it. */
    override fun openInternalUrl(url: String) {
        startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
    }

    /** The link confirmation's other choice: the feed's own external-link path. */
    override fun openExternalUrl(url: String) = viewModel.onExternalLink(url)

    /** The link confirmation was cancelled; it closes itself. */
    override fun onLinkError() {}

    final fun onFolderClicked(folder: Folder, position: Int) {}

    /**
     * Only the flag and the theme style change here; the list and grid sizing stay as computed in
     * onCreate.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        configurationChanged = true
        setThemeDynamically()
    }

    /**
     * Shows the reactions popup over the touched item and logs a "react" interaction. Returns
     * false when no view exists, so the touch is not consumed.
     */
    final override fun onItemTouched(itemView: View, item: MyStuffItem): Boolean {
        val current = binding
        if (current != null) {
            val xOffset = itemView.context.resources
                .getDimensionPixelSize(R.dimen.list_item_reactions_pop_up_x_offset)
            val statusBarHeight = AppUtils.getStatusBarHeight()
            val toolbarHeight = current.toolbar.layoutParams.height
            val popupHeight = getResources().getDimensionPixelSize(R.dimen.reactions_popup_window_height)
            val location = IntArray(2)
            itemView.getLocationOnScreen(location)
            reactionsPopup = ReactionsPopup.show(
                item,
                itemView,
                this,
                xOffset,
                if (location[1] - toolbarHeight - statusBarHeight > popupHeight) {
                    itemView.context.resources.getDimensionPixelSize(R.dimen.list_item_reactions_pop_up_y_offset)
                } else {
                    0
                },
                false
            )
            val tracker = analyticsTracker
            val itemType = AnalyticsTracker.itemTypeName(item.getItemType())
            // Logs directly through the tracker's analytics instance, and only while tracking is
            // not disabled.
            if (!tracker.disabled) {
                val params = AnalyticsTracker.categoryActionBundle(itemType, "react")
                tracker.analytics.logEvent("bubbling_up_item_interaction", params)
            }
            return true
        }
        return false
    }

    /**
     * Only code 1 is answered, by retrying the download of the selected item.
     */
    final fun onDialogResult(requestCode: Int) {
        if (requestCode == 1) {
            downloadItem(viewModel.selectedItem as FeedItem?)
        }
    }

    /**
     * Logs the refresh and the scrolled count plus one, resets the count and reloads; hideLoading
     * later stops the spinner.
     */
    final override fun onRefresh() {
        val model = viewModel
        model.analyticsTracker.logEvent("bu_refresh")
        model.analyticsTracker.logEventWithAction("bu_cards_scrolled", (model.cardsScrolled + 1).toString())
        model.cardsScrolled = 0
        model.refresh()
    }

    /**
     * Options chosen elsewhere arrive here as an id and an item, and are handled like the item
     * menu.
     */
    override fun onChange(id: Int, data: Any?) {
        onItemOptionSelected(id, data)
    }

    /**
     * Every branch except the calendar and review-later ones sets skipNextCallout, so the next
     * callout does not appear over the action. Ids with no branch are ignored.
     */
    final fun onItemOptionSelected(actionId: Int, data: Any?) {
        when (actionId) {
            R.id.item_option_action_add_to_calendar -> {
                val model = viewModel
                val item = data as MyStuffItem
                // Only feed items are logged to all three trackers and posted, wrapped with their
                // folder, for the calendar.
                if (item is FeedItem) {
                    model.analyticsTracker.logCategoryEvent(
                        "calendar_event_create",
                        AnalyticsTracker.itemTypeName(item.getItemType()),
                        null
                    )
                    model.eventTracker.track("calendar_event_create")
                    model.conversionTracker.track("calendar_event_create")
                    val feedItem = item as FeedItem
                    val member = FolderMember(feedItem.getFolder(), item)
                    model.addToCalendarEvent.setValue(member)
                }
            }

            R.id.item_option_action_copy -> {
                val model = viewModel
                val item = data as MyStuffItem
                model.skipNextCallout = true
                model.galleNexAnalytics.tracker.track("bu_action_item_copy_to")
                model.copyItemId = item.getId()
                val request = ActionRequest()
                val folder = (item as FeedItem).getFolder()
                val itemId = model.copyItemId
                request.action = "copy"
                request.folder = folder
                // The request carries one item id, its source folder and no target; the chosen
                // folder comes back through onActivityResult with request code 0.
                request.movingType = FolderActionType.COPY_ITEM.ordinal
                request.targetId = null
                request.itemIds.add(itemId)
                request.mode = 1
                model.actionRequestEvent.setValue(request)
            }

            R.id.item_option_action_copy_shareable_link -> {
                val model = viewModel
                val item = data as MyStuffItem
                model.skipNextCallout = true
                val feedItem = item as FeedItem
                val analytics = model.galleNexAnalytics
                // Analytics groups items three ways: reco items as trend, items that are neither
                // links nor suggested documents as item, and all others as sugg. The same split is
                // used by the email and share options.
                if (item is FeedItem) {
                    val isReco = feedItem.isReco()
                    val tracker = analytics.tracker
                    if (isReco) {
                        tracker.track("bu_action_trend_shareable_link")
                    } else if (!feedItem.isLink() && !feedItem.isSuggestedDocument()) {
                        tracker.track("bu_action_item_shareable_link")
                    } else {
                        tracker.track("bu_action_sugg_shareable_link")
                    }
                }
                model.logItemAction(item, "copy_shareable_link")
                // Plain items share their landing page; links, reco items and suggested documents
                // are cast to SuggestedLink for their suggestion URL.
                val link = if (!feedItem.isLink() && !feedItem.isReco() && !feedItem.isSuggestedDocument()) {
                    item.getLandingPageUrl()
                } else {
                    (item as SuggestedLink).getSuggestionUrl()
                }
                model.copyLinkEvent.setValue(link)
            }

            R.id.item_option_action_download -> {
                val model = viewModel
                val item = data as MyStuffItem
                model.skipNextCallout = true
                model.logItemAction(item, "save_to_photos")
                model.galleNexAnalytics.tracker.track("bu_action_item_save_to_device")
                // Non-downloadable items are only logged. The item is stored as selectedItem for
                // the download option methods; images and videos go through downloadFileEvent, and
                // any other type downloads its original file at once.
                if (item.isDownloadable()) {
                    model.selectedItem = item
                    if (!item.isImage() && !item.isVideo()) {
                        model.downloadItem(item, item.getOriginalFile().getUrl())
                    } else {
                        model.downloadFileEvent.setValue(item as FeedItem)
                    }
                }
            }

            R.id.item_option_action_edit -> {
                val model = viewModel
                val item = data as MyStuffItem
                model.skipNextCallout = true
                model.galleNexAnalytics.tracker.track("bu_action_item_edit")
                // Document files post an editor event with no payload; other items are edited as
                // feed items.
                if (item.isDocumentFile()) {
                    model.openDocumentEditorEvent.setValue(null)
                } else {
                    model.editItem(item as FeedItem, false)
                }
            }

            R.id.item_option_action_email -> {
                val model = viewModel
                val item = data as MyStuffItem
                model.skipNextCallout = true
                val feedItem = item as FeedItem
                val analytics = model.galleNexAnalytics
                if (item is FeedItem) {
                    val isReco = feedItem.isReco()
                    val tracker = analytics.tracker
                    if (isReco) {
                        tracker.track("bu_action_trend_email")
                    } else if (!feedItem.isLink() && !feedItem.isSuggestedDocument()) {
                        tracker.track("bu_action_item_email")
                    } else {
                        tracker.track("bu_action_sugg_email")
                    }
                }
                // Plain items fetch an e-mail template for a contents list holding their token;
                // other items are shared through emailSharer as a suggestion. Both run on the io
                // scheduler and are observed on the computation scheduler.
                if (!feedItem.isLink() && !feedItem.isReco() && !feedItem.isSuggestedDocument()) {
                    val request = FolderContents()
                    request.getItems().add(item.getToken())
                    val single = model.itemRetriever.fetchTemplate(
                        item.getFolderToken(),
                        request,
                        ShareAction.EMAIL.toString(),
                        AppUtils.generateRandomOpId(),
                        "Roll Pre Share"
                    ).subscribeOn(model.ioScheduler).observeOn(model.computationScheduler)
                    val observer = EmailShareObserver(model, item, request)
                    single.subscribe(observer)
                    model.addDisposable(observer)
                } else {
                    val suggestedLink = item as SuggestedLink
                    val single = emailSharer.shareEmailSuggestion(suggestedLink.getToken(), AppUtils.generateRandomOpId())
                        .subscribeOn(model.ioScheduler).observeOn(model.computationScheduler)
                    val observer = SuggestedEmailObserver(model, suggestedLink)
                    single.subscribe(observer)
                    model.addDisposable(observer)
                }
            }

            R.id.item_option_action_favorite -> {
                val model = viewModel
                val item = data as MyStuffItem
                model.skipNextCallout = true
                model.galleNexAnalytics.tracker.track("bu_action_item_favorite")
                // The favourite state is toggled: favourites are removed and other items added.
                // The observer receives the state before the toggle.
                val isFavorite = item.isFavorite()
                val single = (if (isFavorite) {
                    model.favoritesRepository.removeFavorite(item.getId(), AppUtils.generateRandomOpId())
                } else {
                    model.favoritesRepository.addFavorite(item.getId(), AppUtils.generateRandomOpId())
                }).subscribeOn(model.ioScheduler).observeOn(model.computationScheduler)
                val observer = FavoriteObserver(model, isFavorite, item)
                single.subscribe(observer)
                model.addDisposable(observer)
            }

            // The item is cast to SuggestedLink; this branch neither logs nor sets
            // skipNextCallout.
            R.id.item_option_action_review_later -> {
                viewModel.reviewLater(data as SuggestedLink)
            }

            R.id.item_option_action_share -> {
                val model = viewModel
                val item = data as MyStuffItem
                model.skipNextCallout = true
                val feedItem = item as FeedItem
                val analytics = model.galleNexAnalytics
                if (item is FeedItem) {
                    val isReco = feedItem.isReco()
                    val tracker = analytics.tracker
                    if (isReco) {
                        tracker.track("bu_action_trend_share")
                    } else if (!feedItem.isLink() && !feedItem.isSuggestedDocument()) {
                        tracker.track("bu_action_item_share")
                    } else {
                        tracker.track("bu_action_sugg_share")
                    }
                }
                model.logItemAction(item, "share")
                model.shareItemEvent.setValue(feedItem)
            }

            R.id.item_option_view_image -> {
                val model = viewModel
                val item = data as MyStuffItem
                model.skipNextCallout = true
                val feedItem = item as FeedItem
                model.galleNexAnalytics.logItemOpen(feedItem)
                model.logItemEvent(item.getId(), "item_open")
                // The item is logged as opened, then the callable runs on the io scheduler and
                // ImageObserver receives its result.
                val callable = ItemCallable(model, 1, item)
                val single = ObservableFromCallable(callable).subscribeOn(model.ioScheduler).observeOn(model.computationScheduler)
                val observer = ImageObserver(model)
                single.subscribe(observer)
                model.addDisposable(observer)
            }

            else -> {
            }
        }
    }

    /**
     * Drops the dismissed callout from the queue and prepares the head of what remains. For a
     * queue [A, B], dismissing A prepares B and returns true; dismissing B then empties it, clears
     * isCalloutShowing and returns false.
     */
    final fun onCalloutDismissed(callout: ItemGroup, callback: BoundsListener): Boolean {
        val model = viewModel
        model.pendingCallouts.remove(callout)
        val hasMore = AppUtils.isNotEmpty(model.pendingCallouts)
        val next: ItemGroup?
        if (hasMore) {
            next = model.pendingCallouts[0]
        } else {
            model.isCalloutShowing = false
            next = null
        }
        if (next != null) {
            prepareCallout(next, callback)
        }
        return next != null
    }

    /**
     * The home tab shows the feed: the screen takes the feed's status bar colour and loads the feed
     * again from its first page. Skipped until the views exist.
     */
    override fun startGalleNex() {
        if (!isFragmentReady()) {
            return
        }
        applyWindowStyle()
        viewModel.refreshFeed()
    }

    /** The home tab leaves the feed: open popups close and pending call-outs are dropped. */
    override fun stopGalleNex() {
        movedItemPopup?.dialog?.dismiss()
        reactionsPopup?.dismiss()
        disposables?.clear()
    }

    final fun onTabHidden() {}

    final fun onTabShown() {}

    /**
     * Saves the list position, then shows the moved-item popup while an activity is attached; the
     * popup is kept so onDestroyView and stopGalleNex can close it.
     */
    final fun onItemMoved(folder: Folder, item: MyStuffItem) {
        viewModel.savePosition()
        getActivity()?.let {
            movedItemPopup = GalleNexPopup(it, folder.getName(), item)
        }
    }
}
