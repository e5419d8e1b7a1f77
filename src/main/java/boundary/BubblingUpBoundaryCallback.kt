package boundary

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import api.errors.ErrorResponse
import app.errors.ErrorMapper
import com.tallatia.tallatia.app.data.models.FeedItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import trending.TrendingRepository

/**
 * Feeds the paged bubbling-up list from the server: when the stored feed is empty it fetches the
 * first page, and when the list reaches its last stored card it fetches the next page while the
 * server says there is more. Fetched pages are stored by the repository, and the list's data
 * source picks them up from the table. Only one page is fetched at a time.
 */
class BubblingUpBoundaryCallback(val trendingRepository: TrendingRepository) : PagedList.BoundaryCallback<FeedItem>() {

    /** True while a page is being fetched. */
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()

    /** The error of the last failed fetch. */
    val errorState: MutableLiveData<ErrorResponse> = MutableLiveData()

    /** How many cards the last fetched page brought. */
    val itemsLoaded: MutableLiveData<Int> = MutableLiveData()

    val disposables = CompositeDisposable()
    @Volatile var isLoading = false
    @Volatile var hasMore = true

    override fun onZeroItemsLoaded() {
        trendingRepository.feedState.page = 0
        hasMore = true
        fetchPage()
    }

    override fun onItemAtEndLoaded(itemAtEnd: FeedItem) {
        if (hasMore) {
            fetchPage()
        }
    }

    fun fetchPage() {
        if (isLoading) {
            return
        }
        isLoading = true
        loadingState.postValue(true)
        val state = trendingRepository.feedState
        val disposable = trendingRepository.fetch()
            .subscribeOn(Schedulers.io())
            .subscribe({ batch ->
                state.page = batch.nextIndex
                state.cursor = batch.lastId ?: ""
                state.loaded = true
                hasMore = batch.isMoreSuggestions
                isLoading = false
                loadingState.postValue(false)
                itemsLoaded.postValue(batch.items.size)
            }, { error ->
                isLoading = false
                loadingState.postValue(false)
                errorState.postValue(ErrorMapper.fromException(error))
            })
        disposables.add(disposable)
    }
}
