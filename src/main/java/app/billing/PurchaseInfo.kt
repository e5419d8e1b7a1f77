/*
 * Immutable record of one purchase: ids, time, state, token.
 */
package app.billing

data class PurchaseInfo(
    val packageName: String,
    val productId: String,
    val purchaseTime: Long,
    val purchaseState: Int,
    val purchaseToken: String,
    val obfuscatedAccountId: String?,
)
