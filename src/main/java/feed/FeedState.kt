package feed

import androidx.lifecycle.MutableLiveData
import datelabel.DateLabelState

/**
 * Paging position of the trending feed: the next page index to fetch, whether the first page has
 * been loaded since the last reset, and the server cursor (the last item id) of the last page.
 */
class FeedState {
    var page: Int = 0
    var loaded: Boolean = false
    var cursor: String = ""

    /** The list position the user reached in the feed, and the id of the item shown there. */
    var position: Int = 0
    var positionItemId: String? = null

    /** When the feed was last refreshed; the list footer shows it. Null until the first refresh. */
    val dateLabelState: MutableLiveData<DateLabelState?> = MutableLiveData()
}
