/*
 * Gson target for one page of suggestions: the bubbled_up feed items, the paging fields next_index
 * and more_suggestions, and the batch token. getItems is an alias of getBubbledUp and getLastId an
 * alias of getSuggestionBatchToken, so each pair returns the same object.
 */
package com.tallatia.tallatia.app.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class SuggestionBatch {
    @SuppressWarnings ("unused")
    @SerializedName ("bubbled_up")
    private List<FeedItem> bubbledUp = new ArrayList<> ();

    @SuppressWarnings ("unused")
    @SerializedName ("time_order")
    private boolean timeOrder;

    @SuppressWarnings("unused")
    @SerializedName("new_content_above")
    private boolean newContentAbove;

    @SuppressWarnings ("unused")
    @SerializedName ("new_content")
    private boolean newContent;

    /**
     * Stays false, the Java default, when more_suggestions is missing from the JSON.
     */
    @SerializedName ("more_suggestions")
    private boolean moreSuggestions;

    @SuppressWarnings ("unused")
    @SerializedName ("next_index")
    private int nextIndex;

    @SuppressWarnings ("unused")
    @SerializedName ("suggestion_batch_token")
    private String suggestionBatchToken;

    public final List<FeedItem> getBubbledUp () {
        return bubbledUp;
    }

    /** The suggested items of this page (the "bubbled_up" list). */
    public final List<FeedItem> getItems () {
        return bubbledUp;
    }

    /** Identifies the feed state this page belongs to; a different one means the feed changed. */
    public final String getLastId () {
        return suggestionBatchToken;
    }

    public final int getNextIndex () {
        return nextIndex;
    }

    public final String getSuggestionBatchToken () {
        return suggestionBatchToken;
    }

    public final boolean isMoreSuggestions () {
        return moreSuggestions;
    }

}
