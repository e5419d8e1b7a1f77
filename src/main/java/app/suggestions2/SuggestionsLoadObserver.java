/*
 * Applies the outcome of one DialogHost fetch to that host's state. Each emitted queue updates the
 * next index and hasMore, and each queue or error clears the loading mark in the host's SyncFlags.
 * Errors and completion publish counts, with itemCountLive set only on the first load to finish or
 * fail.
 */
package app.suggestions2;

import androidx.annotation.NonNull;

import app.errors.ErrorMapper;
import com.tallatia.tallatia.mystuff.data.SuggestionQueue;
import io.reactivex.observers.DisposableObserver;

/**
 * @see DialogHost#loadSuggestions()
 */
public final class SuggestionsLoadObserver extends DisposableObserver<SuggestionQueue> {

    public final DialogHost model;

    public SuggestionsLoadObserver(DialogHost model) {
        this.model = model;
    }

    @Override
    public void onNext(@NonNull SuggestionQueue suggestionQueue) {
        model.hasMore = suggestionQueue.getMoreSuggestions();
        model.startIndex = suggestionQueue.getNextIndex();
        // isHidden follows hasMore, and setting isEnabled to false clears the loading mark that
        // loadSuggestions set.
        model.loadState.isHidden = model.hasMore;
        model.loadState.isEnabled = false;
        model.loadState.count = model.itemCount;
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        if (!model.hasLoadedOnce) {
            model.itemCountLive.setValue(0);
            model.suggestionCountLive.setValue(0);
            model.hasLoadedOnce = true;
        }
        model.loadState.isHidden = model.hasMore;
        model.loadState.isEnabled = false;
        model.loadState.count = model.itemCount;
        // The throwable is mapped to an ErrorResponse for the error event only after the counts
        // and flags are settled.
        model.errorLive.setValue(ErrorMapper.fromException(throwable));
    }

    @Override
    public void onComplete() {
        if (!model.hasLoadedOnce) {
            model.itemCountLive.setValue(model.itemCount);
            model.hasLoadedOnce = true;
        }
        model.suggestionCountLive.setValue(model.itemCount);
    }
}
