/*
 * A base screen for browsing a folder. onCreate pulls repositories and trackers from the
 * application's component, and bindViewModel later copies them into a BaseFolderViewModel.
 * onViewCreated binds the folder layout, the toolbar and the tabs. setupFolderList then wires the
 * adapter, the decorations and the scroll helpers, and observeViewModel turns LiveData events into
 * view changes, dialogs, popups and work requests. Calls must come in order: the view model is set
 * before onViewCreated writes into it, folderAdapter is assigned before setupFolderList, and
 * observeViewModel runs before registerDetailReceiver. Opening a folder never swaps content here;
 * openFolder packs a Bundle and hands it to the parent fragment's SyncCallback.
 */
package app.folderview

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil

import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import util.AppUtils
import com.tallatia.tallatia.common.DeviceConfigListener
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView
import com.tallatia.tallatia.common.customviews.DynamicLayoutRecyclerView
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView
import com.tallatia.tallatia.mystuff.data.ActionType
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.google.android.material.tabs.TabLayout

import app.alerts2.GenericAlertDialogFragment
import app.alerts2.SwitchClickListener
import bundles.BundleBuilder
import app.calendar.CalendarIntents
import app.callbacks3.SettingsStore
import app.callbacks3.UserDataSource
import app.data.folder.FolderRepository
import app.data.folder.ItemApi
import app.detailview.DetailViewReceiver
import app.dialogs.KeyHelpers
import app.dialogs3.ChangeLayoutDialog
import app.dialogs3.DelayedProgressDialog
import app.dialogs3.SortDialog
import app.dispatch.FavoritesRepository
import app.databinding.FolderViewBinding2
import app.zentavo.ZentaVoRepo
import app.invitation.ui.SuccessToast
import app.items.ItemService2
import app.items.MyStuffDao
import logging.Logger2
import app.mystuff.folder2.FolderAction
import app.notice.NoticeType
import app.offline.sync.OfflineWorkScheduler
import app.organization2.OrganizationRepository
import app.profile.ProfileService
import app.recent.RecentRepository
import androidx.appcompat.content.res.AppCompatResources as ResourceUtils
import app.roll.FileStore
import androidx.work.impl.WorkManagerImpl
import app.sync.callbacks2.SyncCallback
import app.ui.util.ColorResolver
import app.ui.util.isTabletDevice
import analytics.AnalyticsTracker
import tracking.AppsFlyerTracker
import tracking.FacebookTracker
import app.di.AppComponent
import ralrolin.FolderHeaderDecoration
import ralrolin.TaggedItemDecoration
import folderview.FolderInfoHolder
import folderview.LayoutAdapter
import folderview.ScrollCallbackHelper
import folderview.SwipeRefreshScrollListener
import folderview.LayoutAdapter.FolderListener
import app.folderview.hierarchy.HierarchyItemClickListener
import app.folderview.hierarchy.HierarchyPopup
import mystuff.observers.MyStuffFragment
import app.models.User

/**
 * Base class for fragments that show contents of a folder.
 */
