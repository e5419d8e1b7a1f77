package tracker

import analytics.AnalyticsTracker
import com.tallatia.tallatia.app.data.models.FeedItem
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.SuggestedLink

/**
 * Analytics of the bubbling-up (trending) feed. Each card action is logged under the kind of
 * card it happened on: a trending card ("trend"), a suggestion ("sugg") or one of the user's own
 * items ("item"), e.g. "bu_action_sugg_open".
 */
class BubblingUpTracker(val analyticsTracker: AnalyticsTracker) {

    /** A suggestion was saved or opened from its card. */
    fun onShared(link: SuggestedLink) {
        analyticsTracker.logEvent("bu_action_" + cardKind(link) + "_save")
    }

    /** The detail view of a card was opened. */
    fun logAction(item: MyStuffItem) {
        analyticsTracker.logEventWithAction("bu_action_" + cardKind(item) + "_details", AnalyticsTracker.itemTypeName(item.getItemType()))
    }

    /** A card was opened from its source line. */
    fun logOpen(item: MyStuffItem) {
        analyticsTracker.logEventWithAction("bu_action_" + cardKind(item) + "_source", AnalyticsTracker.itemTypeName(item.getItemType()))
    }

    /** A card was tapped. */
    fun logSelect(item: MyStuffItem) {
        analyticsTracker.logEventWithAction("bu_action_" + cardKind(item) + "_open", AnalyticsTracker.itemTypeName(item.getItemType()))
    }

    /** A card was removed from the feed (its suggestion dismissed) from the detail view. */
    fun logRemoval(item: MyStuffItem) {
        analyticsTracker.logEventWithAction("bu_action_" + cardKind(item) + "_remove", AnalyticsTracker.itemTypeName(item.getItemType()))
    }

    /** The tracker card actions are logged on (this one), as the feed screen reads it. */
    val tracker: BubblingUpTracker
        get() = this

    /** Logs a plain feed event, e.g. "bu_action_item_copy_to". */
    fun track(eventName: String) {
        analyticsTracker.logEvent(eventName)
    }

    /** A card was opened in the image viewer. */
    fun logItemOpen(item: FeedItem) {
        analyticsTracker.logEventWithAction("bu_action_" + cardKind(item) + "_view_image", AnalyticsTracker.itemTypeName(item.getItemType()))
    }

    private fun cardKind(item: MyStuffItem): String {
        if (item is FeedItem) {
            if (item.isTrending() || item.isSuggestionTrending()) {
                return "trend"
            }
            if (item.isSuggestion()) {
                return "sugg"
            }
        }
        return "item"
    }
}
