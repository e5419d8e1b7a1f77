package app.search.model

/**
 * Kind of a search result section: which group of results (folders, items, rolls, comments,
 * notifications) the section heads, as top hits or as recent results.
 */
enum class FolderItemModelType2 {
    RECENT_HITS_CATEGORY,
    RECENT_HITS_FOLDERS,
    RECENT_FOLDERS,
    RECENT_HITS_INSTANCES_CATEGORY,
    RECENT_HITS_INSTANCES,
    RECENT_INSTANCES,
    RECENT_HITS_BUBLUPS,
    RECENT_BUBLUPS,
    RECENT_HITS_COMMENTS,
    RECENT_NOTIFICATIONS
}
