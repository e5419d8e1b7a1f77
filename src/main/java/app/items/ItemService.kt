/*
 * Retrofit declarations for the item endpoints: reactions, item creation and listing, edit locks,
 * images, tags and article generation. Every call carries the op-id and op-name headers and a
 * locale query parameter. Observable methods make the request when subscribed, while suspend
 * methods make it inside the calling coroutine. Paths start with a slash, so Retrofit resolves
 * them from the host root of the base URL.
 */
package app.items

import com.tallatia.tallatia.app.data.models.Items
import com.tallatia.tallatia.app.data.models.ReactionSummary
import com.tallatia.tallatia.mystuff.data.ImageList
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.Result
import app.parcel.ItemHolder
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface ItemService {

    /**
     * Returns the item's ReactionSummary after the change; Retrofit rejects a null itemToken or
     * body, while a null locale or header is simply left off the request.
     */
    @POST("/api/v1/items/{itemToken}/reactions")
    fun postReaction(
            @Body mBody: MultipartBody?,
            @Path("itemToken") itemToken: String?,
            @Query("locale") languageCode: String?,
            @Header("op-id") opId: String?,
            @Header("op-name") opName: String?): Observable<ReactionSummary>

    /**
     * Both itemToken and reactionType fill path segments; Retrofit URL-encodes each one but
     * refuses null for either.
     */
    @DELETE("/api/v1/items/{itemToken}/reactions/{reactionType}")
    fun deleteReaction(
            @Path("itemToken") itemToken: String?,
            @Path("reactionType") reactionType: String?,
            @Query("locale") languageCode: String?,
            @Header("op-id") opId: String?,
            @Header("op-name") opName: String?): Observable<ReactionSummary>

    /**
     * Read-only fetch of the same ReactionSummary shape that postReaction and deleteReaction
     * return.
     */
    @GET("/api/v1/items/{itemToken}/reactions")
    fun getReactions(@Path("itemToken") itemToken: String?,
                     @Query("locale") languageCode: String?,
                     @Header("op-id") opId: String?,
                     @Header("op-name") opName: String?): Observable<ReactionSummary>


    /**
     * Takes the JSON body built by ItemApiClient.createItem, and the server replies with an
     * ItemHolder; the trailing slash stays in the URL.
     */
    @POST("/api/v1/items/")
    fun createItem(@Body requestBody: RequestBody?,
                   @Header("op-id") opId: String?,
                   @Header("op-name") opName: String?,
                   @Query("locale") languageCode: String?): Observable<ItemHolder>



    /**
     * The filter goes in the body, and the nullable Items? return lets a response without a body
     * come back as null instead of throwing.
     */
    @POST("/api/v1/items/get_items")
    suspend fun getItems(@Body requestBody: RequestBody?,
                         @Header("op-id") opId: String?,
                         @Header("op-name") opName: String?,
                         @Query("locale") languageCode: String?): Items?


    @FormUrlEncoded
    @PUT("/api/v1/items/{itemToken}/renew_lock")
    fun renewLock(@Path("itemToken") itemToken: String,
                  @Field("lock_id") lockId: String,
                  @Header("op-id") opId: String,
                  @Header("op-name") opName: String,
                  @Query("locale") languageCode: String): Observable<MyStuffItem>


    /**
     * Same path as generateArticleSuspend. This form returns a Observable and is not suspending.
     */
    @POST("/api/v1/items/generate_article")
    fun generateArticle(@Body requestBody: RequestBody,
                                        @Header("op-id") opId: String,
                                        @Header("op-name") opName: String,
                                        @Query("locale") languageCode: String
                                        ): Observable<Result>

    /**
     * Locks come in four calls: request, grab, renew and release. Only renew and release send a
     * lock_id form field, so a caller needs a lock id to extend or free a lock, while request and
     * grab send none.
     */
    @PUT("/api/v1/items/{itemToken}/request_lock")
    fun requestLock(@Path("itemToken") itemToken: String?,
                    @Header("op-id") opId: String?,
                    @Header("op-name") opName: String?,
                    @Query("locale") languageCode: String?): Observable<MyStuffItem>

    @GET("/api/v1/items/{token}/images")
    fun getItemImages(@Path("token") itemToken: String,
                      @Header("op-id") opId: String,
                      @Header("op-name") opName: String, @Query("locale") languageCode: String): Observable<ImageList>

    /**
     * Suspending twin of generateArticle on the same endpoint; a non-2xx status throws an
     * HttpException instead of returning a Result.
     */
    @POST("/api/v1/items/generate_article")
    suspend fun generateArticleSuspend(@Body requestBody: RequestBody,
                                        @Header("op-id") opId: String,
                                        @Header("op-name") opName: String,
                                        @Query("locale") languageCode: String
                                        ): Result

    /**
     * Returns Response<Void> so the caller sees the status code without parsing a body; a non-2xx
     * status is still emitted as a Response rather than as an error.
     */
    @FormUrlEncoded
    @PUT("/api/v1/items/{itemToken}/release_lock")
    fun releaseLock(@Path("itemToken") itemToken: String,
                    @Field("lock_id") lockId: String,
                    @Header("op-id") opId: String,
                    @Header("op-name") opName: String,
                    @Query("locale") languageCode: String): Observable<Response<Void>>

    /**
     * The Unit return discards any response body, so only a failure, thrown as an exception,
     * reaches the caller.
     */
    @POST("/api/v1/items/{token}/tags")
    suspend fun addTags(@Path("token") token: String,
                                          @Body requestBody: RequestBody,
                                          @Header("op-id") opId: String,
                                          @Header("op-name") opName: String,
                                          @Query("locale") languageCode: String
                                          ): Unit

    @GET("/api/v1/items/{itemToken}/get_article")
    @Streaming
    suspend fun getArticleForItem(@Path("itemToken") itemToken: String,
                                 @Header("op-id") opId: String,
                                 @Header("op-name") opName: String,
                                 @Query("locale") languageCode: String): Response<ResponseBody>

    @PUT("/api/v1/items/{itemToken}/grab_lock")
    fun grabLock(@Path("itemToken") itemToken: String,
                 @Header("op-id") opId: String,
                 @Header("op-name") opName: String,
                 @Query("locale") languageCode: String): Observable<MyStuffItem>
}
