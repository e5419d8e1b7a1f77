package datelabel

import com.tallatia.tallatia.mystuff.data.MyStuffItem

/**
 * An opened feed card together with where it came from: the source id (a trending category or
 * the suggesting folder's name), the action type ("trending" or "bubbling_up_suggestion") and the
 * source type ("trending_item", "trending_suggestion", "folder_suggestion" or "feed_item").
 */
class DateLabelBinding(
    val item: MyStuffItem,
    val sourceId: String?,
    val actionType: String,
    val sourceType: String
)
