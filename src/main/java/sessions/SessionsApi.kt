/*
 * Declares a Retrofit suspend POST that sends a form-encoded url field, op-id and op-name headers
 * and a locale query, and returns a LoginToken.
 */
package sessions

import com.tallatia.tallatia.mystuff.data.LoginToken
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface SessionsApi {
    @POST("/api/v1/sessions/login_token")
    @FormUrlEncoded
    suspend fun requestLoginToken(
        @Field(value = "url", encoded = false) url: String,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String,
    ): LoginToken
}
