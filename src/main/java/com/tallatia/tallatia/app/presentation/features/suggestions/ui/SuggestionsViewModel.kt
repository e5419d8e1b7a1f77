/*
 * Holds one browsing session of link suggestions and turns the list's item callbacks into save
 * requests, analytics calls and one-shot events that the screen observes. The source and session
 * tokens are restored from the SavedStateHandle at construction and written back in onPaused.
 * startNewSession copies them into suggestionsState, and initPagedList then builds the LiveData
 * paged list from the store's factory for that session token. Each save goes through
 * buildSaveRequest, which looks up image info first when the suggestion has a token, then tags the
 * save with strings derived from suggestionType. Rx work is registered through addClearDisposable,
 * while suggestion events are sent from a coroutine on Dispatchers.IO.
 */
package com.tallatia.tallatia.app.presentation.features.suggestions.ui

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import callables.ReloadCountCallable
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.data.models.EmailPreview
import com.tallatia.tallatia.app.data.models.FeedItem
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.data.models.SyncFlags
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.EventRequest
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.ImageInfo
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.SuggestedLink
import app.detailview.CloseListener
import app.detailview.DetailActionListener
import app.suggestions2.DialogHost
import app.discovery.SuggestionStore
import api.errors.ErrorResponse
import app.event.EventService
import app.invitation.ui.MultiActionHandler
import app.parcel.ItemHolder
import app.imageinfo.ImageInfoRepository
import app.items.ItemService2
import io.reactivex.Observable
import io.reactivex.Scheduler
import app.share.EmailSharer
import app.callbacks3.UserRepositoryImpl
import app.cards.ItemActionListener
import app.cards.SuggestionsState
import lookups.PositionCallable
import app.callbacks7.MenuItemClickListener
import app.account2.AccountManagerSession as SessionStore
import app.suggestions2.DialogHost as SuggestionsBoundaryCallback
import app.suggestions2.SuggestionsViewType
import app.suggestions.DataCallable
import app.suggestions.NoOpSuggestionsSubscriber
import app.suggestions.ReloadCountObserver
import app.suggestions.SuggestionsCallable
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.models.User
import util.AppUtils
import io.reactivex.internal.operators.observable.ObservableFromCallable
import java.util.ArrayList
import java.util.concurrent.Callable
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.internal.operators.completable.CompletableFromCallable
import io.reactivex.internal.operators.completable.CompletableOnErrorComplete
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger2

/**
 * Acts as the item, state, close and detail-action listener at once, so every callback lands here
 * and either logs, fires an event or starts a background job.
 */
open class SuggestionsViewModel(@JvmField val savedState: SavedStateHandle?) : BaseMVVMViewModel(), ItemActionListener, SuggestionsState, CloseListener, DetailActionListener {
    @JvmField
    val titleEvent: SingleLiveEvent<String> = SingleLiveEvent()
    @JvmField
    val itemEvent: SingleLiveEvent<SuggestedLink> = SingleLiveEvent()
    @JvmField
    val saveItemEvent: SingleLiveEvent<SuggestedLink> = SingleLiveEvent()
    @JvmField
    val removeItemEvent: SingleLiveEvent<SuggestedLink> = SingleLiveEvent()
    @JvmField
    val resultItemEvent: SingleLiveEvent<MyStuffItem> = SingleLiveEvent()
    @JvmField
    val positionEvent: SingleLiveEvent<Int> = SingleLiveEvent()
    @JvmField
    val messageEvent: SingleLiveEvent<String> = SingleLiveEvent()
    @JvmField
    val textEvent: SingleLiveEvent<String> = SingleLiveEvent()
    @JvmField
    val detailEvent: SingleLiveEvent<EmailPreview> = SingleLiveEvent()
    @JvmField
    val errorEvent: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    /**
     * Fired with null on every onResume, after the base class has handled the resume.
     */
    @JvmField
    val resumeEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    @JvmField
    val detailItemEvent: SingleLiveEvent<SuggestedLink> = SingleLiveEvent()
    @JvmField
    val countEvent: SingleLiveEvent<Int> = SingleLiveEvent()
    @JvmField
    val refreshEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    @JvmField
    val reloadEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    @JvmField
    val scrollEvent: SingleLiveEvent<Int> = SingleLiveEvent()
    @JvmField
    val clearEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    /**
     * Same object as resultEvent, so firing either notifies observers of both.
     */
    @JvmField
    val sizeEvent: SingleLiveEvent<Int> = SingleLiveEvent()
    @JvmField
    val dismissEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    @JvmField
    val retryEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    @JvmField
    val emptyEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    @JvmField
    val hideEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    /**
     * Receives the saved item when the review-later save in onFolderShared succeeds.
     */
    @JvmField
    val reviewLaterEvent: SingleLiveEvent<MyStuffItem> = SingleLiveEvent()
    /**
     * Carries a list position, not a count: onItemClosed fires it, and closeEvent is the same
     * object.
     */
    @JvmField
    val pendingCountEvent: SingleLiveEvent<Int> = SingleLiveEvent()
    @JvmField
    val updateEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    @JvmField
    val idEvent: SingleLiveEvent<String> = SingleLiveEvent()
    @JvmField
    val selectEvent: SingleLiveEvent<MyStuffItem> = SingleLiveEvent()

