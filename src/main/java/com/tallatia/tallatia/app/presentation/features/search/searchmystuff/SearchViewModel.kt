package com.tallatia.tallatia.app.presentation.features.search.searchmystuff

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.callbacks3.UserDataSource
import app.contacts3.ContactItem
import app.data.folder.FolderRepository
import app.event.EventService
import app.items.ItemRepository
import app.parcel.ActionRequest
import app.recent.RecentRepository
import app.search.CommentsSearchPagingSource
import app.search.FolderSearchPagingSource
import app.search.ItemSearchPagingSource
import app.search.RollsSearchPagingSource
import app.search.SearchPagingDataProvider
import app.search2.LaunchItemPreview
import app.search2.LaunchMediaViewer
import app.search2.LaunchRollInExternalBrowser
import app.search2.NotifyCurrentWord
import app.search2.NotifyViewed
import app.search2.OpenItem
import app.search2.retrieveFolderAndLaunchEndStateViewerCoroutine
import app.search2.retrieveFolderCoroutine
import app.search3.SearchQueryBuilder
import app.tags2.TagsRepository
import com.tallatia.tallatia.app.data.models.Comment
import com.tallatia.tallatia.app.data.models.FolderMember as GroupFolderMember
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.app.search.SearchResultType
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.MyStuffResponse
import com.tallatia.tallatia.mystuff.data.MyStuffTotals
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import search.SearchCriteria
import search3.SearchService

/**
 * Drives the search in My Stuff: the recents shown before a query, the top hits after it, the
 * paged full lists per type, and what happens when a result is opened. Every lateinit dependency
 * must be set before the first search or the first opened result.
 */
