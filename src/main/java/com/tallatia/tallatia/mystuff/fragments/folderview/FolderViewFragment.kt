package com.tallatia.tallatia.mystuff.fragments.folderview

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts2.GenericAlertDialogFragment
import app.callbacks3.SettingsStore
import app.cards.ItemTouchListener
import app.callout.SolveDor
import app.callout.getAnchorMargin
import app.callout.getGravity
import app.callout.getHighlightPadding
import app.callouts.CallOutListProvider
import app.databinding.FolderViewBinding2
import app.di.AppComponent
import app.folderview.FolderFragment
import app.folderview.copyForInfo
import app.folderview.tile.DefaultFolderTileContent
import app.models.User
import app.notice.NoticeType
import app.shortcuts.AppShortcutManager
import app.ui.callbacks.BoundsListener
import analytics.AnalyticsTracker
import api.errors.ErrorResponse
import bundles.BundleBuilder
import com.tallatia.tallatia.R
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import com.tallatia.tallatia.app.presentation.features.mystuff.telrania.ui.LiveCameraFragment
import com.tallatia.tallatia.home.PlusButtonViewListener
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import folderview.LayoutAdapter
import itemmenu.ItemMenu
import app.ralveto.RalveToFragment
import com.tallatia.tallatia.mystuff.adapters.folderviewadapter.SmoothStaggeredLayoutManager
import com.tallatia.tallatia.app.presentation.features.note.presenters.copyItems
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import util.AppDataStore

/**
 * Shows the contents of one folder of My Stuff: its sub-folders and items as tiles, cards or a
 * list, with the central item actions. The list, header, theme and view modes come from
 * [FolderFragment]; this screen adds the folder's view model, the pull-to-refresh and polling of
 * the folder, the guided call-outs and the hooks its observers and handlers call back into.
 */
