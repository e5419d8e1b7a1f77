/*
 * Plan tiers that pick a tab's feature strings; UNKNOWN gets a fixed list.
 */
package app.purchase.ui

enum class ProductCategory {
    FREE,
    BASIC,
    PREMIUM,
    PRO,
    TEAMS,
    UNKNOWN
}
