/*
 * Holds two lists of product ids, one trial and one loyalty, each naming the basic, premium, pro
 * and teams tiers on monthly and yearly plans, eight ids per list.
 */
package app.billing

object ProductIdLists {
    @JvmField
    val trialProductIds = arrayListOf(
        "basic-base-monthly-trial",
        "basic-base-yearly-trial",
        "premium-base-monthly-trial",
        "premium-base-yearly-trial",
        "pro-base-monthly-trial",
        "pro-base-yearly-trial",
        "teams-base-monthly-trial",
        "teams-base-yearly-trial",
    )

    @JvmField
    val loyaltyProductIds = arrayListOf(
        "basic-base-monthly-loyalty15",
        "basic-base-yearly-loyalty15",
        "premium-base-monthly-loyalty15",
        "premium-base-yearly-loyalty15",
        "pro-base-monthly-loyalty15",
        "pro-base-yearly-loyalty15",
        "teams-base-monthly-loyalty15",
        "teams-base-yearly-loyalty15",
    )
}
