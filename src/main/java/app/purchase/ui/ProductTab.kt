/*
 * One plan tab: its tier, optional monthly and yearly products, and subscription status.
 */
package app.purchase.ui

import app.billing.ProductInfo

data class ProductTab(
    val productCategory: ProductCategory,
    val monthlyProductInfo: ProductInfo?,
    val yearlyProductInfo: ProductInfo?,
    val isSubscribed: Boolean
) {
}
