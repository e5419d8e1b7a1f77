/*
 * Retrofit interface for the suggestion endpoints. Each call returns an Observable, carries an
 * operation id and name in headers and sends the device language as the locale query.
 */
package app.discovery;

import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import com.tallatia.tallatia.mystuff.data.SuggestionQueue;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SuggestionApi {
    /**
     * Header names are hyphenated here (op-id, op-name); snapshot_id fills the path.
     */
    @GET("/api/v3/suggestion_info/{snapshot_id}")
    Observable<SuggestedLink> getSuggestionInfo(
        @Path("snapshot_id") String snapshotId, 
        @Header("op-id") String opId, 
        @Header("op-name") String opName, 
        @Query("locale") String locale);

    /**
     * Header names use underscores here (op_id, op_name); the JSON body carries the source and
     * page index.
     */
    @POST("/api/v3/discovery")
    Observable<SuggestionQueue> postDiscovery(
        @Body RequestBody body, 
        @Header("op_id") String opId, 
        @Header("op_name") String opName, 
        @Query("locale") String locale);
}
