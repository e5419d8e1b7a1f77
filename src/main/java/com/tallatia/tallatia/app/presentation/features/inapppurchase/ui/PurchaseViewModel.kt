/*
 * Backs the purchase plans screen: as a BillingListener it turns billing callbacks into Compose
 * state, a flow holding the selected plan tab, one-shot events and analytics calls. At
 * construction the view model hands itself to the optional billingClient, and onCreate calls that
 * client's onPause2 and sets flagStates to true. onProductsLoaded rewrites each product's offer
 * details according to the user's subscription and promo state. It then uses the user's tier to
 * pick the tab index, mark the owned product and drop lower tiers before publishing productsState.
 * onMessage reports a purchase to three trackers, and onResponseCode maps numeric codes to events
 * that are also exposed under alias names.
 */
package com.tallatia.tallatia.app.presentation.features.inapppurchase.ui

import app.models.User
import analytics.AnalyticsTracker
import tracking.AppsFlyerTracker
import tracking.FacebookTracker
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import app.billing.ProductIdLists
import app.billing.ProductInfo
import billing2.BillingListener
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger2
import app.purchase.FragmentProvider
import app.purchase.ProductIdMapper
import app.purchase.PurchaseCallbacks

/**
 * When billingClient is null, both the init hand-off and the onPause2 call in onCreate are
 * skipped.
 */
