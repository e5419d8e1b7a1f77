package api.billing

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit API interface for Google Play purchase verification.
 */
interface GoogleVerifyApi {
    /**
     * Verifies a Google Play purchase by sending the product ID and purchase token
     * to the backend.
     *
     * @param requestBody a RequestBody wrapping the JSON payload with product_id and purchase_token
     * @param opId value of the op-id header
     * @param opName value of the op-name header
     * @param locale device language
     */
    @POST("/api/google/verify")
    suspend fun verifyGooglePurchase(
        @Body requestBody: RequestBody,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    )

}
