/*
 * Connects a Google Play billing manager to the purchase screens. The view model registers itself
 * as the manager's event listener and passes products, messages, error codes and cancellations on
 * to the screen's BillingListener, which the screen supplies through onItemSelected. Fetched Play
 * purchases are filtered and compared with the signed-in user, and a matching one is kept as the
 * subscription that a later upgrade or downgrade replaces. bindView starts a purchase: a new
 * subscription when the user isn't subscribed, or a replacement flow whose mode comes from the
 * plan order in determineProrationMode. A completed purchase is verified on the server, and then
 * the user profile is reloaded.
 */
package com.tallatia.tallatia.app.presentation.features.inapppurchase.billing

import app.models.User
import androidx.lifecycle.viewModelScope
import billing2.BillingEventListener
import billing2.BillingListener
import billing2.BillingManager
import billing2.GetUserProfileAction
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import app.billing.ProductInfo
import app.billing.PurchaseInfo
import kotlinx.coroutines.launch
import logging.Logger2
import app.profile.ProfileService
import app.purchase.FragmentProvider
import app.purchase.PurchaseCallbacks
import util.AppUtils
import api.billing.PurchaseVerifier

/**
 * The user, the screen listener and the matched purchase are plain mutable fields, so callers set
 * user and call onItemSelected before any billing event or bindView call arrives.
 */
