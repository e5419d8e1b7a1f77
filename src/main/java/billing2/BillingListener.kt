/*
 * Billing callbacks for messages, response codes, completion, failures, products loaded with an
 * optional user, and subscription validity.
 */
package billing2

import app.billing.ProductInfo
import app.models.User

interface BillingListener {
    fun onMessage(message: String)
    fun onResponseCode(responseCode: Int)
    fun onComplete()
    fun onFailure(e: Exception)
    fun onProductsLoaded(list: ArrayList<ProductInfo>, user: User?)
    fun onSubscriptionStatus(isValid: Boolean)
}
