/*
 * Backs the edit-subscriptions screen: as a BillingListener it turns billing callbacks into
 * Compose state and one-shot events. At construction the view model hands itself to the optional
 * billingClient, and onCreate calls that client's onPause2 and sets flagStates to true.
 * onProductsLoaded keeps only base-plan offers (those with no offer id) on every product, marks
 * both products of the user's plan tier with the subscribed product id, and publishes the list to
 * productsState. onMessage logs a change-plan analytics event, and onResponseCode clears
 * flagStates and maps numeric codes to the show events.
 */
package com.tallatia.tallatia.app.presentation.features.inapppurchase.ui

import app.models.User
import analytics.AnalyticsTracker
import androidx.compose.runtime.mutableStateOf
import app.billing.ProductInfo
import billing2.BillingListener
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import logging.Logger2
import app.profile.ProfileService
import app.purchase.FragmentProvider
import app.purchase.ProductIdMapper
import app.purchase.PurchaseCallbacks
import api.billing.PurchaseVerifier

/**
 * billingClient may be null, and then both the init hand-off and the onPause2 call in onCreate are
 * skipped.
 */
class EditSubscriptionsViewModel(val billingClient: PurchaseCallbacks? = null) : BaseMVVMViewModel(),
    BillingListener {

    /**
     * The Void events carry no payload, so they are fired by assigning null, as onResponseCode and
     * onMessage do.
     */
    val showLoadingEvent = SingleLiveEvent<Void>()
    val showBasicEvent = SingleLiveEvent<Void>()
    val showTeamsEvent = SingleLiveEvent<Void>()
    val showProEvent = SingleLiveEvent<Void>()
    val showPremiumEvent = SingleLiveEvent<Void>()
    /**
     * Only assigned in onProductsLoaded, and only when the products arrive with a user whose
     * subscribed product id is not empty.
     */
    val productsState = mutableStateOf<List<ProductInfo>>(emptyList())
    val errorMessage = SingleLiveEvent<String>()
    val showPurchaseErrorEvent = SingleLiveEvent<Void>()
    val showCancelEvent = SingleLiveEvent<Void>()
    
    /**
     * firebaseTracker must be assigned before onMessage runs, because reading an unassigned
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var firebaseTracker: AnalyticsTracker
    lateinit var facebookTracker: PurchaseVerifier
    lateinit var subscriptionRepository: ProfileService
    /**
     * billingActivityInteraction reads planCatalog on every access, so it throws in the same way
     * until planCatalog is assigned.
     */
    lateinit var planCatalog: FragmentProvider
    /** The screen the Google Play purchase flow is launched from. */
    val billingActivityInteraction: FragmentProvider get() = planCatalog

    init {
        billingClient?.onItemSelected(this)
    }

    override fun onCreate(){
        super.onCreate()
        billingClient?.onPause2()
        flagStates.value = true
    }

    /**
     * Offer filtering changes the ProductInfo objects passed in before any user check, so it
     * applies even when the method returns early or the user is null.
     */
    override fun onProductsLoaded(products: ArrayList<ProductInfo>, user: User?) {
        // In Edit Subscriptions screen, only show base plans
        products.forEach {productInfo ->
            val productsThatBelongToThisProductGroup = ArrayList<ProductInfo.SubscriptionOfferDetailsInfo>()
            // A product whose subscriptionOfferDetails is null ends up with an empty list, not
            // null.
            productInfo.subscriptionOfferDetails?.let { offerDetails ->
                val basePlans = offerDetails
                    .filter { it.offerId.isNullOrEmpty() }
                productsThatBelongToThisProductGroup.addAll(basePlans)
            }

            // Prepare final list of products to show in UI.
            productInfo.subscriptionOfferDetails = productsThatBelongToThisProductGroup

        }

        var productsToBeShown: List<ProductInfo>? = null
        user?.let {
            val currentPlanId = user.subscription.subscribedProductId
            // An empty or null subscribed product id ends the method here, and productsState keeps
            // its earlier value.
            if(currentPlanId.isNullOrEmpty()){
                Logger2.logWarning("IAP - User's subscribedProductId is empty or null")
                return
            }
            
            
            Logger2.logInfo("IAP - User's Current plan = ${user.subscription.subscribedProductId}")
            Logger2.logInfo("IAP - Showing All products in the UI:")
            // map builds a new list that holds the same ProductInfo objects, so the
            // currentSubscribedProductId writes below also show on the elements of products.
            productsToBeShown = products.map { element -> element }
            // Based on the current plan, decide which are the plans to show in the UI
            with(productsToBeShown){
                // The flags are tested in the order basic, premium, pro, teams, and the monthly
                // and yearly products of the matched tier both get the same id. For example, a
                // premium user on google_premium_base_yearly gets that id set on both premium
                // products, and every product stays listed. A user with none of the four flags
                // gets an empty list.
                if(user.subscription.isBasic){
                    this?.firstOrNull {
                        it.productId == "google_basic_base_monthly"
                    }?.apply {
                        currentSubscribedProductId = user.subscription.subscribedProductId
                    }
                    this?.firstOrNull {
                        it.productId == "google_basic_base_yearly"
                    }?.apply {
                        currentSubscribedProductId = user.subscription.subscribedProductId
                    }
                }else if(user.subscription.isPremium){
                    this?.firstOrNull {
                        it.productId == "google_premium_base_monthly"
                    }?.apply {
                        currentSubscribedProductId = user.subscription.subscribedProductId
                    }
                    this?.firstOrNull {
                        it.productId == "google_premium_base_yearly"
                    }?.apply {
                        currentSubscribedProductId = user.subscription.subscribedProductId
                    }
                }
                else if (user.subscription.isPro) {
                       this?.firstOrNull {
                                it.productId == "google_pro_base_monthly"
                            }?.apply {
                       currentSubscribedProductId = user.subscription.subscribedProductId
                   }
                    this?.firstOrNull {
                        it.productId == "google_pro_base_yearly"
                    }?.apply {
                        currentSubscribedProductId = user.subscription.subscribedProductId
                    }
                } else if(user.subscription.isTeams){
                       this?.firstOrNull {
                                it.productId == "google_teams_base_monthly"
                            }?.apply {
                       currentSubscribedProductId = user.subscription.subscribedProductId
                   }
                    this?.firstOrNull {
                        it.productId == "google_teams_base_yearly"
                    }?.apply {
                        currentSubscribedProductId = user.subscription.subscribedProductId
                    }
                } else {
                    // No known plan type: show no products
                    productsToBeShown = emptyList()
                }
            }

            productsState.value = productsToBeShown ?: listOf()
        }

        // Also reached when user is null, and in that case productsState keeps its earlier value.
        flagStates.value = false
    }

    override fun onComplete() {

    }

    override fun onPaused() {

    }

    override fun onFailure(e: Exception) {
        postError(e)
    }

    override fun onSubscriptionStatus(subscribed: Boolean) {
        flagStates.value = subscribed
    }

    /**
     * Logs iap_change_plan_complete with the id passed through ProductIdMapper.mapProductId, then
     * fires showPurchaseErrorEvent for every id.
     */
    override fun onMessage(productId: String) {
        firebaseTracker.logCategoryEvent("iap_change_plan_complete",
            ProductIdMapper.mapProductId(productId),
            null)
        showPurchaseErrorEvent.value = null
    }

    /**
     * flagStates is cleared for every code. Codes 6, 1, 2, 3 and 4 fire the cancel, basic, pro,
     * premium and teams events respectively, and any other code fires nothing.
     */
    override fun onResponseCode(responseCode: Int) {
        flagStates.value = false
        // Response codes reported by the billing client
        when (responseCode) {
            6 -> showCancelEvent.value = null
            1 -> showBasicEvent.value =
                null
            2 -> showProEvent.value = null
            3 -> showPremiumEvent.value = null
            4 -> showTeamsEvent.value = null
        }
    }
}
