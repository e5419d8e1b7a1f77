/*
 * Retrofit declarations of the roll endpoints: each method maps to one HTTP call. Path segments
 * come from @Path, query strings from @Query, form fields from @Field and map bodies from @Body.
 * The Single methods run on RxJava, while retrieveWraps and getWraps are coroutine suspend calls.
 */
package app.roll

import com.tallatia.tallatia.app.data.models.ConfirmationGate
import com.tallatia.tallatia.app.data.models.WrapAvailability
import com.tallatia.tallatia.app.data.models.WrapList
import com.tallatia.tallatia.mystuff.data.Result
import io.reactivex.Single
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

/**
 * Roll (wrap) requests: reactions, the wraps of a folder, syncing entities to rolls, and roll
 * create/edit/delete. Every call carries the op-id/op-name headers, like the other services.
 */
interface RollApi {

  @GET("api/v1/rolls/{wrapToken}/reactions")
  fun getReactions(@Path("wrapToken") wrapToken: String,
                   @Header("op-id") opId: String,
                   @Header("op-name") opName: String): Single<Result>

  /**
   * This call is form-encoded, so reaction_type travels in the request body rather than in the
   * URL.
   */
  @FormUrlEncoded
  @POST("api/v1/rolls/{wrapToken}/reactions")
  fun addReaction(@Field("reaction_type") reactionType: String,
                  @Path("wrapToken") wrapToken: String,
                  @Header("op-id") opId: String,
                  @Header("op-name") opName: String): Single<Result>

  /**
   * Removal names the reaction in the path instead of in a field, e.g. DELETE
   * api/v1/rolls/w1/reactions/like.
   */
  @DELETE("api/v1/rolls/{wrapToken}/reactions/{reactionType}")
  fun deleteReaction(@Path("reactionType") reactionType: String,
                     @Path("wrapToken") wrapToken: String,
                     @Header("op-id") opId: String,
                     @Header("op-name") opName: String): Single<Result>

  /**
   * This is the same endpoint as getWraps, but it is identified by a session-token header with no
   * op-id, and it returns the untyped Result instead of a WrapList.
   */
  @GET("api/v1/folders/{folderToken}/rolls")
  suspend fun retrieveWraps(@Header("session-token") sessionToken: String,
                            @Path("folderToken") folderToken: String,
                            @Header("op-name") opName: String,
                            @Query("locale") locale: String): Result

  /** The rolls (wraps) of a folder, as a roll folder lists them. */
  @GET("api/v1/folders/{folderToken}/rolls")
  suspend fun getWraps(@Path("folderToken") folderToken: String,
                       @Header("op-id") opId: String,
                       @Header("op-name") opName: String,
                       @Query("locale") locale: String): WrapList

  @POST("api/v1/rolls/{rollId}/sync")
  fun syncToRoll(@Path("rollId") rollId: String,
                 @Body body: Map<String, @JvmSuppressWildcards Any>,
                 @Header("op-id") opId: String,
                 @Header("op-name") opName: String): Single<ConfirmationGate>

  /**
   * Retrofit repeats the query key for each list element, e.g. [a, b] gives
   * entity_tokens[]=a&entity_tokens[]=b.
   */
  @GET("api/v1/rolls/sync")
  fun getRollsToSync(@Query("entity_tokens[]") entityTokens: List<String>,
                     @Header("op-id") opId: String,
                     @Header("op-name") opName: String): Single<WrapAvailability>

  /**
   * All three form fields are always sent; EditRollMapper passes an empty image_token when the
   * upload returned no token.
   */
  @FormUrlEncoded
  @PUT("api/v1/rolls/{rollToken}")
  fun editRoll(@Path("rollToken") rollToken: String,
               @Field("name") name: String,
               @Field("image_url") imageUrl: String,
               @Field("image_token") imageToken: String,
               @Header("op-id") opId: String,
               @Header("op-name") opName: String): Single<Result>

  @DELETE("api/v1/rolls/{rollToken}")
  fun deleteRoll(@Path("rollToken") rollToken: String,
                 @Header("op-id") opId: String,
                 @Header("op-name") opName: String): Single<Result>

  /**
   * This is a POST on the same path that getWraps reads with GET; the map is the request body
   * built by RollApiClient.createRoll.
   */
  @POST("api/v1/folders/{folderToken}/rolls")
  fun createRoll(@Path("folderToken") folderToken: String,
                 @Body body: Map<String, @JvmSuppressWildcards Any>,
                 @Header("op-id") opId: String,
                 @Header("op-name") opName: String): Single<Result>

  @GET("api/v1/rolls/{rollToken}")
  fun getRoll(@Path("rollToken") rollToken: String,
              @Header("op-id") opId: String,
              @Header("op-name") opName: String): Single<Result>
}
