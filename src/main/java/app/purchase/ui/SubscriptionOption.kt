package app.purchase.ui

/**
 * The edit subscriptions screen names its rows SubscriptionOption; they are the purchase screen's
 * Option rows.
 */
typealias SubscriptionOption = Option