class SearchViewModel(val savedStateHandle: SavedStateHandle) : BaseMVVMViewModel(),
    SearchPagingDataProvider {

    lateinit var itemRepo: ItemRepository
    lateinit var folderRepoKt: FolderRepository
    lateinit var sessionsRepoKt: sessions.SessionsApiClient
    lateinit var userRepo: UserDataSource
    lateinit var tagsRepo: TagsRepository
    lateinit var recentRepo: RecentRepository
    lateinit var eventRepo: EventService
    lateinit var searchRepo: SearchService
    lateinit var advancedSearchHelper: SearchQueryBuilder
    lateinit var organizationsListHelper: OrganizationAccessChecker
    lateinit var specialFolders: SpecialFoldersInfo
    lateinit var callOutHelper: ItemList

    /** The text typed in the search field. */
    var searchQuery: String = ""
    var advancedSearchParams: SearchCriteria? = savedStateHandle[KEY_ADVANCED_PARAMS]
    var selectedContacts: List<ContactItem> = ArrayList()

    /** The folder the search was started from; null when searching from the root. */
    var currentFolder: Folder2? = savedStateHandle.get<Any>(KEY_CURRENT_FOLDER).let {
        // The host passes the folder's token (MyStuffFolderHostFragment.showMoveFragment); a saved state holds the folder
        it as? Folder2 ?: (it as? String)?.let { token -> Folder2.create("", token) }
    }

    /** Set when the search was opened to pick a destination for a move. */
    var moveConfig: ActionRequest? = savedStateHandle[KEY_MOVE_CONFIG]
    var isSearching: Boolean = false
    var hasSelection: Boolean = false
    var isCallOutSending: Boolean = false

    /** Recents, shown while no query is typed. */
    var recentsResult: MyStuffResponse? = null

    /** Top hits of the current query. */
    var topHitsResult: MyStuffResponse? = null

    /**
     * The rows of the results list: section headers, results and "view more" rows, in display
     * order.
     */
    val recentsOrTopResults = ArrayList<Any>()

    val previewItem = SingleLiveEvent<GroupFolderMember>()
    val mediaViewerItem = SingleLiveEvent<GroupFolderMember>()
    val groupFolderMembers = SingleLiveEvent<GroupFolderMember>()
    val checklistItem = SingleLiveEvent<MyStuffItem>()
    val externalBrowserUrl = SingleLiveEvent<String>()
    val mobileRollUrl = SingleLiveEvent<String>()
    val linkToOpen = SingleLiveEvent<String>()
    val currentWordHashtags = SingleLiveEvent<ArrayList<String>>()
    val selectedFolder = SingleLiveEvent<Folder2>()
    val selectedResult = SingleLiveEvent<Any>()
    val recentsLiveData = SingleLiveEvent<SearchResultType>()
    val resetFiltersEvent = SingleLiveEvent<Boolean>()
    val clearResultsEvent = SingleLiveEvent<Boolean>()
    val clearSearchEvent = SingleLiveEvent<Void>()
    val advancedSearchEvent = SingleLiveEvent<Void>()
    val callOutDismissal = MutableLiveData<ItemGroup?>()

    val isMovingItem: Boolean
        get() = moveConfig != null

    override val totals: MyStuffTotals?
        get() = (if (hasRecentsHeaders()) recentsResult else topHitsResult)?.totals

    /**
     * What is searched: the typed text, and once the advanced search has set its criteria, their
     * clauses too (the full query that NotifyViewed records).
     */
    override val queryText: String
        get() = if (advancedSearchParams == null) searchQuery
            else searchQuery + advancedSearchHelper.buildQuery(advancedSearchParams, selectedContacts)

    override val folders: List<Folder2>?
        get() = (if (hasRecentsHeaders()) recentsResult else topHitsResult)?.folders

    override val items: List<MyStuffItem>?
        get() = (if (hasRecentsHeaders()) recentsResult else topHitsResult)?.items

    override val rolls: List<Wrap>?
        get() = (if (hasRecentsHeaders()) recentsResult else topHitsResult)?.rolls

    override val comments: List<Comment>?
        get() = (if (hasRecentsHeaders()) recentsResult else topHitsResult)?.comments

    /**
     * More results exist when the totals of the top hits exceed what the top hits hold.
     */
    override fun hasMore(): Boolean {
        val result = topHitsResult ?: return false
        val counts = result.totals ?: return false
        return counts.foldersCount > result.folders.size ||
            counts.itemsCount > result.items.size ||
            counts.rollsCount > result.rolls.size ||
            counts.commentsCount > result.comments.size
    }

    val foldersDataSource: Flow<PagingData<Folder2>> =
        MyStuffFlowMapper(Pager(PagingConfig(PAGE_SIZE)) { FolderSearchPagingSource(this, searchRepo) }
            .flow).cachedIn(viewModelScope)

    val itemDataSource: Flow<PagingData<MyStuffItem>> =
        CardFlowMapper(Pager(PagingConfig(PAGE_SIZE)) { ItemSearchPagingSource(this, searchRepo) }
            .flow).cachedIn(viewModelScope)

    val rollsDataSource: Flow<PagingData<Wrap>> =
        ModelFlowMapper(Pager(PagingConfig(PAGE_SIZE)) { RollsSearchPagingSource(this, searchRepo) }
            .flow).cachedIn(viewModelScope)

    val commentsDataSource: Flow<PagingData<Comment>> =
        ItemFlowMapper(Pager(PagingConfig(PAGE_SIZE)) { CommentsSearchPagingSource(this, searchRepo) }
            .flow).cachedIn(viewModelScope)

    /**
     * Keeps the folder searched in and the advanced criteria across process death.
     */
    override fun onPaused() {
        savedStateHandle[KEY_CURRENT_FOLDER] = currentFolder
        savedStateHandle[KEY_ADVANCED_PARAMS] = advancedSearchParams
    }

    fun getSpecialFoldersInfo(): SpecialFoldersInfo = specialFolders

    /** Recents headers are shown while no query has been typed. */
    fun hasRecentsHeaders(): Boolean = searchQuery.isEmpty() && recentsResult != null

    fun getRecentOrTopResult(position: Int): Any? = recentsOrTopResults.getOrNull(position)

    /**
     * Opens a result row: items by their type, folders after fetching them, rolls in the browser,
     * comments in their folder. The query is recorded as a recent search of the opened result.
     */
    fun openResult(result: Any?) {
        when (result) {
            is Wrap -> {
                launchInBackground { LaunchRollInExternalBrowser(this, result.url)() }
                recordViewed(result.url)
            }
            is MyStuffItem -> {
                launchInBackground { OpenItem(this, result)() }
                recordViewed(result.token)
            }
            is Folder2 -> {
                launchInBackground { retrieveFolderCoroutine(this, result.getToken(), null) }
                recordViewed(result.getToken())
            }
            is Comment -> {
                launchInBackground { retrieveFolderCoroutine(this, result.folderId, result) }
                recordViewed(result.token)
            }
        }
    }

    /** A long press or checkbox on a result selects it instead of opening it. */
    fun onItemSelected(result: Any?) {
        if (result != null) {
            selectedResult.setValue(result)
        }
    }

    /** Notes open in the end state viewer inside their folder. */
    fun loadItemOwner(item: MyStuffItem) {
        launchInBackground {
            retrieveFolderAndLaunchEndStateViewerCoroutine(Ref.ObjectRef(), this, item)
        }
    }

    /** Images, videos and audio open in the media viewer. */
    fun markItemAsRead(item: MyStuffItem) {
        launchInBackground { LaunchMediaViewer(this, item)() }
    }

    /** Rolls open in the external browser, logged in with the user's token. */
    fun openLink(url: String) {
        launchInBackground { LaunchRollInExternalBrowser(this, url)() }
    }

    /** Any other item opens in the preview, with the query that found it. */
    fun addItemToSearch(item: MyStuffItem) {
        launchInBackground { LaunchItemPreview(this, item, searchQuery, currentFolder)() }
    }

    /** Looks up the hashtags matching the word being typed. */
    fun onCurrentWordChanged(word: String) {
        launchInBackground { NotifyCurrentWord(this, word)() }
    }

    private fun recordViewed(viewed: String?) {
        if (viewed.isNullOrEmpty() || searchQuery.isEmpty()) return
        launchInBackground { NotifyViewed(this, viewed)() }
    }

    private fun launchInBackground(block: suspend () -> Unit) {
        viewModelScope.launch(backgroundDispatcher) { block() }
    }

    companion object {
        const val KEY_CURRENT_FOLDER = "key_parcel_folder"
        const val KEY_MOVE_CONFIG = "move_config"
        const val KEY_ADVANCED_PARAMS = "key_parcel_advanced_search"
        private const val PAGE_SIZE = 20

        /**
         * A folder result was fetched: it is posted as the selection; a comment that led to it is
         * posted as the selected result too, so the screen can scroll to it.
         */
        @JvmStatic
        fun handleSelection(viewModel: SearchViewModel, folder: Folder2, source: Any?) {
            viewModel.selectedFolder.postValue(folder)
            if (source != null) {
                viewModel.selectedResult.postValue(source)
            }
        }
    }
}