open class FolderFragment : BaseDialogFragment(), FolderListener, HierarchyPopup.Listener,
        FolderParcelProvider, Refreshable {

    /**
     * This and the other lateinit dependencies below are filled in onCreate from the application's
     * component. Reading any of them before onCreate throws UninitializedPropertyAccessException.
     * handleItemClick records the last recents or favorites path through this store.
     */
    lateinit var settingsStore: SettingsStore

    lateinit var userRepoKt: UserDataSource

    /**
     * Classifies folders as home, trash, email, review later, shared and so on. applyTheme,
     * openFolder, resetHeader, setTitle, showFolderOptions and applyViewMode all use it for their
     * choices.
     */
    lateinit var specialFoldersInfo: SpecialFoldersInfo

    lateinit var folderRepo: ItemApi

    lateinit var folderRepoKt: FolderRepository

    lateinit var zentaVoRepo: ZentaVoRepo

    lateinit var firebaseTracker: AnalyticsTracker

    lateinit var facebookTracker: FacebookTracker

    lateinit var appsFlyerTracker: AppsFlyerTracker

    lateinit var profileRepo: ProfileService

    lateinit var organizationRepo: OrganizationRepository

    lateinit var rollsRepo: FileStore

    lateinit var recentsRepo: RecentRepository

    lateinit var favRepo: FavoritesRepository

    /**
     * isLessColorful picks the LessColorful variant of every theme in applyTheme. It also makes
     * setTitle and resetHeader return before they touch the toolbar background.
     */
    lateinit var uiStyle: UiStyle

    lateinit var itemRepo: ItemService2

    lateinit var offlineItemRepo: MyStuffDao

    /**
     * Set in onViewCreated from the parent fragment and cleared in onDestroyView. openFolder
     * returns early while it is null, so folders are only opened while a SyncCallback parent is
     * attached.
     */
    var syncCallback: SyncCallback? = null

    /**
     * Created in onViewCreated. The loadingDialogVisible observer shows it with a delay or
     * dismisses it.
     */
    @JvmField
    var loadingDialog: DelayedProgressDialog? = null

    /** The loading dialog, for Java callers that read it through a getter. */
    fun getLoadingDialog(): DelayedProgressDialog? = loadingDialog

    /**
     * Must be assigned before setupFolderList, which sets it on the list and registers this
     * fragment as its listener. Every notify helper and layout update does nothing while it is
     * null.
     */
    var folderAdapter: LayoutAdapter? = null

    /**
     * The header decoration created in setupFolderList. refreshFolder enables it only for branded
     * folders.
     */
    var colorDecoration: FolderHeaderDecoration? = null

    /**
     * The scroll listener built around the swipe-refresh layout in setupFolderList.
     */
    @JvmField
    var swipeRefreshHelper: SwipeRefreshScrollListener? = null

    /**
     * The latest header text view reported by the adapter. The hierarchy popup anchors to it, and
     * no popup is shown while it is null.
     */
    var titleView: AppCompatTextView? = null

    /**
     * Holds the most recently built hierarchy popup. Each hierarchyRequested event replaces it.
     */
    var popupWindow: HierarchyPopup? = null

    /**
     * The listener added by attachTouchHelper. The overlayCleared observer removes it from the
     * list, but this field keeps the reference.
     */
    var touchHelper: ScrollCallbackHelper? = null

    /**
     * Assigned in onViewCreated. Any method that touches the binding before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseBinding: FolderViewBinding2

    /**
     * Must be initialized before onViewCreated runs, because onViewCreated stores the folder list
     * into it. getFolder reads its current folder.
     */
    lateinit var baseFolderViewModel: BaseFolderViewModel

    /**
     * Created in observeViewModel. registerDetailReceiver registers it, and onDestroyView or the
     * closeEvent observer unregisters it.
     */
    var detailViewReceiver: DetailViewReceiver? = null

    /**
     * Supplies no folder at this level.
     */
    override fun getFolderParcel(): Folder2? {
            return null
        }

    // The adapter asks for the shown folder; subclasses answer with their own view model's.
    override fun getFolder(): Folder2 {
            // The !! throws NullPointerException while the view model has no current folder.
            return baseFolderViewModel.currentFolder!!
        }

    /**
     * Supplies no display options at this level.
     */
    override fun getDisplayOptions(): User? = null

    /**
     * Only the fallback branch of applyTheme reads this; it chooses the Offline themes over the
     * Regular ones.
     */
    open fun isOfflineMode(): Boolean {
        return false
    }

    /**
     * Maps tab 0 and tab 1 to the two hooks and ignores any other position. Code that selects a
     * tab itself removes and re-adds this same instance around the selection, so the hooks run
     * only for user taps.
     */
    val tabListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab) {
            if (tab.position == 0) {
                onFirstTabSelected()
            } else if (tab.position == 1) {
                onSecondTabSelected()
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    /**
     * The tab hooks do nothing at this level; subclasses can override them.
     */
    open fun onSecondTabSelected() {}

    open fun onTabsChanged() {}

    open fun onFirstTabSelected() {}

    /**
     * Opening is delegated to openFolder. The folderOpened observer also routes through here, so
     * an override sees both adapter taps and view-model requests.
     */
    override fun onFolderSelected(viewModel: BaseFolderViewModel, folder: Folder2?) {
        openFolder(viewModel, folder)
    }

    override fun onFolderChanged(folder: Folder2) {}

    override fun onItemMenuClick(view: View, item: MyStuffItem) {}

    override fun onScrollEnd() {}

    override fun onSortChanged() {}

    override fun onItemClick(item: MyStuffItem) {}

    override fun onItemLongClick(item: MyStuffItem, convertView: View, forFav: Boolean,
                                 forOffline: Boolean) {
    }

    override fun onRollClick(roll: Wrap) {
    }

    override fun onItemRemoved(folder: Any?) {}

    override fun onItemCountChanged(count: Int) {}

    override fun onFolderHeaderBound(holder: FolderInfoHolder) {}

    /**
     * Keeps the most recently bound header view as the anchor for the hierarchy popup.
     */
    override fun onHeaderTextBound(textView: AppCompatTextView) {
        titleView = textView
    }

    override fun onItemHeaderBound(textView: TallatiaFontTextView) {}

    override fun onRestoreState(action: ActionType, data: Parcelable) {}

    override fun onEmptyState() {}

    override fun setDividerVisible(visible: Boolean) {}

    override fun onRefresh() {}

    override fun refreshFragment() {}

    /**
     * Redraws item decorations only while the fragment is shown and attached. Redrawing lets
     * header colours and fixed widths apply to newly loaded rows.
     */
    override fun onLoadFinished() {
        if (!isHidden() && !isDetached()) {
            baseBinding.folderList.invalidateItemDecorations()
        }
    }

    /** The folder slid in (see onCreateAnimation): the list is drawn again, as after a load. */
    open fun onAnimationFinished() {
        onLoadFinished()
    }

    /**
     * The theme is applied from the argument folder before super.onCreateView runs. Without a
     * folder argument the theme is left as it is. This method itself returns no view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        arguments?.let { bundle ->
            bundle.getParcelable<Folder2>("key_parcel_folder")?.let {
                applyTheme(it)
            }
        }
        super.onCreateView(inflater, container, savedInstanceState)
        return null
    }

    /**
     * Opens SortDialog with the folder and its parent, under the same argument keys that
     * openFolder uses.
     */
    fun showFolderInfo(folder: Folder2) {
        val folderParent = folder.parentFolder
        val bundle = Bundle()
        bundle.putParcelable("key_parcel_folder", folder)
        bundle.putParcelable("MyStuff_Parent_Folder", folderParent)
        val sortDialog = SortDialog()
        sortDialog.setArguments(bundle)
        sortDialog.show(getChildFragmentManager(), SortDialog::class.java.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application must be Tallatia and its component a ScreenComponent. Any other type
        // throws ClassCastException.
        val screenComponent = (requireActivity().application as Tallatia).component as AppComponent.ScreenComponent
        val appComponent = screenComponent.appComponent
        viewModelFactory = appComponent.userProvider.get()
        appComponent.sessionManagerProvider.get()
        analyticsTracker = appComponent.analyticsProvider.get()
        settingsStore = screenComponent.userRepositoryProvider.get()
        userRepoKt = screenComponent.userDataSourceProvider.get()
        specialFoldersInfo = screenComponent.specialFoldersProvider.get()
        folderRepo = screenComponent.itemApiProvider.get()
        folderRepoKt = screenComponent.folderRepoKtProvider.get()
        zentaVoRepo = screenComponent.zentaVoRepoProvider.get()
        firebaseTracker = appComponent.analyticsProvider.get()
        facebookTracker = appComponent.pushProvider.get()
        appsFlyerTracker = appComponent.authTokenProvider.get()
        profileRepo = screenComponent.profileServiceProvider.get()
        organizationRepo = screenComponent.organizationRepoProvider.get()
        rollsRepo = screenComponent.fileStoreProvider.get()
        recentsRepo = screenComponent.recentRepoProvider.get()
        favRepo = screenComponent.favoritesRepoProvider.get()
        uiStyle = appComponent.userProvider.get()
        itemRepo = screenComponent.itemRepoProvider.get()
        offlineItemRepo = screenComponent.myStuffDaoProvider.get()
    }

    /**
     * The detail receiver is unregistered while a context is still available. Clearing
     * syncCallback afterwards stops openFolder from navigating once the view is gone.
     */
    override fun onDestroyView() {
        detailViewReceiver?.let {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(it)
        }
        super.onDestroyView()
        syncCallback = null
    }

    /**
     * Only the two slide-in animations get an end listener. Any other resource returns null, which
     * keeps the default transition and gives no end callback.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        if (nextAnim == R.anim.enter_from_left || nextAnim == R.anim.enter_from_right) {
            val anim = AnimationUtils.loadAnimation(getContext(), nextAnim)
            anim.setAnimationListener(AnimationEndListener(this))
            return anim
        }
        return null
    }

    /**
     * The first matching branch wins. A folder inside trash that is also branded gets the Trash
     * theme, because trash is tested first. A home folder gets the DeepLink theme only when the
     * parent is a MyStuffFragment opened from a deep link; otherwise it falls to the TopFolder
     * theme. Each branch then picks LessColorful or MoreColorful from uiStyle.
     */
    fun applyTheme(folder: Folder2) {

        val fragment = getParentFragment()
        val myStuffFragment = if (fragment is MyStuffFragment) fragment else null
        // This is false whenever the parent is not a MyStuffFragment, including when there is no
        // parent.
        val showDeepLink = myStuffFragment != null && myStuffFragment.viewModel.openedFromDeepLink
        if (specialFoldersInfo.isHomeFolder(folder) && showDeepLink) {
            if (uiStyle.isLessColorful) {
                KeyHelpers.applyTheme(this, R.style.Theme_App_FolderView_TopFolder_DeepLink_LessColorful,
                        true)
            } else {
                KeyHelpers.applyTheme(this, R.style.Theme_App_FolderView_TopFolder_DeepLink_MoreColorful,
                        true)
            }
        } else if (specialFoldersInfo.isHomeFolder(folder)) {
            if (uiStyle.isLessColorful) {
                KeyHelpers.applyTheme(this, R.style.Theme_App_FolderView_TopFolder_LessColorful, true)
            } else {
                KeyHelpers.applyTheme(this, R.style.Theme_App_FolderView_TopFolder_MoreColorful, true)
            }
        } else if (folder.isRecents || folder.isFavorites) {
            if (uiStyle.isLessColorful) {
                KeyHelpers.applyTheme(this, R.style.Theme_App_FolderView_RecentFavorites_LessColorful, true)
            } else {
                KeyHelpers.applyTheme(this, R.style.Theme_App_FolderView_RecentFavorites_MoreColorful, true)
            }
        } else if (folder.isSharedWithMe) {
            if (uiStyle.isLessColorful) {
                KeyHelpers.applyTheme(this, R.style.Theme_App_FolderView_SharedWithMe_LessColorful, true)
            } else {
                KeyHelpers.applyTheme(this, R.style.Theme_App_FolderView_SharedWithMe_MoreColorful, true)
            }
        } else if (specialFoldersInfo.isReviewLaterFolder(folder)) {
            if (uiStyle.isLessColorful) {
                KeyHelpers.applyTheme(this, R.style.Theme_App_FolderView_ReviewLater_LessColorful, true)
            } else {
                KeyHelpers.applyTheme(this, R.style.Theme_App_FolderView_ReviewLater_MoreColorful, true)
            }
        } else if (specialFoldersInfo.isEmailFolder(folder)) {
            if (uiStyle.isLessColorful) {
                KeyHelpers.applyTheme(this, R.style.Theme_App_FolderView_Emails_LessColorful, true)
            } else {
                KeyHelpers.applyTheme(this, R.style.Theme_App_FolderView_Emails_MoreColorful, true)
            }
        } else if (folder.isInTrash(specialFoldersInfo)
                || specialFoldersInfo.isTrashFolder(folder)) {
            if (uiStyle.isLessColorful) {
                KeyHelpers.applyTheme(this, R.style.Theme_App_FolderView_Trash_LessColorful, true)
            } else {
                KeyHelpers.applyTheme(this, R.style.Theme_App_FolderView_Trash_MoreColorful, true)
            }
        } else if (folder.isRollFolder) {
            if (uiStyle.isLessColorful) {
                KeyHelpers.applyTheme(this, R.style.Theme_App_FolderView_RFTF_LessColorful, true)
            } else {
                KeyHelpers.applyTheme(this, R.style.Theme_App_FolderView_RFTF_MoreColorful, true)
            }
        } else if (folder.isBranded) {
            if (uiStyle.isLessColorful) {
                KeyHelpers.applyTheme(this, R.style.Theme_App_FolderView_Branded_LessColorful, true)
            } else {
                KeyHelpers.applyTheme(this, R.style.Theme_App_FolderView_Branded_MoreColorful, true)
            }
        } else if (specialFoldersInfo.isSharedFolder(folder)) {
            if (uiStyle.isLessColorful) {
                KeyHelpers.applyTheme(this, R.style.Theme_App_FolderView_Organization_LessColorful, true)
            } else {
                KeyHelpers.applyTheme(this, R.style.Theme_App_FolderView_Organization_MoreColorful, true)
            }
        } else {
            // Only ordinary folders reach here; the offline flag then picks between the Offline
            // and Regular themes.
            if (isOfflineMode()) {
                if (uiStyle.isLessColorful) {
                    KeyHelpers.applyTheme(this, R.style.Theme_App_FolderView_Offline_LessColorful, true)
                } else {
                    KeyHelpers.applyTheme(this, R.style.Theme_App_FolderView_Offline_MoreColorful, true)
                }
            } else {
                if (uiStyle.isLessColorful) {
                    KeyHelpers.applyTheme(this, R.style.Theme_App_FolderView_Regular_LessColorful, true)
                } else {
                    KeyHelpers.applyTheme(this, R.style.Theme_App_FolderView_Regular_MoreColorful, true)
                }
            }
        }
    }

    /**
     * There are two failure paths. A null intent logs an error and shows the generic server error.
     * Any exception while building or starting the intent, such as having no calendar app, logs it
     * and shows the calendar-app error title and description.
     */
    fun addItemToCalendar(item: MyStuffItem?) {
        try {
            val calIntent = CalendarIntents.createItemIntent(getContext(), item)
            if (calIntent != null) {
                startActivity(calIntent)
            } else {
                Logger2.logError("Unable to create calendar intent for item.")
                showError(AppUtils.createLinkItem(getString(R.string.error_generic_message_from_server)))
            }
        } catch (e: Exception) {
            Logger2.logException("Activity not found to launch calendar intent for item", e)
            showError(AppUtils.createLinkItemWithTitle(
                    getString(R.string.label_calendar_app_error_title),
                    getString(R.string.label_calendar_app_error_description)))
        }
    }

    /**
     * Same two failure paths as addItemToCalendar, but building the intent from a folder.
     */
    fun addFolderToCalendar(folder: Folder2?) {
        try {
            val calIntent = CalendarIntents.createFolderIntent(getContext(), folder)
            if (calIntent != null) {
                startActivity(calIntent)
            } else {
                Logger2.logError("Unable to create calendar intent for folder.")
                showError(AppUtils.createLinkItem(getString(R.string.error_generic_message_from_server)))
            }
        } catch (e: Exception) {
            Logger2.logException("Activity not found to launch calendar intent for folder", e)
            showError(AppUtils.createLinkItemWithTitle(
                    getString(R.string.label_calendar_app_error_title),
                    getString(R.string.label_calendar_app_error_description)))
        }
    }

    /**
     * Shows the folder title in the header once the list scrolls past it and clears it again
     * when the list scrolls back.
     */
    fun attachTouchHelper(viewModel: BaseFolderViewModel) {
        // The helper compares list scrolling against the toolbar's on-screen rectangle.
        // titleShrunk records which state was applied last, which refreshTitle relies on through
        // the view model's title.
        val helper = ScrollCallbackHelper(object : ScrollCallbackHelper.Listener {

            override fun getVisibleRect(): Rect {
                val rect = Rect()
                baseBinding.toolbar.getGlobalVisibleRect(rect)
                return rect
            }

            override fun onExpanded() {
                setTitle(viewModel)
                viewModel.titleShrunk = true
            }

            override fun onCollapsed() {
                resetHeader(viewModel)
                viewModel.titleShrunk = false
            }
        })
        touchHelper = helper
        baseBinding.folderList.addOnScrollListener(helper)
    }

    /**
     * Checks run in order. A null folder is ignored. Org-restricted folders and folders whose
     * owner is unpaid show a notice and stop. Locked or unavailable folders do nothing at all.
     * Only after these checks does the same-folder test and the hand-off to the parent run.
     */
    open fun openFolder(viewModel: BaseFolderViewModel, folder: Folder2?) {
        if (folder == null) {
            return
        }
        if (folder.isOrgRestricted) {
            // The notice shows a single button, and its HTML body is filled with the owner's name
            // and email.
            val builder = GenericAlertDialogFragment.GenericAlertDialogBuilder()
            builder.kind = NoticeType.NOTICE.ordinal
            builder.title = getResources().getString(R.string.label_no_access_title)
            builder.descriptionIsHtml = true
            builder.body = getResources().getString(R.string.label_no_access_org_case,
                    folder.ownerName, folder.ownerEmail)
            builder.hideNegativeButton = true
            builder.build().show(getChildFragmentManager(), GenericAlertDialogFragment::class.java.name)
            return
        }
        if (folder.isOwnerUnpaid) {
            val builder = GenericAlertDialogFragment.GenericAlertDialogBuilder()
            builder.kind = NoticeType.NOTICE.ordinal
            builder.title = getResources().getString(R.string.label_no_access_title)
            builder.descriptionIsHtml = true
            builder.body = getResources().getString(R.string.label_no_access_owner_not_paid,
                    folder.ownerName, folder.ownerEmail)
            builder.hideNegativeButton = true
            builder.build().show(getChildFragmentManager(), GenericAlertDialogFragment::class.java.name)
            return
        }
        if (!folder.isLocked(specialFoldersInfo) && !folder.isUnavailable) {
            // Do not open the same folder again
            val currentFolder = viewModel.currentFolder
            // Ids are compared ignoring case, so "AbC" and "abc" count as the same folder. With no
            // current folder the comparison is false and opening continues.
            if (folder.id.equals(currentFolder?.id, ignoreCase = true)) {
                Toast.makeText(getContext(), R.string.label_tapped_on_shortcut_of_same_folder,
                        Toast.LENGTH_SHORT).show()
                return
            }
            val args = Bundle()
            // Without a parent callback there is nowhere to send the request, so the Bundle is not
            // built.
            if (syncCallback == null) {
                return
            }
            if (folder.isShortcut) {
                args.putString("view_source", "shortcut")
            }
            // The current folder becomes the parent entry, or null when the view model has none.
            args.putParcelable("MyStuff_Parent_Folder",
                    viewModel.currentFolder?.copyForParcel())
            args.putParcelable("key_parcel_folder", folder)
            args.putBoolean("key_should_navigate_up_folder_hierarchy",
                    folder.shouldNavigateUpHierarchy)
            // A non-blank search token is passed on as a one-element list, which marks the open as
            // coming from search.
            if (AppUtils.isNotBlank(folder.searchItemToken)) {
                val item = MyStuffItem()
                item.token = folder.searchItemToken
                val tokens = ArrayList<String>()
                tokens.add(item.token)
                args.putStringArrayList("is_from_search_workflow", tokens)
            }
            syncCallback?.onSyncResult(args)
        }
    }

    /** Acts on an action a folder tile posts back to the screen (a tap on a folder opens it), as handleItemClick. */
    fun restoreState(viewModel: BaseFolderViewModel, action: ActionType?, data: Parcelable?) = handleItemClick(viewModel, action, data)

    /**
     * Only ITEM_CLICK actions carrying a Folder2 are handled; anything else is ignored. Recents
     * and favorites paths are saved before opening. Then one analytics event is logged: the first
     * match among recent view, shared-with-me view, email folder, example folder and favorites
     * view. Nothing is logged while the tracker is disabled. The email test uses
     * viewModel.currentFolder, not the tapped folder.
     */
    fun handleItemClick(viewModel: BaseFolderViewModel, action: ActionType?, data: Parcelable?) {
        if (action != null && action == ActionType.ITEM_CLICK && data is Folder2) {
            val folder = data
            val folderId = folder.id
            if (folder.isFavorites || folder.isRecents) {
                settingsStore.setLastRecentFavesPath(folderId)
            }
            openFolder(viewModel, folder)
            if (viewModel.isRecentView()) {
                if (!firebaseTracker.disabled) {
                    firebaseTracker.analytics.logEvent("recent_interaction_folder_open", null)
                }
            } else if (viewModel.isSharedWithMeView()) {
                if (!firebaseTracker.disabled) {
                    firebaseTracker.analytics.logEvent("swm_interaction_folder_open", null)
                }
            } else if (viewModel.isEmailFolder(viewModel.currentFolder)) {
                if (!firebaseTracker.disabled) {
                    firebaseTracker.analytics.logEvent("emails_interaction_folder_open", null)
                }
            } else if (folder.isExample) {
                if (!firebaseTracker.disabled) {
                    firebaseTracker.analytics.logEvent("example_interaction_folder_open", null)
                }
            } else if (viewModel.isFavoritesView()) {
                if (!firebaseTracker.disabled) {
                    firebaseTracker.analytics.logEvent("favorites_interaction_folder_open", null)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null parent gives null here. A parent that is not a SyncCallback throws
        // ClassCastException.
        syncCallback = getParentFragment() as SyncCallback?
        loadingDialog = DelayedProgressDialog(requireContext())
        if (getActivity() is DeviceConfigListener) {
            (getActivity() as DeviceConfigListener).applyDeviceConfig()
        }
        // An existing binding is reused. Otherwise the layout is found through the view's tag in
        // the data-binding mapper. A non-String tag, or a tag the mapper maps to layout id 0,
        // throws IllegalArgumentException.
        val mapper: MergedDataBinderMapper = androidx.databinding.DataBindingUtil.sMapper
        var binding: ViewDataBinding? = ViewDataBinding.getBinding(view)
        if (binding == null) {
            val tag = view.tag
            if (tag !is String) {
                throw IllegalArgumentException("View is not a binding layout")
            }
            val layoutId = mapper.getLayoutId(tag)
            if (layoutId == 0) {
                throw IllegalArgumentException("View is not a binding layout. Tag: $tag")
            }
            binding = mapper.getDataBinder(null, view, layoutId)
        }
        // A binding for any other layout throws ClassCastException here.
        val folderBinding = binding as FolderViewBinding2
        baseBinding = folderBinding
        baseFolderViewModel.folderListView = folderBinding.folderList
        setHasOptionsMenu(true)
        baseBinding.tabs.addOnTabSelectedListener(tabListener)
        val actionListener = SwitchClickListener(2, this)
        baseBinding.toolbar.setNavigationOnClickListener(actionListener)
        (getActivity() as AppCompatActivity).setSupportActionBar(baseBinding.toolbar)
        // The up arrow is shown for every argument folder except the home folder. With no folder
        // argument it keeps whatever state the action bar had.
        arguments?.let { bundle ->
            bundle.getParcelable<Folder2>("key_parcel_folder")?.let { folder ->
                (getActivity() as AppCompatActivity).let { activity ->
                    activity.supportActionBar?.let { actionBar ->
                        actionBar.setDisplayHomeAsUpEnabled(!specialFoldersInfo.isHomeFolder(folder))
                    }
                }
            }
        }
        // The toolbar's title is the header text (the folder's or the screen's name), not the activity's.
        (getActivity() as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * The header text and title are always cleared. The toolbar background is removed only in the
     * colourful style, for a non-special current folder that is not in trash. In every other case
     * the theme's background stays, which mirrors the cases where setTitle colours the toolbar.
     */
    fun resetHeader(viewModel: BaseFolderViewModel) {
        baseBinding.headerText.text = ""
        viewModel.title = ""
        if (uiStyle.isLessColorful) {
            return
        }
        if (viewModel.folderRules.isSpecialFolder(viewModel.currentFolder)) {
            return
        }
        val currentFolder = viewModel.currentFolder
        if (currentFolder != null && !currentFolder.isInTrash(specialFoldersInfo)) {
            baseBinding.toolbar.background = null
        }
    }

    /**
     * The layout mode is set first, so the adapter has its layout before it is attached. Tabs are
     * shown only for recents (tab 0 selected) or favorites (tab 1 selected). The listener is
     * detached during that selection so the tab hooks do not fire. Every other folder, and no
     * folder, hides the tabs.
     */
    fun setupFolderList(viewModel: BaseFolderViewModel) {
        applyViewMode(viewModel, false)
        val currentFolder = viewModel.currentFolder
        if (currentFolder != null) {
            if (currentFolder.isRecents) {
                baseBinding.tabs.setVisibility(View.VISIBLE)
                baseBinding.tabs.removeOnTabSelectedListener(tabListener)
                val tab = baseBinding.tabs.getTabAt(0)
                tab?.select()
                baseBinding.tabs.addOnTabSelectedListener(tabListener)
            } else {
                val folder = viewModel.currentFolder
                if (folder != null && folder.isFavorites) {
                    baseBinding.tabs.setVisibility(View.VISIBLE)
                    baseBinding.tabs.removeOnTabSelectedListener(tabListener)
                    val tab = baseBinding.tabs.getTabAt(1)
                    tab?.select()
                    baseBinding.tabs.addOnTabSelectedListener(tabListener)
                } else {
                    baseBinding.tabs.setVisibility(View.GONE)
                }
            }
        } else {
            baseBinding.tabs.setVisibility(View.GONE)
        }
        val context = requireContext()
        // The header decoration is painted in the general background colour. It leads when the
        // is_tablet_device resource is true.
        val decoration = FolderHeaderDecoration(ColorResolver.getColor(context, R.color.general_background))
        colorDecoration = decoration
        decoration.isLeading = getResources().getBoolean(R.bool.is_tablet_device)
        baseBinding.folderList.addItemDecoration(colorDecoration!!)
        val refreshHelper = SwipeRefreshScrollListener(baseBinding.swipeRefresh)
        swipeRefreshHelper = refreshHelper
        baseBinding.folderList.addOnScrollListener(refreshHelper)
        val itemDecoration = TaggedItemDecoration()
        // The view model groups folders into rows of the list's column count.
        viewModel.folderDimensions = baseBinding.folderList
        baseBinding.folderList.setDimensionsNotifier(
                object : DynamicLayoutRecyclerView.DimensionsNotifier {
                    override fun onDimensionsChanged(dimensionsProvider: FolderDimensions) {
                        // Each time the list reports new dimensions, the tagged decoration takes
                        // the reported folder description width.
                        itemDecoration.fixedWidth =
                                dimensionsProvider.folderDescriptionWidth
                        // The span count follows the list's column count each time the list
                        // reports new dimensions.
                        folderAdapter?.spanCount = dimensionsProvider.noOfFolderColumns
                        // Decorations are redrawn so their offsets use the new width and span
                        // count.
                        baseBinding.folderList.invalidateItemDecorations()
                    }
                })
        baseBinding.folderList.addItemDecoration(itemDecoration)
        // Only after the adapter is attached does this fragment become its listener, and the title
        // scroll helper is added last.
        baseBinding.folderList.setAdapter(folderAdapter)
        folderAdapter?.listener = this
        attachTouchHelper(viewModel)
    }

    /**
     * This only notifies; the adapter's data must already be missing the item at that position.
     */
    fun notifyAdapterItem(position: Int) {
        folderAdapter?.notifyItemRemoved(position)
    }

    /**
     * Dependencies are copied from the fields set in onCreate, so this must run after onCreate.
     * isRestored is true whenever a saved state Bundle exists; observeViewModel sets it the same
     * way again.
     */
    fun bindViewModel(viewModel: BaseFolderViewModel, savedInstanceState: Bundle?) {
        setDispatchers(viewModel)
        registerViewModel(viewModel)
        setSchedulers(viewModel)
        viewModel.settingsStore = settingsStore
        viewModel.userRepoKt = userRepoKt
        viewModel.specialFoldersInfo = specialFoldersInfo
        viewModel.folderRepo = folderRepo
        viewModel.folderRepoKt = folderRepoKt
        viewModel.zentaVoRepo = zentaVoRepo
        viewModel.firebaseTracker = firebaseTracker
        viewModel.facebookTracker = facebookTracker
        viewModel.appsFlyerTracker = appsFlyerTracker
        viewModel.profileRepo = profileRepo
        viewModel.organizationRepo = organizationRepo
        viewModel.rollsRepo = rollsRepo
        viewModel.recentsRepo = recentsRepo
        viewModel.favRepo = favRepo
        viewModel.itemRepo = itemRepo
        viewModel.offlineItemRepo = offlineItemRepo
        viewModel.recentTitle = getString(R.string.label_special_folder_recent)
        viewModel.favoritesTitle = getString(R.string.label_special_folder_favorites)
        viewModel.isRestored = savedInstanceState != null
    }

    /**
     * Every observer touches baseBinding, so this must run after onViewCreated. The observers are
     * tied to the view lifecycle owner and stop when the view is destroyed. Each call creates a
     * new detailViewReceiver, which registerDetailReceiver needs.
     */
    fun observeViewModel(viewModel: BaseFolderViewModel, savedInstanceState: Bundle?) {
        val resources = getResources()
        viewModel.isTablet = resources.isTabletDevice()
        viewModel.isRestored = savedInstanceState != null
        detailViewReceiver = DetailViewReceiver(viewModel, viewModel)
        viewModel.folderListVisible.observe(getViewLifecycleOwner()) { isVisible ->
            if (isVisible) {
                baseBinding.folderList.setVisibility(View.VISIBLE)
            } else {
                baseBinding.folderList.setVisibility(View.GONE)
            }
        }
        viewModel.tabsVisible.observe(getViewLifecycleOwner()) { isVisible ->
            if (isVisible) {
                baseBinding.tabs.setVisibility(View.VISIBLE)
            } else {
                baseBinding.tabs.setVisibility(View.GONE)
            }
        }
        viewModel.progressVisible.observe(getViewLifecycleOwner()) { isVisible ->
            if (isVisible) {
                baseBinding.progressBar.setVisibility(View.VISIBLE)
            } else {
                baseBinding.progressBar.setVisibility(View.GONE)
            }
        }
        // A refresh request re-themes and rebinds through refreshFolder.
        viewModel.refreshRequested.observe(getViewLifecycleOwner()) {
            refreshFolder(viewModel)
        }
        // Rebuilds the options menu, re-evaluates every binding and rebinds all adapter rows.
        viewModel.menuInvalidated.observe(getViewLifecycleOwner()) {
            requireActivity().invalidateOptionsMenu()
            baseBinding.invalidateAll()
            notifyDataSetChanged()
        }
        // The diff is computed against the adapter's current list before that list is replaced in
        // place. The updates are dispatched only afterwards, so the adapter already holds the new
        // items when it receives them. Move detection is on, so reordered items arrive as moves.
        // The update is dropped when the list's adapter is not a LayoutAdapter.
        viewModel.itemsUpdated.observe(getViewLifecycleOwner()) { items ->
            val adapter = baseBinding.folderList.getAdapter()
            if (adapter is LayoutAdapter) {
                val layoutAdapter = adapter
                val model = layoutAdapter.model
                val cb = ItemDiffCallback(model.items, items)
                val diff = DiffUtil.calculateDiff(cb, true)
                model.items.clear()
                model.items.addAll(items)
                diff.dispatchUpdatesTo(AdapterListUpdateCallback(layoutAdapter))
            }
        }
        viewModel.closeEvent.observe(getViewLifecycleOwner()) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(detailViewReceiver!!)
        }
        // Builds the breadcrumb popup anchored at the header title and does nothing while no title
        // view is bound. The path starts as a copy of the view model's hierarchy folders. For
        // folders inside ZentaVo below its root, home is put first, with a group-folders entry
        // second unless some folder in the path is shared with me. For trash, MyStuff, special,
        // shared or top folders, only home is put first.
        viewModel.hierarchyRequested.observe(getViewLifecycleOwner()) {
            val anchor = titleView
            if (anchor != null) {
                val inflater = anchor.context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val popupView: View = inflater.inflate(R.layout.folder_hierarchy_popup_window, null)
                val popup = HierarchyPopup(popupView)
                popupWindow = popup
                popup.setOutsideTouchable(true)
                popup.listener = this@FolderFragment
                val container: LinearLayout = popup.container
                container.removeAllViews()
                val items: ArrayList<Folder2> = ArrayList()
                if (AppUtils.isNotEmpty(viewModel.hierarchyFolders)) {
                    items.addAll(viewModel.hierarchyFolders)
                }
                val currentFolder = viewModel.currentFolder
                if (currentFolder != null) {
                    if (currentFolder.isInZentaVo && !currentFolder.isZentaVoRoot) {
                        items.add(0, viewModel.specialFoldersInfo.homeFolder)
                        // The group folders entry is only added when no folder in the path is shared with me
                        if (items.none { it.isSharedWithMe }) {
                            items.add(
                                    1,
                                    Folder2.create(
                                            container.context
                                                    .getString(R.string.label_group_folder_for_me),
                                            "/mystuff/folders/group_folders"
                                    )
                            )
                        }
                    } else if (currentFolder.isInTrash(viewModel.specialFoldersInfo)
                            || currentFolder.isInsideMyStuff()
                            || currentFolder.isInsideSpecialFolder(viewModel.specialFoldersInfo)
                            || viewModel.specialFoldersInfo.isSharedFolder(currentFolder)
                            || currentFolder.isInsideTopFolder(viewModel.specialFoldersInfo)
                    ) {
                        items.add(0, viewModel.specialFoldersInfo.homeFolder)
                    }
                }
                // Rows are added from the last index down to 0, so the last entry sits at the top.
                // For [Home, Group folders, A, B] the rows read B, A, Group folders, Home from top
                // to bottom. Only the index-0 row, at the bottom, hides its divider.
                if (!items.isEmpty()) {
                    var i: Int = items.size - 1
                    while (i >= 0) {
                        val folder: Folder2 = items[i]
                        val popupFolderItemView: View =
                                (container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                                        as LayoutInflater)
                                        .inflate(R.layout.folder_hierarchy_popup_folder_item, null)
                        val image =
                                popupFolderItemView.findViewById<View>(R.id.folder_hierarchy_popup_folder_image) as ImageDraweeView
                        val folderText: TextView =
                                popupFolderItemView.findViewById<View>(R.id.folder_hierarchy_popup_folder_name_text_view) as AppCompatTextView
                        val divider: View =
                                popupFolderItemView.findViewById<View>(R.id.folder_hierarchy_popup_dialog_row_divider)!!
                        // Home, shared-with-me, email and trash folders get bundled icons tinted
                        // with the text colour. Every other folder loads its thumbnail URL.
                        if (viewModel.isHomeFolder(folder)) {
                            popup.bindIcon(image)
                            image.setImageResource(R.drawable.house_standard)
                            image.setImageTintList(
                                    ResourceUtils.getColorStateList(
                                            image.context,
                                            R.color.text
                                    )
                            )
                        } else if (folder.isSharedWithMe) {
                            popup.bindIcon(image)
                            image.setImageResource(R.drawable.user_group_standard)
                            image.setImageTintList(
                                    ResourceUtils.getColorStateList(
                                            image.context,
                                            R.color.text
                                    )
                            )
                        } else if (viewModel.isEmailFolder(folder)) {
                            popup.bindIcon(image)
                            image.setImageResource(R.drawable.envelope_standard)
                            image.setImageTintList(
                                    ResourceUtils.getColorStateList(
                                            image.context,
                                            R.color.text
                                    )
                            )
                        } else if (viewModel.isTrashFolder(folder)) {
                            popup.bindIcon(image)
                            image.setImageResource(R.drawable.trash_standard)
                            image.setImageTintList(
                                    ResourceUtils.getColorStateList(
                                            image.context,
                                            R.color.text
                                    )
                            )
                        } else {
                            image.loadUrl(folder.image.thumbnailUrl)
                        }
                        folderText.text = folder.name
                        if (i == 0) {
                            divider.visibility = View.GONE
                        } else {
                            divider.visibility = View.VISIBLE
                        }
                        popupFolderItemView.setOnClickListener(
                                HierarchyItemClickListener(popup, folder, viewModel)
                        )
                        container.addView(popupFolderItemView)
                        i--
                    }
                    // The popup is capped at half the screen height. With 120px rows, 10 rows need
                    // 1200px; on a 2000px screen that exceeds 1000, so the height becomes 1000.
                    // Shorter lists keep the popup's own height.
                    val rowHeight: Int = popup.popupView.resources
                            .getDimensionPixelSize(R.dimen.folder_hierarchy_popup_dialog_row_height)
                    if (items.size * rowHeight > AppUtils.getScreenHeight() / 2.0f) {
                        popup.height = (AppUtils.getScreenHeight() / 2.0f).toInt()
                    }
                }
                // Place the popup below the toolbar or over the title, depending on where the title is.
                val anchorLoc = IntArray(2)
                anchor.getLocationInWindow(anchorLoc)
                val toolbarLoc = IntArray(2)
                baseBinding.toolbar.getLocationInWindow(toolbarLoc)
                val toolbarTop: Int = toolbarLoc[1]
                // When the toolbar's bottom lies below the title's top, the title is inside the
                // toolbar and the popup drops 10dp below the toolbar. Otherwise it is drawn over
                // the title. With a 100px title at density 2, 28dp is 56px, so the offset is -44
                // and the popup starts 56px below the title's top.
                if (toolbarTop + baseBinding.toolbar.layoutParams.height > anchorLoc[1]) {
                    popupWindow?.let {
                        val yOffset: Int = AppUtils.dpToPx(10.0f)
                        it.showAsDropDown(baseBinding.toolbar, 0, yOffset, 0)
                    }
                } else {
                    val yOffset: Int = -(anchor.height - AppUtils.dpToPx(28.0f))
                    popupWindow?.showAsDropDown(anchor, 0, yOffset, 0)
                }
                // Dim the screen behind the popup.
                val parent: ViewGroup = getActivity()?.window?.decorView?.rootView as ViewGroup
                // Black at alpha 76 of 255 covers the whole root view through its overlay. The
                // dismiss listener receives the same root view.
                val dim: Drawable = ColorDrawable(Color.BLACK)
                dim.setBounds(0, 0, parent.width, parent.height)
                dim.alpha = 76
                parent.overlay.add(dim)
                popupWindow?.setOnDismissListener(DismissOverlayClearer(parent))
            }
        }
        viewModel.loadingDialogVisible.observe(getViewLifecycleOwner()) { isVisible ->
            if (isVisible) {
                loadingDialog?.showDelayed()
            } else {
                loadingDialog?.dismiss()
            }
        }
        // View-model open requests go through onFolderSelected, so any override applies to them
        // too.
        viewModel.folderOpened.observe(getViewLifecycleOwner()) { folder ->
            onFolderSelected(viewModel, folder)
        }
        // Selects the tab without running the tab hooks, just as setupFolderList does.
        viewModel.tabSelected.observe(getViewLifecycleOwner()) { position ->
            baseBinding.tabs.removeOnTabSelectedListener(tabListener)
            val tab = baseBinding.tabs.getTabAt(position)
            tab?.select()
            baseBinding.tabs.addOnTabSelectedListener(tabListener)
        }
        // Schedules offline sync work for the folder with the current user's token. Nothing is
        // scheduled while there is no user.
        viewModel.folderSyncRequested.observe(getViewLifecycleOwner()) { folder ->
            val user: User? = viewModel.currentUser
            if (user != null) {
                OfflineWorkScheduler.enqueueFolderSync(
                        WorkManagerImpl.getInstance(requireContext()), folder, user.userToken
                )
            }
        }
        // Schedules one sync work request per folder, all with the same user token. Nothing is
        // scheduled while there is no user.
        viewModel.foldersSyncRequested.observe(getViewLifecycleOwner()) { folders ->
            val user: User? = viewModel.currentUser
            if (user != null) {
                for (folder in folders) {
                    OfflineWorkScheduler.enqueueFolderSync(
                            WorkManagerImpl.getInstance(requireContext()), folder, user.userToken
                    )
                }
            }
        }
        // Once this fires, scrolling no longer shows or clears the title.
        viewModel.overlayCleared.observe(getViewLifecycleOwner()) {
            touchHelper?.let {
                baseBinding.folderList.removeOnScrollListener(it)
            }
        }
        viewModel.successRequested.observe(getViewLifecycleOwner()) {
            val context = requireContext()
            SuccessToast
                    .makeWithText(context, context.getString(R.string.label_success))
                    .show()
        }
        viewModel.offlineAddedRequested.observe(getViewLifecycleOwner()) {
            val context = requireContext()
            SuccessToast
                    .makeWithText(context, context.getString(R.string.label_offline_added))
                    .show()
        }
        viewModel.offlineRemovedRequested.observe(getViewLifecycleOwner()) {
            val context = requireContext()
            SuccessToast
                    .makeWithText(context, context.getString(R.string.label_offline_removed))
                    .show()
        }
        // Maps the action to an upgrade message and an analytics action name. MANAGE_ORG_MEMBERS,
        // MANAGE_MEMBERS and INVITE_ORG share the same name. A different event name is logged when
        // the account is on another platform. The dialog receives the same action name under
        // "BundleEventAction".
        viewModel.upgradeRequested.observe(getViewLifecycleOwner()) { data ->
            var message: Int = 0
            var eventName: String = ""
            when (data) {
                FolderAction.MANAGE_ORG_MEMBERS -> {
                    message = R.string.label_upgrade_message_manage_org_members
                    eventName = "gf_operations_view_members"
                }

                FolderAction.MANAGE_MEMBERS -> {
                    message = R.string.label_upgrade_message_manage_members
                    eventName = "gf_operations_view_members"
                }

                FolderAction.SHARE_FOLDER -> {
                    message = R.string.label_upgrade_message_share_folder
                    eventName = "gf_operations_share"
                }

                FolderAction.AI_CREATOR -> {
                    message = R.string.label_upgrade_message_ai_creator
                    eventName = "ai_creator"
                }

                FolderAction.LIMITED_ACCESS -> {
                    message = R.string.label_restricted_from_contributing_free_user_me
                    eventName = "limited_access"
                }

                FolderAction.INVITE_ORG -> {
                    message = R.string.label_upgrade_message_invite_to_org
                    eventName = "gf_operations_view_members"
                }

                else -> {}
            }

            if (viewModel.isOnOtherPlatform()) {
                firebaseTracker.logEventWithAction(
                        "iap_needs_upgrade_on_other_platform",
                        eventName)
            } else {
                firebaseTracker.logEventWithAction("iap_needs_upgrade", eventName)
            }

            val eventBundle =
                    BundleBuilder.of("BundleEventAction", eventName)
            showUpgradeDialog(
                    viewModel.isOnOtherPlatform(),
                    getString(R.string.label_upgrade_title),
                    getString(message),
                    offlineReturnRequestCode,
                    eventBundle)
        }
        // The two payment-on-file actions get their own text, and other actions get an empty body.
        // The dialog offers only an OK button.
        viewModel.upgradePaymentRequested.observe(getViewLifecycleOwner()) { data ->
            val message = when (data) {
                FolderAction.MANAGE_ORG_MEMBERS_PAYMENT_ON_FILE ->
                    getString(R.string.label_upgrade_message_manage_org_members_payment)

                FolderAction.INVITE_ORG_PAYMENT_ON_FILE ->
                    getString(R.string.label_upgrade_message_invite_to_org_payment)

                else -> ""
            }
            val builder = GenericAlertDialogFragment.GenericAlertDialogBuilder()
            builder.kind = NoticeType.NOTICE.ordinal
            builder.title = getString(R.string.label_upgrade_web_payment_title)
            builder.body = message
            builder.hideNegativeButton = true
            builder.positiveText = getString(R.string.label_ok)
            builder.build().showDialogFragment(
                getChildFragmentManager(), GenericAlertDialogFragment::class.java.name
            )
        }
    }

    /**
     * Rebinds every row, unlike the position-based helpers.
     */
    fun notifyDataSetChanged() {
        folderAdapter?.notifyDataSetChanged()
    }

    fun notifyItemChanged(position: Int) {
        folderAdapter?.notifyItemChanged(position)
    }

    /**
     * Does nothing without a current folder or for folders in trash. A non-blank title means the
     * scrolled title was showing, so setTitle reapplies it from the folder's current name. A blank
     * title resets the header instead.
     */
    fun refreshTitle(viewModel: FolderViewModel) {
        val currentFolder = viewModel.currentFolder
        if ((currentFolder == null) ||
                currentFolder.isInTrash(specialFoldersInfo)) {
            return
        }

        if (AppUtils.isNotBlank(viewModel.title)) {
            setTitle(viewModel)
        } else {
            resetHeader(viewModel)
        }
    }

    /**
     * With a current folder, its name always becomes the title and header text. Toolbar colouring
     * is skipped in the less colourful style and for special or trashed folders.
     */
    fun setTitle(viewModel: BaseFolderViewModel) {

        viewModel.currentFolder?.let { folder ->
            val name = folder.name
            viewModel.title = name
            baseBinding.headerText.text = name

            if (uiStyle.isLessColorful) {
                return
            }
            if (viewModel.folderRules.isSpecialFolder(viewModel.currentFolder) ||
                    folder.isInTrash(specialFoldersInfo)) {
                return
            }
            if (folder.hasCustomColor()) {
                val accentColor = folder.customRgb
                if (accentColor != null && accentColor.size > 0) {
                    // The custom RGB is drawn at alpha 252. For example, [255, 128, 0] gives
                    // 0xFCFF8000.
                    val argb = Color.argb(
                            252, accentColor[0],
                            accentColor[1], accentColor[2]
                    )
                    baseBinding.toolbar.setBackgroundColor(argb)
                }
            } else {
                // Folders without a custom colour use their folderColor.
                baseBinding.toolbar.setBackgroundColor(folder.folderColor)
            }
        }
    }

    /**
     * Opens ChangeLayoutDialog with the folder's current view type, whether gallery can be
     * offered, a parcel copy of the folder and the suggestions flag.
     */
    fun showFolderOptions(folder: Folder2, isSuggestionVisible: Boolean) {
        val parentFolder = folder.copyForParcel()
        val viewType = folder.viewType
        val isGalleryShown = folder.canShowGallery(specialFoldersInfo)
        val args = Bundle()
        args.putString("key_current_view", viewType)
        args.putBoolean("Key_show_Gallery_view_option", isGalleryShown)
        args.putParcelable("key_parcel_folder", parentFolder)
        args.putBoolean("Key_is_suggestions_visible", isSuggestionVisible)
        val layoutDialog = ChangeLayoutDialog()
        layoutDialog.setArguments(args)
        layoutDialog.show(getChildFragmentManager(), ChangeLayoutDialog::class.java.name)
    }

    fun refreshFolder(viewModel: BaseFolderViewModel) {
        val currentFolder = viewModel.currentFolder
        if (currentFolder != null) {
            // The folder is stored back into the arguments, so a later onCreateView themes the
            // folder now shown rather than the one first opened. Nothing is stored when there are
            // no arguments.
            arguments?.putParcelable("key_parcel_folder", currentFolder.copyForParcel())
            applyTheme(currentFolder)
            colorDecoration?.enabled = currentFolder.isBranded
            baseBinding.folderList.invalidateItemDecorations()
        }
        applyViewMode(viewModel, false)
        requireActivity().invalidateOptionsMenu()
        baseBinding.invalidateAll()
    }

    /**
     * The mode is "grid" when there is no folder or rollFolderViewOnly is true. Otherwise a roll
     * folder uses its roll parent's viewType and any other folder uses its own, with "grid" for a
     * null value. A roll folder whose parent is "list" therefore gets the list layout. "gallery"
     * falls back to grid when the folder cannot support it. Any other string returns false and
     * changes nothing.
     */
    open fun applyViewMode(viewModel: BaseFolderViewModel, rollFolderViewOnly: Boolean): Boolean {
        val currentFolder = viewModel.currentFolder
        val viewMode = if ((currentFolder != null) && !rollFolderViewOnly) {
            if (currentFolder.isRollFolder) {
                val parentFolder = viewModel.rollParentFolder
                (if (parentFolder != null) parentFolder.viewType else null) ?: "grid"
            } else {
                viewModel.currentFolder?.viewType ?: "grid"
            }
        } else {
            "grid"
        }
        when (viewMode) {
            "grid" -> {
                baseBinding.folderList.showGridLayout()
                // The adapter takes its layout style and spec from the list, so rows are built for
                // the layout just shown.
                folderAdapter?.layoutMode = baseBinding.folderList.getLayoutStyle()
                folderAdapter?.layoutSpec = baseBinding.folderList.getLayoutSpec()
                return true
            }

            "gallery" -> {
                val folder = viewModel.currentFolder
                if ((folder != null) &&
                        !folder.supportsGallery(specialFoldersInfo)) {
                    baseBinding.folderList.showGridLayout()
                    folderAdapter?.layoutMode = baseBinding.folderList.getLayoutStyle()
                    folderAdapter?.layoutSpec = baseBinding.folderList.getLayoutSpec()
                    return true
                } else {
                    baseBinding.folderList.showGalleryLayout()
                    folderAdapter?.layoutMode = baseBinding.folderList.getLayoutStyle()
                    folderAdapter?.layoutSpec = baseBinding.folderList.getLayoutSpec()
                    return true
                }
            }

            "list" -> {
                baseBinding.folderList.showListLayout()
                folderAdapter?.layoutMode = baseBinding.folderList.getLayoutStyle()
                folderAdapter?.layoutSpec = baseBinding.folderList.getLayoutSpec()
                return true
            }

            else -> return false
        }
    }

    /**
     * Must run after observeViewModel, or the !! throws. LocalBroadcastManager only delivers
     * broadcasts sent through the same in-process manager.
     */
    fun registerDetailReceiver() {
        val manager = LocalBroadcastManager.getInstance(requireContext())
        val receiver = detailViewReceiver!!
        val filter = IntentFilter()
        filter.addAction("DetailViewChange::ActionUpdateItem")
        filter.addAction("DetailViewChange::ActionRemovedItem")
        filter.addAction("DetailViewChange::ActionClose")
        filter.addAction("DetailViewChange::ActionSuggestionsTab")
        // The receiver listens for the four DetailViewChange actions. It is unregistered when
        // closeDetailView fires or the view is destroyed.
        manager.registerReceiver(receiver, filter)
    }

    companion object {

        const val ZERO_CODE: Int = 0
    }
}
