/*
 * Contract for suggestion data: network fetches return Observables, and local reads and writes run
 * synchronously, with the int results taken from the storage layer.
 */
package app.discovery;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import com.tallatia.tallatia.mystuff.data.SuggestionQueue;

import java.util.List;

import androidx.paging.DataSource;
import io.reactivex.Completable;
import io.reactivex.Observable;

public interface SuggestionStore {
    
    /**
     * index is the position where the requested page of discovery results starts.
     */
    Observable<SuggestionQueue> fetchDiscovery(@NonNull String source, int index, @NonNull String opId, @NonNull String opName);
    
    /**
     * Returns the stored suggestions for folderId.
     */
    List<SuggestedLink> listItems(@NonNull String folderId);
    
    /**
     * Paged view of the stored suggestions for folderId, for the paging library.
     */
    DataSource.Factory<Integer, SuggestedLink> pageItems(@NonNull String folderId);
    
    Completable loadSuggestion(@NonNull String key);
    
    SuggestedLink findItem(String id);
    
    Observable fetchSnapshot(@NonNull String url, @NonNull String value);
    
    int countItems(@NonNull String childId);
    
    int saveItems(@NonNull List<SuggestedLink> suggestions);
    
    void insertItem(@NonNull SuggestedLink suggestedLink);
    
    int updateItem(@NonNull SuggestedLink suggestedLink);
    
    int deleteByKey(@NonNull String folderId);

    /** Removes this one stored suggestion; returns the number of rows deleted. */
    int deleteItem(@NonNull SuggestedLink suggestedLink);
    
    /**
     * Resets any paging state the implementation keeps between discovery fetches.
     */
    void clearAll();

    /** The paged suggestions of one suggestions session (stored under its session token). */
    default DataSource.Factory<Integer, SuggestedLink> createDataSourceFactory(String sessionToken) {
        // A null session token becomes an empty string, so pageItems never receives null despite
        // its NonNull parameter.
        return pageItems(sessionToken == null ? "" : sessionToken);
    }
}
