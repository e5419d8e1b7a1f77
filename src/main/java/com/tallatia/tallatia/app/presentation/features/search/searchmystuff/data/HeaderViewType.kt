package com.tallatia.tallatia.app.presentation.features.search.searchmystuff.data

/**
 * The section headers of the search results list: recents before a query is typed, top hits
 * after. The results adapter maps them, in this order, to view types 0 through 5.
 */
enum class HeaderViewType {
    HEADER_TOP_RECENTS_FOLDERS,
    HEADER_TOP_RECENTS_ITEMS,
    HEADER_TOP_HITS_FOLDERS,
    HEADER_TOP_HITS_ITEMS,
    HEADER_TOP_HITS_ROLLS,
    HEADER_TOP_HITS_COMMENTS
}
