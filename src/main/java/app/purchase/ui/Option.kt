/*
 * Holds one purchasable choice: its display text, subscription status and billing product.
 */
package app.purchase.ui

import app.billing.ProductInfo

data class Option(
    val title: String,
    val price: String,
    val isSubscribed: Boolean = false,
    val renewDate: String = "",
    val productInfo: ProductInfo,
)
