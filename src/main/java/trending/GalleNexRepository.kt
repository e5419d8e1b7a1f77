package trending

import app.recent.RecentRepository
import com.tallatia.tallatia.app.data.models.FeedItem
import feed.FeedState
import io.reactivex.Completable
import util.AppUtils

/**
 * What the trending screen reports while the user scrolls the feed: the items seen (sent to the
 * server's view log) and the position reached in the list (kept in the feed state).
 */
class GalleNexRepository(private val viewLogger: RecentRepository, private val feedState: FeedState) {

    /** Tells the server the feed item was seen. */
    fun markSeen(item: FeedItem): Completable {
        return Completable.fromObservable(viewLogger.notifyItemViewed(item.token, "seen", AppUtils.generateRandomOpId()))
    }

    /** Remembers the list position reached and the item shown there. */
    fun updatePosition(position: Int, itemId: String?): Completable {
        return Completable.fromAction {
            feedState.position = position
            feedState.positionItemId = itemId
        }
    }
}
