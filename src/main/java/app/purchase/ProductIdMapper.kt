/*
 * Turns a store product id into a plan id without the "google_" prefix, using an explicit table,
 * and adds an object wrapper for Java callers.
 */
package app.purchase

/**
 * Only the eight listed ids map. Any other id returns an empty string, including the empty id; for
 * example, "google_basic_base_weekly" gives "".
 */
fun mapProductId(productId: String): String {
  return when (productId) {
    "google_basic_base_monthly" -> "basic_base_monthly"
    "google_basic_base_yearly" -> "basic_base_yearly"
    "google_premium_base_monthly" -> "premium_base_monthly"
    "google_premium_base_yearly" -> "premium_base_yearly"
    "google_pro_base_monthly" -> "pro_base_monthly"
    "google_pro_base_yearly" -> "pro_base_yearly"
    "google_teams_base_monthly" -> "teams_base_monthly"
    "google_teams_base_yearly" -> "teams_base_yearly"
    else -> ""
  }
}

/**
 * Holder for callers that name the mapper, e.g. ProductIdMapper.mapProductId(productId).
 */
object ProductIdMapper {
  /**
   * Static on the JVM, so Java can call ProductIdMapper.mapProductId directly, without going
   * through INSTANCE.
   */
  @JvmStatic
  fun mapProductId(productId: String): String = app.purchase.mapProductId(productId)
}
