/*
 * Builds the purchase screen's plan tabs from the view model's products and supplies price and
 * upgrade helpers. Each paid tab pairs the monthly and yearly product found by fixed id and is
 * marked subscribed when any product's activeProductId is one of those ids. Tabs with neither
 * product are dropped, and a FREE tab leads only when no paid tab is subscribed. onUpgradeClick
 * logs an analytics event and opens the bottom sheet.
 */
package app.purchase.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.billing.ProductIdLists
import app.billing.ProductInfo
import com.tallatia.tallatia.app.presentation.features.inapppurchase.ui.PurchaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger2
import app.ui.theme.AppTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PurchaseScreen(viewModel: PurchaseViewModel) {
    val context = LocalContext.current
    // Not remembered, so a new helper is made on every recomposition.
    val purchaseHelper = PurchaseHelper()
    // Reading these states recomposes the screen whenever the product list or current plan
    // changes.
    val productInfoList by viewModel.productsState
    val currentPlan by viewModel.currentPlanState

    Logger2.e("IAP - creating products")

    // find returns the first product with that id or null, so a missing monthly or yearly product
    // leaves its slot null.
    val basicProduct = ProductTab(
        ProductCategory.BASIC,
        productInfoList.find { it.productId == "google_basic_base_monthly" },
        productInfoList.find { it.productId == "google_basic_base_yearly" },
        productInfoList.any {
            it.activeProductId == "google_basic_base_monthly" || it.activeProductId == "google_basic_base_yearly"
        }
    )

    val premiumProduct = ProductTab(
        ProductCategory.PREMIUM,
        productInfoList.find { it.productId == "google_premium_base_monthly" },
        productInfoList.find { it.productId == "google_premium_base_yearly" },
        productInfoList.any {
            it.activeProductId == "google_premium_base_monthly" || it.activeProductId == "google_premium_base_yearly"
        }
    )
    val proProduct = ProductTab(
        ProductCategory.PRO,
        productInfoList.find { it.productId == "google_pro_base_monthly" },
        productInfoList.find { it.productId == "google_pro_base_yearly" },
        productInfoList.any {
            it.activeProductId == "google_pro_base_monthly" || it.activeProductId == "google_pro_base_yearly"
        }
    )

    val teamsProduct = ProductTab(
        ProductCategory.TEAMS,
        productInfoList.find { it.productId == "google_teams_base_monthly" },
        productInfoList.find { it.productId == "google_teams_base_yearly" },
        productInfoList.any {
            it.activeProductId == "google_teams_base_monthly" || it.activeProductId == "google_teams_base_yearly"
        }
    )

    val planTabs = listOf(basicProduct, premiumProduct, proProduct, teamsProduct)
    // A tab stays when at least one product was found: a premium tab with only the yearly product
    // stays, a basic tab with both null is removed.
    val availablePlans = planTabs
        .filter { it.monthlyProductInfo != null || it.yearlyProductInfo != null } // Filter out missing products
    val allTabs = buildList {
        // If the user holds, say, the pro monthly product, no FREE tab is added; otherwise FREE
        // comes first and counts as subscribed only when currentPlan reports the free plan, false
        // when currentPlan is null.
        if (!planTabs.any { it.isSubscribed }) {
            add(
                ProductTab(
                    ProductCategory.FREE,
                    null,
                    null,
                    isSubscribed = currentPlan?.isFreePlan() ?: false
                )
            ) // Free is only offered when no paid plan is active
        }
        addAll(availablePlans) // Add paid plans only if they exist
    }
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope()
    val selectedPlanIndex = viewModel.selectedPlanIndex.collectAsState()


    AppTheme.ProvideTheme {
        Surface(color = AppTheme.currentColors().generalBackground) {

            PurchasePlansContent(
                selectedIndex = selectedPlanIndex,
                plans = allTabs,
                viewModel = viewModel,
                pagerState = sheetState,
                context = context,
                offerChecker = purchaseHelper,
                coroutineScope = coroutineScope
            )

        }
    }

}




/**
 * Returns a formatted price, not a token: it walks offers in order and takes the first pricing
 * phase of the first offer on one of the four monthly base plans whose offerId is not a trial id.
 * A null product, no offers, no match or a match with no phases gives an empty string.
 */
fun findMonthlyOfferToken(processedProductInfo: ProductInfo?): String {
    processedProductInfo?.subscriptionOfferDetails?.let { offerList ->
        for (monthlyOffer in offerList) {
            val pricingPhaseList = monthlyOffer.pricingPhases

            for (pricingPhase in pricingPhaseList) {

                // The test ignores the phase, so a matching offer returns on the first inner pass.
                if ((monthlyOffer.basePlanId == "premium-base-monthly"
                            || monthlyOffer.basePlanId == "pro-base-monthly"
                            || monthlyOffer.basePlanId == "teams-base-monthly"
                            || monthlyOffer.basePlanId == "basic-base-monthly"
                            )
                    && !ProductIdLists.trialProductIds.contains(monthlyOffer.offerId)
                ) {
                    return pricingPhase.formattedPrice
                }
            }
        }
    }

    return ""
}

/**
 * Same search over the four yearly base plan ids; the loop variable keeps its monthly name.
 */
fun findYearlyOfferToken(processedProductInfo: ProductInfo?): String {
    processedProductInfo?.subscriptionOfferDetails?.let { offerList ->
        for (monthlyOffer in offerList) {
            val pricingPhaseList = monthlyOffer.pricingPhases

            for (pricingPhase in pricingPhaseList) {

                if ((monthlyOffer.basePlanId == "basic-base-yearly"
                            || monthlyOffer.basePlanId == "premium-base-yearly"
                            || monthlyOffer.basePlanId == "pro-base-yearly"
                            || monthlyOffer.basePlanId == "teams-base-yearly"
                            )
                    && !ProductIdLists.trialProductIds.contains(monthlyOffer.offerId)
                ) {
                    return pricingPhase.formattedPrice
                }
            }
        }
    }

    return ""
}

@OptIn(ExperimentalMaterialApi::class)
fun onUpgradeClick(
    selectedProductTab: ProductTab,
    bottomSheetState: ModalBottomSheetState,
    viewModel: PurchaseViewModel,
    coroutineScope: CoroutineScope
) {
    // TEAMS is reported as business, and any other category, such as FREE, as an empty label.
    val category = when (selectedProductTab.productCategory) {
        ProductCategory.BASIC -> "basic"
        ProductCategory.PREMIUM -> "premium"
        ProductCategory.PRO -> "pro"
        ProductCategory.TEAMS -> "business"
        else -> ""
    }
    viewModel.firebaseTracker.trackEvent("iap_purchase_plan_upgrade", category, null)

    // show suspends while the sheet animates open, so it runs in the caller's scope and this
    // function returns without waiting.
    coroutineScope.launch {
        bottomSheetState.show()
    }
}
