/*
 * Declares the Retrofit HTTP contract for listing, creating, updating, deleting and validating a
 * user's domains, with each call returning an RxJava Observable that runs the request when
 * subscribed. Every method sends op-id and op-name headers and a locale query parameter. All
 * methods except checkDomain also send a context query parameter, which is not marked non-null and
 * which Retrofit leaves out of the URL when it is null. The paths begin with a slash, so Retrofit
 * resolves them from the root of the base URL's host.
 */
package app.fensatix;

import androidx.annotation.NonNull;

import app.domains.settings.DomainCheckResult;
import app.domains.settings.DomainEntry;
import app.domains.settings.DomainList;
import app.domains.settings.DomainValidation;

import io.reactivex.Observable;
import retrofit2.Response;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DomainApi {

    @NonNull
    @GET("/api/v1/user_domains/")
    Observable<DomainList> listDomains(@Query("context") String context,
                                @Header("op-id") @NonNull String operationId,
                                @Header("op-name") @NonNull String operationName,
                                @Query("locale") @NonNull String locale);

    /**
     * The new name travels in the form body as name, while context and locale stay in the query
     * string.
     */
    @NonNull
    @FormUrlEncoded
    @POST("/api/v1/user_domains/")
    Observable<DomainEntry> createDomain(@Query("context") String context,
                                  @Header("op-id") @NonNull String operationId,
                                  @Header("op-name") @NonNull String operationName,
                                  @Query("locale") @NonNull String locale,
                                  @Field("name") String domainName
    );

    /**
     * Only the is_default flag goes in the form body, written by Retrofit as true or false, and
     * the id path segment picks the domain.
     */
    @NonNull
    @FormUrlEncoded
    @PUT("/api/v1/user_domains/{id}")
    Observable<DomainEntry> updateDomain(@Path("id") @NonNull String id,
                                  @Query("context") String context,
                                  @Header("op-id") @NonNull String operationId,
                                  @Header("op-name") @NonNull String operationName,
                                  @Query("locale") @NonNull String locale,
                                  @Field("is_default") boolean isDefault
    );

    /**
     * Because the result is wrapped in Response, the Observable emits the response even for
     * non-2xx HTTP statuses, and the caller must read the status itself, since there is no body to
     * parse.
     */
    @NonNull
    @DELETE("/api/v1/user_domains/{id}")
    Observable<Response<Void>> deleteDomain(@Path("id") @NonNull String id,
                                 @Query("context") String context,
                                 @Header("op-id") @NonNull String operationId,
                                 @Header("op-name") @NonNull String operationName,
                                 @Query("locale") @NonNull String locale);

    @NonNull
    @FormUrlEncoded
    @POST("/api/v1/user_domains/check")
    Observable<DomainValidation> checkDomain(@Field("domain") String domain,
                                      @Header("op-id") @NonNull String operationId,
                                      @Header("op-name") @NonNull String operationName,
                                      @Query("locale") @NonNull String locale
    );

    @NonNull
    @GET("/api/v1/user_domains/{id}/destroy_preflight")
    Observable<DomainCheckResult> destroyPreflight(@Path("id") @NonNull String id,
                                            @Query("context") String context,
                                            @Header("op-id") @NonNull String operationId,
                                            @Header("op-name") @NonNull String operationName,
                                            @Query("locale") @NonNull String locale);

}
