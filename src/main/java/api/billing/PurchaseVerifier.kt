package api.billing

/**
 * Verifies Google Play purchase tokens with the backend.
 */
interface PurchaseVerifier {
    /**
     * Throws when the backend request fails, since no result is returned.
     */
    suspend fun verifyPurchaseToken(
        productId: String,
        purchaseToken: String,
        opId: String
    )
}