open class FolderViewFragment : FolderFragment(), ItemTouchListener, app.uploads.pending.FolderListener,
    app.dialogs3.SortDialog.SortListener, app.dialogs3.ChangeLayoutDialog.ChangeLayoutListener,
    app.ralveto.RalveToCallback, ai.job.AICreatorListener, app.dialogs2.DocActionListener,
    app.alnovia.AlnoViaFragment.AlnoViaInteractionListener, app.mystuff.folder2.ChooserCallbacks,
    com.tallatia.tallatia.app.presentation.features.mystuff.folderview.UpdateFolderListener, util.ContentCallback,
    app.uploads.pending.PendingUploadsListener, notescreen.NoteScreenListener, app.mystuff.folder.FolderActionListener {

    lateinit var viewModel: FolderViewModel

    /** The full folder-screen binding; the same object the base class keeps as baseBinding. */
    lateinit var binding2: FolderViewBinding2

    /** The folder-screen binding under the name the observers use. */
    val binding: FolderViewBinding2
        get() = binding2

    /** Draws the drop target while items are dragged over the list (paused while it scrolls). */
    @JvmField
    var dragDropDecoration: util.DragDropDecoration? = null

    /** Provides the call-outs to show for an event of this screen (see [findCallOuts]). */
    lateinit var callOutListProvider: CallOutListProvider

    /** The user's local preferences, e.g. whether the initial intro was shown. */
    lateinit var userPrefs: AppDataStore

    /** Publishes and clears the launcher shortcuts of favorite folders. */
    var shortcutHelper: AppShortcutManager? = null

    /** A dialog this screen opened and must dismiss when the host resets it. */
    @JvmField
    var dialogFragment: DialogFragment? = null

    /** The guided call-out on screen, if any. */
    var solveDor: SolveDor? = null

    /** The call-out waiting to be shown after its delay; cancelled when the tutorial is left. */
    @JvmField
    var pendingAction: Job? = null

    /** Periodic reload of the folder while the screen is resumed. */
    var pollingJob: Job? = null

    /** Counts items created on this device and asks for an app review (the rate-app call-out). */
    lateinit var deviceItemCounter: app.review.DeviceItemCounter

    /**
     * Edge state of an item being dragged over the list (the rounding of the drop highlight and
     * the auto-scroll speed); set while a drag runs and cleared while the list still scrolls.
     */
    var dragHelper: DragEdgeState? = null

    class DragEdgeState {
        var cornerRadius = 0f
        var listener = 0f
    }

    /** The failed uploads banner: the pending uploads of the shown folder. */
    override fun openPendingUploads() {
        val intent = android.content.Intent(requireContext(), com.tallatia.tallatia.app.presentation.features.uploads.ui.PendingUploadsActivity::class.java)
        intent.putExtra("key_current_folder_token", viewModel.currentFolder?.token)
        startActivity(intent)
    }

    /** Area of the options menu that menu call-outs highlight. */
    val menuHighlightRect: Rect = Rect()

    /** The analytics tracker (the base class's firebaseTracker), set in [onCreate]. */
    lateinit var analytics: AnalyticsTracker

    /** The server-side feature switches of the signed-in user, set in [onCreate]. */
    lateinit var featureFlags: com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel.FeatureSwitches

    /** The view model of the suggestions sheet over this folder (its fragment shares it with us). */
    lateinit var suggestionsViewModel: com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel

    /** The guided call-outs still to be shown (shared with the other screens). */
    lateinit var guidedCallOuts: com.tallatia.tallatia.app.data.models.ItemList

    val session: SettingsStore
        get() = settingsStore

    /** The host activity, kept from [onAttach] (null before the screen is attached, for Java callers). */
    lateinit var homeActivity: HomeActivity

    /** The host told of the folder loads (the My Stuff screen that holds this folder view). */
    @JvmField
    var callbacks: Any? = null

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        (context as? HomeActivity)?.let { homeActivity = it }
        callbacks = parentFragment as? FolderViewCallbacks ?: context as? FolderViewCallbacks
    }

    val currentUser: User?
        get() = viewModel.currentUser

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screenComponent = (requireActivity().application as Tallatia).component as AppComponent.ScreenComponent
        callOutListProvider = screenComponent.callOutListProvider.get()
        shortcutHelper = screenComponent.appShortcutManagerProvider.get()
        userPrefs = screenComponent.appComponent.preferencesProvider.get()
        deviceItemCounter = screenComponent.deviceItemCounterProvider.get()
        guidedCallOuts = screenComponent.callOutHelperProvider.get()
        analytics = firebaseTracker

        viewModel = ViewModelProvider(this).get(FolderViewModel::class.java)
        featureFlags = viewModel.featureFlags
        suggestionsViewModel = ViewModelProvider(this)
            .get(com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel::class.java)
        setSchedulers(viewModel)
        setDispatchers(viewModel)
        registerViewModel(viewModel)
        // The base class must hold the view model before bindViewModel runs.
        baseFolderViewModel = viewModel
        bindViewModel(viewModel, savedInstanceState)
        // The services the folder's offline, shortcut and stream handlers use.
        viewModel.itemService = itemRepo
        viewModel.uploadRepo = screenComponent.uploadRequestRepoProvider.get()
        viewModel.folderRepository = screenComponent.contentUploaderProvider.get().itemApi
        viewModel.offlineLimitCheckHandler = screenComponent.widgetUpdater()
        arguments?.let { readArgumentsFromBundle(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding2 = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_folder_view, container, false)
        // The failed uploads banner opens the pending uploads of this folder through the fragment.
        binding2.setSortState(this)
        // The uploads banner's "View uploads" opens them through the fragment too (PendingUploadsBinding's uploadSummary).
        binding2.setShareCallbacks(this)
        // The folder's tile content: the header's title and icon, its background views, the folder tile width and the picker's footer (hidden here).
        binding2.setFolderFilter(folderTileContent())
        // The upload banners follow this folder's uploads: their folder is set before they are attached.
        val folderToken = viewModel.currentFolder?.token
        binding2.headerBinding.bannerCard.folderToken = folderToken
        binding2.headerBinding.bannerCard.visibilityListener = FolderItemMapper(this)
        binding2.sheetBinding.banner.folderToken = folderToken
        binding2.sheetBinding.banner.visibilityListener = FolderItemResolver(this)
        return binding2.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding2.swipeRefresh.setOnRefreshListener { refreshFolderContents() }
        binding2.folderList.setOnDragListener(FolderDragListener(this))
        val list = binding2.folderList
        folderAdapter = LayoutAdapter(
            viewModel, uiStyle, list, this, this, list.isTablet(), true,
            viewModel.currentFolder?.isOwner() == true,
            list.spanCountForLayout(), list.isTablet()
        )
        setupFolderList(viewModel)
        observeViewModel(viewModel, savedInstanceState)
        viewModel.folderRefreshedEvent.observe(viewLifecycleOwner, FolderViewLiveDataObserver(this, 2))
        viewModel.folderLoadingEvent.observe(viewLifecycleOwner, FolderViewLiveDataObserver(this, 3))
        viewModel.flagStates.observe(viewLifecycleOwner, FolderViewLiveDataObserver(this, 4))
        viewModel.errors.observe(viewLifecycleOwner, FolderViewLiveDataObserver(this, 5))
        viewModel.warnings.observe(viewLifecycleOwner, FolderViewLiveDataObserver(this, 6))
        viewModel.errorEvent.observe(viewLifecycleOwner, FolderViewLiveDataObserver(this, 8))
        viewModel.selectedItemEvent.observe(viewLifecycleOwner, FolderViewEventObserver(this, 2))
        viewModel.itemUpdates.observe(viewLifecycleOwner, FolderViewEventObserver(this, 7))
        // An empty folder shows the empty-folder message behind the list: the view model raises
        // emptyFolderEvent after the folder's rows for it (for Recents and Favorites always), so it
        // shows only when those rows hold no folder or item; other folders' rows hide it.
        viewModel.emptyFolderEvent.observe(viewLifecycleOwner) { if (viewModel.items.all { it is folderview.FolderListItemType }) binding2.rootLayout.visibility = View.VISIBLE; openLinkedComment() }
        viewModel.itemListEvent.observe(viewLifecycleOwner) { rows ->
            binding2.rootLayout.visibility = View.GONE
            viewModel.refreshOnResume = false
            viewModel.items.clear()
            viewModel.items.addAll(rows)
            notifyDataSetChanged()
            handlePendingActions()
        }
        viewModel.folderRefreshEvent.observe(viewLifecycleOwner) { refreshItems() }
        viewModel.folderUpdateEvent.observe(viewLifecycleOwner) { updateFolderView() }
        viewModel.aiCreatorFolder.observe(viewLifecycleOwner, FolderViewEventObserver2(this, 0))
        // A free account out of AI requests gets FolderFragment's upgrade prompt for the AI creator; aiCreatorRequestsExhausted
        // (a plan without more requests to buy) has no observer or message.
        viewModel.aiCreatorUpgradeNeeded.observe(viewLifecycleOwner) { viewModel.upgradeRequested.value = app.mystuff.folder2.FolderAction.AI_CREATOR }
        viewModel.downloadEvent.observe(viewLifecycleOwner, FolderViewEventObserver2(this, 5))
        viewModel.rollCreateEvent.observe(viewLifecycleOwner, FolderViewEventObserver2(this, 9))
        // Items marked offline from their menu: their resources download in the background (as card details does).
        viewModel.addedItems.observe(viewLifecycleOwner) { items ->
            val user = viewModel.user ?: viewModel.currentUser ?: return@observe
            app.offline.sync.OfflineWorkScheduler.enqueueItemDownloads(
                androidx.work.impl.WorkManagerImpl.getInstance(requireContext()), items, user.userToken)
            app.invitation.ui.SuccessToast.makeWithText(requireContext(), getString(R.string.label_offline_added)).show()
        }
        viewModel.unsupportedItemError.observe(viewLifecycleOwner, FolderViewActionObserver(this, 9))
        viewModel.appError.observe(viewLifecycleOwner, FolderViewDialogObserver(this, 9))
        // The home folder's day-streak footer (onDayStreakClick) opens the streak details.
        viewModel.detailEvent.observe(viewLifecycleOwner, FolderViewEventHandler(this, 0))
        // The folder menu (onOpenFolderMenu) for the shown folder, built as the offline folder view builds it; the
        // flag says whether the folder is kept offline.
        viewModel.offlineCheckEvent.observe(viewLifecycleOwner) { isOffline ->
            val menuBuilder = tallatia.folder.menu.FolderMenuBuilder(viewModel.currentFolder, specialFoldersInfo, viewModel.user, uiStyle,
                viewModel.currentFolder?.isEditable() == true, viewModel.folderItems!!.size, folderAdapter!!.isFolderOwner, isOffline)
            RalveToFragment.RalveToFragmentFactory.newInstance(menuBuilder.buildMenu(), viewModel.currentFolder!!.copy(), viewModel.currentFolder!!.copy())
                .show(childFragmentManager, RalveToFragment::class.java.name)
        }
        if (!viewModel.folderLoaded) {
            viewModel.loadFolder()
        }
        viewModel.subscriptionActive = true
    }

    /** Told of an upload into this folder (UploadWorker's broadcast, whose action is the folder's token). */
    val folderUpdateReceiver = app.mystuff.folder2.FolderUpdateReceiver(this)

    override fun onResume() {
        super.onResume()
        startPolling()
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(folderUpdateReceiver, android.content.IntentFilter(viewModel.currentFolder?.token ?: ""))
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(folderUpdateReceiver)
        viewModel.refreshOnResume = true
        stopPolling()
        pendingAction?.cancel()
    }

    /** The Recents / Favorites tab bar: each tab loads its list in this view (as the folder picker's tabs do). */
    override fun onFirstTabSelected() {
        viewModel.loadRecents(true)
    }

    override fun onSecondTabSelected() {
        viewModel.loadFavorites("Get Favorites", true)
    }

    /** My Stuff's root lists no folder header: its toolbar holds the folder's more control, which opens the folder menu. */
    override fun onCreateOptionsMenu(menu: android.view.Menu, inflater: android.view.MenuInflater) {
        if (specialFoldersInfo.isHomeFolder(viewModel.currentFolder)) menu.add(0, R.id.list_header_folder_info_more, 0, R.string.label_more)
            .setIcon(R.drawable.ellipsis_vertical_large).setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        if (item.itemId != R.id.list_header_folder_info_more) return super.onOptionsItemSelected(item)
        viewModel.onOpenFolderMenu()
        return true
    }

    /** An item card's menu button: the item's slide-up menu opens. */
    override fun onItemMenuClick(view: View, item: MyStuffItem) {
        showItemDialog(item, false)
    }

    /** A choice in an item's slide-up menu (opened by [showFolderDialog]). */
    override fun onChange(id: Int, data: Any?) {
        binding2.folderList.alpha = 1f
        // The plus menu's rows open their screens over this folder.
        val folder = viewModel.currentFolder
        if (folder != null) {
            // The note screen saves the note it is given and the checklist screen loads its item from the server, so
            // a new note or checklist is created in this folder first and then opened as new, as the task center's new
            // checklist is (TaskCenterViewModel.createItem).
            fun createThenOpen(type: String, open: (MyStuffItem) -> Unit) = disposables?.add(itemRepo.createItem(type, "", "",
                null, folder.token, "", "unspecified", util.AppUtils.generateRandomOpId(), "Create Item")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ saved -> open(saved.item) }, { showError(app.errors.ErrorMapper.fromException(it)) }))
            when (id) {
                R.id.plus_menu_note -> createThenOpen("note") { item -> app.note.ui.NoteViewerFragment.newInstance(item, folder.copy(), true)
                    .show(childFragmentManager, app.note.ui.NoteViewerFragment::class.java.name) }
                // The checklist screen tells no host of its changes: the folder is loaded again as it closes.
                R.id.plus_menu_checklist -> createThenOpen("checklist") { item -> app.checklist.ui2.TaskFragmentFactory.newInstanceWithDefaults(item, init = true)
                    .apply { lifecycle.addObserver(androidx.lifecycle.LifecycleEventObserver { _, event -> if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) reloadFolder() }) }
                    .show(childFragmentManager, app.checklist.ui2.ChecklistDialogFragment::class.java.name) }
                R.id.plus_menu_upload -> app.dialogs2.FilePickerDialogFragment().show(childFragmentManager, app.dialogs2.FilePickerDialogFragment::class.java.name)
                R.id.plus_menu_link -> app.dialogs3.CreateLinkDialog().apply {
                    arguments = Bundle().apply { putParcelable("key_parcel_folder", folder) }
                }.show(childFragmentManager, app.dialogs3.CreateLinkDialog::class.java.name)
                // A Google Docs, Sheets or Slides file made in this folder (the dialog reads the folder from its arguments).
                R.id.plus_menu_google_drive_file -> app.dialogs2.CreateGoogleDocDialog().apply {
                    arguments = Bundle().apply { putParcelable("key_parcel_folder", folder) }
                }.show(childFragmentManager, app.dialogs2.CreateGoogleDocDialog::class.java.name)
                // The folder menu's rows act as the offline folder view's do (OfflineFolderFragment.onChange).
                R.id.menu_folder_change_layout -> showFolderOptions(folder, false)
                R.id.menu_folder_sort_options -> showFolderInfo(folder)
                R.id.menu_folder_add_to_calendar -> addFolderToCalendar(folder)
                R.id.menu_folder_info -> startActivity(Intent(requireContext(), com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.ui.FolderInfoActivity::class.java)
                    .putExtra("key_parcel_folder", folder.copyForInfo()).putExtra("key_sub_folder_count", 0).putExtra("key_item_count", folder.getSortedItems().size))
            }
        }
        if (id == R.id.item_option_action_mark_offline && data is MyStuffItem) {
            lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) { app.mystuff.folder2.markItemAsOffline(viewModel, data) }
        }
        // An item's rows act as card details' rows do (CardDetailsFragment.onChange), through this screen's hubs; the
        // item a confirmation or the folder picker answers for is kept as the view model's pendingItem.
        if (data !is MyStuffItem || folder == null) return
        viewModel.pendingItem = data
        val opId = util.AppUtils.generateRandomOpId()
        when (id) {
            R.id.item_option_action_favorite -> toggleFavorite(data)
            // Edit and Rename open the item's form (its title is the item's name), a note its editor; saved, the folder is loaded again.
            R.id.item_option_action_edit, R.id.item_option_action_rename -> if (data.isNote) app.note.ui.NoteViewerFragment.newInstance(data,
                folder.copy(), false).show(childFragmentManager, app.note.ui.NoteViewerFragment::class.java.name)
                else startActivityForResult(Intent(requireContext(), com.tallatia.tallatia.mystuff.ObraTecActivity::class.java)
                    .putExtra("key_edit_actionr", com.tallatia.tallatia.mystuff.data.ItemAction.EDIT_ITEM).putExtra("key_parcel_item", data)
                    .putExtra("key_parcel_folder", folder), 1)
            R.id.item_option_action_open -> openItem(data, true)
            // Recents and Favorites open the item's own folder, the item spotlighted there (as a search result's is).
            R.id.item_option_action_highlight_in_folder -> openFolder(viewModel, com.tallatia.tallatia.mystuff.data.Folder2.create(data.folderName,
                data.folderToken.orEmpty()).apply { itemHighlightToken = data.token })
            R.id.item_option_action_copy_shareable_link -> FolderViewEventHandler(this, 5).onChanged(
                if (data is com.tallatia.tallatia.app.data.models.Wrap) data.sourceUrl else data.landingPageUrl)
            R.id.item_option_action_share -> app.share.sheet.ShareFragment.newInstanceForItem(data)
                .show(childFragmentManager, app.share.sheet.ShareFragment::class.java.name)
            R.id.item_option_action_email -> disposables?.add(folderRepo.fetchTemplate(data.folderToken.orEmpty(),
                com.tallatia.tallatia.mystuff.data.FolderContents().apply { items.add(data.token) },
                com.tallatia.tallatia.app.presentation.features.dialogs.models.ShareAction.EMAIL.toString(), opId, "Roll Pre Share")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ startActivity(com.tallatia.tallatia.mystuff.EmailActivity.newIntent(requireContext(), data.folderToken.orEmpty(), it, 0, 1, 0)) },
                    { showError(app.errors.ErrorMapper.fromException(it)) }))
            R.id.item_option_action_move -> FolderViewEventObserver(this, 5).onChanged(data)
            R.id.item_option_action_copy, R.id.item_option_action_add_to_folder -> FolderViewActionObserver(this, 5).onChanged(data)
            R.id.item_option_action_sync_from_google -> FolderViewEventObserver(this, 6).onChanged(data)
            R.id.item_option_action_remove_offline -> FolderViewEventObserver(this, 9).onChanged(data)
            R.id.item_option_action_item_info -> startActivity(Intent(requireContext(),
                com.tallatia.tallatia.app.presentation.features.mystuff.iteminfo.ui.ItemInfoActivity::class.java)
                .putExtra(if (data.isAuthoredRoll) "KeyRollParcelable" else "KeyItemParcelable", data))
            R.id.item_option_view_image -> util.AppUtils.showWebDialog(childFragmentManager, data.imageInfo?.url)
            R.id.item_option_action_download -> data.file?.url?.let { url ->
                val directory = requireContext().filesDir.absolutePath + java.io.File.separator + "Documents"
                java.io.File(directory).mkdirs()
                @Suppress("UNCHECKED_CAST")
                ((requireActivity().application as Tallatia).component as AppComponent.ScreenComponent).appComponent.uploadsRepositoryProvider.get()
                    .downloadFile(data.title ?: opId, url, directory) as Observable<com.tallatia.tallatia.app.data.models.KeyedItem>
            }?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(com.tallatia.tallatia.app.presentation.features.mystuff.folderview.DownloadInfoObserver(kotlin.jvm.internal.Ref.ObjectRef(), viewModel, data))
            R.id.item_option_action_set_as_folder_image -> disposables?.add((folderRepo.updateCollectionImage(folder,
                data.imageInfo.url, data.imageInfo.width, data.imageInfo.height, opId) as Observable<Any>)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ FolderViewDialogObserver(this, 8).onChanged(it) }, { showError(app.errors.ErrorMapper.fromException(it)) }))
            // Trash asks first (request code 37); an item in the trash is deleted for good, asked as request code 5 (onSecondBundle).
            R.id.item_option_action_trash -> if (data.isInTrash) FolderViewActionObserver(this, 6).onChanged(data)
                else FolderViewDialogObserver(this, 6).onChanged(data)
        }
    }

    /**
     * The trash confirmation (37) and the delete-for-good one (5) of the item menu's item: the server trashes or
     * deletes it, and the folder is loaded again.
     */
    override fun onSecondBundle(requestCode: Int, returnedBundle: Bundle?) {
        super.onSecondBundle(requestCode, returnedBundle)
        val item = viewModel.pendingItem ?: return
        if (requestCode != 37 && requestCode != 5) return
        val trash = ((requireActivity().application as Tallatia).component as AppComponent.ScreenComponent).trashServiceProvider.get()
        val tokens = com.tallatia.tallatia.mystuff.data.RollTokens(arrayListOf(item))
        disposables?.add((if (requestCode == 37) trash.trashItems(com.tallatia.tallatia.mystuff.data.RollResponse(tokens),
            util.AppUtils.generateRandomOpId(), "Trash Item") else trash.deleteItems(tokens, util.AppUtils.generateRandomOpId(), "Delete Item"))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reloadFolder() }, { showError(app.errors.ErrorMapper.fromException(it)) }))
    }

    /**
     * The file picker the plus menu's Upload opens hands its picked files to its parent, this folder view (each of
     * its signals calls one of these): each file becomes an upload request for this folder, which the app's worker
     * uploads (as the quick save schedules its requests).
     */
    override fun viewDocument(uri: Uri) = addDocuments(arrayListOf(uri))

    override fun openDocument(uri: Uri, mimeType: String) = addDocuments(arrayListOf(uri))

    override fun shareDocument(uri: Uri, mimeType: String) = addDocuments(arrayListOf(uri))

    override fun addDocuments(uris: ArrayList<Uri>) {
        val folder = viewModel.currentFolder ?: return
        val observer = viewModel.uploadRepo.createUploadFlow(folder, uris.map { it.toString() }, "", "", null)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ status -> status.primary?.let { uploadprogress.UploadDetailsNavigator.scheduleUpload(it,
                util.AppUtils.isCellularUploadAllowed(settingsStore.getUserPrefs()), false) } },
                { app.logging.logException(it); showError(app.errors.ErrorMapper.fromException(it)) })
        disposables?.add(observer)
    }

    /** The plus menu (request code 1) closed without a choice: the folder shows again. */
    override fun onSelect(requestCode: Int) {
        if (requestCode == 1) binding2.folderList.alpha = 1f
    }

    /** Pull-to-refresh and the list's retry row reload the folder. */
    override fun onRefresh() {
        refreshFolderContents()
    }

    /** Redraws the screen from the folder already loaded (the host asks after a change). */
    override fun refreshFragment() {
        refreshTitle(viewModel)
        binding2.invalidateAll()
        notifyDataSetChanged()
    }

    /** A tapped item opens in its details view. */
    /** An item card's action: its details icon (list layout) opens the item's details. */
    override fun onRestoreState(action: com.tallatia.tallatia.mystuff.data.ActionType, data: android.os.Parcelable) {
        if (action == com.tallatia.tallatia.mystuff.data.ActionType.DETAILS_VIEW && data is MyStuffItem) onItemClick(data)
        // A folder row's or tile's tap (FolderViewHolder, FolderHolderListener) opens that folder.
        if (action == com.tallatia.tallatia.mystuff.data.ActionType.ITEM_CLICK && data is Folder2) onFolderSelected(viewModel, data)
        // An item card's menu button (ItemCardViewHolder.showActionPopup, ClickHandler 23) opens the item's slide-up menu.
        if (action == com.tallatia.tallatia.mystuff.data.ActionType.SHOW_ACTION_POPUP && data is MyStuffItem) onItemMenuClick(binding2.folderList, data)
    }

    override fun onItemClick(item: MyStuffItem) {
        viewModel.openItem(item, viewModel.currentFolder?.token, item.token)
    }

    /**
     * Takes the launch arguments of the folder: the folder parcel and the tokens of items to
     * spotlight when the folder was reached from search.
     */
    fun readArgumentsFromBundle(args: Bundle) {
        args.getParcelable<Folder2>("key_parcel_folder")?.let { folder ->
            // Another folder in the same screen must be loaded afresh.
            if (folder.token != viewModel.currentFolder?.token) {
                viewModel.folderLoaded = false
            }
            viewModel.currentFolder = folder
        }
        viewModel.spotlightTokens = args.getStringArrayList("is_from_search_workflow")
        viewModel.loadedFromDeepLink = args.getBoolean("key_loading_folder_from_deep_link", false)
    }

    /** Drops the folder's subscriptions and loads the folder again from scratch. */
    fun resetFolderSubscription() {
        disposables?.clear()
        viewModel.subscriptionActive = true
        viewModel.loadFolder()
    }

    /** Brings the list back to the top with no selection and the plain header. */
    fun resetFolderView() {
        if (this::binding2.isInitialized) {
            binding2.folderList.scrollToPosition(0)
        }
        viewModel.savedSelection.clear()
        viewModel.selectionOpen = false
        resetHeader(viewModel)
    }

    /** Rebinds the screen after the current folder changed in place. */
    fun updateFolderView() {
        refreshTitle(viewModel)
        refreshFolder(viewModel)
        notifyDataSetChanged()
    }

    fun refreshFolder() {
        refreshFolder(viewModel)
    }

    fun refreshItems() {
        notifyDataSetChanged()
    }

    fun refreshAdapter() {
        applyViewMode(viewModel, false)
        notifyDataSetChanged()
    }

    fun refreshViews() {
        binding2.invalidateAll()
        requireActivity().invalidateOptionsMenu()
    }

    /** Reapplies the folder's layout (grid, gallery or list) and its header. */
    fun setupFolderLayout() {
        applyViewMode(viewModel, false)
        refreshTitle(viewModel)
        binding2.setFolderFilter(folderTileContent())
        binding2.invalidateAll()
    }

    private fun folderTileContent() = DefaultFolderTileContent(requireContext(), viewModel.currentFolder, specialFoldersInfo, uiStyle, viewModel,
        userRepoKt.getSetting("show_folder_background_image")?.currentValue as? Boolean ?: false)

    /** The pending uploads banner above the list appeared or went away. */
    fun refreshBanner() {
        updateLayout()
    }

    /** An uploads banner above the list appeared or went away: the list is laid out under it again. */
    fun updateLayout() {
        binding2.bottomBar.requestLayout()
        setupFolderLayout()
    }

    /** Reapplies the layout and rebuilds the rows, e.g. after the item filter changed. */
    fun refreshLayout() {
        setupFolderLayout()
        viewModel.observeItems()
    }

    /**
     * The sort dialog (opened over this folder by showFolderInfo) chose [sortBy] and [sortType] (its direction): the
     * folder's sort is sent in its current mode ("user" or "folder"), and SortFolderCallback applies it and reloads.
     */
    override fun onSortSelected(sortBy: String, sortType: String, url: String) {
        val folder = viewModel.currentFolder ?: return
        val mode = folder.sortOptions.mode
        // SortFolderCallback copies the sort to the top folder, which FolderViewModel.setFolder would have set.
        viewModel.rootFolder = viewModel.rootFolder ?: specialFoldersInfo.getHomeFolder()
        loadingDialog?.show()
        @Suppress("UNCHECKED_CAST")
        val request = folderRepo.updateCollection(folder, mode, sortBy, sortType, util.AppUtils.generateRandomOpId())
            as Observable<com.tallatia.tallatia.mystuff.data.Result>
        val callback = SortFolderCallback(this, mode, sortBy, sortType)
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback)
        disposables?.add(callback)
    }

    /**
     * The change-layout dialog (opened by showFolderOptions) chose [sortBy], the layout ("grid", "list"), for
     * [layoutUrl], whose layout it is ("user": the user's, "folder": everyone's): it is sent as the folder's view,
     * and FolderUpdateCallback reloads the folder and shows it in that layout.
     */
    override fun onChangeLayoutSelected(layoutUrl: String, sortBy: String) {
        val folder = viewModel.currentFolder ?: return
        val options = folder.viewOptions
        loadingDialog?.show()
        val callback = FolderUpdateCallback(this, sortBy)
        folderRepo.fetchItemDetails(folder, layoutUrl, options.itemViewOption ?: "", options.reactionViewOption ?: "",
            sortBy, util.AppUtils.generateRandomOpId(), "Update folder view")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback)
        disposables?.add(callback)
        trackLayoutEvent("select", sortBy)
    }

    fun trackLayoutEvent(action: String, layoutType: String?) {
        analytics.logCategoryEvent("folder_layout", layoutType, action)
    }

    /** Reloads the folder from the server, with the pull-to-refresh spinner showing. */
    fun refreshFolderContents() {
        binding2.swipeRefresh.isRefreshing = true
        viewModel.refreshFolder()
    }

    fun refreshCurrentFolder() {
        viewModel.reloadFolder()
    }

    /** Refreshes the folder after the view model's refresh delay. */
    fun scheduleDelayedUpdate() {
        view?.postDelayed({ if (isAdded) refreshFolderContents() }, viewModel.refreshDelayMs.toLong())
    }

    /** Clears the per-load state so a rebuild of the folder starts clean. */
    fun resetState() {
        viewModel.alnoViaVisible = false
        binding2.swipeRefresh.isEnabled = true
        binding2.swipeRefresh.isRefreshing = false
    }

    fun prepareRefresh() {
        stopPolling()
        resetState()
    }

    /** Restarts the folder polling so a changed refresh interval takes effect. */
    fun updateRefreshRate() {
        if (isResumed) {
            startPolling()
        }
    }

    fun startPolling() {
        stopPolling()
        val interval = viewModel.pollIntervalMs
        // PollingInterval.NONE turns polling off.
        if (interval <= 0) return
        pollingJob = lifecycleScope.launch {
            while (true) {
                delay(interval)
                viewModel.reloadFolder()
            }
        }
    }

    fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    /** Shows the suggestions tab only where the folder shows suggestions. */
    fun updateSuggestionsTab() {
        binding2.emptyStateBinding.root.visibility =
            if (shouldHideSuggestions()) View.GONE else View.VISIBLE
    }

    fun shouldHideSuggestions(): Boolean {
        return viewModel.hideSuggestions || viewModel.currentFolder?.isInTrash() == true
    }

    fun setupAddButton() {
        (activity as? PlusButtonViewListener)?.showPlusButton()
        // The plus button opens this folder's plus menu (or says why nothing can be added here).
        (activity as? PlusButtonViewListener)?.plusButton()?.setOnClickListener(app.alerts2.SwitchClickListener(20, this))
    }

    /** What the plus menu offers to add to a folder, in its order (ids of [plusmenu.PlusMenuBuilder]'s rows). */
    val menuOptions: List<Int>
        get() = listOf(R.id.plus_menu_note, R.id.plus_menu_checklist, R.id.plus_menu_upload, R.id.plus_menu_link,
            R.id.plus_menu_google_drive_file)

    /** The folder dims behind the plus menu while it shows; [onChange] and [onSelect] undo it as the menu closes. */
    fun showMenuOverlay() {
        binding2.folderList.alpha = 0.4f
    }

    /** The plus button is activated only where the user may add items to the folder. */
    fun updateActivatedState(model: FolderViewModel) {
        val listener = activity as? PlusButtonViewListener ?: return
        val folder = model.currentFolder
        listener.plusButton().isActivated =
            folder != null && folder.isEditable()
    }

    /**
     * Runs what waited for the folder's rows: the item to open, and the items the folder was
     * opened for from search (the list scrolls to the first of them). Both are consumed.
     */
    fun handlePendingActions() {
        viewModel.pendingOpenItemToken?.let { token ->
            val item = viewModel.items.firstOrNull { it is MyStuffItem && it.token == token }
            if (item != null) {
                viewModel.pendingOpenItemToken = null
                viewModel.openItem(item as MyStuffItem, viewModel.currentFolder?.token, token)
            }
        }
        openLinkedComment()
        // The launcher's note and camera shortcuts and a task link (FolderLinkObserver's launch flags) open their
        // screen over the folder once: each flag is consumed, so a reload opens nothing.
        val args = arguments
        if (args?.getBoolean("launch_note") == true) { args.remove("launch_note"); onChange(R.id.plus_menu_note, null) }
        if (args?.getBoolean("launch_camera") == true) {
            args.remove("launch_camera")
            childFragmentManager.beginTransaction().add(R.id.camera_placeholder_layout, LiveCameraFragment().apply {
                arguments = Bundle().apply { putParcelable("key_parcel_folder", viewModel.currentFolder) }
            }, LiveCameraFragment::class.java.name).commit()
        }
        // A task link's checklist item is read from the server, with its permission and tasks, and opened on its task;
        // a folder's comment link also sets launch_checklist, with no item token.
        val checklistToken = args?.getString("parcelChecklistItemToken")
        if (args?.getBoolean("launch_checklist") == true && checklistToken != null) {
            args.remove("launch_checklist")
            disposables?.add(((requireActivity().application as Tallatia).component as AppComponent.ScreenComponent).itemApiProvider.get()
                .fetchItem(viewModel.currentFolder!!.token, checklistToken, util.AppUtils.generateRandomOpId(), "Get Item")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ item -> app.checklist.ui2.TaskFragmentFactory.newInstance(item, false, args.getString("parcelChecklistItemTaskToken"), true)
                    .show(childFragmentManager, app.checklist.ui2.ChecklistDialogFragment::class.java.name) }, { showError(app.errors.ErrorMapper.fromException(it)) }))
        }
        val tokens = viewModel.spotlightTokens ?: return
        viewModel.spotlightTokens = null
        val index = viewModel.items.indexOfFirst { it is MyStuffItem && tokens.contains(it.token) }
        if (index >= 0) {
            binding2.folderList.scrollToPosition(index)
        }
    }

    /**
     * A comment link (MyStuffFragment's FolderLinkObserver hands its comment on as key_comment) opens the
     * folder's comments on it once the folder is loaded (with its items or empty), as card details open an item's.
     */
    fun openLinkedComment() {
        arguments?.getParcelable<com.tallatia.tallatia.app.data.models.Comment>("key_comment")?.let { comment ->
            requireArguments().remove("key_comment")
            val comments = app.ui.listeners.CommentsFragment()
            comments.arguments = Bundle().apply {
                putParcelable("key_parcel_folder", viewModel.currentFolder)
                putParcelable("key_comment", comment)
            }
            comments.show(childFragmentManager, app.ui.listeners.CommentsFragment::class.java.name)
        }
    }

    /** The camera launched over this folder closed: it is taken off the folder. */
    override fun onDismissed() {
        childFragmentManager.findFragmentByTag(LiveCameraFragment::class.java.name)?.let { childFragmentManager.beginTransaction().remove(it).commit() }
    }

    /**
     * The onboarding was skipped for a signed-in user: the intro counts as shown from now on, and
     * the rest of the app is told onboarding is over, as after a finished onboarding.
     */
    fun showOnboardingSkip() {
        userPrefs.edit().putBoolean("showed_initial_intro", true).apply()
        LocalBroadcastManager.getInstance(requireContext())
            .sendBroadcast(Intent("Tallatia::FinishedOnBoardingOrLoggedIn"))
    }

    /**
     * The onboarding this folder started (request code 173, FolderViewLiveDataObserver) ended: the
     * rest of the app is told onboarding is over, and the plus button it held back is given back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 173) {
            LocalBroadcastManager.getInstance(requireContext())
                .sendBroadcast(Intent("Tallatia::FinishedOnBoardingOrLoggedIn"))
            setupAddButton()
        }
        // The item form the item menu opened (1) closed: the folder is loaded again.
        if (requestCode == 1) reloadFolder()
        // The folder picker of the item menu's Move (15, FolderViewEventObserver 5) or Copy (19, FolderViewActionObserver 5)
        // chose a folder: the item moves there and the folder is refreshed, or copies of it are made there (FolderCopyCallback).
        val target = data?.getParcelableExtra<Folder2>("key_selected_folder") ?: return
        val opId = util.AppUtils.generateRandomOpId()
        if (requestCode == 15) viewModel.pendingItem?.let { item ->
            @Suppress("UNCHECKED_CAST")
            disposables?.add((folderRepo.shareItem(com.tallatia.tallatia.mystuff.data.RollTokens(arrayListOf(item)), target.token, opId,
                "Move folder collection") as Observable<Any>).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ refreshFolderContents() }, { showError(app.errors.ErrorMapper.fromException(it)) }))
        }
        val source = viewModel.currentFolder
        if (requestCode == 19 && source != null) {
            val tokens = com.tallatia.tallatia.mystuff.data.RollTokens().apply { itemTokens.addAll(viewModel.pendingTokens.orEmpty()) }
            progressDialog.show()
            disposables?.add(folderRepo.copyItems(tokens, opId, target.token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(FolderCopyCallback(this, progressDialog, source)))
        }
    }

    fun showError2(errorResponse: ErrorResponse) {
        binding2.swipeRefresh.isRefreshing = false
        showError(errorResponse)
    }

    /** Closes the keyboard and pauses polling before a dialog goes over the folder. */
    fun prepareForDialog() {
        hideKeyboard()
        stopPolling()
    }

    /** The AI creator filled [entity] (this folder): its new items are loaded. */
    override fun onPromptSelected(entity: Folder2) {
        refreshCurrentFolder()
    }

    /** The AI creator closed: polling resumes (paused by [prepareForDialog]). */
    override fun onCloseRequested() {
        startPolling()
    }

    /** The plus menu goes over the folder: the keyboard closes and polling pauses. */
    fun onPlusMenuOpened() {
        prepareForDialog()
    }

    /**
     * The "first to save" hint applies only in folders the user can add to, and only until the
     * user was found to be the first to save a link.
     */
    fun shouldCheckFirstToSave(): Boolean {
        return !viewModel.isFirstToSaveLink && viewModel.currentFolder?.isEditable() == true
    }

    fun onDetailShown() {
        stopPolling()
        // While the details show, the folder hears of the items they change, move or remove.
        registerDetailReceiver()
    }

    /** Asks for confirmation before a permanent delete; the answer comes back with requestCode. */
    fun showDeleteDialog(requestCode: Int, title: String) {
        val builder = GenericAlertDialogFragment.GenericAlertDialogBuilder()
        builder.type = NoticeType.NOTICE.ordinal
        builder.title = title
        builder.positiveText = getString(R.string.menu_trash)
        builder.requestCode = requestCode
        builder.build().show(childFragmentManager, GenericAlertDialogFragment::class.java.name)
    }

    /**
     * Opens the action menu of [item] (open, move, copy, share, offline...). [offlineAllowed]
     * says whether "make available offline" is offered.
     */
    fun showFolderDialog(item: MyStuffItem, offlineAllowed: Boolean) {
        val user = viewModel.user ?: viewModel.currentUser ?: return
        val folder = viewModel.currentFolder ?: return
        val isList = binding2.folderList.layoutManager is SmoothStaggeredLayoutManager
        val menu = ItemMenu(isList, item, folder, user, uiStyle, specialFoldersInfo, offlineAllowed)
            .buildMenu(false, false)
        val args = Bundle()
        args.putParcelable("menu_list", menu)
        args.putParcelable("menu_object", item)
        args.putParcelable("menu_folder", folder.copy())
        args.putBoolean("menu_is_plus_menu", false)
        args.putInt("menu_request_code", -1)
        val menuSheet = RalveToFragment()
        menuSheet.arguments = args
        menuSheet.show(childFragmentManager, RalveToFragment::class.java.name)
    }

    /**
     * Shares the links of [items] with another app, or in a new e-mail when [asEmail] is true.
     */
    fun shareOrEmailSelection(items: List<MyStuffItem>, asEmail: Boolean) {
        val text = items.joinToString("\n") { item ->
            listOfNotNull(item.title, item.getSourceUrl()).joinToString(" ")
        }
        val intent = if (asEmail) {
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        } else {
            Intent(Intent.ACTION_SEND).setType("text/plain")
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, viewModel.currentFolder?.name)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(intent, getString(R.string.menu_share)))
    }

    fun toggleFavorite(item: MyStuffItem) {
        viewModel.toggleFavorite(item)
    }

    /** The view holder bound to [item], or null when the item is not on screen. */
    fun findViewHolder(item: Any?): RecyclerView.ViewHolder? {
        val index = viewModel.items.indexOf(item)
        if (index < 0) return null
        return binding2.folderList.findViewHolderForAdapterPosition(index)
    }

    /**
     * The row on screen of the first item whose token or title matches [query], or of the folder
     * with that token (in grid mode folders share rows).
     */
    fun findItemView(query: String?): View? {
        if (query.isNullOrEmpty()) return null
        val index = viewModel.items.indexOfFirst { row ->
            when (row) {
                is MyStuffItem -> row.token == query || row.title?.contains(query, ignoreCase = true) == true
                is Folder2 -> row.token == query
                is List<*> -> row.any { it is Folder2 && it.token == query }
                else -> false
            }
        }
        if (index < 0) return null
        return binding2.folderList.findViewHolderForAdapterPosition(index)?.itemView
    }

    fun getVisibleViewHolders(): List<RecyclerView.ViewHolder> {
        val holders = ArrayList<RecyclerView.ViewHolder>()
        val list = binding2.folderList
        for (i in 0 until list.childCount) {
            list.getChildViewHolder(list.getChildAt(i))?.let { holders.add(it) }
        }
        return holders
    }

    /** A touched item is picked up for drag and drop; [FolderDragListener] handles the drop. */
    override fun onItemTouched(view: View, item: MyStuffItem): Boolean {
        if (!viewModel.selectionOpen) return false
        val data = ClipData.newPlainText("token", item.token)
        return view.startDragAndDrop(data, app.alnovia.ViewDragShadowBuilder(view), item, 0)
    }

    /**
     * A tile still held down after the long press that selected it (FolderItemHolder.onItemClicked, the
     * LayoutAdapter.FolderListener member AlnoViaFragment names `dragObject`): the item is dragged.
     */
    override fun onItemRemoved(folder: Any?) {
        val item = folder as? MyStuffItem ?: return
        val view = findViewHolder(item)?.itemView ?: return
        onItemTouched(view, item)
    }

    /** A folder of the quick drop strip took the drop: the selected items move into it. */
    override fun onAlnoViaFolderSelected(folder: Folder2) {
        val tokens = com.tallatia.tallatia.mystuff.data.RollTokens()
        for (selected in viewModel.savedSelection) {
            if (selected is MyStuffItem) tokens.itemTokens.add(selected.token)
        }
        closeAlnoVia()
        val screenComponent = (requireActivity().application as Tallatia).component as AppComponent.ScreenComponent
        val observer = object : app.errors.ErrorCallback<Any>() {
            override fun onNext(done: Any) {
                exitSelectionMode()
                refreshFolderContents()
            }

            override fun onComplete() {}

            override fun onError(error: ErrorResponse) {
                viewModel.errors.setValue(error)
            }
        }
        (screenComponent.itemApiProvider.get()
            .shareItem(tokens, folder.token, util.AppUtils.generateRandomOpId(), "Move folder collection") as Observable<Any>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
        disposables?.add(observer)
    }

    /** The strip's height, as it measured its folders. */
    override fun setParentViewHeight(height: Int) {
        val frame = binding2.root?.findViewById<View>(R.id.fragment_folder_view_quick_drop_frame_layout) ?: return
        frame.layoutParams.height = height
        frame.requestLayout()
    }

    /** Takes the quick drop strip away (the drop was taken). */
    fun closeAlnoVia() {
        for (child in childFragmentManager.fragments) {
            if (child is app.alnovia.AlnoViaFragment) childFragmentManager.beginTransaction().remove(child).commit()
        }
        viewModel.alnoViaVisible = false
    }

    fun getDefaultAnchorView(): View = binding2.toolbar

    /** Loads the call-outs for [eventId] in the background and shows the first that applies. */
    fun findCallOuts(eventId: Int) {
        val observer = CallOutSubscriber(this, eventId)
        Observable.fromCallable(CallOutsLoader(this, eventId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
        disposables?.add(observer)
    }

    /** Shows [callOut] over the default anchor, highlighting [rect]. */
    fun showCallOut(rect: Rect, callOut: ItemGroup) {
        // A call-out the user already dismissed in this folder is not shown again.
        if (!isAdded || viewModel.shownCallOuts.contains(callOut.identifier)) return
        val handler = CallOutActionHandler(this, callOut)
        viewModel.callOutIsInProgress = true
        viewModel.solveDorShown = true
        val builder = SolveDor.Builder(requireContext())
        builder.anchorView(getDefaultAnchorView())
        builder.gravity = callOut.getGravity()
        builder.touchArea = rect
        builder.overlayMargin = callOut.getHighlightPadding(resources)
        builder.margin = callOut.getAnchorMargin(resources)
        builder.callOut = callOut
        builder.onDismissListener = CallOutDismissListener(this, callOut)
        builder.onPopUpWindowViewsClickListeners = handler
        val shown = builder.build()
        solveDor = shown
        shown.show()
        onSolveDorShown()
    }

    /**
     * Measures the view a call-out points at (the searched item, else the default anchor) once it
     * is laid out, and hands its bounds with the call-out to [listener].
     */
    fun onShowCallout(callOut: ItemGroup?, listener: BoundsListener) {
        if (callOut == null || !isAdded) return
        val anchor = findItemView(viewModel.searchQuery) ?: getDefaultAnchorView()
        anchor.post {
            val rect = Rect()
            anchor.getGlobalVisibleRect(rect)
            listener.onBoundsChanged(rect, callOut)
        }
    }

    /** Shows [callOut] after a short delay, so it does not cover the screen while it settles. */
    fun showCallOutDelayed(callOut: ItemGroup, rect: Rect?) {
        pendingAction?.cancel()
        pendingAction = lifecycleScope.launch {
            delay(CALL_OUT_DELAY_MS)
            showCallOut(rect ?: Rect(), callOut)
        }
    }

    fun onSolveDorShown() {
        stopPolling()
        Logger2.info("CallOuts - call-out shown in folder " + viewModel.currentFolder?.token)
    }

    /** Forgets the call-outs waiting to be shown. */
    fun clearPendingState() {
        viewModel.pendingCallOuts = null
        viewModel.callOutIsInProgress = false
    }

    /*
     * Hooks of the folder screen's handlers (the load, copy, sort and layout callbacks, the
     * animators and observers of this package).
     */

    /** The takeover waiting for the folder's animation; cleared once it ran or was bypassed. */
    @JvmField
    var shouldHandleTakeover: Boolean = false

    @JvmField
    var bypassedTakeover: Boolean = false

    /** Shows the loading state the view model holds: the refresh spinner and the progress bar. */
    fun refreshLoadingState() {
        if (!this::binding2.isInitialized) return
        binding2.swipeRefresh.isRefreshing = viewModel.isRefreshing
        binding2.progressBar.visibility =
            if (viewModel.isLoading || viewModel.isLoadingItems) View.VISIBLE else View.GONE
    }

    fun reloadFolder() {
        viewModel.reloadFolder()
    }

    /** The shown folder changed elsewhere (an upload into it, or the host's open event): it is loaded again. */
    override fun onCancel8() = reloadFolder()

    override fun onCancel() {}

    /** A dialog over this folder made an item in it (CreateGoogleDocDialog's UpdateFolderListener): the folder is loaded again. */
    override fun onChange() = reloadFolder()

    override fun onConfirm() {}

    /** CreateLinkDialog (the plus menu's "Link") takes its parent, this folder view, as its ContentCallback: a saved link shows in the folder. */
    override fun onItemPicked(item: MyStuffItem?, longClick: Boolean) = reloadFolder()

    override fun onCancelled() {}

    /** A note opened over this folder (NoteViewerFragment's parentListener) was saved, moved or trashed: the folder is loaded again. */
    override fun onItemUpdated(item: MyStuffItem?) = reloadFolder()

    /** The note viewer closes itself. */
    override fun onNoteDismissed() {}

    override fun onErrorReceived(errorResponse: ErrorResponse) = showError(errorResponse)

    /** Rebuilds the rows of the list from the loaded folder. */
    fun reloadItems() {
        viewModel.isLoadingItems = false
        viewModel.observeItems()
        notifyDataSetChanged()
        refreshLoadingState()
    }

    /** Shows the progress bar in place of the rows while another list operation finishes. */
    fun showPlaceholder() {
        binding2.progressBar.visibility = View.VISIBLE
    }

    /** Shows the empty-folder view when the loaded folder has no rows. */
    fun updateEmptyState() {
        if (!this::binding2.isInitialized) return
        val empty = viewModel.folderLoaded && viewModel.items.isEmpty()
        binding2.emptyContainer.visibility = if (empty) View.VISIBLE else View.GONE
        binding2.progressBar.visibility = View.GONE
    }

    fun updateActivatedState() {
        updateActivatedState(viewModel)
    }

    /** Stops a reload that is about to replace the rows (the next poll and the pending call-out). */
    fun cancelPendingLoad() {
        stopPolling()
        pendingAction?.cancel()
        viewModel.isLoadingItems = false
    }

    /** Rebuilds the folder rows and header after the folder's layout changed. */
    fun refreshFolderList() {
        refreshFolder(viewModel)
        notifyDataSetChanged()
    }

    /** Leaves selection mode: no item stays selected and the menu shows the folder's actions. */
    fun exitSelectionMode() {
        viewModel.savedSelection.clear()
        viewModel.selectedTokens.clear()
        viewModel.selectionOpen = false
        viewModel.selectionEnabled = false
        viewModel.selectionCount = 0
        viewModel.selectionCountEvent.setValue(0)
        notifyDataSetChanged()
        activity?.invalidateOptionsMenu()
    }

    fun resetSelection() {
        exitSelectionMode()
    }

    /** An action on the selection finished: its state is dropped and selection mode is left. */
    fun onActionCompleted() {
        viewModel.pendingActionType = -1
        viewModel.pendingFolderTokens = null
        viewModel.pendingTokens = null
        viewModel.hasPendingAction = false
        exitSelectionMode()
    }

    /** Runs the general action [actionOrdinal] (an [com.tallatia.tallatia.mystuff.data.ActionType] ordinal) on the folder. */
    fun performAction(actionOrdinal: Int) {
        when (com.tallatia.tallatia.mystuff.data.ActionType.values()[actionOrdinal]) {
            com.tallatia.tallatia.mystuff.data.ActionType.UPDATE_ADAPTER -> notifyDataSetChanged()
            com.tallatia.tallatia.mystuff.data.ActionType.UPDATE_CURRENT_FOLDER -> updateFolderView()
            com.tallatia.tallatia.mystuff.data.ActionType.RETRIEVE_FOLDER_ITEMS -> reloadItems()
            com.tallatia.tallatia.mystuff.data.ActionType.RETRIEVE_FOLDER -> reloadFolder()
            else -> refreshFolderContents()
        }
    }

    /** Opens [item] in its details view; [fromMenu] when the item menu asked for it. */
    fun openItem(item: MyStuffItem?, fromMenu: Boolean) {
        if (item == null) return
        if (fromMenu) onDetailShown()
        viewModel.openItem(item, viewModel.currentFolder?.token, item.token)
    }

    /** Opens the action menu of [item] ([offlineAllowed]: "available offline" is offered). */
    fun showItemDialog(item: MyStuffItem, offlineAllowed: Boolean) {
        showFolderDialog(item, offlineAllowed)
    }

    /** Back closes the suggestions sheet while it covers the folder, else it leaves the folder. */
    fun updateBackCallback() {
        backPressedCallback.isEnabled = viewModel.sheetVisible
    }

    /** Loads the folder's header (title and theme) once the folder is known. */
    fun loadHeader(model: FolderViewModel) {
        val folder = model.currentFolder ?: return
        refreshTitle(model)
        applyTheme(folder)
        model.headerLoaded = true
    }

    /** The folder's tiles are shown again under the suggestions tab. */
    fun showFolderTiles() {
        binding2.folderList.visibility = View.VISIBLE
        updateSuggestionsTab()
    }

    /** The suggestions sheet opens: the folder's tab hides behind it. */
    fun openSuggestions() {
        hideKeyboard()
        binding2.emptyStateBinding.root.visibility = View.GONE
    }

    /** The sort options go away (e.g. when the drawer opens over the folder). */
    fun hideSortOptions() {
        viewModel.sortMode = false
        dialogFragment?.dismiss()
    }

    /** The rows of the list as one flat list (a grid row of folders counts as its folders). */
    fun getFlattenedItems(): List<Any?> {
        val flat = ArrayList<Any?>()
        for (row in viewModel.items) {
            if (row is List<*>) flat.addAll(row) else flat.add(row)
        }
        return flat
    }

    /**
     * The index in [getFlattenedItems] of the drop position [selected] (adapter position and
     * index within the row), or -1 when it points at nothing.
     */
    fun findSelectionIndex(selected: IntArray?): Int {
        if (selected == null || selected.size < 2 || selected[0] < 0) return -1
        var index = 0
        for ((position, row) in viewModel.items.withIndex()) {
            if (position == selected[0]) {
                return if (row is List<*>) index + selected[1].coerceIn(0, row.size - 1) else index
            }
            index += if (row is List<*>) row.size else 1
        }
        return -1
    }

    /** A selection can't go to a position outside [items], nor onto one of the selected rows. */
    fun isInvalidTarget(items: List<Any?>, index: Int): Boolean {
        if (index < 0 || index >= items.size) return true
        return viewModel.savedSelection.contains(items[index])
    }

    /**
     * Opens the result of a bulk operation on the selection: the roll the server made of it, whose
     * link is shared; with [showSnackbar] the link is shown first.
     */
    fun openSuggestionItem(state: app.account.model.AccountState?, showSnackbar: Boolean) {
        val url = state?.profile?.getRollData()?.getDisplayUrl() ?: return
        if (showSnackbar) {
            android.widget.Toast.makeText(requireContext(), url, android.widget.Toast.LENGTH_SHORT).show()
        }
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        startActivity(Intent.createChooser(intent, getString(R.string.menu_share)))
    }

    /** The adapter of the folder list. */
    val layoutAdapter: LayoutAdapter?
        get() = folderAdapter

    /** The view holder bound to [item], or null when the item is not on screen. */
    fun findViewHolderFor(item: Any?): RecyclerView.ViewHolder? = findViewHolder(item)

    companion object {

        const val CALL_OUT_DELAY_MS: Long = 500L

        /** The extras an upgrade dialog sends back with its result, tagged with [action]. */
        @JvmStatic
        fun createEventBundle(action: String): Bundle {
            return BundleBuilder.of("BundleEventAction", action)
        }

        /**
         * Keeps the empty-folder view below the folder's header: its top margin follows the
         * bottom of the first header row, else the top of the content.
         */
        @JvmStatic
        fun updateEmptyFolderMargin(fragment: FolderViewFragment) {
            if (!fragment.isAdded) return
            val model = fragment.viewModel
            val top = if (model.headerBottom > 0) model.headerBottom else model.listTop
            val params = fragment.binding2.emptyContainer.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            if (params.topMargin != top) {
                params.topMargin = top
                fragment.binding2.emptyContainer.layoutParams = params
            }
        }

        /** Copies the shown fields of an updated folder onto the folder held in the list. */
        @JvmStatic
        fun copyFolderItemFields(from: Folder2, to: Folder2) {
            to.setName(from.getName())
            to.setDescription(from.getDescription())
            to.setImageInfo(from.getImageInfo())
            to.setImageToken(from.getImageToken())
        }
    }
}
