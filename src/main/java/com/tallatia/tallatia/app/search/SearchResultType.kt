package com.tallatia.tallatia.app.search

/**
 * The kinds of search results, one per results section; a section header's "view more" asks for
 * the full list of its kind.
 */
enum class SearchResultType {
    FOLDERS,
    ITEMS,
    ROLLS,
    COMMENTS
}
