/*
 * Renders the purchase button's text for the selected tab, picking one of three string resources
 * by subscription state and by whether the helper reports a bundle product.
 */
package app.purchase.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.inapppurchase.ui.PurchaseViewModel

class PurchaseButtonLabel(
    private val purchaseScreenHelper: PurchaseScreenHelper,
    private val selectedTab: ProductTab,
    private val context: Context,
    private val viewModel: PurchaseViewModel
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        val plans = viewModel.subscriptionPlans.value
        // Subscription is checked first, so a subscribed tab reads as the current plan even if it
        // has a bundle product; otherwise a bundle product offers a free trial, and any other tab
        // offers an upgrade.
        val label = if (selectedTab.isSubscribed) {
            context.getString(R.string.label_current_plan)
        } else if (purchaseScreenHelper.hasBundleProduct(selectedTab)) {
            context.resources.getString(R.string.label_start_free_trial)
        } else {
            context.getString(R.string.label_upgrade)
        }
        // White text marks a tab that can still be bought; gray marks one the user already has.
        Text(
            text = label,
            fontSize = 17.sp,
            color = if (!selectedTab.isSubscribed) Color.White else Color.Gray
        )
    }
}
