/*
 * Sends a purchase's product ID and token to the backend's Google verify endpoint as a JSON body,
 * with the operation ID, a fixed operation name and the device language. Nothing is caught here,
 * so any exception from the call reaches the caller.
 */
package api.billing

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.Locale

class ApiPurchaseVerifier(val apiClient: GoogleVerifyClient) : PurchaseVerifier {
    override suspend fun verifyPurchaseToken(
        productId: String,
        purchaseToken: String,
        opId: String
    ) {
        // Flat JSON body containing product_id and purchase_token (no wrapping object).
        val jsonPayload = JSONObject().apply {
            put("product_id", productId)
            put("purchase_token", purchaseToken)
        }.toString()

        val requestBody = jsonPayload.toRequestBody("application/json".toMediaType())
        // The locale query parameter carries only the language code, e.g. "en" for an en_US
        // device, not the region.
        apiClient.api.verifyGooglePurchase(
            requestBody,
            opId,
            "Verify Purchase Token",
            Locale.getDefault().language
        )
    }
}
