/*
 * Holds the state for loading suggested links in pages: the next start index, whether more remain,
 * the item count and the list's SyncFlags. loadSuggestions marks the flags as loading, emits start
 * and end signals, and subscribes SuggestionsLoadObserver to a fetch from the suggestion store.
 * The observer writes the next index, hasMore and the counts back into these fields. reset returns
 * the fields to their first-page values, so the next load starts again from index 0.
 */
package app.suggestions2;

import android.os.Bundle;

import androidx.annotation.NonNull;

import analytics.AnalyticsTracker;
import bundles.BundleBuilder;
import api.errors.ErrorResponse;
import app.data.dao.FolderRepository;
import app.data.folder.MultiActionCallback;
import com.tallatia.tallatia.app.data.models.SyncFlags;
import app.discovery.SuggestionStore;
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import util.AppUtils;

import io.reactivex.Scheduler;

import androidx.paging.PagedList;

public final class DialogHost extends PagedList.BoundaryCallback<SuggestedLink> {

    public final SuggestionStore repository;
    public SyncFlags loadState;
    public final FolderRepository schedulerProvider;
    public final AnalyticsTracker analytics;
    public final Scheduler subscribeScheduler;
    public final Scheduler observeScheduler;
    /**
     * Index of the first suggestion to request; the observer replaces it with the queue's next
     * index after each page.
     */
    public int startIndex = 0;
    public String folderId;
    public int itemCount = 0;
    public boolean hasMore = true;
    /**
     * Lets the observer publish itemCountLive only for the first load that finishes or fails after
     * construction or reset.
     */
    public boolean hasLoadedOnce = false;
    public final SingleLiveEvent<Void> fetchStartSignal = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> fetchEndSignal = new SingleLiveEvent<>();
    public final SingleLiveEvent<Integer> itemCountLive = new SingleLiveEvent<>();
    public final SingleLiveEvent<Integer> suggestionCountLive = new SingleLiveEvent<>();
    public final SingleLiveEvent<ErrorResponse> errorLive = new SingleLiveEvent<>();
    public String pageToken;
    /** The number of suggestions found once a load finishes (the screen's "found N results"). */
    public final SingleLiveEvent<Integer> refreshEvent = suggestionCountLive;
    /** The source and session the suggestions are loaded for (set by the view model's startNewSession). */
    public String sourceToken;
    public String sessionToken;

    /** The footer/loading flags of the list, under the name the view model and adapter use. */
    public SyncFlags getSyncFlags() {
        return loadState;
    }

    public void setSyncFlags(SyncFlags syncFlags) {
        loadState = syncFlags;
    }

    public DialogHost(@NonNull SuggestionStore repository,
                      @NonNull FolderRepository schedulerProvider,
                      @NonNull AnalyticsTracker analytics,
                      @NonNull Scheduler subscribeScheduler,
                      @NonNull Scheduler observeScheduler) {
        this.repository = repository;
        this.schedulerProvider = schedulerProvider;
        this.analytics = analytics;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }


    /**
     * Requires setSyncFlags to have been called, because loadState is dereferenced without a null
     * check; does nothing once hasMore is false.
     */
    public void loadSuggestions() {
        if (hasMore) {
            loadState.isEnabled = true;
            loadState.isHidden = true;
            // Example: a startIndex of 20 with 20 items already counted logs fetch_suggestions
            // with item from_index_20_more_available; a first load with no items logs nothing.
            if (itemCount > 0) {
                if (!analytics.disabled) {
                    Bundle bundle = BundleBuilder.of("item",
                            "from_index_" + startIndex + "_more_available");
                    analytics.analytics.logEvent("fetch_suggestions", bundle);
                }
            }
            if (this.startIndex == 0) {
                fetchStartSignal.setValue(null);
            }

            // Emitted on every call, before the request is made.
            fetchEndSignal.setValue(null);

            // The subscription work runs on subscribeScheduler and results are delivered on
            // observeScheduler, where the observer updates this object's fields.
            repository.fetchDiscovery(folderId, startIndex,
                    AppUtils.generateUniqueFileName(), "Retrieve next item suggestions")
                    .flatMap(new MultiActionCallback(12, this), false)
                    .subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler)
                    .subscribe(new SuggestionsLoadObserver(this));
        }
    }


    /**
     * Resets the paging state and clears the stored suggestions.
     */
    public void reset() {
        startIndex = 0;
        // Setting hasMore back to true is what lets loadSuggestions fetch again.
        hasMore = true;
        itemCount = 0;
        hasLoadedOnce = false;
        itemCountLive.setValue(0);
        repository.clearAll();

        if (loadState != null) {
            loadState.isEnabled = false;
            loadState.isHidden = true;
            loadState.count = 0;
        }
    }
}
