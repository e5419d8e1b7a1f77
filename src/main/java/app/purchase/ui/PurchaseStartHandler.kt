/*
 * Starts buying a product: it logs iap_purchase_start with the mapped id, binds the product to the
 * view model's billing client, then stores the id as lastAbandonedProductId.
 */
package app.purchase.ui

import app.billing.ProductInfo
import app.purchase.ProductIdMapper
import com.tallatia.tallatia.app.presentation.features.inapppurchase.ui.PurchaseViewModel

class PurchaseStartHandler(private val viewModel: PurchaseViewModel) : (ProductInfo?) -> Unit {
    override fun invoke(productInfo: ProductInfo?) {
        productInfo?.run {
            val productId = this.productId
            viewModel.firebaseTracker.logCategoryEvent(
                "iap_purchase_start",
                ProductIdMapper.mapProductId(productId),
                null,
            )
            // If billingClient is null, nothing is bound, yet the id below is still recorded.
            viewModel.billingClient?.bindView(this, viewModel.billingActivityInteraction)
            viewModel.lastAbandonedProductId = productId
        }
    }
}
