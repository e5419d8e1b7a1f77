/*
 * Retrofit GET for search suggestions that sends the query, client and language as q, client and
 * hl.
 */
package search;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchSuggestApi {
    @GET("/complete/search")
    Observable<List<Object>> searchSuggestions(@Query("q") String query, @Query("client") String client, @Query("hl") String locale);
}
