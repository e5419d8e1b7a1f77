package com.tallatia.tallatia.app.data.models

import com.google.gson.annotations.SerializedName
import com.tallatia.tallatia.mystuff.data.MyStuffItem

/**
 * Body of api/v1/recents/tasklists: the checklists the user worked with most recently, newest
 * first. The server leaves recent_items out when there are none, so it may be null.
 */
class RecentTaskLists {
    @SerializedName("recent_items")
    val recentItems: List<MyStuffItem>? = null
}
