/*
 * Retrofit POST to from_session_token with op-id and op-name headers and a locale query, returning
 * a Call of nullable User.
 */
package app.session

import app.models.User

import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
interface SessionApi {

    @POST("/api/v1/sessions/from_session_token")
    fun exchangeSessionToken(
        @Header("op-id") opId: String?,
        @Header("op-name") opName: String?,
        @Query("locale") locale: String?
    ): Call<User?>
}
