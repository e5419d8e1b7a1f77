package com.tallatia.tallatia.app.presentation.features.trending.ui

import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import androidx.lifecycle.SavedStateHandle
import app.download.ApiClient
import gallenex.GalleNexAddObserver
import gallenex.GalleNexErrorCallback
import gallenex.GalleNexErrorCallback2
import gallenex.GalleNexFolderCallback
import gallenex.GalleNexListCallback
import gallenex.MyStuffResultCallback
import gallenex.NoOpObserver
import app.errors.ErrorCallback
import callbacks.FeedRefreshAction
import app.callouts.CallOutListProvider as CallOutPresenter
import app.cards.ItemActionListener
import com.tallatia.tallatia.app.data.models.EmailPreview
import com.tallatia.tallatia.app.data.models.FavoritesItem
import com.tallatia.tallatia.app.data.models.FeedItem
import com.tallatia.tallatia.app.data.models.FolderMember
import com.tallatia.tallatia.app.data.models.PreferenceGroup as Group
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.app.data.models.LinkHelper
import com.tallatia.tallatia.app.data.models.Preference
import com.tallatia.tallatia.app.data.models.PreferencesResponse
import com.tallatia.tallatia.app.data.models.ReactionSummary
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.EventRequest
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.LoginToken
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.SuggestedLink
import datelabel.DateLabelBinding
import datelabel.DateLabelState as DateLabelItem
import deeplink.DeepLink
import app.detailview.CloseListener
import app.download.DownloadApi
import app.event.EventService
import app.dispatch.FavoritesRepository
import feed.FeedState
import app.folderview.DownloadRequest
import app.imageinfo.ImageInfoRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.observers.DisposableObserver
import app.items.ItemService2
import app.links.UrlActionListener
import app.links.UrlLinkHandler
import loaders.ItemFetchCallable
import loaders.SuggestionFeedItemLoader
import logging.Logger2
import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.DurationFieldType
import com.tallatia.tallatia.app.data.models.KeyedItem
import io.reactivex.Scheduler
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import boundary.BubblingUpBoundaryCallback
import repository.BubblingUpRepository
import org.joda.time.base.BasePeriod
import app.parcel.ActionRequest
import polling.PollCallable
import app.recent.RecentRepository
import api.errors.ErrorResponse
import app.data.folder.ItemApi
import retrieval.PollResultConsumer
import app.network.session.UserSessionSource
import app.folderview.GridDimensions as Sizing
import app.mystuff.folder2.ViewModelTask
import tracker.BubblingUpTracker
import tracking.AppsFlyerTracker
import tracking.FacebookTracker
import trending.TrendingRepository
import app.network.redirect.UpdateRepository
import app.models.User
import app.callbacks3.UserRepositoryImpl as UserRepository
import util.AppUtils
import util.ItemType
import java.io.File
import share.EmailShareRequest

