package trending

import app.data.ItemDao
import com.tallatia.tallatia.app.data.models.FeedItem
import com.tallatia.tallatia.app.data.models.SuggestionBatch
import feed.FeedState
import io.reactivex.Single
import util.AppUtils

/**
 * The bubbled-up feed: fetches a page of the feed from the server (MyFeedApi through the item
 * DAO) at the position held in feedState and stores the page's items in the local feed table.
 */
class TrendingRepository(val itemDao: ItemDao, val feedState: FeedState) {

    fun fetch(): Single<SuggestionBatch> {
        return itemDao.fetchFeed(feedState.page, PAGE_SIZE, AppUtils.generateRandomOpId(), "Get Bubbled Up Feed")
            .map { batch ->
                itemDao.insertItems(batch.items)
                batch
            }
    }

    /** The stored feed item with the given token, or null when the feed does not hold it. */
    fun getLink(token: String?): FeedItem? {
        if (token == null) {
            return null
        }
        return itemDao.getAll().firstOrNull { it.token == token }
    }

    /** Position of the item with the given token in the stored feed, or -1. */
    fun indexOf(token: String?): Int {
        return itemDao.getAll().indexOfFirst { it.token == token }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