class PurchaseViewModel(val billingClient: PurchaseCallbacks? = null) : BaseMVVMViewModel(),
    BillingListener {

    /**
     * Void events carry no payload and are fired by assigning null; several of them are also
     * exposed under the alias names below.
     */
    val showLoadingEvent = SingleLiveEvent<Void>()
    val showBasicEvent = SingleLiveEvent<Void>()
    val showTeamsEvent = SingleLiveEvent<Void>()
    val showProEvent = SingleLiveEvent<Void>()
    val productsState = mutableStateOf<List<ProductInfo>>(emptyList())
    /**
     * Starts false, and trackPlansScreenOpen sets it to true so the open event is logged at most
     * once per view model.
     */
    val isPlansScreenOpened = MutableLiveData<Boolean>(false)
    val showCancelEvent = SingleLiveEvent<Void>()
    /**
     * Starts at tab 0. onProductsLoaded sets 2 for isPremiumPlan, 1 for basic, premium or pro and
     * 0 for teams, and leaves it unchanged otherwise. selectedPlanIndexState and selectedPlanIndex
     * both return this same flow object.
     */
    private val _selectedPlanIndex = MutableStateFlow(0)
    val selectedPlanIndexState = _selectedPlanIndex
    /** The selected plan tab, as the plans screen collects it. */
    val selectedPlanIndex get() = selectedPlanIndexState
    /** The user's current subscription, set when the products arrive with the user. */
    val currentPlanState = mutableStateOf<app.models.SubscriptionDetails?>(null)
    /**
     * Fired at the end of every onMessage call; showPurchaseSuccessEvent and its alias
     * subscriptionUpdated both return this object.
     */
    private val _showPurchaseSuccessEvent = SingleLiveEvent<Void>()
    val showPurchaseSuccessEvent get() = _showPurchaseSuccessEvent
    /**
     * Read only by response code 5, which logs it as the abandoned product and then resets it to
     * empty, so a later code 5 does not report the same id again.
     */
    var lastAbandonedProductId: String = ""

    /**
     * trackPlansScreenOpen, onMessage and response code 5 read firebaseTracker, and onMessage
     * reads the other two trackers. Each must be assigned first, because reading an unassigned
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var firebaseTracker: AnalyticsTracker
    lateinit var facebookTracker: FacebookTracker
    lateinit var appsFlyerTracker: AppsFlyerTracker
    /**
     * billingActivityInteraction reads planCatalog on every access, so it throws until planCatalog
     * is assigned.
     */
    lateinit var planCatalog: FragmentProvider
    /** The screen the Google Play purchase flow is launched from. */
    val billingActivityInteraction: FragmentProvider get() = planCatalog
    val subscriptionPlans = mutableStateOf<User?>(null)

    // The purchase screen's names for the billing outcome events (PurchaseFragment observes them):
    // cancel (code 6) closes the screen, setup failure (1) and purchase failure (2, 3) show errors.
    val productsLoaded get() = showCancelEvent
    /**
     * Each alias getter returns its target object itself, so a firing under one name is seen under
     * the other. For example, code 1 sets showBasicEvent, and observers of productsLoadFailed
     * receive it.
     */
    val productsLoadFailed get() = showBasicEvent
    val purchaseFailed get() = showProEvent
    val duplicateSubscription get() = showTeamsEvent
    val subscriptionUpdated get() = showPurchaseSuccessEvent
    val defaultAccountUpdate get() = showLoadingEvent

    init {
        billingClient?.onItemSelected(this)
    }

    /**
     * flagStates stays true until onProductsLoaded finishes or a response code arrives.
     */
    override fun onCreate(){
        super.onCreate()
        billingClient?.onPause2()
        flagStates.value = true
    }

    /**
     * Only a false value logs, so a null value does not log. The category of the first logging
     * call is the only one ever recorded.
     */
    fun trackPlansScreenOpen(category: String) {
        if(isPlansScreenOpened.value == false) {
            firebaseTracker.logCategoryEvent("iap_plans_screen_open", category, null)
            isPlansScreenOpened.value = true
        }
    }

    /**
     * currentPlanState is set before any filtering, so it holds the user's subscription even when
     * the list ends up empty. productToBeShown starts as the incoming list itself, and the offer
     * rewrites below change its ProductInfo objects in place.
     */
    override fun onProductsLoaded(products: ArrayList<ProductInfo>, user: User?) {
        currentPlanState.value = user?.subscription
        var productToBeShown: List<ProductInfo> = products

        // In plans screen, when user is subscribed,
        // Loyalty purchases should be visible for the loyalty promo code, otherwise base plans
        // Trial purchases should be hidden
        // In plans screen, when user is not subscribed,
        // Trial purchases should be visible
        val isSubscribed = user?.subscription?.isSubscribed == true
        // The branches are tried in order, so the loyalty branch runs only for users who are not
        // subscribed. A subscribed user with offer loyalty15 gets loyalty offers only, a
        // subscribed user without it gets base plans only, and an unsubscribed user without it
        // gets trial and base offers.
        when {
            isSubscribed -> {

                productToBeShown.forEach {productInfo ->

                    val productsThatBelongToThisProductGroup = ArrayList<ProductInfo.SubscriptionOfferDetailsInfo>()
                    // Show loyalty products if promo code is loyal. Otherwise, don't show them
                    val promoCode = user?.offer
                    // Checked for each product. With loyalty15 no base plans are kept, so a
                    // product without a loyalty offer ends with an empty offer list.
                    if(!promoCode.isNullOrEmpty() && promoCode == "loyalty15"){
                        productInfo.subscriptionOfferDetails?.let { offerDetails ->
                            val loyaltyProducts = offerDetails
                                .filter {
                                    (!it.offerId.isNullOrEmpty() &&
                                            ProductIdLists.loyaltyProductIds.contains(it.offerId))
                                }
                            productsThatBelongToThisProductGroup.addAll(loyaltyProducts)
                        }
                    }else{
                        // Show base plans
                        productInfo.subscriptionOfferDetails?.let { offerDetails ->

                            val basePlans = offerDetails
                                .filter { it.offerId.isNullOrEmpty() }
                            if(basePlans.isNotEmpty()){
                                productsThatBelongToThisProductGroup.addAll(basePlans)
                            }
                        }
                    }

                    // Prepare final list of products to show in UI.

                    productInfo.subscriptionOfferDetails = productsThatBelongToThisProductGroup
                }

            }

            user?.offer.isNullOrEmpty().not() &&
                    (user?.offer == "loyalty15") -> {

                // Writes through the index into the same objects, and a product with null offer
                // details gets an empty list.
                for(i in productToBeShown.indices){
                    productToBeShown[i].apply {
                        subscriptionOfferDetails = run {
                            val filteredSubscriptionOfferDetails = ArrayList<ProductInfo.SubscriptionOfferDetailsInfo>()

                            // Only plans that belong to the Loyalty product group are shown,
                            // as the user has entered the loyalty promo code.
                                subscriptionOfferDetails?.let { offerDetails ->
                                    val loyaltyProducts = offerDetails.filter {
                                        it.offerId.isNullOrEmpty().not() and
                                                ProductIdLists.loyaltyProductIds.contains(it.offerId)
                                    }
                                    filteredSubscriptionOfferDetails.addAll(loyaltyProducts)

                                }

                            filteredSubscriptionOfferDetails
                        }
                    }
                }
            }
            else -> {
                // For the case where the user is not subscribed and has no loyalty promo code
                productToBeShown.forEach {productInfo ->

                    val productsThatBelongToThisProductGroup = ArrayList<ProductInfo.SubscriptionOfferDetailsInfo>()
                    // Trial offers are added before base plans, so they come first. For example,
                    // offers [base, trialA, other] with trialA in trialProductIds become [trialA,
                    // base], and the other offer is dropped.
                    productInfo.subscriptionOfferDetails?.let { offerDetails ->
                        val trialProducts = offerDetails
                            .filter {
                                (!it.offerId.isNullOrEmpty() &&
                                        ProductIdLists.trialProductIds.contains(it.offerId))
                            }
                        if(trialProducts.isNotEmpty()) {
                            productsThatBelongToThisProductGroup.addAll(trialProducts)
                        }
                    }

                    // Show base plans
                    productInfo.subscriptionOfferDetails?.let { offerDetails ->
                        val basePlans = offerDetails
                            .filter { it.offerId.isNullOrEmpty() }
                        if(basePlans.isNotEmpty()){
                            productsThatBelongToThisProductGroup.addAll(basePlans)
                        }
                    }

                    // Prepare final list of products to show in UI.
                    productInfo.subscriptionOfferDetails = productsThatBelongToThisProductGroup
                }

            }
        }

        // In the tier step the code picks the tab, marks the owned product, logs the screen-open
        // category and removes lower tiers from the list.
        if (user != null) {
            val basicAnnualProductGroup = listOf(
                "google_basic_base_monthly", "google_basic_base_yearly"
            )

            val premiumProductGroup = listOf(
                "google_premium_base_monthly", "google_premium_base_yearly"
            )

            val proProductGroup = listOf(
                "google_pro_base_monthly", "google_pro_base_yearly"
            )

            val teamsProductGroup = listOf(
                "google_teams_base_monthly", "google_teams_base_yearly"
            )

            // isPremiumPlan is tested before the other flags; when it is true the list stays
            // unfiltered and no product is marked.
            val isActivePremiumPlan = user.subscription.isPremiumPlan
            if (isActivePremiumPlan) {
                _selectedPlanIndex.value = 2
                trackPlansScreenOpen("premium")

            } else {
                when {
                    user.subscription.isBasic -> {
                        // break stops at the first product in list order whose id is in the group,
                        // so only one of the monthly and yearly pair is marked, whichever of the
                        // two the user holds.
                        for (plan in productToBeShown) {
                            if (basicAnnualProductGroup.contains(plan.productId)) {
                                plan.currentSubscribedProductId =
                                    user.subscription.subscribedProductId
                                break
                            }
                        }
                        _selectedPlanIndex.value = 1
                        trackPlansScreenOpen("premium")
                    }

                    user.subscription.isPremium -> {
                        for (plan in productToBeShown) {
                            if (premiumProductGroup.contains(plan.productId)) {
                                plan.currentSubscribedProductId =
                                    user.subscription.subscribedProductId
                                break
                            }
                        }
                        _selectedPlanIndex.value = 1

                        // If user already has a premium plan subscription, remove basic product
                        // group from "product to be shown" group.
                        val filteredProductToBeShown = ArrayList<ProductInfo>()
                        // Builds a new list, so the incoming list is not shortened, and products
                        // whose ids are in no group pass the filter.
                        for (plan in productToBeShown) {
                            if (!basicAnnualProductGroup.contains(plan.productId)) {
                                filteredProductToBeShown.add(plan)
                            }
                        }
                        productToBeShown = filteredProductToBeShown

                        trackPlansScreenOpen("pro")

                    }

                    user.subscription.isPro -> {
                        for (plan in productToBeShown) {
                            if (proProductGroup.contains(plan.productId)) {
                                plan.currentSubscribedProductId =
                                    user.subscription.subscribedProductId
                                break
                            }
                        }
                        _selectedPlanIndex.value = 1

                        // If user already has a pro plan subscription, remove premium and basic product
                        // groups from "product to be shown" group.
                        val filteredProductToBeShown = ArrayList<ProductInfo>()
                        // For example, if all eight group ids come in, a pro user keeps the two
                        // pro and the two teams products, four in all.
                        for (plan in productToBeShown) {
                            if (!premiumProductGroup.contains(plan.productId) and
                                !basicAnnualProductGroup.contains(plan.productId)
                            ) {
                                filteredProductToBeShown.add(plan)
                            }
                        }
                        productToBeShown = filteredProductToBeShown

                        trackPlansScreenOpen("business")
                    }

                    // Teams users get tab 0 and, unlike the other tiers, no trackPlansScreenOpen
                    // call.
                    user.subscription.isTeams -> {
                        _selectedPlanIndex.value = 0

                        // If user already has a teams plan subscription, remove premium, basic
                        // and pro product groups from "product to be shown" group.

                        for (plan in productToBeShown) {
                            if (teamsProductGroup.contains(plan.productId)) {
                                plan.currentSubscribedProductId =
                                    user.subscription.subscribedProductId
                                break
                            }
                        }

                        val filteredProductToBeShown = ArrayList<ProductInfo>()
                        for (plan in productToBeShown) {
                            if (!premiumProductGroup.contains(plan.productId) and
                                !basicAnnualProductGroup.contains(plan.productId) and
                                !proProductGroup.contains(plan.productId)
                            ) {
                                filteredProductToBeShown.add(plan)
                            }
                        }
                        productToBeShown = filteredProductToBeShown
                    }

                    else -> {
                        // A user with no recognised tier is shown no products.
                        productToBeShown = emptyList()
                    }
                }
            }
        } else {
            // Without a user the list is empty, although the offer rewrites above have already run
            // on the products.
            productToBeShown = emptyList()
        }

        Logger2.logInfo("IAP - User's current subscribed productId = ${user?.subscription?.subscribedProductId}")
        Logger2.logInfo("IAP - Showing ${productToBeShown.size} products in the UI:")
        productToBeShown.forEachIndexed { index, productInfo ->
            Logger2.logInfo("IAP - Product ${index + 1}: ID: ${productInfo.productId}, Title: ${productInfo.title}")
        }

        // The published elements already carry the rewritten offers and the
        // currentSubscribedProductId mark.
        productsState.value = productToBeShown ?: listOf()
        flagStates.value = false
    }

    override fun onComplete() {

    }

    override fun onPaused() {

    }

    override fun onFailure(e: Exception) {
        // Posting to a Handler on the main Looper makes postError run on the main thread,
        // whichever thread the failure is reported on.
        android.os.Handler(android.os.Looper.getMainLooper()).post { postError(e) }
    }

    /**
     * flagStates takes the reported status directly, true or false.
     */
    override fun onSubscriptionStatus(subscribed: Boolean) {
        flagStates.value = subscribed
    }

    /**
     * Logs iap_purchase_success for every product id, using the id mapped through
     * ProductIdMapper.mapProductId.
     */
    override fun onMessage(productId: String) {
        firebaseTracker.logCategoryEvent("iap_purchase_success",
            ProductIdMapper.mapProductId(productId),
            null)

        // The monthly and yearly ids of a tier share one event name, and any other id maps to an
        // empty name.
        val eventName = when(productId){
            "google_basic_base_monthly" -> "purchase_basic_plan"
            "google_basic_base_yearly" -> "purchase_basic_plan"
            "google_premium_base_monthly" -> "purchase_premium_plan"
            "google_premium_base_yearly" -> "purchase_premium_plan"
            "google_pro_base_monthly" -> "purchase_pro_plan"
            "google_pro_base_yearly" -> "purchase_pro_plan"
            "google_teams_base_monthly" -> "purchase_teams_plan"
            "google_teams_base_yearly" -> "purchase_teams_plan"
            else -> ""
        }

        // An empty name skips the Facebook and AppsFlyer events.
        if(eventName.isNotEmpty()) {
            facebookTracker.logEvent(eventName)
            appsFlyerTracker.logEvent(eventName)
        }

        // Fired on every call, whether or not the id is known.
        _showPurchaseSuccessEvent.value = null
    }

    /**
     * flagStates is cleared for every code, and codes not listed fire nothing.
     */
    override fun onResponseCode(responseCode: Int) {
        flagStates.value = false
        // Response codes reported by the billing client
        when (responseCode) {
            1 -> showBasicEvent.value =
                null
            // Codes 2 and 3 both fire showProEvent, which observers see as purchaseFailed.
            2,
            3-> showProEvent.value = null
            4 -> showTeamsEvent.value = null
            6 ->  showCancelEvent.value = null
            // Code 5 only logs iap_purchase_abandon with lastAbandonedProductId and fires no
            // event.
            5 -> {
                firebaseTracker.logCategoryEvent("iap_purchase_abandon",
                    ProductIdMapper.mapProductId(lastAbandonedProductId),
                    null)
                lastAbandonedProductId = ""
            }
        }
    }
}