    // The events the suggestions screen (app.suggestions.SuggestionsFragment) observes. Where this
    // view model already fires the event under another name, the screen's name is the same object.
    /** A suggestion to show in the detail dialog (fired by onItemShared / openDetails). */
    @JvmField
    val selectionEvent: SingleLiveEvent<SuggestedLink> = detailItemEvent
    /** The list position to scroll to after a detail view closes (fired by onItemClosed). */
    @JvmField
    val closeEvent: SingleLiveEvent<Int> = pendingCountEvent
    /** The suggestion count the browser's bulb takes (ResultObserver 12): sizeEvent, fired after a dismissal and as the screen closes. */
    @JvmField
    val resultEvent: SingleLiveEvent<Int> = sizeEvent
    /** Scroll the list back to its first row. */
    @JvmField
    val undoEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    /** The number of suggestions "save all" is about to save (the confirmation dialog). */
    @JvmField
    val tooltipEvent: SingleLiveEvent<Int> = SingleLiveEvent()
    /** Suggestions left the list: the parent screen refreshes its selection. */
    @JvmField
    val limitEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    /** "Save all" saved nothing. */
    @JvmField
    val openEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    /** The folder can't take more suggestions (the maximum folder count). */
    @JvmField
    val folderEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    /** The suggestion to select after a save into a folder (an index in the list). */
    @JvmField
    val selectedPosition: SingleLiveEvent<Int> = SingleLiveEvent()
    /** The browser's suggestions tab: true once the current page's suggestions are there to open. */
    @JvmField
    var suggestionsReady: Boolean = false
    /**
     * Injected after construction; reading any lateinit dependency before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shareService: EmailSharer
    lateinit var userRepository: UserRepositoryImpl
    /**
     * A public var defaulting to Schedulers.io(), so the instance can be replaced from outside.
     */
    @JvmField
    var backgroundScheduler: Scheduler = Schedulers.io()

    /** The paging state of the list (the boundary callback), as the refresh reads it. */
    val pagination: SuggestionsBoundaryCallback
        get() = suggestionsState

    /** Fired once a refresh has cleared the list and its paging state: the screen's RefreshObserver 0 takes it. */
    val refreshed: SingleLiveEvent<Void>
        get() = clearEvent

    /** Drops the stored suggestions. */
    fun clearSuggestions() = suggestionsSourceFactory.clearAll()

    /** Logs an item-menu option under this screen's name. */
    fun logItemOption(option: String) = trackAction(option)

    /** Records a share of a suggestion ("share", "copy_shareable_link") as a suggestion event. */
    fun trackShare(link: SuggestedLink, method: String) = recordSuggestionEvent(link, method)

