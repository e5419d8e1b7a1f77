/*
 * Retrofit declaration of one POST to the shading find_matches endpoint, sending a prepared
 * request body, op-id and op-name headers and a locale query.
 */
package shading.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import app.matches.ShadingMatch;

public interface ShadingApi {
    @POST("/api/v1/shading/find_matches")
    Observable<ShadingMatch> findMatches(@Body RequestBody requestBody, @Header("op-id") String opId, @Header("op-name") String opName, @Query("locale") String locale);
}
