/*
 * Callbacks through which billing code reports messages, integer error codes, cancellation, a
 * purchase ready with its token, and fetched products and purchases.
 */
package billing2

import app.billing.PurchaseInfo

interface BillingEventListener {

    fun onInfo(message: String)
    fun onErrorCode(event: Int)
    fun onCancelled()
    fun onPurchaseReady(productId: String, purchaseToken: String, userName: String?)
    fun onProductInfo(productInfo: PurchaseInfo)
    fun onPurchasesFetched(purchaseListFetched: ArrayList<*>)
    fun onProductsLoaded(products: ArrayList<app.billing.ProductInfo>)
}
