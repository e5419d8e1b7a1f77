/*
 * Declares a Retrofit endpoint that posts a prepared body to /api/v3/image, with op-id and op-name
 * headers and a locale query, and returns a SuggestionQueue.
 */
package imageapi

import com.tallatia.tallatia.mystuff.data.SuggestionQueue
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface ImageApi {
    @POST("/api/v3/image")
    suspend fun postImage(
            @Body body: RequestBody,
            @Header("op-id") opId: String?,
            @Header("op-name") opName: String?,
            @Query("locale") locale: String?
    ): SuggestionQueue
}
