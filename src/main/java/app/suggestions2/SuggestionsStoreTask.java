package app.suggestions2;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import com.tallatia.tallatia.mystuff.data.SuggestionQueue;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Stores each fetched page of suggestions in the suggested-items table the paged list reads
 * (DialogHost.schedulerProvider), counts them into DialogHost.itemCount, and passes the page on
 * to SuggestionsLoadObserver for the paging state.
 */
public final class SuggestionsStoreTask implements Function<SuggestionQueue, ObservableSource<SuggestionQueue>> {

    public final DialogHost host;

    public SuggestionsStoreTask(@NonNull DialogHost host) {
        this.host = host;
    }

    @Override
    public ObservableSource<SuggestionQueue> apply(@NonNull SuggestionQueue queue) {
        List<SuggestedLink> links = queue.getSuggestedLinks();
        if (links != null && !links.isEmpty()) {
            host.schedulerProvider.insertFolders(links);
            host.itemCount += links.size();
        }
        return Observable.just(queue);
    }
}
