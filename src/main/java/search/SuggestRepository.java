/*
 * Contract for fetching the search suggestions for a query as an Observable.
 */
package search;

import androidx.annotation.NonNull;

import java.util.List;

import io.reactivex.Observable;

public interface SuggestRepository {
    Observable<List<Object>> getSuggestions(@NonNull String query);
}
