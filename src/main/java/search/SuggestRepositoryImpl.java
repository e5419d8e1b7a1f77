/*
 * Fetches suggestions by forwarding the query, a fixed client value and the default locale's
 * language to SearchSuggestApi.
 */
package search;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;

public final class SuggestRepositoryImpl implements SuggestRepository {
    public SearchSuggestApiHolder api;

    @Override
    public final Observable<List<Object>> getSuggestions(@NonNull String query) {
        // Both api fields must be assigned first, or this dereference throws NullPointerException.
        SearchSuggestApiHolder searchSuggestApiHolder = this.api;
        String language = Locale.getDefault().getLanguage();
        return searchSuggestApiHolder.api.searchSuggestions(query, "firefox", language);
    }
}
