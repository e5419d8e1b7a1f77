package com.tallatia.tallatia.app.presentation.features.search.searchmystuff.data

/**
 * The section headers of the search results list: recents before a query is typed, top hits
 * after. The results adapter maps them, in this order, to view types 0 through 5. The last four
 * head the paged full list of one result type.
 */
enum class HeaderViewType {
    HEADER_TOP_RECENTS_FOLDERS,
    HEADER_TOP_RECENTS_ITEMS,
    HEADER_TOP_HITS_FOLDERS,
    HEADER_TOP_HITS_ITEMS,
    HEADER_TOP_HITS_ROLLS,
    HEADER_TOP_HITS_COMMENTS,

    // The headers of the paged full lists, one per result type (elrira.BaseSearchAdapter).
    HEADER_FOLDER,
    HEADER_ITEM,
    HEADER_ROLL,
    HEADER_COMMENTS
}
