/*
 * Shows a folder from the offline archive: onCreate pulls the repositories from the application's
 * component and binds an OfflineFolderViewModel, and onViewCreated builds the list adapters and
 * subscribes to the view model's LiveData events. Each event becomes a dialog, sheet, activity,
 * toast or list notification. User actions arrive through onRestoreState, the options menu and
 * onChange, and many are handed to the view model, with writes launched on its background
 * dispatcher. While resumed, a HandlerQueue schedules a FolderPollTask at a rate picked from the
 * folder's sync status, and pausing cancels it. Folder and item deletions arrive on a local
 * broadcast receiver and lead back to checkAndUpdateFolder2.
 */
package com.tallatia.tallatia.app.presentation.features.folderview.offline

import app.alerts2.GenericAlertDialogFragment
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkManager
import app.checklist.ui2.ChecklistDialogFragment
import app.checklist.ui2.TaskFragmentFactory
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.MultiCallback
import app.folderview.copyForInfo
import app.folderview.MyStuffFolderHostFragment as BaseMyStuffFragment
import app.folderview.FolderFragment
import com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.ui.FolderInfoActivity
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity
import com.tallatia.tallatia.app.presentation.features.utils.NetworkConnectivityCallback
import com.tallatia.tallatia.app.presentation.features.web.OfflineWebViewerFragment
import com.tallatia.tallatia.home.PlusButtonViewListener
import com.tallatia.tallatia.mystuff.adapters.folderviewadapter.SmoothStaggeredLayoutManager
import com.tallatia.tallatia.mystuff.data.ActionType
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem as Item
import app.databinding.FolderViewBinding2
import app.carddetails.observers.DetailsNavDialogFragment
import app.di.AppComponent
import folderview.FolderInfoHolder
import folderview.LayoutAdapter
import tallatia.folder.menu.FolderMenuBuilder as MenuFolderBuilder
import app.dialogs3.ChangeLayoutDialog
import app.dialogs3.SortDialog
import app.mystuff.folder2.FolderUtils
import itemmenu.ItemMenu
import kotlinx.coroutines.launch
import app.note.ui.NoteViewerFragment
import app.notice.NoticeType
import app.drarotro.OfflineFolderSettingsRepo
import app.offline.sync.OfflineWorkScheduler
import app.ralveto.RalveToCallback
import app.ralveto.RalveToFragment
import app.util.handler.HandlerQueue
import app.util.NetworkUtils
import app.models.User
import app.folderview.offline.DeletionListener
import app.folderview.offline.ItemDeletionReceiver
import app.folderview.offline.OfflineFolderNavFragment
import app.folderview.offline.FolderPollTask
import app.folderview.offline.OfflineFolderTile
import util.AppUtils
import util.PollingInterval as PollInterval

/**
 * A specialized folder view that loads folders and items from the offline archive
 */
