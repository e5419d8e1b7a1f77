package com.tallatia.tallatia.mystuff.data;

import androidx.annotation.NonNull;

/**
 * The search an item was opened from: the query typed on the search screen. Item actions report
 * it as the search query of an open.
 */
public final class SearchContext {

    @NonNull
    private final String query;

    public SearchContext(@NonNull String query) {
        this.query = query;
    }

    @NonNull
    public final String getQuery() {
        return query;
    }
}
