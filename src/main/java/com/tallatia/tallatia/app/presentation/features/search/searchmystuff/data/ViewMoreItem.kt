package com.tallatia.tallatia.app.presentation.features.search.searchmystuff.data

/**
 * The "view more" row closing a results section; viewType tells which section it opens in full.
 */
data class ViewMoreItem(val viewType: HeaderViewType)