class BillingViewModel(
    val billingManager: BillingManager,
    private val profileRepo: ProfileService,
    private val purchaseRepo: PurchaseVerifier
) : BaseMVVMViewModel(),
    BillingEventListener,
    PurchaseCallbacks {

    val purchaseResult = SingleLiveEvent<Void>()
    /**
     * Backing event for both userData and userUpdated, so observers of either name get the same
     * emissions.
     */
    val userUpdate = SingleLiveEvent<User>()

    /**
     * Set only by onItemSelected. Every forwarding callback below reads it, so a billing event
     * that arrives before a screen registers throws UninitializedPropertyAccessException.
     */
    lateinit var billingClientListener: BillingListener
    /**
     * Holds the last fetched purchase that passed the check in onProductInfo. bindView reads its
     * purchaseToken as the subscription to replace. Nothing in this class clears it.
     */
    private var currentPurchaseInfo: PurchaseInfo? = null
    var user: User? = null
    var upgradeFlag : Boolean = false

    /** Profile source GetUserProfileAction refreshes the user from. */
    val userRepository: ProfileService get() = profileRepo
    /** The refreshed user, for the purchase screens. */
    val userData: SingleLiveEvent<User> get() = userUpdate
    /** When set, a user without a phone number is asked for one after the profile loads. */
    var shouldCheckPhoneNumber: Boolean = false
    val phoneNumberRequest = SingleLiveEvent<Void>()
    /** Set when the purchase screen was opened from an offer deep link. */
    var isOfferDeeplink: Boolean = false
    /** An offer deep link named an offer the loaded products don't have. */
    val offerNotFound = SingleLiveEvent<Void>()
    /** The refreshed user, under the name the purchase screen observes. */
    val userUpdated: SingleLiveEvent<User> get() = userUpdate

    init {
        // Registering here means billing events reach this view model for its whole lifetime, even
        // before a screen listener exists.
        billingManager.billingListener = this
    }


    override fun onItemSelected(listener: BillingListener) {
        // Each call replaces the previous listener, so only the most recently registered screen
        // receives forwarded events.
        billingClientListener = listener
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the Play billing connection when the view model is destroyed, so the client isn't
        // left connected after the screens are gone.
        onResume2Disconnect()
    }

    override fun onProductInfo(purchaseInfo: PurchaseInfo) {
        val currentUserId = user?.userToken
        // The purchase's packageName field is compared case-sensitively with the user's userToken.
        // A null user gives a null id here, which never matches.
        val isValidUser = purchaseInfo.packageName.equals(currentUserId, ignoreCase = false)
        val currentPurchaseToken = purchaseInfo.purchaseToken
        val productId = purchaseInfo.productId

        if (isValidUser) {
            Logger2.debug("IAP - Active product subscribed by the current user: ProductId $productId. PurchaseToken = $currentPurchaseToken")
            // With several matching purchases in one fetch, each one overwrites this field, so the
            // last one kept wins.
            currentPurchaseInfo = purchaseInfo
        } else {
            // A purchase that doesn't match the user is not stored; the screen only receives a
            // generic ERROR response code.
            billingClientListener.onResponseCode(
                BillingClient.BillingResponseCode.ERROR
            )
            Logger2.debug("IAP - Shown Error dialog and dismissed, Some other account purchased the product: $productId from this app via the same Google account. PurchaseToken = $currentPurchaseToken")
        }
    }

    override fun onProductsLoaded(products: ArrayList<ProductInfo>) {
        // The user is passed along, possibly null, so the screen can mark which loaded product is
        // already owned.
        billingClientListener.onProductsLoaded(products, user)
    }

    override fun onInfo(productId: String) {
        billingClientListener.onMessage(productId)
    }

    override fun onErrorCode(responseCode: Int) {
        billingClientListener.onResponseCode(responseCode)
    }

    override fun onCancelled() {
        // A cancelled billing flow is reported to the screen as completion, not as an error.
        billingClientListener.onComplete()
    }

    override fun onPurchaseReady(productId: String, purchaseToken: String, userToken: String?) {
        val currentUserId = user?.userToken
        // Only a purchase made under the signed-in user's token is verified. Any other purchase is
        // logged and the screen is not notified.
        val isValidUser = userToken.equals(currentUserId, ignoreCase = false)
        if (isValidUser) {
            Logger2.debug("IAP - The current user is the same user who made the purchase: $productId. So validating purchase token... $purchaseToken")
            // Sets the screen's loading state. Both branches of the coroutine below reset it to
            // false.
            billingClientListener.onSubscriptionStatus(true)
            // Verification runs on the main dispatcher (the request suspends), as the listener
            // callbacks set the screens' live data. The loading state is cleared on both the success
            // and the failure path.
            viewModelScope.launch(mainDispatcher) {
                try {
                    purchaseRepo.verifyPurchaseToken(productId, purchaseToken, AppUtils.generateRandomOpId())
                    Logger2.info("IAP - Purchase verification successful! ProductId = $productId")
                    // The profile reload is started on the background dispatcher and not awaited,
                    // so onMessage reaches the screen before the refreshed user arrives.
                    viewModelScope.launch(backgroundDispatcher) { GetUserProfileAction(this@BillingViewModel, true)() }
                    billingClientListener.onSubscriptionStatus(false)
                    billingClientListener.onMessage(productId)
                } catch (e: Exception) {
                    billingClientListener.onSubscriptionStatus(false)
                    val stackTraceString = e.stackTrace.joinToString("\n")
                    Logger2.error("IAP - Failed to verify productId: $productId. Exception: ${e.message}\nStack Trace:\n$stackTraceString")
                    // The exception is handed to the screen as it is. No retry is made and the
                    // purchase state is left unchanged.
                    billingClientListener.onFailure(e)
                }
            }
        } else {
            if (userToken.isNullOrEmpty()) {
                Logger2.error("IAP - Purchase verification failed: Maybe the user Re-Subscribed outside the app (i.e Subscriptions screen), so there is no userToken associated as its considered a brand new purchase. ProductId: $productId.")
            } else {
                Logger2.error("IAP - Purchase verification failed: the current user did not make this purchase. ProductId: $productId. Eg: This could occur if the user logged out and Logged-In with a different account.")
            }
        }
    }

    /**
     * Purchases the Play store reports for this Google account: each purchased subscription is
     * checked against the signed-in user in onProductInfo.
     */
    override fun onPurchasesFetched(purchaseListFetched: ArrayList<*>) {
        for (purchase in purchaseListFetched) {
            // Non-Purchase entries and purchases that are pending or in any other non-PURCHASED
            // state are skipped.
            if (purchase !is Purchase || purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            // Only the first product of a purchase is used, and a purchase with no products is
            // skipped.
            val productId = purchase.products.firstOrNull() ?: continue
            onProductInfo(
                PurchaseInfo(
                    purchase.packageName,
                    productId,
                    purchase.purchaseTime,
                    purchase.purchaseState,
                    purchase.purchaseToken,
                    purchase.accountIdentifiers?.obfuscatedAccountId
                )
            )
        }
    }

    /** Nothing of the billing flow runs under pause-scoped subscriptions. */
    override fun onPaused() {
    }

    /**
     * Intentionally left empty; only onPause2 triggers work.
     */
    override fun onResume2() {
    }

    override fun onPause2() {
        // Reloads the profile on pause with the flag set to false, unlike the reload after a
        // successful verification, which passes true.
        viewModelScope.launch(backgroundDispatcher) { GetUserProfileAction(this@BillingViewModel, false)() }
    }

    fun onResume2Disconnect() {
        // Ending the connection is skipped when the client isn't ready, so calling this twice, or
        // before a connection exists, does nothing.
        if (billingManager.billingClient.isReady) {
            Logger2.info("IAP - Billing client connected ended")
            billingManager.billingClient.endConnection()
        }
    }

    override fun bindView(selectedProductInfo: ProductInfo, billingActivityInteraction: FragmentProvider) {
        // Without a signed-in user token, no flow starts and nothing is reported to the screen.
        val userToken = user?.userToken ?: return

        val currentPotentialActiveSubId = currentPurchaseInfo

        // With no Google Play product bought yet (the free plan), this takes the plain new-purchase
        // path and returns before the upgrade/downgrade branch is reached.
        if (user?.subscription?.isSubscribed != true) {
            // A null subscription also counts as not subscribed, because the check is != true.
            startInitialSubscription(selectedProductInfo, userToken, findOfferToken(selectedProductInfo), billingActivityInteraction)
            return
        }

        // Upgrade or downgrade of the currently subscribed product
        val currentActiveProductId = user?.subscription?.subscribedProductId
        // The upgrade path needs a current product id, an upgradeable subscription, and two
        // non-empty plan ids for determineProrationMode; the last condition only fails when the
        // selected product id is empty. Otherwise the code falls through to the error log below.
        if (!currentActiveProductId.isNullOrEmpty() && user?.subscription?.isUpgradeable == true &&
            determineProrationMode(selectedProductInfo).isNotEmpty()
        ) {
            val replaceSkuProrationMode = determineProrationMode(selectedProductInfo)
            // A deferred change also switches the billing manager's useAlternativeBilling flag,
            // inside startSubscriptionUpgradeOrDowngrade.
            val sharePlanDeferred = replaceSkuProrationMode == "deferred"
            if (currentPotentialActiveSubId != null) {
                val currentSubscribedPurchaseToken = currentPotentialActiveSubId.purchaseToken
                if (currentSubscribedPurchaseToken.isNotEmpty()) {
                    startSubscriptionUpgradeOrDowngrade(
                        replaceSkuProrationMode,
                        sharePlanDeferred,
                        selectedProductInfo,
                        currentSubscribedPurchaseToken,
                        user?.userToken!!,
                        findOfferToken(selectedProductInfo),
                        billingActivityInteraction
                    )
                    return
                }
            }
            // An upgrade is possible but no matched Play purchase token is held, for example when
            // no fetched purchase passed onProductInfo. The screen then receives ITEM_UNAVAILABLE.
            billingClientListener.onResponseCode(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
            return
        }

        // Reached only for a subscribed user who fails the upgrade conditions. The failure is only
        // logged and the screen receives no response code.
        Logger2.error("IAP - Failed to launch billing workflow to Upgrade - Insufficient details to launch BillingFlow")
    }

    /**
     * To determine whether the user is upgrading or downgrading
     * */
    private fun startSubscriptionUpgradeOrDowngrade(
        prorationMode: String,
        sharePlanDeferred: Boolean,
        selectedProductInfo: ProductInfo,
        currentSubscribedProductToken: String,
        userToken: String,
        offerToken: String,
        billingActivityInteraction: FragmentProvider
    ) {
        Logger2.info("IAP - startSubscriptionUpgradeOrDowngrade() called with following params:")

        // Set before the product lookup, so the flag stays changed even when the lookup below
        // aborts.
        billingManager.useAlternativeBilling = sharePlanDeferred

        // Get the selected product details.
        val selectedProductDetails: ProductDetails? = billingManager.findProductDetails(selectedProductInfo)

        if (selectedProductDetails == null) {
            Logger2.error("IAP - Unable to find the selected product. Aborting upgrade/downgrade process.")
            // Aborts with a log entry only; the screen listener is not told that the flow didn't
            // start.
            return
        }
        Logger2.info("IAP - Selected Product ID: ${selectedProductDetails.productId} and current subscribed product's PurchaseToken = $currentSubscribedProductToken")


        val replaceSkuProrationMode: Int
        // Only the exact string "deferred" selects DEFERRED; any other value, including the
        // "immediate_with_time_proration" from determineProrationMode, selects
        // WITH_TIME_PRORATION.
        if (prorationMode == "deferred") {
            Logger2.info("IAP - Proration Mode: DEFERRED")
            replaceSkuProrationMode = BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.DEFERRED
        } else {
            Logger2.info("IAP - Proration Mode: IMMEDIATE_WITH_TIME_PRORATION")
            replaceSkuProrationMode = BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION
        }
        // The old subscription that is being replaced
        val oldSkuParams: BillingFlowParams.SubscriptionUpdateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
            .setOldPurchaseToken(currentSubscribedProductToken)
            .setSubscriptionReplacementMode(replaceSkuProrationMode)
            .build()

        // SubProductDetailsParams
        val productInfoList = ArrayList<BillingFlowParams.ProductDetailsParams>()

        val builder = BillingFlowParams.ProductDetailsParams.newBuilder()
        builder.setProductDetails(selectedProductDetails)
        // An empty offer token from findOfferToken is still set here, because no check happens
        // before building.
        builder.setOfferToken(offerToken)
        productInfoList.add(builder.build())

        val billingFlowParamsBuilder = BillingFlowParams.newBuilder()
        billingFlowParamsBuilder.setProductDetailsParamsList(productInfoList)
        billingFlowParamsBuilder.setSubscriptionUpdateParams(oldSkuParams)
        // The user token is attached so that later purchase callbacks can tell which signed-in
        // user made the purchase.
        billingFlowParamsBuilder.setObfuscatedAccountId(userToken)

        val billingFlowParams: BillingFlowParams = billingFlowParamsBuilder.build()

        // Launch the in-app purchase flow for upgrade or downgrade
        val billingResult: BillingResult = billingManager.billingClient.launchBillingFlow(billingActivityInteraction.getFragment(), billingFlowParams)
        // The launch result is only logged. Outcomes of the flow itself arrive later through the
        // billing manager's callbacks.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Logger2.error("IAP - Failed to launch billing flow. Response code: ${BillingManager.responseCodeToString(billingResult.responseCode)}, debug message: ${billingResult.debugMessage}")
        } else {
            Logger2.info("IAP - Billing flow launched successfully. Response code: ${BillingManager.responseCodeToString(billingResult.responseCode)}, debug message: ${billingResult.debugMessage}")
        }
    }

    /**
     * Same flow as the upgrade path but without SubscriptionUpdateParams, so Play treats it as a
     * new subscription rather than a replacement.
     */
    private fun startInitialSubscription(
        selectedProductInfo: ProductInfo,
        userToken: String,
        offerToken: String,
        billingActivityInteraction: FragmentProvider
    ) {
        // Get the selected product details.
        val selectedProductDetails: ProductDetails? = billingManager.findProductDetails(selectedProductInfo)

        if (selectedProductDetails == null) {
            Logger2.error("IAP - Unable to find the selected product")
            // As in the upgrade path, a missing product is only logged and the screen is not
            // notified.
            return
        }

        Logger2.info("IAP - Initiating initial purchase..")
        Logger2.info("IAP - Selected product id = ${selectedProductDetails.productId}")

        // SubProductDetailsParams
        val productInfoList = ArrayList<BillingFlowParams.ProductDetailsParams>()
        val builder = BillingFlowParams.ProductDetailsParams.newBuilder()
        builder.setProductDetails(selectedProductDetails)
        builder.setOfferToken(offerToken)

        productInfoList.add(builder.build())

        val billingFlowParamsBuilder = BillingFlowParams.newBuilder()
        billingFlowParamsBuilder.setProductDetailsParamsList(productInfoList)
        billingFlowParamsBuilder.setObfuscatedAccountId(userToken)

        val billingFlowParams: BillingFlowParams = billingFlowParamsBuilder.build()

        // Launch the in-app purchase flow
        val billingResult: BillingResult = billingManager.billingClient.launchBillingFlow(billingActivityInteraction.getFragment(), billingFlowParams)
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Logger2.error("IAP - Failed to launch billing flow - Response code: ${BillingManager.responseCodeToString(billingResult.responseCode)}, debug message: ${billingResult.debugMessage}")
        } else {
            Logger2.info("IAP - Billing flow launched successfully - Response code: ${BillingManager.responseCodeToString(billingResult.responseCode)}, debug message: ${billingResult.debugMessage}")
        }
    }

    companion object {
        /**
         * Function to find the suitable offer token from the [ProductInfo]
         **/
        private fun findOfferToken(selectedProductInfo: ProductInfo): String {
            // Overwritten with each visited offer's token, so if no offer id is in the list, the
            // last offer's token is what remains.
            var offerToken = ""
            // Offers are scanned in order and the first offer whose id is in the list is returned.
            // For example, with offers [A without id, B "pro-base-yearly-trial", C "x"], B's token
            // is returned; with [A without id, C "x"], C's token is returned as the default.
            selectedProductInfo.subscriptionOfferDetails?.forEach { offerDetails ->
                offerToken = offerDetails.offerToken
                offerDetails.offerId?.let { offerId ->
                    val suitableOfferIds = listOf(
                        "basic-base-monthly-trial",
                        "basic-base-monthly-loyalty15",
                        "basic-base-yearly-trial",
                        "basic-base-yearly-loyalty15",
                        "premium-base-monthly-trial",
                        "premium-base-monthly-loyalty15",
                        "premium-base-yearly-trial",
                        "premium-base-yearly-loyalty15",
                        "pro-base-monthly-trial",
                        "pro-base-monthly-loyalty15",
                        "pro-base-yearly-trial",
                        "pro-base-yearly-loyalty15",
                        "teams-base-monthly-trial",
                        "teams-base-monthly-loyalty15",
                        "teams-base-yearly-trial",
                        "teams-base-yearly-loyalty15",
                    ).contains(offerId)

                    if (suitableOfferIds) {
                        Logger2.info("IAP - Selected product Base plan id = ${offerDetails.basePlanId}")
                        Logger2.debug("IAP - productId: ${selectedProductInfo.productId}, offerToken = $offerToken")
                        return offerToken
                    }
                }
            }

            // Reached when no offer id matched. This holds the last offer's token, or stays empty
            // when the product has no offers or a null offer list.
            if (offerToken.isNotEmpty()) {
                Logger2.info("IAP - No Offer found, using default offer token")
                Logger2.debug("IAP - productId: ${selectedProductInfo.productId}, default offerToken = $offerToken")
                return offerToken
            }

            Logger2.error("IAP - returning empty offer token. No matching base plan id found for product")
            // Returns the empty string. startInitialSubscription and
            // startSubscriptionUpgradeOrDowngrade still pass it to the builder.
            return offerToken
        }
    }

    /**
     * Function to determine which proration mode to apply based on the selected subscription plan
     * and the current active subscription plan. This function returns the appropriate proration mode
     * depending on the type of transition (upgrade or downgrade), or an empty string if either plan is missing.
     */
    private fun determineProrationMode(selectedProductInfo: ProductInfo): String {
        val selectedPlan = selectedProductInfo.productId
        val currentPlan = user?.subscription?.subscribedProductId

        // An empty selected id or a missing or empty current id gives "". bindView treats that as
        // "no upgrade possible".
        if (selectedPlan != "" && currentPlan != null && currentPlan.isNotEmpty()) {
            val productsPlansHierarchy = listOf(
                "google_basic_base_monthly", "google_basic_base_yearly", "google_premium_base_monthly",
                "google_premium_base_yearly", "google_pro_base_monthly", "google_pro_base_yearly",
                "google_teams_base_monthly", "google_teams_base_yearly"
            )

            // Plans are ordered by position in the list above. Ids not in the list get index -1.
            val selectedPlanIndex = productsPlansHierarchy.indexOf(selectedPlan)
            val currentPlanIndex = productsPlansHierarchy.indexOf(currentPlan)

            // A higher index means an immediate change with time proration; an equal or lower
            // index means deferred. For example, moving from google_basic_base_yearly (1) to
            // google_pro_base_monthly (4) gives immediate, while moving from
            // google_premium_base_monthly (2) to google_basic_base_monthly (0) gives deferred. An
            // unknown selected id (-1) is never greater, so it is always deferred.
            return if (selectedPlanIndex > currentPlanIndex) {
                "immediate_with_time_proration"
            } else {
                "deferred"
            }
        } else {
            Logger2.error("IAP - Invalid plan index for either selectedPlan or currentPlan")
            return ""
        }
    }
}
