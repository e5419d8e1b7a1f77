/*
 * Declares the Retrofit endpoints for user preferences, referral rewards, engagement, handle
 * checks, user search, public profiles and account removal. Every method sends op-id and op-name
 * headers and a locale query value. All but the typeahead search return an RxJava Single; the
 * search is a suspend function that returns its result directly. Paths with a leading slash
 * resolve from the host root, while those without one resolve relative to the base URL's path.
 */
package app.callbacks3

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import okhttp3.RequestBody as RequestBodies
import com.tallatia.tallatia.app.data.models.PreferencesResponse
import com.tallatia.tallatia.app.data.models.PublicProfile
import com.tallatia.tallatia.app.data.models.ReferralRewards
import com.tallatia.tallatia.app.data.models.UserSearchResults
import com.tallatia.tallatia.app.data.models.UuidHolder
import com.tallatia.tallatia.mystuff.data.NameAvailability
import com.tallatia.tallatia.mystuff.data.Result
import com.tallatia.tallatia.mystuff.data.Summary
import io.reactivex.Single

interface UserApi {

    /**
     * Same PUT as savePreferences but with an added context query value.
     */
    @PUT("api/v1/user_preferences")
    fun updatePreferences(
        @Query("context") context: String,
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") locale: String,
        @Body body: RequestBodies?,
    ): Single<Result?>

    /**
     * Fetches preferences without a context; fetchPreferences is the variant that sends one.
     */
    @GET("api/v1/user_preferences")
    fun getPreferences(
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") locale: String
    ): Single<PreferencesResponse?>

    /**
     * Sends the new preferences as a raw request body; a null body is passed to Retrofit as null.
     */
    @PUT("api/v1/user_preferences")
    fun savePreferences(
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") locale: String,
        @Body body: RequestBodies?
    ): Single<Result?>

    /**
     * Same GET as getPreferences, narrowed by a context query value.
     */
    @GET("api/v1/user_preferences")
    fun fetchPreferences(
        @Query("context") context: String,
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") locale: String): Single<PreferencesResponse?>

    /**
     * Reads the user's referral reward summary; no request body.
     */
    @GET("/api/v1/users/referral_reward_summary")
    fun getReferralRewardSummary(
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") locale: String
    ): Single<ReferralRewards?>

    /**
     * The referral code travels as a URL query value, not in a body, and the reply is a Summary.
     */
    @POST("/api/v1/users/assign_reward")
    fun assignReward(
        @Query("referral_code") referralCode: String,
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") locale: String
    ): Single<Summary?>

    /**
     * FormUrlEncoded is required for the Field parameter, which sends the engagement id as a form
     * field in the request body.
     */
    @FormUrlEncoded
    @POST("/api/v1/users/engagement")
    fun sendEngagement(
        @Field("id") engagementId: String,
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") locale: String
    ): Single<Any?>


    /**
     * Retrofit omits a null query value, so a null handle sends no handle parameter at all.
     */
    @GET("/api/v1/users/check_handle")
    fun checkHandle(
        @Query("handle") handle: String?,
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") locale: String
    ): Single<NameAvailability?>


    /**
     * The optional folder, organization and member filters default to null and are then left out
     * of the query string; size caps the number of results.
     */
    @GET("api/v1/users/typeahead")
    suspend fun searchTypeahead(
        @Query("context") context: String,
        @Query("folder_id") folderId: String? = null,
        @Query("organization_id") organizationId: String? = null,
        @Query("include_current_members") includeCurrentMembers: Boolean? = null,
        @Query("name") searchName: String,
        @Query("size") size: Int,
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") locale: String
    ): UserSearchResults?

    @GET("/api/v1/users/public_profile")
    fun getPublicProfile(
        @Query("handle") handle: String,
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") locale: String
    ): Single<PublicProfile?>


    /**
     * Removes the account named by the uuid from the prepare step; a null uuid omits the query
     * value.
     */
    @PUT("/api/v1/users/remove")
    fun removeUser(
        @Query("uuid") uuid: String?,
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") locale: String
    ): Single<Result?>


    /**
     * Sends the current password as a form field in the body rather than in the URL, and returns
     * the uuid used by removeUser.
     */
    @FormUrlEncoded
    @PUT("/api/v1/users/remove_prepare")
    fun prepareRemove(
        @Field("current_password") currentPassword: String,
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") locale: String
    ): Single<UuidHolder?>

}
