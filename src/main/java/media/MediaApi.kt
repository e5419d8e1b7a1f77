/*
 * Declares the Retrofit endpoints for uploading images and avatars to the media service as
 * multipart POST or PUT requests. MediaApiClient builds each MultipartBody and supplies the op-id
 * and op-name header values and the locale query value. Suspend variants return the parsed
 * ImageInfo or Avatar directly. Observable variants deliver it through the stream.
 */
package media

import com.tallatia.tallatia.mystuff.data.ImageInfo
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import com.tallatia.tallatia.mystuff.data.Avatar

/**
 * Each upload exists as a Call-style variant returning Observable and as a suspend variant returning the
 * parsed body; both send the same multipart form, operation headers and locale query.
 */
interface MediaApi {

    /**
     * The locale query carries whatever string the caller passes; MediaApiClient sends
     * Locale.getDefault().language, for example "en".
     */
    @POST("/media_api/v1/images")
    fun createImageCall(
        @Body requestBody: MultipartBody,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") query: String
    ): Observable<ImageInfo>

    @POST("/media_api/v1/images")
    suspend fun createImage(
        @Body requestBody: MultipartBody,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") query: String
    ): ImageInfo

    @POST("/media_api/v1/avatars")
    fun createAvatarCall(
        @Body requestBody: MultipartBody,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") query: String
    ): Observable<Avatar>

    @POST("/media_api/v1/avatars")
    suspend fun createAvatar(
        @Body requestBody: MultipartBody,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") query: String
    ): Avatar

    /**
     * The token fills the {avatarToken} path segment, so a token of abc targets
     * /media_api/v1/avatars/abc; unlike creation, updating exists only as an Observable.
     */
    @PUT("/media_api/v1/avatars/{avatarToken}")
    fun updateAvatar(
        @Path("avatarToken") avatarToken: String,
        @Body requestBody: MultipartBody,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") query: String
    ): Observable<Avatar>
}