    /** The item menu's "view details". */
    fun openDetails(link: SuggestedLink) = onItemShared(link)

    /** The item menu's "remove": the suggestion leaves the list. */
    fun removeItem(link: SuggestedLink) {
        // onItemRenamed logs the removal and fires removeItemEvent first, then limitEvent tells
        // the parent screen to refresh.
        onItemRenamed(link)
        limitEvent.setValue(null)
    }
    lateinit var suggestionsSourceFactory: SuggestionStore
    lateinit var sessionStore: SessionStore
    lateinit var suggestionRepository: ItemService2
    lateinit var itemInfoProvider: ImageInfoRepository
    lateinit var eventService: EventService
    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var localStore: DialogHost
    /**
     * Serves as the paged list's boundary callback and also stores the session tokens and sync
     * flags that startNewSession writes into it.
     */
    lateinit var suggestionsState: SuggestionsBoundaryCallback
    /**
     * Null until initPagedList runs; each call replaces it with a new LiveData instance.
     */
    @JvmField var pagedList: LiveData<*>? = null
    @JvmField
    var folderSelection: SpecialFoldersInfo? = null
    @JvmField
    var inputCache: User? = null
    /**
     * When set, it is the save target in onFolderOpened and takes priority as the parent token in
     * recordSuggestionEvent.
     */
    @JvmField var currentFolder: Folder2? = null
    /**
     * Consulted by recordSuggestionEvent only when currentFolder is null.
     */
    var parentItem: MyStuffItem? = null
    /**
     * Drives suggestionSource, suggestionKind and trackAction; null or an unmapped value yields an
     * empty string in all three.
     */
    @JvmField var suggestionType: SuggestionsViewType? = null
    @JvmField var loaded: Boolean = false
    var autoOpen: Boolean = false

    /**
     * Despite its name, it holds the snapshotId of the last suggestion being saved or removed.
     */
    @JvmField
    var lastItemName: String? = ""

    @JvmField var sourceToken: String? = null

    @JvmField
    var sessionToken: String? = null

    /**
     * Emptied synchronously by refreshTrending before its background job starts.
     */
    @JvmField val pendingItems: MutableList<Any?> = ArrayList<Any?>()

    @JvmField val seenItems: MutableList<Any?> = ArrayList<Any?>()

