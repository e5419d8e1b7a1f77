/*
 * Retrofit declaration of the bubbled-up feed GET: offset, count and locale go in the query
 * string, and the operation id and name go in headers.
 */
package app.data;

import com.tallatia.tallatia.app.data.models.SuggestionBatch;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface MyFeedApi {
    @GET("/api/v1/myfeed/bubbled_up")
    Single<SuggestionBatch> getBubbledUpFeed(
            @Query("index") String offset,
            @Query("number") String number,
            @Header("op-id") String operationId,
            @Header("op-name") String operationName,
            @Query("locale") String locale);
}
