/*
 * Fills a lazy list with the screen for the tab whose index is held in selectedTab: first a plan
 * card, then a description, then one row per feature. The feature texts come from a string array
 * resource chosen by the tab's product category. The card also gets the feature labels and the
 * shared index state, so it can change the selected tab.
 */
package app.purchase.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.tallatia.tallatia.R

class FeatureListContent(
    private val tabs: List<ProductTab>,
    private val purchaseScreenHelper: PurchaseScreenHelper,
    private val context: Context,
    private val selectedTab: MutableState<Int>,
    private val featureLabels: List<String>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // selectedTab.value must be a valid index into tabs, or this lookup throws.
        val tab = tabs[selectedTab.value]
        val category = tab.productCategory
        // UNKNOWN has no array of its own, so it takes the else branch and gets a fixed three-item
        // list.
        val featuresList: List<String> = when (category) {
            ProductCategory.FREE -> context.resources.getStringArray(R.array.free_features).toList()
            ProductCategory.BASIC -> context.resources.getStringArray(R.array.basic_features).toList()
            ProductCategory.PREMIUM -> context.resources.getStringArray(R.array.premium_features).toList()
            ProductCategory.PRO -> context.resources.getStringArray(R.array.pro_features).toList()
            ProductCategory.TEAMS -> context.resources.getStringArray(R.array.teams_features).toList()
            else -> listOf("Feature 1", "Feature 2", "Feature 3")
        }

        lazyColumn.item {
            PlanCardItem(
                styles = purchaseScreenHelper,
                plan = tab,
                titles = featureLabels,
                selectedIndex = selectedTab
            )
        }

        lazyColumn.item { PlanDescriptionText(context = context) }

        // Each feature becomes its own item, so a category with four strings gives six items in
        // total.
        featuresList.forEach { feature ->
            lazyColumn.item { PlanFeatureRow(featureText = feature) }
        }
    }
}
