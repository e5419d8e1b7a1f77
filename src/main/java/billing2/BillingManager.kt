/*
 * Wraps a Play Billing client that connects, loads a fixed set of subscription products and the
 * user's existing subscription purchases, and receives purchase updates, forwarding results to one
 * optional BillingEventListener. connect() builds a fresh client and, once setup succeeds, calls
 * queryProducts(), which starts the product-details and purchases queries together. Incoming
 * purchases go from onPurchasesUpdated() into handlePurchase(), which passes unacknowledged ones
 * to the listener with their token. Loaded ProductDetails are kept in productDetailsList so
 * findProductDetails() can map a ProductInfo back to the store object. Failures reach the listener
 * only as integer codes.
 */
package billing2

import android.content.Context

import app.billing.ProductInfo

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams

import logging.Logger2

class BillingManager(val context: Context) : PurchasesUpdatedListener {
    /**
     * Built at construction with this instance as the purchase listener; connect() replaces it
     * with a new client whenever the current one is not ready, so a reference read earlier may
     * point to the replaced client.
     */
    var billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()
    val listeners = ArrayList<ProductInfo?>()
    /**
     * Appended to by every product query and not cleared in this class, so repeated queries can
     * leave duplicate entries.
     */
    val productDetailsList = ArrayList<ProductDetails>()
    /**
     * True from startConnection until setup finishes or the service disconnects; lets
     * onBillingServiceDisconnected tell a failed attempt from a later drop.
     */
    var isConnecting = false
    var billingListener: BillingEventListener? = null
    /**
     * Selects the error code reported for non-cancel purchase failures: 3 when set, 2 otherwise.
     */
    var useAlternativeBilling = false

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Code 0 is OK. An OK result with a null purchase list falls to the else branch and is
        // reported as an error.
        if (billingResult.responseCode == 0 && purchases != null) {
            Logger2.info("IAP - onPurchasesUpdated() - Purchases received, validating with backend..")
            for (purchase in purchases) {
                Logger2.debug("IAP - onPurchasesUpdated() - Currently Validating Purchase")

                handlePurchase(purchase, true)
            }
        } else {
            Logger2.error(
                "IAP - onPurchasesUpdated() received non-OK response - Response code: " + responseCodeToString(billingResult.responseCode) +
                        ", debug message: " + billingResult.debugMessage
            )

            // 1 = USER_CANCELED
            if (billingResult.responseCode != 1) {
                // Reached for every failure code except a cancel, so such failures give the
                // listener two calls. E.g. code 6 with useAlternativeBilling false gives
                // onErrorCode(2) and then onErrorCode(5).
                val errorCode =
                    if (useAlternativeBilling) 3 else 2
                if (billingListener != null) billingListener!!.onErrorCode(errorCode)
            }
            // Sent for every failure, cancellations included, after any 2 or 3 above; a cancel
            // therefore reports only 5.
            if (billingListener != null) billingListener!!.onErrorCode(5)
        }
    }

    fun handlePurchase(purchase: Purchase, showInfo: Boolean) {
        // 1 = PURCHASED
        if (purchase.purchaseState == 1) {
            if (!purchase.isAcknowledged) {

                val productIdList: List<String> = purchase.products
                // Only the first product of a multi-product purchase is reported.
                val productId = productIdList.firstOrNull()

                if (productId != null) {

                    val attributionAndName = purchase.accountIdentifiers

                    billingListener?.onPurchaseReady(
                        productId,
                        purchase.purchaseToken,
                        attributionAndName?.obfuscatedAccountId
                    )
                } else {
                    Logger2.error("IAP - No product found in the purchase")
                }
            } else {
                Logger2.info("IAP - Purchase already acknowledged")
                if (showInfo) {
                    val productIdList: List<String> = purchase.products
                    val productId = productIdList.firstOrNull()
                    // An acknowledged purchase with no products yields onInfo with an empty
                    // string.
                    billingListener?.onInfo(productId ?: "")
                }
            }
        } else {
            Logger2.error("IAP - Invalid purchase state encountered: " + purchase.purchaseState)
        }
    }

    /**
     * Matches on productId and returns the first hit; a null productInfo compares against null and
     * so returns null, as does a product not yet loaded.
     */
    fun findProductDetails(productInfo: ProductInfo?): ProductDetails? = productDetailsList.find { it.productId.equals(productInfo?.productId) }


    fun queryProducts() {
        // Eight ids, each queried as product type subs.
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder().setProductId("google_basic_base_monthly")
                .setProductType("subs").build(),
            QueryProductDetailsParams.Product.newBuilder().setProductId("google_basic_base_yearly")
                .setProductType("subs").build(),
            QueryProductDetailsParams.Product.newBuilder().setProductId("google_premium_base_monthly")
                .setProductType("subs").build(),
            QueryProductDetailsParams.Product.newBuilder().setProductId("google_premium_base_yearly")
                .setProductType("subs").build(),
            QueryProductDetailsParams.Product.newBuilder().setProductId("google_pro_base_monthly")
                .setProductType("subs").build(),
            QueryProductDetailsParams.Product.newBuilder().setProductId("google_pro_base_yearly")
                .setProductType("subs").build(),
            QueryProductDetailsParams.Product.newBuilder().setProductId("google_teams_base_monthly")
                .setProductType("subs").build(),
            QueryProductDetailsParams.Product.newBuilder().setProductId("google_teams_base_yearly")
                .setProductType("subs").build()
        )

        val productDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
        // The callback runs asynchronously; it stores the returned list and passes it, mapped
        // through productInfo, to the listener.
        billingClient.queryProductDetailsAsync(productDetailsParams) { billingResult, list ->
            productDetailsList.addAll(
                list
            )
            // The products, as the purchase screens show them.
            billingListener?.onProductsLoaded(ArrayList(list.map { productInfo(it) }))
        }

        // Started straight after the product query without waiting for it, so onPurchasesFetched
        // and onProductsLoaded can arrive in either order.
        queryForSubscriptionRecord(billingClient)
    }

    private fun queryForSubscriptionRecord(
        billingClient: BillingClient
    ) {
        // Copies the purchases into an ArrayList to match the listener's parameter type.
        billingClient.queryPurchasesAsync("subs") { billingResult, purchases ->
            billingListener?.onPurchasesFetched(ArrayList(purchases))
        }
    }

    /**
     * Does nothing when the client is ready. Otherwise builds a new client and starts it; a
     * successful setup leads to queryProducts(), a failed one to onErrorCode(1).
     */
    fun connect() {
        if (billingClient.isReady)  return

        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        isConnecting = true

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                isConnecting = false

                if (billingResult.responseCode == 0) {
                    Logger2.info("IAP - Billing client connected successfully")
                    queryProducts()


                } else {
                    if (billingListener != null) billingListener!!.onErrorCode(1)
                    Logger2.error(
                        "IAP - Billing client connection failed; received response code: " + responseCodeToString(
                            billingResult.responseCode
                        ) +
                                ", debug message: " + billingResult.debugMessage
                    )
                }
            }

            override fun onBillingServiceDisconnected() {
                // A drop during the attempt means setup never completed and is reported as code 1,
                // the same as a failed setup; a drop after a successful setup is only logged.
                if (isConnecting) {
                    Logger2.error("IAP - The billing service connection was lost during the connection attempt. The connection to Google Play Store was not established successfully")
                    if (billingListener != null) billingListener!!.onErrorCode(1)
                }
                isConnecting = false
                Logger2.error("IAP - Billing service disconnected")
            }
        })
    }

    companion object {
        /** A store product as the purchase screens take it. */
        fun productInfo(details: ProductDetails) = ProductInfo(
            details.productId, details.productType, details.title, details.name, details.description,
            details.subscriptionOfferDetails?.map { offer ->
                ProductInfo.SubscriptionOfferDetailsInfo(
                    offer.offerToken, offer.basePlanId, offer.offerId,
                    offer.pricingPhases.pricingPhaseList.map {
                        // Offers are null when the product has no subscription offers; each offer
                        // keeps its pricing phases in the order they are listed.
                        ProductInfo.PricingPhaseInfo(
                            it.priceAmountMicros, it.priceCurrencyCode, it.formattedPrice, it.billingPeriod,
                            it.recurrenceMode, it.billingCycleCount
                        )
                    },
                    offer.offerTags
                )
            },
            ""
        )

        /**
         * Names Play Billing response codes for log messages; any code outside -3..8, such as 12,
         * gives UNKNOWN_ERROR.
         */
        fun responseCodeToString(code: Int): String {
            return when (code) {
                -3 -> "SERVICE_TIMEOUT"
                -2 -> "FEATURE_NOT_SUPPORTED"
                -1 -> "SERVICE_DISCONNECTED"
                0 -> "OK"
                1 -> "USER_CANCELED"
                2 -> "SERVICE_UNAVAILABLE"
                3 -> "BILLING_UNAVAILABLE"
                4 -> "ITEM_UNAVAILABLE"
                5 -> "DEVELOPER_ERROR"
                6 -> "ERROR"
                7 -> "ITEM_ALREADY_OWNED"
                8 -> "ITEM_NOT_OWNED"
                else -> "UNKNOWN_ERROR"
            }
        }
    }
}
