/*
 * Renders the billing-period picker: a heading, a divider, then one PriceCard each for the tab's
 * monthly and yearly products. Both cards use the same click sequence. It sets sheetVisible to
 * true, passes the tab's product (which may be null) to the matching callback, then hides
 * sheetState on the caller's scope. The hide runs on that scope because hide() suspends and cannot
 * be called directly from the click lambda.
 */
package app.purchase.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.ProductInfo
import app.purchase.planLabel
import com.tallatia.tallatia.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The opt-in is required because ModalBottomSheetState is an experimental Material API. As a
 * ColumnScope extension, this must be called from inside a Column.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ColumnScope.PricingOptionsContent(
    productTab: ProductTab,
    context: Context,
    sheetVisible: MutableState<Boolean>,
    onMonthlySelected: (ProductInfo?) -> Unit,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    onYearlySelected: (ProductInfo?) -> Unit,
) {
    // Pricing Options
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // This is a semi-bold 17sp heading. The divider below adds 12dp above and 8dp below before
        // the first card.
        Text(text = stringResource(R.string.label_billing_period), fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        Divider(modifier = androidx.compose.ui.Modifier.padding(top = 12.dp, bottom = 8.dp))

        // Monthly Option
        PriceCard(
            title = "${planLabel(productCategory = productTab.productCategory, context = context)} - ${stringResource(R.string.label_monthly)}",
            price = findMonthlyOfferToken(productTab.monthlyProductInfo),
            onClick = {
                sheetVisible.value = true
                onMonthlySelected(productTab.monthlyProductInfo)
                scope.launch { sheetState.hide() }
            },
        )

        // The 4dp gap separates the two cards. Both titles come from planLabel for the same
        // category, so only the period suffix differs between them.
        Spacer(modifier = androidx.compose.ui.Modifier.height(4.dp))

        // Yearly Option
        PriceCard(
            title = "${planLabel(productCategory = productTab.productCategory, context = context)} - ${stringResource(R.string.label_yearly)}",
            price = findYearlyOfferToken(productTab.yearlyProductInfo),
            onClick = {
                sheetVisible.value = true
                onYearlySelected(productTab.yearlyProductInfo)
                scope.launch { sheetState.hide() }
            },
        )
    }
}
