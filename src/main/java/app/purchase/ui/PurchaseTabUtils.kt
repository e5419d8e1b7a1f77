/*
 * Classifies a product tab by the offer ids on its monthly and yearly products. A check returns
 * true when either product carries a matching id.
 */
package app.purchase.ui

import app.billing.ProductIdLists

/**
 * Matches against loyalty offer ids. A null product or null offer list counts as no match, so a
 * tab with neither product returns false.
 */
fun hasBundleProduct(productTab: ProductTab): Boolean {
    val hasLoyalty = productTab.monthlyProductInfo?.subscriptionOfferDetails?.any {
        ProductIdLists.loyaltyProductIds.contains(it.offerId)
    } ?: false
    val hasTrial = productTab.yearlyProductInfo?.subscriptionOfferDetails?.any {
        ProductIdLists.loyaltyProductIds.contains(it.offerId)
    } ?: false

    if (hasLoyalty || hasTrial) return true
    return false
}

/**
 * Same check, but against trial offer ids.
 */
fun hasSoloProduct(productTab: ProductTab): Boolean {
    val hasLoyalty = productTab.monthlyProductInfo?.subscriptionOfferDetails?.any {
        ProductIdLists.trialProductIds.contains(it.offerId)
    } ?: false
    val hasTrial = productTab.yearlyProductInfo?.subscriptionOfferDetails?.any {
        ProductIdLists.trialProductIds.contains(it.offerId)
    } ?: false

    if (hasLoyalty || hasTrial) return true
    return false
}