class GalleNexViewModel(savedStateHandle: SavedStateHandle?) : BaseMVVMViewModel(), ItemActionListener, UrlActionListener,
    CloseListener {

    lateinit var userRepository: UserRepository
    lateinit var feedState: FeedState
    lateinit var trendingRepository: TrendingRepository
    lateinit var cardRepository: ApiClient
    lateinit var eventService: EventService
    lateinit var itemRepository: ItemService2
    lateinit var updateRepository: UpdateRepository
    lateinit var itemRetriever: ItemApi
    lateinit var favoritesRepository: FavoritesRepository
    lateinit var viewLogger: RecentRepository

    /** Reports seen items and the feed position; built over the view log and the feed state. */
    val feedProgress: trending.GalleNexRepository
        get() = trending.GalleNexRepository(viewLogger, feedState)

    /** Keeps the feed position in the saved state, so a recreated screen returns to it. */
    fun savePosition() {
        savedStateHandle?.set("key_feed_position", feedState.position)
    }
    lateinit var imageInfoRepository: ImageInfoRepository
    lateinit var callOutPresenter: CallOutPresenter
    lateinit var callOutProcessor: ItemList
    lateinit var deepLinkNavigator: UrlLinkHandler
    lateinit var itemDownloader: DownloadApi
    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var facebookTracker: FacebookTracker
    lateinit var appsFlyerTracker: AppsFlyerTracker
    lateinit var galleNexTracker: BubblingUpTracker
    lateinit var tagService: UserSessionSource
    lateinit var currentUser: SpecialFoldersInfo
    lateinit var layoutSizing: Sizing
    var galleNexLayout: Group? = null
    lateinit var currentItem: MyStuffItem
    var isStackedLayout: Boolean = false
    var isTablet: Boolean = false
    var hasTabletLayout: Boolean = false
    val preferenceEvent: SingleLiveEvent<Preference?> =
        SingleLiveEvent<Preference?>()
    val groupEvent: SingleLiveEvent<Group> =
        SingleLiveEvent<Group>()
    val clearEvent: SingleLiveEvent<Void?> =
        SingleLiveEvent<Void?>()
    val noteEvent: SingleLiveEvent<FolderMember?> =
        SingleLiveEvent<FolderMember?>()
    val noteEditEvent: SingleLiveEvent<FolderMember?> =
        SingleLiveEvent<FolderMember?>()
    val mediaEvent: SingleLiveEvent<FeedItem?> =
        SingleLiveEvent<FeedItem?>()
    val unhandledLinkEvent: SingleLiveEvent<String?> =
        SingleLiveEvent<String?>()
    val deepLinkEvent: SingleLiveEvent<DeepLink?> =
        SingleLiveEvent<DeepLink?>()
    val downloadEvent: SingleLiveEvent<DownloadRequest?> =
        SingleLiveEvent<DownloadRequest?>()
    val youtubeEvent: SingleLiveEvent<String?> =
        SingleLiveEvent<String?>()
    val openDetailEvent: SingleLiveEvent<FeedItem> =
        SingleLiveEvent<FeedItem>()
    val viewEvent: SingleLiveEvent<String?> =
        SingleLiveEvent<String?>()
    val commentEvent: SingleLiveEvent<FeedItem?> =
        SingleLiveEvent<FeedItem?>()
    val reactionSummaryEvent: SingleLiveEvent<FeedItem?> =
        SingleLiveEvent<FeedItem?>()
    val actionRequestEvent: SingleLiveEvent<ActionRequest?> =
        SingleLiveEvent<ActionRequest?>()
    val folderEvent: SingleLiveEvent<Folder2> =
        SingleLiveEvent<Folder2>()
    val itemOpenEvent: SingleLiveEvent<FeedItem?> =
        SingleLiveEvent<FeedItem?>()
    @JvmField
    val itemEvent: SingleLiveEvent<MyStuffItem> =
        SingleLiveEvent<MyStuffItem>()
    val refreshingEvent: SingleLiveEvent<Boolean?> =
        SingleLiveEvent<Boolean?>()
    val itemPreviewEvent: SingleLiveEvent<FeedItem?> =
        SingleLiveEvent<FeedItem?>()
    val countEvent: SingleLiveEvent<Int?> =
        SingleLiveEvent<Int?>()
    val refreshEvent: SingleLiveEvent<Void?> =
        SingleLiveEvent<Void?>()
    val reloadEvent: SingleLiveEvent<Void?> =
        SingleLiveEvent<Void?>()
    @JvmField
    val resetEvent: SingleLiveEvent<Void?> =
        SingleLiveEvent<Void?>()
    val authEvent: SingleLiveEvent<Boolean?> =
        SingleLiveEvent<Boolean?>()
    val emailPreviewEvent: SingleLiveEvent<EmailPreview?> =
        SingleLiveEvent<EmailPreview?>()
    val sharedLinkEvent: SingleLiveEvent<String?> =
        SingleLiveEvent<String?>()
    val dateLabelEvent: SingleLiveEvent<DateLabelItem?> =
        SingleLiveEvent<DateLabelItem?>()
    val feedItemEvent: SingleLiveEvent<FeedItem?> =
        SingleLiveEvent<FeedItem?>()
    val suggestedLinkEvent: SingleLiveEvent<SuggestedLink?> =
        SingleLiveEvent<SuggestedLink?>()
    val itemLabelEvent: SingleLiveEvent<DateLabelBinding?> =
        SingleLiveEvent<DateLabelBinding?>()
    val openFolderEvent: SingleLiveEvent<Void?> =
        SingleLiveEvent<Void?>()
    val navigateEvent: SingleLiveEvent<Void?> =
        SingleLiveEvent<Void?>()
    val undoEvent: SingleLiveEvent<Void?> =
        SingleLiveEvent<Void?>()
    val scrollEvent: SingleLiveEvent<Void?> =
        SingleLiveEvent<Void?>()
    val dismissEvent: SingleLiveEvent<Void?> =
        SingleLiveEvent<Void?>()
    val callOutEvent: SingleLiveEvent<ItemGroup> =
        SingleLiveEvent<ItemGroup>()
    val checklistEvent: SingleLiveEvent<MyStuffItem> =
        SingleLiveEvent<MyStuffItem>()
    val notFoundEvent: SingleLiveEvent<Void?> =
        SingleLiveEvent<Void?>()
    @JvmField
    val retryEvent: SingleLiveEvent<Void?> =
        SingleLiveEvent<Void?>()
    val favoriteEvent: SingleLiveEvent<FavoritesItem?> =
        SingleLiveEvent<FavoritesItem?>()
    val checklistItemEvent: SingleLiveEvent<MyStuffItem> =
        SingleLiveEvent<MyStuffItem>()
    val showEvent: SingleLiveEvent<Void?> =
        SingleLiveEvent<Void?>()
    val loggedInEvent: SingleLiveEvent<String?> =
        SingleLiveEvent<String?>()
    val externalLinkEvent: SingleLiveEvent<String?> =
        SingleLiveEvent<String?>()
    val internalLinkEvent: SingleLiveEvent<String?> =
        SingleLiveEvent<String?>()
    val itemIndexEvent: SingleLiveEvent<Int?> =
        SingleLiveEvent<Int?>()
    val folderMemberEvent: SingleLiveEvent<FolderMember?> =
        SingleLiveEvent<FolderMember?>()
    val overflowEvent: SingleLiveEvent<MyStuffItem> =
        SingleLiveEvent<MyStuffItem>()
    var galleNexStartTime: Long = UNSET
    var pendingTitle: String? = ""
    var callOuts: MutableList<ItemGroup> = ArrayList<ItemGroup>()
    val recentFolders: MutableList<String?> = ArrayList<String?>()

    var isInitialized: Boolean = false
    var guidedCalloutsShown: Boolean = false
    var hasLoaded: Boolean = false
    var lastOpenedFolder: String? = ""
    var hasUserInteracted: Boolean = false
    var tempDir: String? = null

    var activeStartTime: Long =
        UNSET

    var createdAt: Long = UNSET

    var scrollCount = 0
    var cardsScrollReported: Boolean = false

    val savedStateHandle: SavedStateHandle?
    var user: User? = null
    @JvmField
    var deepLink: DeepLink? = null

    /**
     * Restores state that onPaused writes, so the user, deep link and feed start time survive
     * process recreation. Without a handle, every field keeps its default and onResume refreshes
     * the feed.
     */
    init {
        this.savedStateHandle = savedStateHandle

        if (savedStateHandle != null) {
            user = savedStateHandle.get("key_parcel_user")
            deepLink = savedStateHandle.get("parcelDeepLink")

            if (savedStateHandle.contains("galleNexStartTime")) {
                // Guarded by contains() because the stored value is read as a non-null Long; the
                // !! would throw if the key were absent.
                galleNexStartTime = savedStateHandle.get<Long>("galleNexStartTime")!!
            }
        }
    }

    override fun onFolderOpened(folder: SuggestedLink) {
    }

    override fun onPaused() {
        // The scroll count and active duration are reported only once per instance;
        // cardsScrollReported is never reset here, so later pauses skip the analytics and only
        // save state.
        if (!cardsScrollReported) {
            trackActiveDuration()
            // Reported as scrollCount + 1, so an instance with no counted scrolls still logs "1",
            // and two counted scrolls log "3".
            analyticsTracker.logEventWithAction("bu_cards_scrolled", (scrollCount + 1).toString())
            scrollCount = 0
            cardsScrollReported = true
        }

        // save the user and bubbling up start time
        if (savedStateHandle != null) {
            // These keys must match the ones read in init, or the restored user and start time
            // come back null or unset.
            savedStateHandle["key_parcel_user"] = user
            savedStateHandle["galleNexStartTime"] = galleNexStartTime
        }
    }

    override fun onItemDeleted(item: MyStuffItem) {
        val feedItem = item as FeedItem
        if ((feedItem.folder != null) && feedItem.folder!!.isGroupFolderAdmin()) {
            return
        }

        galleNexTracker.analyticsTracker.logEvent("bu_action_item_react")

        // Having a reaction already sends it back through reactToItem; having none sends a
        // "heart". Group folder admins return before anything is logged or sent.
        if (AppUtils.isNotBlank(item.getReactions().getOwnReaction())) {
            val reaction = item.getReactions().getOwnReaction()
            val source = itemRepository.deleteReaction(
                reaction,
                item.getToken(),
                AppUtils.generateRandomOpId()
            )
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler)
            val observer = GalleNexErrorCallback(this)
            source.subscribe(observer)
            addDisposable(observer)
        } else {
            sendReaction(item, "heart")
        }
    }

    /**
     * The ReactionSummary is cast but not used; only errors reach the UI, through errors.
     */
    fun sendReaction(item: MyStuffItem, reaction: String) {
        val source = itemRepository.addOrModifyReaction(reaction, item.getToken(), AppUtils.generateRandomOpId())
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
        val observer = object : ErrorCallback<Any>() {
            override fun onComplete() {
            }

            override fun onNext(obj: Any) {
                val result = obj as ReactionSummary
            }

            override fun onError(e: ErrorResponse) {
                errors.post(e)
            }
        }
        source.subscribe(observer)
        addDisposable(observer)
    }

    override fun onFolderShared(folder: SuggestedLink) {
        hasUserInteracted = true

        galleNexTracker.onShared(folder)

        // load the suggestion as a feed item in the background
        val fetch = Observable.fromCallable(ViewModelTask(this, folder, 2))
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)

        val observer = object : ErrorCallback<Any>() {
            override fun onComplete() {
            }

            override fun onNext(obj: Any) {
                val result = obj as FeedItem
                flagStates.post(true)
                // Saves the suggestion with the current user's token. The source type, id and
                // snapshot follow the same order as logCardAction: trending suggestion, then
                // trending, then folder suggestion. category is dereferenced with !!, so a result
                // without a category throws inside onNext.
                val save = itemRepository.saveItem(
                    result.getName(),
                    result.getDescription(),
                    result.getSuggestionUrl(),
                    result.getImageInfo()?.url,
                    result.getImageInfo()?.width ?: 0,
                    result.getImageInfo()?.height ?: 0,
                    null,
                    result.getName(),
                    result.getDescription(),
                    "",
                    "",
                    "",
                    null,
                    "",
                    currentUser.reviewLaterFolderToken,
                    "",
                    "",
                    "no",
                    "no",
                    "no",
                    "suggestion_no_user_prompt",
                    if (result.isSuggestionTrending()) "bubbling_up_suggestion" else if (result.isTrending()) "trending" else if (result.isSuggestion) "bubbling_up_suggestion" else "",
                    if (result.isSuggestionTrending()) result.getRawCategory() else if (result.isTrending()) result.getRawCategory() else if (result.isSuggestion) result.getFolderId() else "",
                    if (result.isSuggestionTrending()) "trending_suggestion" else if (result.isTrending()) "trending_item" else if (result.isSuggestion) "folder_suggestion" else "",
                    "",
                    null,
                    AppUtils.generateRandomOpId(),
                    "Add to review later my feed bubbled up"
                )
                    .subscribeOn(ioScheduler)
                    .observeOn(computationScheduler)
                val addObserver = GalleNexAddObserver(this@GalleNexViewModel, result)
                save.subscribe(addObserver)
                addDisposable(addObserver)
            }

            override fun onError(e: ErrorResponse) {
                Logger2.error("Unable to get bubbling item from db to save.")
            }
        }
        fetch.subscribe(observer)
        addDisposable(observer)
    }

    fun uploadAttachment(item: MyStuffItem, folderUrl: String) {
        // An item with a blank name is uploaded under the current time in milliseconds, for
        // example "1700000000000".
        var fileToken: String? = item.getName()
        if (AppUtils.isBlank(fileToken)) {
            fileToken = System.currentTimeMillis().toString()
        }

        val deleteFiles = ArrayList<KeyedItem>()
        // Nothing is uploaded when tempDir is null; the directory is created first when it is
        // missing.
        if (tempDir != null) {
            val dir = File(tempDir!!)
            if (!dir.exists()) {
                dir.mkdirs()
            }

            val source = updateRepository.downloadFile(fileToken!!, folderUrl, tempDir!!)
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler)
            val observer = GalleNexListCallback(this, deleteFiles, item)
            source.subscribe(observer)
            addDisposable(observer)
        }
    }

    override fun onItemMoved(folder: Folder2, item: MyStuffItem) {
        hasUserInteracted = true

        val feedItem = item as FeedItem

        val tracker = galleNexTracker
        if (feedItem is FeedItem) {
            val isSuggestion = feedItem.isSuggestion
            val tracking = tracker.analyticsTracker
            if (isSuggestion) {
                tracking.logEvent("bu_action_sugg_goto_folder")
            } else {
                tracking.logEvent("bu_action_item_goto_folder")
            }
        }

        if (feedItem.isSuggestion) {
            folderEvent.post(folder)
        } else {
            itemOpenEvent.post(feedItem)
        }
    }

    fun downloadItem(item: MyStuffItem?, folderUrl: String?) {
        flagStates.post(true)

        val source = itemDownloader.downloadItem(item!!, folderUrl!!)
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
        val observer = MyStuffResultCallback()
        source.subscribe(observer)
        addDisposable(observer)
    }

    override fun onInternalLink(url: String) {
        hasUserInteracted = true

        internalLinkEvent.post(url)
    }

    @SuppressLint("CheckResult")
    fun logItemView(itemToken: String?, action: String?) {
        viewLogger.notifyItemViewed(itemToken!!, action, AppUtils.generateRandomOpId())
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .subscribe(NoOpObserver())
    }

    override fun onUnhandledLink(url: String) {
        hasUserInteracted = true

        unhandledLinkEvent.post(url)
    }

    fun loadUserPreferences() {
        trackActiveDuration()
        analyticsTracker.logEvent("bu_set")

        // loadLayoutPreference runs inside flatMap on the io scheduler, after preferences arrive,
        // so galleNexLayout is up to date before onNext posts it.
        val source = userRepository.getUserPrefs(AppUtils.generateRandomOpId(), "Get User Preferences")
            .flatMap({ preferences: PreferencesResponse ->
                loadLayoutPreference()
                Observable.just(preferences)
            }, false)
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)

        val observer = object : ErrorCallback<Any>() {
            override fun onComplete() {
            }

            override fun onNext(obj: Any) {
                val preferences = obj as PreferencesResponse
                val layout = galleNexLayout
                // No group event is posted when no "bubbling_up" group exists.
                if (layout != null) {
                    groupEvent.post(layout)
                }
            }

            override fun onError(e: ErrorResponse) {
                errors.postValue(e)
            }
        }
        source.subscribe(observer)
        addDisposable(observer)
    }

    /**
     * Tracks the active duration for this feature
     */
    fun trackActiveDuration() {
        // Measures from activeStartTime to now. Both values are epoch milliseconds, so the period
        // is only meaningful once activeStartTime has been set away from UNSET.
        val activeDuration: BasePeriod = Period(activeStartTime, System.currentTimeMillis(), PeriodType.seconds())

        // track active duration
        val index = activeDuration.periodType.indexOf(DurationFieldType.seconds())
        // When the period type lacks the requested field, the index is -1 and 0 is logged instead
        // of calling getValue with an invalid index.
        analyticsTracker.logEventWithAction(
            "bu_active_duration",
            (if (index == -1) 0 else activeDuration.getValue(index)).toString()
        )
    }

    override fun onItemClosed(item: MyStuffItem?) {
        // A negative index from the callable means the closed item was not found, and no scroll
        // event is posted.
        val fetch = Observable.fromCallable(ItemFetchCallable(this, 4, item))
            .subscribeOn(backgroundScheduler)
            .observeOn(computationScheduler)
        val observer = object : DisposableObserver<Int>() {
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }

            override fun onNext(index: Int) {
                if (index >= 0) {
                    itemIndexEvent.post(index)
                }
            }
        }
        fetch.subscribe(observer)
        addDisposable(observer)
    }

    /**
     * Logs an event for a card action
     *
     * @param item
     * @param value
     */
    fun logCardAction(item: MyStuffItem, value: String) {
        val `val` =
            item as FeedItem
        val kappaEvent = EventRequest()

        kappaEvent.feedbackType = ""
        // The URL is recorded as feedbackType only for opens or detail views of plain feed items.
        // Suggestions, trending cards and SuggestedLink items keep an empty feedbackType.
        if (((value == "open") || (value == "detail_view"))
            && ((item !is FeedItem) || ((!`val`.isSuggestion
                        && !`val`.isTrending()
                        && !`val`.isSuggestionTrending()))) &&
            item !is SuggestedLink
        ) {
            // Fallback order is item URL, then source URL, then the item token, so feedbackType is
            // never left blank for a plain item opened here.
            if (AppUtils.isNotBlank(item.getUrl())) {
                kappaEvent.feedbackType = item.getUrl()
            } else {
                if ((item.getSource() != null)
                    && AppUtils.isNotBlank(item.getSource()!!.url)
                ) {
                    kappaEvent.feedbackType = item.getSource()!!.url
                } else {
                    kappaEvent.feedbackType =
                        item.getToken()
                }
            }
        }

        kappaEvent.feedbackValue = value
        // Branch order matters: an item that is both a suggestion and trending is logged as a
        // trending suggestion because that check comes first.
        if (`val`.isSuggestionTrending()) {
            kappaEvent.sourceId = `val`.getRawCategory()
            kappaEvent.sourceType = "bubbling_up_suggestion"
            kappaEvent.snapshotId = "trending_suggestion"
            kappaEvent.sourceCreatorInfo =
                item.getToken()
            if (value == "open") {
                // The search query is set to the raw category only for "open", not for detail
                // views.
                kappaEvent.searchQuery = `val`.getRawCategory()
            }
            logEventRequest(kappaEvent)
        } else if (`val`.isTrending()) {
            kappaEvent.sourceId = `val`.getRawCategory()
            kappaEvent.sourceType = "trending"
            kappaEvent.snapshotId = "trending_item"
            kappaEvent.sourceCreatorInfo =
                item.getToken()
            if (value == "open") {
                kappaEvent.searchQuery = `val`.getRawCategory()
            }
            logEventRequest(kappaEvent)
        } else if (`val`.isSuggestion) {
            kappaEvent.sourceId = item.getFolderId()
            kappaEvent.sourceType = "bubbling_up_suggestion"
            kappaEvent.snapshotId = "folder_suggestion"
            kappaEvent.sourceCreatorInfo =
                item.getToken()

            if (AppUtils.isNotBlank(`val`.getFolderId())) {
                kappaEvent.searchQuery = `val`.getFolderId()
            }

            logEventRequest(kappaEvent)
        } else if (`val`.isItem()) {
            // Link items are never logged from this method, while other plain items are logged
            // with their folder id as creator info.
            if (`val`.isLinkItem()) {
                return
            }
            kappaEvent.sourceCreatorInfo =
                item.getFolderId()
            kappaEvent.sourceType = "bubbling_up_item"
            kappaEvent.snapshotId = "item"
            logEventRequest(kappaEvent)
        }
    }

    @SuppressLint("CheckResult")
    fun logEventRequest(kappaEvent: EventRequest) {
        // send the event to the backend
        eventService.postEvent(kappaEvent, AppUtils.generateRandomOpId())
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .subscribe(GalleNexErrorCallback2(this))
    }

    @SuppressLint("CheckResult")
    fun refreshFeed() {
        // reset page and cursor
        val state = feedState
        // The page and cursor are reset before fetching, so the refresh loads from the first page
        // rather than appending.
        state.page = 0
        state.loaded = true
        state.cursor = ""

        // broadcast flag state to fragment
        refreshingEvent.post(true)

        trendingRepository.fetch()
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .subscribe(FeedRefreshAction(18, this))
    }

    fun onItemSelected(item: FeedItem, isNote: Boolean) {
        val source = itemRetriever.fetchItem(
            item.getFolderId(),
            item.getToken(),
            AppUtils.generateRandomOpId(),
            "Retrieve Item"
        )
            .subscribeOn(ioScheduler)
            .observeOn(
                computationScheduler
            )

        val observer = object : ErrorCallback<Any>() {
            override fun onComplete() {
            }

            override fun onNext(obj: Any) {
                val meta: MyStuffItem = obj as MyStuffItem
                val folder: Folder2? = item.folder

                // A non-standard item requested without the note flag is reported as not found.
                // With the note flag, notes post noteEvent, and checklists post checklistItemEvent
                // whatever the flag.
                if ((!isNote && !meta.isStandardItem())) {
                    notFoundEvent.post(null)
                } else {
                    val member = FolderMember(folder, meta)

                    when (meta.getItemType()) {
                        ItemType.NOTE -> {
                            if (isNote) {
                                noteEvent.post(member)
                            } else {
                                noteEditEvent.post(member)
                            }
                        }

                        ItemType.CHECKLIST -> checklistItemEvent.post(meta)
                        else -> {
                            if (meta.isStandardItem()) {
                                checklistEvent.post(meta)
                            }
                        }
                    }
                }
            }

            override fun onError(error: ErrorResponse) {
                errors.post(error)
            }
        }
        source.subscribe(observer)
        addDisposable(observer)
    }

    /**
     * Picks the call out to show, from the regular and the guided call outs
     */
    fun checkCallOuts() {
        // A deep link or any user interaction suppresses callouts for the rest of this instance,
        // because hasUserInteracted is only ever set to true.
        if ((deepLink != null) || hasUserInteracted) {
            Logger2.error("Not checking for guided callouts since we have a deep link")
            return
        }
        if (!guidedCalloutsShown) {
            val manager = callOutPresenter
            val regularManager = manager.regularCallOutPresenter

            var regularCallouts: MutableList<ItemGroup> = ArrayList<ItemGroup>()
            val allCallouts = regularManager.callOutList
            if (!AppUtils.isEmptyList(allCallouts.items)) {
                // Only these three regular callout keys are eligible on this screen; any other key
                // in the regular list is ignored.
                for (item in allCallouts.items) {
                    val key = item.getIdentifier()

                    when (key) {
                        "set_app_shortcuts",
                        "bubbling_up_folder_name_on_cards",
                        "set_trending" -> {
                            regularCallouts.add(item)
                        }
                    }
                }
                // Sorting by priority puts the highest-priority eligible callout at index 0, which
                // is the one compared with the guided callout below.
                ItemList.sortByPriority(regularCallouts)
            }

            val guidedManager = manager.solveDorPresenter
            var priorityCallout: MutableList<ItemGroup> = ArrayList<ItemGroup>()
            // The guided candidate list starts out empty, so the guided branch below adds nothing
            // unless this list is populated.
            val firstQueue: List<ItemGroup> = ArrayList<ItemGroup>()
            if (firstQueue.isEmpty()) {
                priorityCallout = ArrayList<ItemGroup>()
            } else {
                val first = firstQueue.get(0)
                val queue = guidedManager.callOutList
                    .getItemsByGroup(
                        first.getGroupName()
                    ) as List<ItemGroup>
                if (!queue.isEmpty() && (queue.get(0).getIdentifier() == first.getIdentifier())) {
                    priorityCallout.add(first)
                }
            }

            // Outcome rules: nothing eligible clears callOuts; only a guided candidate wins and
            // its group is removed from the cache so it is not offered again; otherwise the
            // regular list is kept unless its first priority is not greater than the guided one.
            if (regularCallouts.isEmpty() && priorityCallout.isEmpty()) {
                this.callOuts = ArrayList<ItemGroup>()
            } else {
                val cache = manager.callOutList
                if (regularCallouts.isEmpty() && !priorityCallout.isEmpty()) {
                    cache.keepOnlyGroup(priorityCallout.get(0).getGroupName())
                    this.callOuts = priorityCallout
                } else if ((regularCallouts.isEmpty() || !priorityCallout.isEmpty())
                    && !(regularCallouts.get(0).getPriority() > priorityCallout.get(0)
                        .getPriority())
                ) {
                    // compare priorities
                    cache.keepOnlyGroup(priorityCallout.get(0).getGroupName())
                    this.callOuts = priorityCallout
                } else {
                    this.callOuts = regularCallouts
                }
            }

            if (AppUtils.isNotEmpty(this.callOuts)) {
                // Expands the chosen callout to every callout in the same group, so the order of
                // the group follows sameGroupItems.
                this.callOuts = ItemList.sameGroupItems(this.callOuts) as MutableList<ItemGroup>
            }

            // broadcast if the callout is not empty
            if (AppUtils.isNotEmpty(this.callOuts)) {
                // get the first item
                val item = this.callOuts.get(0)
                // Only the first callout is broadcast; the rest stay in callOuts.
                callOutEvent.post(item)
            }
        }
    }

    fun loadLayoutPreference() {
        // Tablets always use the stacked layout. Phones read the stored preference, where only the
        // value "stacked" turns it on; a missing setting leaves isStackedLayout unchanged.
        val layout = userRepository.findGroup("bubbling_up")
        galleNexLayout = layout
        if (layout != null) {
            if (isTablet) {
                isStackedLayout = true
            } else {
                var layoutSetting: Preference?
                if (hasTabletLayout) {
                    // read the tablet layout
                    layoutSetting = userRepository.findSettingIn(
                        layout,
                        "bubbling_up_view_tablet"
                    )
                } else {
                    // read the phone layout
                    layoutSetting = userRepository.findSettingIn(
                        layout,
                        "bubbling_up_view_phone"
                    )
                }

                if (layoutSetting != null) {
                    isStackedLayout = layoutSetting.getValue() == "stacked"
                }
            }
        }
    }

    fun pollUpdates() {
        if (AppUtils.isNotBlank(lastOpenedFolder)) {
            // The last opened folder is appended before polling, so the poll can see it; repeated
            // calls can add the same token more than once.
            recentFolders.add(lastOpenedFolder)
        }
        val disposable = Single.fromCallable(PollCallable(1, this))
            .subscribeOn(backgroundScheduler)
            .observeOn(computationScheduler)
            .subscribe(PollResultConsumer(14, this))
        addDisposable(disposable)
    }

    override fun onSpecialLink(shortCode: String) {
        hasUserInteracted = true
        flagStates.post(true)

        // A failed token request still posts loggedInEvent, with the bare short code, so the link
        // always opens, just without a token. The flag is cleared on both paths.
        val source = tagService.requestLoginToken(shortCode, AppUtils.generateRandomOpId())
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
        val observer = object : ErrorCallback<Any>() {
            override fun onComplete() {
            }

            override fun onNext(obj: Any) {
                val loginToken = obj as LoginToken
                flagStates.post(false)
                val url = LinkHelper.withToken(shortCode, loginToken.getToken())
                loggedInEvent.post(url)
            }

            override fun onError(e: ErrorResponse) {
                flagStates.post(false)
                loggedInEvent.post(shortCode)
            }
        }
        source.subscribe(observer)
        addDisposable(observer)
    }

    override fun onDeepLink(deepLink: DeepLink?) {
        hasUserInteracted = true

        deepLinkEvent.post(deepLink)
    }

    override fun onItemDownloaded(item: MyStuffItem) {
        hasUserInteracted = true

        galleNexTracker.analyticsTracker.logEvent("bu_action_item_comment")

        // comment on the item
        commentEvent.post(item as FeedItem)
    }

    override fun onItemShared(item: MyStuffItem) {
        hasUserInteracted = true

        val feedItem = item as FeedItem

        galleNexTracker.logAction(item)

        openDetailEvent.post(feedItem)

        // Detail views are logged to the event service only for suggestion and trending cards;
        // plain items are recorded as item views instead.
        if (feedItem.isSuggestion
            || feedItem.isSuggestionTrending()
            || feedItem.isTrending()
        ) {
            // only log for trending or suggestion cards
            logCardAction(item, "detail_view")
        }
        if (feedItem.isItem()) {
            logItemView(item.getToken(), "item_detailed_view")
        }
    }

    override fun onItemRenamed(item: MyStuffItem) {
        hasUserInteracted = true

        val dateItem = item as FeedItem

        var actionType: String = "trending"
        val sourceId: String?
        val sourceType: String
        // Suggestions and plain items dereference folder with !!, so those cards must carry a
        // folder. Only suggestions change the action type away from "trending".
        if (dateItem.isSuggestionTrending()) {
            sourceId = dateItem.getRawCategory()
            sourceType = "trending_suggestion"
        } else if (dateItem.isTrending()) {
            sourceId = dateItem.getRawCategory()
            sourceType = "trending_item"
        } else if (dateItem.isSuggestion) {
            sourceId = dateItem.folder!!.name
            actionType = "bubbling_up_suggestion"
            sourceType = "folder_suggestion"
        } else {
            sourceId = dateItem.folder!!.name
            sourceType = "feed_item"
        }

        galleNexTracker.logOpen(item)

        val payload = DateLabelBinding(item, sourceId, actionType, sourceType)
        itemLabelEvent.post(payload)
    }

    override fun onItemStarred(item: MyStuffItem) {
        // Only a non-blank YouTube URL bypasses the normal open flow.
        if (item.getLink() != null
            && AppUtils.isNotBlank(item.getLink()!!.url)
            && AppUtils.isYoutubeUrl(
                item.getLink()!!.url
            )
        ) {
            // open the link
            youtubeEvent.post(item.getLink()!!.url)
        } else {
            onItemSelectedLegacy(item)
        }
    }

    override fun onFolderDeleted(item: SuggestedLink) {
        hasUserInteracted = true

        galleNexTracker.onShared(item)

        // load the suggestion as a feed item in the background
        val fetch = Observable.fromCallable(SuggestionFeedItemLoader(this, 4, item))
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)

        val observer = object : ErrorCallback<Any>() {
            override fun onComplete() {
            }

            override fun onNext(obj: Any) {
                val dateItem = obj as FeedItem

                // suggested item token
                lastOpenedFolder = item.getToken()

                suggestedLinkEvent.post(dateItem)
            }

            override fun onError(e: ErrorResponse) {
                Logger2.error("Unable to get bubbling item from db to save.")
            }
        }
        fetch.subscribe(observer)
        addDisposable(observer)
    }

    override fun onCreate() {
        super.onCreate()

        // createdAt is stamped before the user load starts; the user arrives asynchronously, so
        // user may still be null right after onCreate.
        createdAt = System.currentTimeMillis()

        val source = userRepository.getCurrentUser()
            .observeOn(computationScheduler)
            .subscribeOn(ioScheduler)
        val observer = object : DisposableObserver<User>() {
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }

            override fun onNext(k: User) {
                user = k
            }
        }
        source.subscribe(observer)
        addDisposable(observer)

        // Sync is enabled only on tablets. isTablet must be set before onCreate, and so must the
        // layout flags read by loadLayoutPreference.
        userRepository.setSyncEnabled(isTablet)

        loadLayoutPreference()

        isInitialized = true
    }

    override fun onResume() {
        super.onResume()

        // refresh when there is no start time or it is at least 30 minutes old
        if ((galleNexStartTime == UNSET) || (System.currentTimeMillis() - galleNexStartTime) >= 1800000L) {
            refreshFeed()
        }

        // Runs after the refresh check. checkCallOuts returns early when a deep link is present or
        // the user has interacted, so a deep-link launch never shows a callout.
        checkCallOuts()

        // load a deep link if one has been provided
        val link = deepLink
        // The deep link is posted on every resume while the field is set. Nothing in this class
        // clears it.
        if (link != null) {
            deepLinkEvent.post(link)
        }
    }

    override fun onItemOpened(item: MyStuffItem) {
        overflowEvent.post(item)
    }

    override fun onItemRestored(item: MyStuffItem) {
        hasUserInteracted = true

        galleNexTracker.analyticsTracker.logEvent("bu_action_item_reaction_summary")

        // The summary opens only when the item has reactions with a count; otherwise only the
        // analytics event is logged.
        if ((item.getReactions() != null) && (item.getReactions()!!.totalCount > 0)) {
            reactionSummaryEvent.post(item as FeedItem)
        }
    }

    override fun onExternalLink(url: String) {
        hasUserInteracted = true

        externalLinkEvent.post(url)
    }

    fun onItemSelectedLegacy(item: MyStuffItem) {
        hasUserInteracted = true

        val type = item.getItemType()

        val feedItem = item as FeedItem

        galleNexTracker.logSelect(item)

        // open
        logCardAction(item, "open")
        // track event
        if ((!feedItem.isSuggestion
                    && !feedItem.isTrending()
                    && !feedItem.isSuggestionTrending())
        ) {
            logItemView(item.getToken(), "item_open")
        }

        trackActiveDuration()

        // determine what type of item to open
        when (type) {
            ItemType.NOTE, ItemType.CHECKLIST -> onItemSelected(
                feedItem,
                true
            )

            ItemType.VIDEO, ItemType.IMAGE, ItemType.AUDIO -> mediaEvent.post(
                feedItem
            )

            // Links and rolls go through the URL handler, which calls back into this class's link
            // listeners; getLink() is dereferenced with !!.
            ItemType.LINK, ItemType.ROLL -> deepLinkNavigator.handleUrl(
                item.getLink()!!.url,
                this
            )

            // Documents are handled by state: pending uploads are uploaded, complete ones are
            // downloaded, and anything else opens the detail view. A missing or blank link posts a
            // generic error.
            ItemType.PDF, ItemType.WORD, ItemType.EXCEL, ItemType.OTHER_DOCUMENT, ItemType.POWERPOINT -> if (item.isPendingUpload()) {
                if ((item.getLink() != null) && !AppUtils.isBlank(item.getLink()!!.url)) {
                    uploadAttachment(item, item.getLink()!!.url)
                } else {
                    errors.post(ErrorResponse())
                }
            } else if (item.isComplete()) {
                if ((item.getLink() != null) && !AppUtils.isBlank(item.getLink()!!.url)) {
                    // download document
                    val source = updateRepository.prepareDownload(item.getLink()!!.url)
                        .subscribeOn(ioScheduler)
                        .observeOn(
                            computationScheduler
                        )
                    val observer = GalleNexFolderCallback(this, item)
                    source.subscribe(observer)
                    addDisposable(observer)
                } else {
                    errors.post(ErrorResponse())
                }
            } else {
                galleNexTracker.logAction(item)

                openDetailEvent.post(
                    feedItem
                )
            }

            ItemType.YOUTUBE_VIDEO -> {
                // open the link
                val url = item.getLink()!!
                    .url
                youtubeEvent.post(url)
            }

            // These types are cast to SuggestedLink, so such an item must also implement that
            // type.
            ItemType.SUGGESTION_TRENDING, ItemType.SUGGESTION, ItemType.TRENDING -> deepLinkNavigator.handleUrl(
                (item as SuggestedLink).getSuggestionUrl(),
                this
            )

            else -> {}
        }
    }

    /** Furthest list position bound so far (GalleNexAdapter keeps it growing). */
    var maxPosition: Int = -1

    /** Tokens of cards taken out of the feed in this session; the adapter greys them out. */
    var seenTokens: MutableSet<String>? = HashSet()

    /** Tokens of suggestions saved to review later from the feed (GalleNexAddObserver). */
    @JvmField
    val pendingTokens: MutableList<String> = ArrayList()

    /** True when the server has more cards than the feed shows; the footer says so. */
    var showMoreContent: Boolean = false

    /** Set once the user has acted on the feed's empty or error state. */
    @JvmField
    var interactionRecorded: Boolean = false

    /** The item the item-options sheet was opened for (download asks for permission first). */
    var selectedItem: MyStuffItem? = null

    /** Token of the item the folder picker copies into the picked folder. */
    var copyItemId: String? = null

    /** The text of the feed's search field. */
    var searchQuery: String = ""

    /** When the user last entered the screen (epoch ms). */
    var enterTime: Long = UNSET

    /** When the list last came to rest (epoch ms); a drag after 5 idle seconds logs bu_linger. */
    var scrollStartTime: Long = UNSET

    /** Set by actions with their own UI, so the next callout is swallowed once. */
    var skipNextCallout: Boolean = false

    /** True while a callout is shown over the feed. */
    var isCalloutShowing: Boolean = false

    /** True when the grid has room for only one column. */
    var isSingleColumn: Boolean = false

    /** Kind of the notification that opened the screen, until the feed has been updated. */
    var pendingNotificationType: String? = null

    /** Posts the pending notification type (null once handled). */
    val notificationTypeEvent: SingleLiveEvent<String?> = SingleLiveEvent<String?>()

    /** The callouts still to show, first one showing (the callOuts queue). */
    val pendingCallouts: MutableList<ItemGroup>
        get() = callOuts

    /** Cards scrolled since the count was last reported (scrollCount). */
    var cardsScrolled: Int
        get() = scrollCount
        set(value) {
            scrollCount = value
        }

    /** Whether the scroll count has been reported for this visit (cardsScrollReported). */
    var hasLeftScreen: Boolean
        get() = cardsScrollReported
        set(value) {
            cardsScrollReported = value
        }

    /** List mode is the stacked (one card per row) layout. */
    val isListMode: Boolean
        get() = isStackedLayout

    /** The special folders (review later, trash, ...) of the signed-in user (currentUser). */
    var specialFoldersInfo: SpecialFoldersInfo
        get() = currentUser
        set(value) {
            currentUser = value
        }

    /** Where opened documents are downloaded to (tempDir). */
    var documentsPath: String?
        get() = tempDir
        set(value) {
            tempDir = value
        }

    /** The feed's card analytics (galleNexTracker). */
    var galleNexAnalytics: BubblingUpTracker
        get() = galleNexTracker
        set(value) {
            galleNexTracker = value
        }

    /** Facebook app events (facebookTracker). */
    var eventTracker: FacebookTracker
        get() = facebookTracker
        set(value) {
            facebookTracker = value
        }

    /** AppsFlyer conversion events (appsFlyerTracker). */
    var conversionTracker: AppsFlyerTracker
        get() = appsFlyerTracker
        set(value) {
            appsFlyerTracker = value
        }

    /** "Save to device" of an image or video: the screen shows the download options (feedItemEvent). */
    val downloadFileEvent: SingleLiveEvent<FeedItem?>
        get() = feedItemEvent

    /** "Share" of a card: the screen opens the share sheet (itemPreviewEvent). */
    val shareItemEvent: SingleLiveEvent<FeedItem?>
        get() = itemPreviewEvent

    /** "Add to calendar" of a card: the screen starts a calendar event (folderMemberEvent). */
    val addToCalendarEvent: SingleLiveEvent<FolderMember?>
        get() = folderMemberEvent

    /** "Copy shareable link": the screen puts the link on the clipboard (sharedLinkEvent). */
    val copyLinkEvent: SingleLiveEvent<String?>
        get() = sharedLinkEvent

    /** When the feed's date label last changed (its DateLabelState timestamp). */
    @JvmField
    var lastTimestamp: Long = UNSET

    /** The pull-to-refresh indicator (refreshingEvent). */
    @JvmField
    val refreshing: SingleLiveEvent<Boolean?> = refreshingEvent

    /** The feed failed with a generic error; the screen shows the generic message (clearEvent). */
    @JvmField
    val genericError: SingleLiveEvent<Void?> = clearEvent

    /** The feed has no cards; the screen shows its empty state (showEvent). */
    @JvmField
    val emptyState: SingleLiveEvent<Void?> = showEvent

    /** A refresh found nothing new; the screen says the feed is up to date (refreshEvent). */
    @JvmField
    val snackbarEvent: SingleLiveEvent<Void?> = refreshEvent

    /** A page finished loading; the list's footer row is rebound (reloadEvent). */
    @JvmField
    val closeEvent: SingleLiveEvent<Void?> = reloadEvent

    /** A favorite was added; the screen shows the favorites toast (favoriteEvent). */
    @JvmField
    val favoritesItem: SingleLiveEvent<FavoritesItem?> = favoriteEvent

    /** A card's image or video is opened in the media viewer (mediaEvent). */
    @JvmField
    val imageItem: SingleLiveEvent<FeedItem?> = mediaEvent

    /** A load action finished; the list's footer row is rebound (reloadEvent). */
    @JvmField
    val pendingLoad: SingleLiveEvent<Void?> = reloadEvent

    /** The pre-share answer for e-mailing a suggestion; the screen opens the e-mail screen (emailPreviewEvent). */
    @JvmField
    val emailPreviewData: SingleLiveEvent<EmailPreview?> = emailPreviewEvent

    /** A suggestion whose preview failed is e-mailed by its token instead (viewEvent). */
    @JvmField
    val selectionErrorData: SingleLiveEvent<String?> = viewEvent

    /** E-mailing one of the user's own feed items: the preview, its folder and the item tokens. */
    @JvmField
    val emailShareRequest: SingleLiveEvent<EmailShareRequest?> = SingleLiveEvent()

    /** The query of the last load action; cleared once the action answers. */
    @JvmField
    var lastQuery: String = ""

    /** A document could not be prepared for download; the card opens in detail instead (openDetailEvent). */
    @JvmField
    val folderSelectedEvent: SingleLiveEvent<FeedItem> = openDetailEvent

    /** Whether a feed page is being fetched (the boundary callback's flag). */
    var isLoading: Boolean
        get() = boundaryCallback.isLoading
        set(value) {
            boundaryCallback.isLoading = value
        }

    /** Furthest list position scrolled to (maxPosition). */
    var maxVisiblePosition: Int
        get() = maxPosition
        set(value) {
            maxPosition = value
        }

    /** "Edit" of a document card: the screen says documents are not edited from the feed (navigateEvent). */
    val openDocumentEditorEvent: SingleLiveEvent<Void?>
        get() = navigateEvent

    /** Logs an item-options action on a card (logCardAction). */
    fun logItemAction(item: MyStuffItem, action: String) {
        logCardAction(item, action)
    }

    /** "Edit" of a card: fetches the item and opens its editor (note editor or item form). */
    fun editItem(item: FeedItem, isNote: Boolean) {
        onItemSelected(item, isNote)
    }

    /** "Review later" of a suggestion: saves it to the review-later folder. */
    fun reviewLater(link: SuggestedLink) {
        onFolderShared(link)
    }

    /** Opens the feed's settings; a digest deep link opens them on the digest section. */
    fun openDigestSettings() {
        loadUserPreferences()
    }

    /** Re-reads the feed's layout preference after the feed settings changed. */
    fun reloadFeed() {
        loadLayoutPreference()
    }

    /** The stored feed the paged list reads. */
    lateinit var galleNexRepository: BubblingUpRepository

    /** Fetches feed pages from the server as the paged list runs out of cards. */
    lateinit var boundaryCallback: BubblingUpBoundaryCallback

    /** The feed as a paged list, built once per view model. */
    lateinit var pagedItems: LiveData<PagedList<FeedItem>>

    /** Reloads the feed from its first page. */
    fun refresh() {
        refreshFeed()
    }

    /** Reacts to a card from the reactions popup. */
    fun react(item: MyStuffItem, reaction: String) {
        sendReaction(item, reaction)
    }

    /** Records that an item was viewed with the given action (item_open, ...). */
    fun logItemEvent(itemToken: String?, action: String?) {
        logItemView(itemToken, action)
    }

    /** Logs how long the feed was active, when the user leaves it. */
    fun logTimeSpent() {
        trackActiveDuration()
    }

    /** Opening a card: the item listener's entry point, handled as the legacy open flow. */
    override fun onItemSelected(item: MyStuffItem) {
        onItemSelectedLegacy(item)
    }

    /** The scheduler background lookups (feed position, polling) run on. */
    val backgroundScheduler: Scheduler
        get() = ioScheduler

    /** The feed repository under the name ViewModelTask reads. */
    val trendingRepo: TrendingRepository
        get() = trendingRepository

    /** downloadEvent under the name GalleNexListCallback posts to. */
    @JvmField
    val downloadRequestEvent: SingleLiveEvent<DownloadRequest?> = downloadEvent

    companion object {
        /**
         * Sentinel for "no timestamp yet"; real epoch times are never negative.
         */
        private const val UNSET = -1L
    }
}
