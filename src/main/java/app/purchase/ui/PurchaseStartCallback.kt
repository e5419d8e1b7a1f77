/*
 * Starts a purchase for the given product in three steps: it logs an iap_purchase_start event with
 * the mapped product id, binds the product to the billing client, and records its id as the last
 * abandoned product.
 */
package app.purchase.ui

import app.billing.ProductInfo
import app.purchase.ProductIdMapper
import com.tallatia.tallatia.app.presentation.features.inapppurchase.ui.PurchaseViewModel

class PurchaseStartCallback(private val viewModel: PurchaseViewModel) : (ProductInfo?) -> Unit {
    override fun invoke(productInfo: ProductInfo?) {
        // A null product does nothing at all.
        productInfo?.run {
            val productId = this.productId
            viewModel.firebaseTracker.logCategoryEvent(
                "iap_purchase_start",
                ProductIdMapper.mapProductId(productId),
                null,
            )
            viewModel.billingClient?.bindView(this, viewModel.billingActivityInteraction)
            viewModel.lastAbandonedProductId = productId
        }
    }
}