class OfflineFolderFragment : FolderFragment(), RalveToCallback,
    ChangeLayoutDialog.ChangeLayoutListener, SortDialog.SortListener, DeletionListener {

    /**
     * Created in onCreate. folderToken and isLoaded check isInitialized, so they can be read
     * before then without throwing.
     */
    lateinit var viewModel: OfflineFolderViewModel

    /** The token of the folder this screen shows: its loaded folder's, else the one it was opened with. */
    val folderToken: String?
        get() = (if (::viewModel.isInitialized) viewModel.currentFolder?.token else null)
            ?: arguments?.getParcelable<Folder2>("key_parcel_folder")?.token

    /** The folder has been loaded and shown. */
    val isLoaded: Boolean
        get() = ::viewModel.isInitialized && viewModel.folderLoaded
    /**
     * Fetched in onCreate and handed to the view model there.
     */
    lateinit var offlineFolderSettingsRepo: OfflineFolderSettingsRepo
    /**
     * Inflated in onCreateView. Because it is lateinit, any access before that throws.
     */
    lateinit var binding: FolderViewBinding2
    /**
     * Created lazily on the first onResume and reused afterwards. onResume clears its queue before
     * posting a new poll, and onPause clears it so no poll runs while paused.
     */
    var pollTimer: HandlerQueue? = null

    /** Set when the device configuration changed while this screen was shown. */
    var configurationChanged = false
    /**
     * Built in onViewCreated with this fragment as its DeletionListener. It is registered when
     * receiverRegistered fires and unregistered in onStop.
     */
    lateinit var removeFolderBroadCastReceiver: ItemDeletionReceiver

    /**
     * Watches connectivity while the view is started (it follows the view's lifecycle, registering
     * on start and unregistering on stop).
     */
    internal var networkCallback: NetworkConnectivityCallback? = null
        set(value) {
            // The previous callback is detached first, so replacing it never leaves two observers
            // on the view lifecycle. Reading viewLifecycleOwner needs an existing view, so this
            // may only be set while the view exists; onViewCreated does so.
            field?.let { viewLifecycleOwner.lifecycle.removeObserver(it) }
            field = value
            value?.let { viewLifecycleOwner.lifecycle.addObserver(it) }
        }

    /**
     * Dependencies are taken from the component before the view model is created and bound,
     * because bindViewModel and later callbacks read the inherited fields set here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires the application to be Tallatia and its component to be a
        // ScreenComponent; otherwise a ClassCastException stops creation.
        val application = requireActivity().application as Tallatia
        val baubleAppComponent = application.component as AppComponent.ScreenComponent
        val appComponent = baubleAppComponent.appComponent
        appComponent.sessionManagerProvider.get()
        settingsStore = baubleAppComponent.userRepositoryProvider.get()
        userRepoKt = baubleAppComponent.userRepoKtProvider.get()
        specialFoldersInfo = baubleAppComponent.specialFoldersInfoProvider.get()
        folderRepo = baubleAppComponent.itemApiProvider.get()
        folderRepoKt = baubleAppComponent.folderRepoKtProvider.get()
        zentaVoRepo = baubleAppComponent.zentaVoRepoProvider.get()
        firebaseTracker = appComponent.accountRepositoryProvider.get()
        facebookTracker = appComponent.pushProvider.get()
        appsFlyerTracker = appComponent.authTokenProvider.get()
        profileRepo = baubleAppComponent.profileRepoProvider.get()
        organizationRepo = baubleAppComponent.organizationRepoProvider.get()
        rollsRepo = baubleAppComponent.fileStoreProvider.get()
        recentsRepo = baubleAppComponent.recentRepoProvider.get()
        itemRepo = baubleAppComponent.itemRepoProvider.get()
        uiStyle = appComponent.userProvider.get()
        offlineItemRepo = baubleAppComponent.offlineItemRepoProvider.get()
        favRepo = baubleAppComponent.favoritesRepoProvider.get()
        offlineFolderSettingsRepo = baubleAppComponent.offlineFolderSettingsRepoProvider.get()

        // Scoped to this fragment, so the same instance and its state come back after the fragment
        // is recreated on a configuration change.
        viewModel =
            ViewModelProvider(this).get(OfflineFolderViewModel::class.java)

        // The base class works through baseFolderViewModel, so it must point at the same instance
        // before bindViewModel runs.
        baseFolderViewModel = viewModel
        bindViewModel(viewModel, savedInstanceState)

        // These are assigned on every creation, so a recreated fragment hands its fresh uiStyle
        // and settings repository to a retained view model.
        viewModel.uiStyle = uiStyle
        viewModel.offlineFolderSettingsRepo = offlineFolderSettingsRepo
    }

    /**
     * Dispatches an action on an item or folder to the matching screen or view model call. Each
     * cast of data assumes the caller sent the matching parcel, so a mismatch throws
     * ClassCastException. Types not listed fall into the empty else branch and are ignored.
     */
    override fun onRestoreState(type: ActionType, data: Parcelable) {
        when (type) {
            ActionType.ITEM_OPEN_IN_TALLATIA_BROWSER,
            ActionType.ITEM_OPEN_IN_EXTERNAL_BROWSER -> {
                val item = data as Item
                // The non-empty check also guards the !! below. If andLocalLinkUrl is null, the
                // source URL is known to be present and is used instead.
                if (!item.getSourceUrl().isNullOrEmpty()) {
                    // The page's stored copy (the offline download) opens before the live page.
                    val url = item.andLocalLinkUrl ?: item.getSourceUrl()!!
                    val args = Bundle()
                    args.putString("offline_url", url)
                    val fragment = OfflineWebViewerFragment()
                    fragment.arguments = args
                    fragment.show(getChildFragmentManager(), OfflineWebViewerFragment::class.java.name)
                } else {
                    // An item without a source URL cannot be opened by either browser action here,
                    // so only a notice is shown.
                    Toast.makeText(requireContext(), R.string.label_offline_links_unsupported, Toast.LENGTH_LONG).show()
                }
            }

            // A like only shows a notice; nothing is sent.
            ActionType.ITEM_LIKE -> {
                Toast.makeText(requireContext(), R.string.label_offline_reactions_unsupported, Toast.LENGTH_LONG).show()
            }

            ActionType.ITEM_VIEW_IMAGE -> viewModel.viewImage(data as Item)
            ActionType.ITEM_NOTE -> viewModel.showNote(data as Item)
            ActionType.ITEM_CHECKLIST -> viewModel.showChecklist(data as Item)

            // All these open actions share one view model call. The action type is not passed on,
            // so any difference in handling can only come from the item itself.
            ActionType.ITEM_YOUTUBE,
            ActionType.ITEM_VIMEO,
            ActionType.ITEM_OPEN_DOCUMENT,
            ActionType.ITEM_IMAGE_OPEN,
            ActionType.ITEM_OPTION_OPEN,
            ActionType.ITEM_VIDEO_OPEN,
            ActionType.ITEM_AUDIO_OPEN,
            ActionType.ITEM_VIDEO_WEB_OPEN ->
                viewModel.openItem(data as Item)

            // Folders go through the base class's click handling, and plain items are opened like
            // the open actions above. Data of any other type is ignored.
            ActionType.ITEM_CLICK -> {
                if (data is Folder2) {
                    handleItemClick(viewModel, ActionType.ITEM_CLICK, data)
                } else if (data is Item) {
                    viewModel.openItem(data)
                }
            }

            ActionType.DETAILS_VIEW -> {
                viewModel.showDetails(data as Item)
            }

            // Opens the same item menu sheet as the itemClicked event does.
            ActionType.SHOW_ACTION_POPUP -> {
                showItemMenu(data as Item)
            }

            else -> {}
        }

    }

    /**
     * Clearing first removes entries already in the menu, so the bar shows only the offline menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.offline_folder, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation goes through backNavigation, whose observer in onViewCreated calls
        // onBackPressed. Folder deletion leaves the screen by the same route.
        return if (item.itemId == android.R.id.home) {
            viewModel.backNavigation.setValue(null)
            true
        } else if (item.itemId == R.id.resync) {
            // The resync runs on the background dispatcher only when the device is connected.
            // Otherwise the no-network dialog observed in onViewCreated is shown.
            if (NetworkUtils.isConnected(requireContext())) {
                viewModel.viewModelScope.launch(viewModel.backgroundDispatcher) {
                    viewModel.resyncAllOfflineContent()
                }
            } else {
                // postValue delivers on the main thread later, so the dialog appears after this
                // handler returns.
                viewModel.noNetworkShown.postValue(null)
            }
            true
        } else if (item.itemId == R.id.empty) {
            // The empty entry asks the view model to try the folder load again.
            viewModel.retryLoad()
            true
        } else {
            // Returning false lets other handlers, such as the activity's, process the item.
            false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Whatever view the base class returns is discarded; the screen uses its own binding's
        // root.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FolderViewBinding2.inflate(inflater)
        return binding.root
    }

    /**
     * The poll interval is picked once per view model, on the first resume where it is still null.
     * An offline folder whose offlineStatus is "sync_in_progress" polls at INTERVAL_10_SEC; any
     * other folder, or no folder, uses REGULAR. Because the choice is kept in the view model,
     * later resumes reuse it even after the status changes, unless something else clears
     * pollInterval.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.pollInterval == null) {
            val folder = viewModel.folder
            if (folder != null) {
                viewModel.pollInterval = if (folder.isOfflineFolder) {
                    if (folder.offlineStatus == "sync_in_progress") {
                        PollInterval.INTERVAL_10_SEC
                    } else {
                        PollInterval.REGULAR
                    }
                } else {
                    PollInterval.REGULAR
                }
            } else {
                viewModel.pollInterval = PollInterval.REGULAR
            }
        }

        if (pollTimer == null) {
            pollTimer = HandlerQueue()
        }
        // Cancelling before posting keeps repeated resumes from stacking more than one pending
        // poll. The !! below holds because the block above sets the interval whenever it was null,
        // and postDelayed takes the value as milliseconds.
        pollTimer?.cancelAll()
        pollTimer?.run {
            handler.postDelayed(
                post(FolderPollTask(this@OfflineFolderFragment)),
                viewModel.pollInterval!!.pollInterval.toLong()
            )
        }
    }

    /**
     * A sort change only shows a notice here; nothing is resorted.
     */
    override fun onSortChanged() {
        Toast.makeText(requireContext(), R.string.label_offline_comments_unsupported, Toast.LENGTH_LONG).show()
    }

    /**
     * Stops the pending poll while the screen is not in front; onResume schedules a new one.
     */
    override fun onPause() {
        super.onPause()
        pollTimer?.cancelAll()
    }

    /**
     * Reaching the end of the list only shows a notice.
     */
    override fun onScrollEnd() {
        Toast.makeText(
          requireContext(),
          R.string.label_offline_muting_notifications_unsupported,
          Toast.LENGTH_LONG
        )
          .show()
    }

    /**
     * Wires the view in order: the receiver and network callback first, then the folder tile
     * binding and list adapter, then one observer per view model event, and last a poll if a
     * refresh or load is still pending. Observers use viewLifecycleOwner, so they stop with the
     * view and are added again for a new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        removeFolderBroadCastReceiver = ItemDeletionReceiver(this)

        // Both connectivity changes only invalidate the options menu so it is prepared again. The
        // activity check skips the work once the fragment is detached, and runOnUiThread moves the
        // work to the main thread.
        val callback = object : NetworkConnectivityCallback(requireContext()) {
            override fun onNetworkAvailable() {
                val fragment = this@OfflineFolderFragment
                if (fragment.activity != null) {
                    fragment.activity!!.runOnUiThread { fragment.requireActivity().invalidateOptionsMenu() }
                }
            }

            override fun onNetworkLost() {
                val fragment = this@OfflineFolderFragment
                if (fragment.activity != null) {
                    fragment.activity!!.runOnUiThread { fragment.requireActivity().invalidateOptionsMenu() }
                }
            }
        }

        networkCallback = callback

        // The tile binding reads viewModel.folder, so foldersChanged rebuilds it once a folder
        // arrives.
        setupAdapter()

        val isTablet = binding.folderList.isTablet()
        // Replaces the list adapter with one bound to this view model. The span count and tablet
        // flag are read from the list itself.
        folderAdapter = LayoutAdapter(
            viewModel, uiStyle, binding.folderList, null, null,
            false, true, false, binding.folderList.spanCountForLayout(),
            isTablet
        )

        setupFolderList(viewModel)
        // The color decoration is turned off for this screen.
        colorDecoration?.enabled = false

        // Hides the host's plus button only when the activity implements that listener.
        if (activity is PlusButtonViewListener) {
            (activity as PlusButtonViewListener).hidePlusButton()
        }

        binding.swipeRefresh.isEnabled = true
        // Pull-to-refresh reloads the open folder from the offline store.
        binding.swipeRefresh.setOnRefreshListener(MultiCallback(3, this))

        // Attaches the base class's observers to the same view model.
        observeViewModel(viewModel, savedInstanceState)

        viewModel.errors.observe(viewLifecycleOwner) { errorData ->
            showError(errorData)
        }

        viewModel.backNavigation.observe(viewLifecycleOwner) {
            requireActivity().onBackPressed()
        }

        viewModel.refreshEvent.observe(viewLifecycleOwner) {
            applyViewMode(viewModel, false)
            refreshFolder(viewModel)
        }

        // A new folder set rebuilds the tile binding and ends any back navigation in progress.
        // isGoingBack is cleared, and the host's back press callback is turned off.
        viewModel.foldersChanged.observe(viewLifecycleOwner) {
            refreshFolder(viewModel)
            setupAdapter()
            viewModel.isGoingBack = false
            val frag = parentFragment
            if (frag is BaseMyStuffFragment) {
                frag.backPressCallbackEnabled = false
            }
        }

        viewModel.loadingState.observe(viewLifecycleOwner) { loadingState ->
            if (loadingState) showLoading()
            else hideLoading()
        }

        viewModel.itemClicked.observe(viewLifecycleOwner) { item ->
            showItemMenu(item)
        }

        // The !! on folder means note, image, details and menu events may only be sent after a
        // folder is loaded. Each receiver gets its own copy of the folder.
        viewModel.noteOpened.observe(viewLifecycleOwner) { item ->
            NoteViewerFragment.newInstance(
                item,
                viewModel.folder!!.copy(),
                false
            ).show(getChildFragmentManager(), NoteViewerFragment::class.java.name)
        }

        // The viewer's result comes back under request code 112.
        viewModel.imageViewed.observe(viewLifecycleOwner) { data ->
            startActivityForResult(
                MediaViewerActivity.newIntent(
                    requireContext(),
                    viewModel.folder!!.copy(),
                    data,
                    false,
                    false
                ), 112
            )
        }

        viewModel.checklistOpened.observe(viewLifecycleOwner) { item ->
            val fragment = TaskFragmentFactory.newInstanceWithDefaults(
                item,
                false,
                null, null
            )
            fragment.show(getChildFragmentManager(), ChecklistDialogFragment::class.java.name)
        }

        // The pair's parts are passed in swapped order: second, then first.
        viewModel.linkOpened.observe(viewLifecycleOwner) { pair ->
            FolderUtils.openLink(
                requireContext(),
                pair.second,
                pair.first
            )
        }

        // The title is set again after the details sheet is shown.
        viewModel.detailsOpened.observe(viewLifecycleOwner) { item ->
            val folderCopy = viewModel.folder!!.copy()
            val sheet = DetailsNavDialogFragment.newInstance(folderCopy, item)
            sheet.show(getChildFragmentManager(), DetailsNavDialogFragment::class.java.name)
            setTitle(viewModel)
        }

        // Only a loaded folder is handled. Its offline work for the current user is cancelled when
        // the user token is known, and the screen goes back either way. The parent nav's
        // needsRefresh flag is raised so that onFolderResumed calls checkAndUpdateFolder2 on its
        // next run.
        viewModel.folderDeleted.observe(viewLifecycleOwner) {
            val currentFolder = viewModel.folder
            if (currentFolder != null) {
                val userId = viewModel.user?.getUserToken()
                if (userId != null) {
                    OfflineWorkScheduler.cancelFolderWork(
                        WorkManager.getInstance(requireContext()),
                        currentFolder,
                        userId
                    )
                }
                viewModel.backNavigation.setValue(null)
                val parent = parentFragment
                if (parent is OfflineFolderNavFragment) {
                    parent.viewModel2.needsRefresh = true
                }
            }
        }

        // Cancels the item's offline work and checks the folder again, but only when a user with a
        // token is present; otherwise the event is dropped.
        viewModel.itemDeleted.observe(viewLifecycleOwner) { item ->
            val user = viewModel.user
            if (user != null) {
                val userId = user.getUserToken()
                if (userId != null) {
                    OfflineWorkScheduler.cancelItemWork(
                        WorkManager.getInstance(requireContext()),
                        item,
                        userId
                    )
                    viewModel.checkAndUpdateFolder2()
                }
            }
        }

        // Needs a loaded folder, a user, a wraps list and folderAdapter, all asserted with !!. The
        // same folder is passed as two separate copies.
        viewModel.menuRequested.observe(viewLifecycleOwner) { isShared ->
            val menuBuilder = MenuFolderBuilder(
                viewModel.folder, specialFoldersInfo, viewModel.user!!,
                uiStyle, binding.folderList.isGalleryLayout(),
                viewModel.wraps!!.size, folderAdapter!!.isFolderOwner, isShared
            )
            RalveToFragment.RalveToFragmentFactory.newInstance(
                menuBuilder.buildMenu(), viewModel.folder!!.copy(), viewModel.folder!!.copy()
            )
                .show(getChildFragmentManager(), RalveToFragment::class.java.name)
        }

        // The empty state reuses the folder name text for the empty message and hides the
        // subtitle.
        viewModel.emptyStateShown.observe(viewLifecycleOwner) {
            binding.rootLayout.visibility = View.VISIBLE
            binding.folderNameText.setText(R.string.label_offline_empty_text)
            binding.folderNameText.visibility = View.VISIBLE
            binding.folderSubtitleText.visibility = View.GONE
        }

        viewModel.rollOpenFailed.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), R.string.error_offline_roll_open, Toast.LENGTH_LONG)
                .show()
        }

        viewModel.linkFailed.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), R.string.error_offline_link_failed, Toast.LENGTH_LONG)
                .show()
        }

        viewModel.linkInProgress.observe(viewLifecycleOwner) {
            Toast.makeText(
                requireContext(),
                R.string.error_offline_link_in_progress,
                Toast.LENGTH_LONG
            ).show()
        }

        viewModel.webLinkOpened.observe(viewLifecycleOwner) { url ->
            val args = Bundle()
            args.putString("offline_url", url)
            val fragment = OfflineWebViewerFragment()
            fragment.arguments = args
            fragment.show(getChildFragmentManager(), OfflineWebViewerFragment::class.java.name)
        }

        viewModel.commentsUnsupported.observe(viewLifecycleOwner) {
            Toast.makeText(
                requireContext(),
                R.string.label_offline_comments_unsupported,
                Toast.LENGTH_LONG
            ).show()
        }

        viewModel.reactionsUnsupported.observe(viewLifecycleOwner) {
            Toast.makeText(
                requireContext(),
                R.string.label_offline_reactions_unsupported,
                Toast.LENGTH_LONG
            ).show()
        }

        // A single-button notice: the negative button is hidden.
        viewModel.noNetworkShown.observe(viewLifecycleOwner) {
            val builder = GenericAlertDialogFragment.GenericAlertDialogBuilder()
            builder.title = getString(R.string.label_offline_sync_no_network_title)
            builder.message = getString(R.string.label_offline_sync_no_network_description)
            builder.type = NoticeType.GENERIC.ordinal
            builder.hideNegativeButton = true
            builder.build()
                .show(getChildFragmentManager(), GenericAlertDialogFragment::class.java.name)
        }

        viewModel.pendingDownloadShown.observe(viewLifecycleOwner) {
            Toast.makeText(
                requireContext(),
                R.string.label_offline_resource_pending_download,
                Toast.LENGTH_LONG
            ).show()
        }

        viewModel.refreshRequested.observe(viewLifecycleOwner) {
            viewModel.reloadItems()
        }

        // The view model sends list changes as positions, and they go straight to the RecyclerView
        // adapter. With no adapter set, they are dropped.
        viewModel.itemInserted.observe(viewLifecycleOwner) { data ->
            binding.folderList.adapter?.notifyItemInserted(data)
        }

        viewModel.rangeChanged.observe(viewLifecycleOwner) { range ->
            binding.folderList.adapter?.notifyItemRangeChanged(range.startIndex, range.itemCount)
        }

        viewModel.rangeRemoved.observe(viewLifecycleOwner) { range ->
            binding.folderList.adapter?.notifyItemRangeRemoved(range.startIndex, range.itemCount)
        }

        // Registration waits for this event rather than happening in onStart, while onStop
        // unregisters the receiver every time.
        viewModel.receiverRegistered.observe(viewLifecycleOwner) {
            // One local receiver handles both folder and item deletions
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.tallatia.bulup.FOLDER_DELETION_ACTION")
            intentFilter.addAction("com.tallatia.bulup.ITEM_DELETION_ACTION")

            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(removeFolderBroadCastReceiver, intentFilter)
        }

        // If a refresh or load was left pending, poll at once. The only exception is a
        // BaseMyStuffFragment host whose back press callback is still enabled; any other parent,
        // or none, polls.
        if (viewModel.hasPendingRefresh || viewModel.hasPendingLoad) {
            val parent = parentFragment
            if (parent !is BaseMyStuffFragment
                || !parent.backPressCallbackEnabled
            ) {
                viewModel.pollForChanges()
            }
        }
    }

    /**
     * Pairs with the registration in the receiverRegistered observer.
     */
    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(removeFolderBroadCastReceiver)
    }

    /**
     * Rebuilds the tile binding from the current folder. A missing setting, or a value that is not
     * a Boolean, counts as false. It needs an AppCompatActivity host with a support action bar, or
     * the cast or !! throws. executePendingBindings applies the new tile at once instead of on the
     * next frame.
     */
    fun setupAdapter() {
        val showBackgroundImage =
            userRepoKt.getSetting("show_folder_background_image")?.currentValue as? Boolean ?: false

        val adapter = OfflineFolderTile(
            requireContext(), viewModel.folder, specialFoldersInfo, uiStyle,
            viewModel, showBackgroundImage
        )
        binding.setFolderFilter(adapter)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.executePendingBindings()
    }

    /**
     * Both deletion callbacks from the broadcast receiver lead to the same folder check.
     */
    override fun onItemDeleted() {
        viewModel.checkAndUpdateFolder2()
    }

    override fun onFolderDeleted() {
        viewModel.checkAndUpdateFolder2()
    }

    fun onMenuUnsupported() {
        Toast.makeText(requireContext(), R.string.label_offline_comments_unsupported, Toast.LENGTH_LONG).show()
    }

    /**
     * False until a folder is loaded.
     */
    override fun isOfflineMode(): Boolean {
        return viewModel.folder?.isOfflineFolder ?: false
    }

    /**
     * Throws if no user is loaded.
     */
    override fun getDisplayOptions(): User {
        return viewModel.user!!
    }

    override fun onItemClick(item: Item) {
    }

    override fun onEmptyState() {
        val folder = viewModel.folder
        if (folder != null) {
            // The op sent is "hide" when reactions are shown (a toggle), and "show"
            // otherwise. Nothing is sent when no folder is loaded.
            var op = "show"
            if (folder.areReactionsShown()) {
                op = "hide"
            }

            // The toggle runs on the background dispatcher inside viewModelScope, so it is
            // cancelled if the view model is cleared.
            viewModel.viewModelScope.launch(viewModel.backgroundDispatcher) {
                viewModel.toggleReactions(folder, op)
            }
        }
    }

    override fun onHeaderTextBound(textView: AppCompatTextView) {
    }

    /**
     * Shows a notice each time the header is bound.
     */
    override fun onFolderHeaderBound(any: FolderInfoHolder) {
        Toast.makeText(requireContext(), R.string.label_offline_favoriting_unsupported, Toast.LENGTH_LONG).show()
    }

    /**
     * Throws if called before a folder is loaded; getFolderParcel returns null instead.
     */
    override fun getFolder(): Folder2 {
        return viewModel.folder!!
    }

    /**
     * Order matters here. isGoingBack is taken from the host's back press state before loadFolder
     * runs, and the parent's needsRefresh flag, raised by folderDeleted, is cleared before the
     * check so it triggers only once. For example, after a subfolder was deleted, needsRefresh is
     * true, so this resume clears it and calls checkAndUpdateFolder2; the next resume skips that
     * call.
     */
    fun onFolderResumed() {
        viewModel.isGoingBack =
            (parentFragment as? BaseMyStuffFragment)?.backPressCallbackEnabled ?: false
        viewModel.loadFolder()
        val parent = parentFragment
        if (parent is OfflineFolderNavFragment && parent.viewModel2.needsRefresh) {
            (parentFragment as OfflineFolderNavFragment).viewModel2.needsRefresh = false
            viewModel.checkAndUpdateFolder2()
        }
    }

    /**
     * The flag is recorded even when no folder is loaded. With a folder, the theme is applied
     * again and the list is redrawn for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        configurationChanged = true
        val folder = viewModel.folder
        if (folder != null) {
            applyTheme(folder)
            binding.folderList.notifyChanged()
        }
    }

    override fun getFolderParcel(): Folder2? {
        return viewModel.folder
    }

    /**
     * Builds the item's menu and shows it in a RalveToFragment sheet. showListView is true only
     * with the staggered layout manager. This requires a loaded folder and user, and the sheet
     * gets request code -1 and its own copy of the folder.
     */
    fun showItemMenu(data: Item) {
        val showListView = binding.folderList.layoutManager is SmoothStaggeredLayoutManager
        val builder = ItemMenu(
            showListView, data, viewModel.folder,
            viewModel.user!!, uiStyle, specialFoldersInfo,
            true
        )
        val menuList = builder.buildMenu(false, false)
        val folderParcel: Folder2 = viewModel.folder!!.copy()

        val args = Bundle()
        args.putParcelable("menu_list", menuList)
        args.putParcelable("menu_object", data)
        args.putParcelable("menu_folder", folderParcel.copy())
        args.putBoolean("menu_is_plus_menu", false)
        args.putInt("menu_request_code", -1)

        val menuSheet = RalveToFragment()
        menuSheet.arguments = args
        menuSheet.show(getChildFragmentManager(), RalveToFragment::class.java.name)
    }

    /**
     * Handles choices made in the RalveToFragment menu sheets; ids not listed are ignored. Each
     * cast of data to Item assumes the sheet was opened for an item.
     */
    override fun onChange(id: Int, data: Any?) {
        when (id) {
            R.id.item_option_view_image -> viewModel.viewImage(data as Item)
            R.id.menu_folder_change_layout -> {
                val currentFolder = viewModel.folder
                if (currentFolder != null) {
                    showFolderOptions(currentFolder, false)
                }
            }
            // The sort options entry calls showFolderInfo with the current folder, and does
            // nothing when there is none.
            R.id.menu_folder_sort_options -> {
                val currentFolder = viewModel.folder
                if (currentFolder != null) {
                    showFolderInfo(currentFolder)
                }
            }
            // The folder is passed on even when it is null.
            R.id.menu_folder_add_to_calendar -> addFolderToCalendar(viewModel.folder)
            R.id.item_option_action_add_to_calendar -> {
                if (data is Item) {
                    addItemToCalendar(data)
                }
            }

            R.id.item_option_action_copy_shareable_link -> {
                AppUtils.copyToClipboard(
                    requireActivity(),
                    (data as Item).getLinkUrl()
                )
            }

            // Skipped when the fragment has no context. The sub folder count is always sent as 0,
            // and the item count is the number of sorted items; for example, a folder with 7
            // sorted items sends key_item_count 7.
            R.id.menu_folder_info -> {
                val ctx = context
                if (ctx != null) {
                    val folderCopy = viewModel.folder!!.copyForInfo()
                    val itemCount = viewModel.folder!!.getSortedItems().size
                    val intent = Intent(ctx, FolderInfoActivity::class.java)
                    intent.putExtra("key_parcel_folder", folderCopy)
                    intent.putExtra("key_sub_folder_count", 0)
                    intent.putExtra("key_item_count", itemCount)
                    startActivity(intent)
                }
            }

            R.id.menu_folder_offline_settings ->
                DraroTroDialogFragment()
                    .show(getChildFragmentManager(), DraroTroDialogFragment::class.java.name)

            // Both offline removals, of the folder here and of an item below, run on the
            // background dispatcher in viewModelScope.
            R.id.menu_folder_remove_offline -> {
                viewModel.viewModelScope.launch(viewModel.backgroundDispatcher) {
                    viewModel.removeFolderFromOffline()
                }
            }

            R.id.item_option_action_view_details -> {
                viewModel.showDetails(data as Item)
            }

            R.id.item_option_action_remove_offline -> {
                val item = data as Item
                viewModel.viewModelScope.launch(viewModel.backgroundDispatcher) {
                    viewModel.removeItemFromOffline(item)
                }
            }
        }
    }

    /**
     * Compares the requested layout with the list's current one. Since && binds tighter than ||,
     * each line is one layout check. For example, a list layout with layoutMode "gallery" matches
     * the second line and saves the change, while a list layout with layoutMode "list" and no
     * other match saves nothing. Only layoutStyle is passed to setLayoutType.
     */
    override fun onChangeLayoutSelected(layoutMode: String, layoutStyle: String) {

        if (binding.folderList.layoutManager is SmoothStaggeredLayoutManager && layoutStyle != "grid" ||
            binding.folderList.isListLayout() && layoutMode != "list" ||
            binding.folderList.isGalleryLayout() && layoutMode != "gallery"
        ) {
            val currentFolder = viewModel.folder
            if (currentFolder != null) {
                viewModel.viewModelScope.launch(viewModel.backgroundDispatcher) {
                    viewModel.setLayoutType(currentFolder, layoutStyle)
                }
            }
        }
    }

    /**
     * The order is saved only when sortBy or direction differs from the folder's current values.
     * For example, a folder sorted by a field in "desc" and a choice of the same field in "asc"
     * triggers updateSortOrder, while choosing the current pair does nothing.
     */
    override fun onSortSelected(key: String, sortBy: String, direction: String) {
        val folder = viewModel.folder
        if (folder != null) {
            if ((folder.getSortBy() != sortBy || folder.getSortDirection() != direction)) {
                val curFolder = viewModel.folder
                if (curFolder != null) {
                    viewModel.viewModelScope.launch(viewModel.backgroundDispatcher) {
                        viewModel.updateSortOrder(curFolder, sortBy, direction)
                    }
                }
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