    /**
     * The keys match the ones onPaused writes, and reading only keys that are present leaves a
     * missing token at its default.
     */
    init {
        val savedState = this.savedState
        if (savedState != null) {
            if (savedState.contains("parcel_source_token")) {
                this.sourceToken = savedState.get<String>("parcel_source_token")
            }
            if (savedState.contains("parcel_session_token")) {
                this.sessionToken = savedState.get<String>("parcel_session_token")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        resumeEvent.setValue(null)
    }

    /**
     * Writes both tokens on every pause, null included, so a later init restores exactly the
     * current session.
     */
    override fun onPaused() {
        val savedState: SavedStateHandle? = this.savedState
        if (savedState != null) {
            savedState.set("parcel_session_token", this.sessionToken)
            savedState.set("parcel_source_token", this.sourceToken)
        }
    }

    override fun onSuggestionsTabOpened(folder: Folder2?) {
    }

    /**
     * Resets the paging state, runs DataCallable on ioScheduler and hands completion to
     * MultiActionHandler on computationScheduler.
     */
    fun loadSuggestions() {
        suggestionsState.reset()
        val source = CompletableFromCallable(DataCallable(0, this)).subscribeOn(ioScheduler).observeOn(computationScheduler)
        // onErrorComplete turns any failure into completion, so the handler runs even when loading
        // fails and no error reaches errors.
        val completable: Completable = source.onErrorComplete()
        val observer = CallbackCompletableObserver(MultiActionHandler(10, this))
        completable.subscribe(observer)
        addClearDisposable(observer)
    }

    /**
     * Uses the same pattern as loadSuggestions, with SuggestionsCallable doing the work and
     * MenuItemClickListener handling completion; failures are swallowed the same way.
     */
    fun refreshTrending() {
        pendingItems.clear()
        val source = CompletableFromCallable(SuggestionsCallable(0, this)).subscribeOn(ioScheduler).observeOn(computationScheduler)
        val completable: Completable = source.onErrorComplete()
        val observer = CallbackCompletableObserver(MenuItemClickListener(14, this))
        completable.subscribe(observer)
        addClearDisposable(observer)
    }

    /**
     * Every call generates a new session token, so a repeated call with the same source still
     * opens a different session.
     */
    fun startNewSession(sourceToken: String?) {
        this.sourceToken = sourceToken
        this.sessionToken = AppUtils.generateId()
        val suggestionsState = this.suggestionsState
        // The tokens are copied into the boundary callback only after the new session id exists,
        // so it never holds the old one.
        suggestionsState.sourceToken = sourceToken
        suggestionsState.sessionToken = this.sessionToken
        val syncFlags = SyncFlags()
        // A fresh SyncFlags with needsRefresh set replaces any earlier flags on the callback.
        syncFlags.needsRefresh = true
        suggestionsState.syncFlags = syncFlags
    }

    /**
     * Builds the live paged list of suggestions for the current session.
     */
    fun initPagedList() {
        // Loads pages of 20 and fetches the next page once the user is within 10 items of the
        // loaded end. With placeholders off, the list size equals the number of rows loaded.
        val config = PagedList.Config.Builder()
            .setPageSize(20)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(false)
            .build()
        // Clears the boundary callback's state before the new list attaches to it, so paging
        // starts fresh.
        this.suggestionsState.reset()
        val dataSourceFactory = suggestionsSourceFactory.createDataSourceFactory(this.sessionToken)
        // The factory is requested for the current sessionToken, and a missing factory aborts the
        // build with an IllegalStateException.
        if (dataSourceFactory == null) {
            throw IllegalStateException("LivePagedList cannot be built without a PagingSourceFactory or DataSource.Factory")
        }
        // Observers of the previous pagedList receive nothing from this new LiveData until they
        // observe it.
        this.pagedList = LivePagedListBuilder(dataSourceFactory, config)
            .setBoundaryCallback(this.suggestionsState)
            .build()
    }

    /**
     * Returns a cold Observable, so neither the image lookup nor the save happens until a caller
     * subscribes.
     */
    fun buildSaveRequest(item: SuggestedLink, rootToken: String?): Observable<ItemHolder> {
        val itemId: String? = item.itemId
        val itemName: String? = item.itemName
        // Without a token there is no image to look up, so the save goes out at once with an empty
        // thumbnail and zero dimensions.
        if (AppUtils.isEmpty(item.token)) {
            // A null rootToken becomes an empty string, and every request gets a freshly generated
            // operation id.
            return suggestionRepository.saveItem(
                itemId, itemName, item.url, "", 0, 0, null, itemId, itemName,
                "", "", "", null, "",
                rootToken.orEmpty(),
                "", "",
                "no", "no", "no", "suggestion_no_user_prompt", this.suggestionKind,
                this.sourceToken, this.suggestionSource, "", null,
                AppUtils.generateRandomOpId(),
                "Quick Save Item Suggestion"
            )
        } else {
            // Wrapping the lookup in a Callable delays it to subscription time, on the
            // subscriber's scheduler. Putting the result in a list lets a null image info pass
            // through, because the callable itself must not return null.
            val imageInfoCallable = Callable<List<ImageInfo?>> { listOf(itemInfoProvider.getImageInfo(item.token)) }
            return ObservableFromCallable(imageInfoCallable).flatMap(object : Function<List<ImageInfo?>, Observable<ItemHolder>> {
                override fun apply(imageInfos: List<ImageInfo?>): Observable<ItemHolder> {
                    val imageInfo: ImageInfo? = imageInfos[0]
                    val width: Int
                    val height: Int
                    val thumbnail: String?
                    if (imageInfo != null) {
                        // A found image info is stored back on the suggestion before the save uses
                        // its size and thumbnail.
                        item.imageInfo = imageInfo
                        width = imageInfo.width
                        height = imageInfo.height
                        thumbnail = imageInfo.thumbnailUrl
                    } else {
                        // With no image info, the save gets the same empty thumbnail and 0 by 0
                        // size as the token-less path.
                        thumbnail = ""
                        height = 0
                        width = 0
                    }

                    // Height is passed before width, in the same slots that hold 0, 0 in the
                    // token-less call.
                    return suggestionRepository.saveItem(itemId, itemName, item.url, thumbnail, height, width, null, itemId, itemName, "", "", "", null, "", rootToken.orEmpty(), "", "", "no", "no", "no", "suggestion_no_user_prompt", suggestionKind, sourceToken, suggestionSource, "", null, AppUtils.generateRandomOpId(), "Quick Save Item Suggestion")
                }
            }, false)
        }
    }

    /**
     * Maps suggestionType to the source label sent with saves and events. ITEM and SUGGESTION both
     * map to item_suggestion, so the two can't be told apart downstream.
     */
    val suggestionSource: String
        get() {
            var source = ""
            if (this.suggestionType === SuggestionsViewType.FOLDER) {
                source = "folder_suggestion"
            } else if (this.suggestionType === SuggestionsViewType.ITEM) {
                source = "item_suggestion"
            } else if (this.suggestionType === SuggestionsViewType.SUGGESTION) {
                source = "item_suggestion"
            } else if (this.suggestionType === SuggestionsViewType.TRENDING) {
                source = "trending_item"
            } else if (this.suggestionType === SuggestionsViewType.WEB) {
                source = "url_suggestion"
            }
            return source
        }

    /**
     * Paired with suggestionSource: for TRENDING the kind is bubbling_up_item while the source is
     * trending_item.
     */
    val suggestionKind: String
        get() {
            var type = ""
            if (this.suggestionType === SuggestionsViewType.FOLDER) {
                type = "folder"
            } else if (this.suggestionType === SuggestionsViewType.ITEM) {
                type = "item"
            } else if (this.suggestionType === SuggestionsViewType.SUGGESTION) {
                type = "item"
            } else if (this.suggestionType === SuggestionsViewType.TRENDING) {
                type = "bubbling_up_item"
            } else if (this.suggestionType === SuggestionsViewType.WEB) {
                type = "url"
            }
            return type
        }

    /**
     * Saves into currentFolder only when both folder objects are set and canAddItems accepts
     * folderSelection; in every other case the suggestion goes to review later through
     * onFolderShared.
     */
    override fun onFolderOpened(item: SuggestedLink) {
        trackAction("to_folder")
        val currentFolder: Folder2? = currentFolder
        if (currentFolder != null && folderSelection != null && currentFolder.canAddItems(folderSelection!!)) {
            lastItemName = item.snapshotId
            item.itemId
            item.itemName
            // flagStates is set to true for the duration of the save and back to false on either
            // outcome.
            flagStates.setValue(true)

            /* run on non-UI thread */
            val request = buildSaveRequest(item, currentFolder.token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            val observer = object : ErrorCallback<ItemHolder>() {
                /**
                 * Called on successful completion.
                 */
                override fun onComplete() {
                    /* No implementation */
                }

                /**
                 * Called on message receipt.
                 * @param holder the saved item holder
                 */
                override fun onNext(holder: ItemHolder) {
                    // On success, the progress flag is cleared before resultItemEvent delivers the
                    // saved item.
                    flagStates.setValue(false)
                    resultItemEvent.setValue(holder.getItem())
                }

                /**
                 * Called when an error is encountered processing a message.
                 * @param b the error obtained
                 */
                override fun onError(b: ErrorResponse?) {
                    // A failed save clears the flag and passes the ErrorResponse to the shared
                    // errors LiveData.
                    flagStates.setValue(false)
                    errors.setValue(b)
                }
            }
            request.subscribe(observer)
            addClearDisposable(observer)
            // Returning here keeps a folder save from also running the review-later fallback
            // below.
            return
        }
        // This fallback also runs when currentFolder is null, and the resulting save goes to the
        // top folder.
        onFolderShared(item)
    }

    /**
     * Saves under folderSelection's top folder token; if folderSelection is null, the root token
     * arrives as null and buildSaveRequest sends an empty string.
     */
    override fun onFolderShared(item: SuggestedLink) {
        trackAction("to_review_later")
        item.itemId
        item.itemName
        lastItemName = item.snapshotId
        flagStates.setValue(true)

        /* run on non-UI thread */
        val request = buildSaveRequest(item, folderSelection?.topFolderToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = object : ErrorCallback<ItemHolder>() {
            /**
             * Called on successful completion.
             */
            override fun onComplete() {
                /* No implementation */
            }

            /**
             * Called on message receipt.
             * @param holder the saved item holder
             */
            override fun onNext(holder: ItemHolder) {
                flagStates.setValue(false)
                reviewLaterEvent.setValue(holder.getItem())
            }

            /**
             * Called when an error is encountered processing a message.
             * @param b the error obtained
             */
            override fun onError(b: ErrorResponse?) {
                flagStates.setValue(false)
                errors.setValue(b)
            }
        }
        request.subscribe(observer)
        addClearDisposable(observer)
    }

    /**
     * Performs no save itself: it logs, records the snapshot id and fires item.duplicate() for the
     * observer to handle.
     */
    override fun onFolderDeleted(item: SuggestedLink) {
        trackAction("save")
        lastItemName = item.snapshotId
        saveItemEvent.setValue(item.duplicate())
    }

    /**
     * The cast throws ClassCastException for any item that is not a SuggestedLink; the
     * suggestion's url is what messageEvent carries.
     */
    override fun onItemSelected(item: MyStuffItem) {
        trackAction("view")
        val suggestion: SuggestedLink = item as SuggestedLink
        recordSuggestionEvent(suggestion, "open")
        messageEvent.setValue(suggestion.url)
    }

    override fun onItemRestored(item: MyStuffItem) {
        /* No implementation */
    }

    override fun onItemDeleted(item: MyStuffItem) {
        /* No implementation */
    }

    override fun onItemOpened(item: MyStuffItem) {
        selectEvent.setValue(item)
    }

    override fun onItemMoved(folder: Folder2, item: MyStuffItem) {
        /* No implementation */
    }

    /**
     * Ignores the item: ReloadCountCallable runs on ioScheduler, and ReloadCountObserver takes its
     * result on computationScheduler.
     */
    override fun onItemRemoved(item: MyStuffItem?) {
        val countCallable = ReloadCountCallable(1, this)
        val observable = ObservableFromCallable(countCallable).subscribeOn(ioScheduler).observeOn(computationScheduler)
        val observer = ReloadCountObserver(this)
        observable.subscribe(observer)
        addClearDisposable(observer)
    }

    /**
     * The removal is logged twice, once under the screen name from trackAction and once under
     * "folder".
     */
    override fun onItemRenamed(item: MyStuffItem) {
        trackAction("removed")
        analyticsTracker.logEventWithAction("folder", "removed")
        // Like the other handlers, this casts the item, so a non-SuggestedLink throws before any
        // event fires.
        removeItemEvent.setValue((item as SuggestedLink).duplicate())
    }

    override fun onItemUpdated(item: MyStuffItem?) {
        /* No implementation */
    }

    /**
     * Records a detail_view event for the suggestion, then fires detailItemEvent, which is the
     * same object as selectionEvent.
     */
    override fun onItemShared(item: MyStuffItem) {
        trackAction("detail")
        val suggestion: SuggestedLink = item as SuggestedLink
        recordSuggestionEvent(suggestion, "detail_view")
        detailItemEvent.setValue(suggestion)
    }

    /**
     * PositionCallable works out a position for the closed item off the IO pool, and the result is
     * handled on computationScheduler.
     */
    override fun onItemClosed(item: MyStuffItem?) {
        val positionCallable = PositionCallable(this, item, 2)
        val observable = ObservableFromCallable(positionCallable).subscribeOn(ioScheduler).observeOn(computationScheduler)
        val observer = object : DisposableObserver<Int>() {
            override fun onComplete() {
                /* No implementation */
            }

            // Errors from the position lookup are dropped, so a failure fires nothing.
            override fun onError(error: Throwable) {
                /* No implementation */
            }

            override fun onNext(position: Int) {
                // A position of 0 or more fires pendingCountEvent followed by updateEvent; a
                // negative value fires neither.
                if (position >= 0) {
                    pendingCountEvent.setValue(position)
                    updateEvent.setValue(null)
                }
            }
        }
        observable.subscribe(observer)
        addClearDisposable(observer)
    }

    override fun onItemDownloaded(item: MyStuffItem) {
        /* No implementation */
    }

    /**
     * A source with a non-empty, valid url goes to idEvent; any other item falls back to
     * onItemSelected, which records an open and fires its own url.
     */
    override fun onItemStarred(item: MyStuffItem) {
        val source = item.source
        if (source != null && AppUtils.isNotEmpty(source.url) && AppUtils.isValidUrl(source.url)) {
            idEvent.setValue(source.url)
        } else {
            onItemSelected(item)
        }
    }

    /**
     * Track event for current suggestion
     */
    fun recordSuggestionEvent(item: SuggestedLink, action: String) {
        // Parent token priority: currentFolder's token comes first. Next is the folder token of a
        // FeedItem parent, but only for "open" on a folder or group update. Last is the
        // suggestion's own non-empty parentToken, and otherwise none is set. For example, with no
        // current folder, a folder-update feed parent and action "detail_view", the second rule
        // fails and the suggestion's own parent token is used.
        val sourceToken: String? = sourceToken
        val suggestionKind: String = this.suggestionKind
        val suggestionSource: String = this.suggestionSource
        val request: EventRequest = EventRequest()
        request.sourceId = sourceToken
        // The kind string goes into sourceType and the source string into feedbackType, while the
        // action becomes feedbackValue.
        request.sourceType = suggestionKind
        request.feedbackType = suggestionSource
        request.feedbackValue = action
        request.snapshotId = item.snapshotId
        val current: Folder2? = this.currentFolder
        if (current != null) {
            request.parentToken = current.token
        } else {
            val target: MyStuffItem? = parentItem
            if (target is FeedItem && action == "open" && (target.isFolderUpdate() || target.isGroupUpdate())) {
                request.parentToken = target.folderToken
            } else if (AppUtils.isNotEmpty(item.parentToken)) {
                request.parentToken = item.parentToken
            }
        }
        // Sent from GlobalScope, so the call is not cancelled when this view model is cleared, and
        // a failed send is only logged.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                eventService.sendEvent(request, AppUtils.generateRandomOpId())
            } catch (e: Exception) {
                Logger2.d(e)
            }
        }
    }

    /**
     * Track general screen event
     */
    fun trackAction(action: String) {
        // Maps suggestionType to the screen name for analytics; ITEM and SUGGESTION both log as
        // "detail", and any other value, null included, logs under an empty screen name.
        val screen: String
        if (this.suggestionType === SuggestionsViewType.FOLDER) {
            screen = "folder"
        } else if (this.suggestionType === SuggestionsViewType.ITEM || this.suggestionType === SuggestionsViewType.SUGGESTION) {
            screen = "detail"
        } else if (this.suggestionType === SuggestionsViewType.TRENDING) {
            screen = "bubbling_up"
        } else if (this.suggestionType === SuggestionsViewType.WEB) {
            screen = "web"
        } else {
            screen = ""
        }
        analyticsTracker.logEventWithAction(screen, action)
    }
}
