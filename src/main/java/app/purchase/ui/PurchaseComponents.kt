/*
 * Renders a tappable price row and the modal purchase sheet for one plan tab. The sheet wraps
 * PricingOptionsContent in a themed ModalBottomSheetLayout with nothing behind it. It passes the
 * wasDismissed flag to that content and to PricingSheetDismissEffect, along with sheetShown and
 * the first-seen configuration.
 */
package app.purchase.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.ProductInfo
import com.tallatia.tallatia.app.presentation.features.inapppurchase.ui.PurchaseViewModel
import app.ui.theme.AppTheme

/**
 * A full-width, 44 dp tall tappable row with the title at the start and the price pushed to the
 * end.
 */
@Composable
fun PriceCard(
    title: String,
    price: String,
    onClick: () -> Unit
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clickable(onClick = onClick), // Activates the card
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(text = title, fontSize = 17.sp)
        // The weighted spacer takes all width the two texts leave over, so the price stays on the
        // right edge however long the title is.
        Spacer(Modifier.weight(1f))
        Text(text = price, fontSize = 17.sp)

    }

}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PurchaseBottomSheet(
    viewModel: PurchaseViewModel,
    selectedProductTab: ProductTab,
    sheetState: ModalBottomSheetState,
    monthlyOptionSelected: (ProductInfo?) -> Unit,
    yearlyOptionSelected: (ProductInfo?) -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val configuration = LocalConfiguration.current
    // Both flags survive recomposition and start false; the same wasDismissed instance goes to the
    // sheet content as sheetVisible and to the dismiss effect.
    val wasDismissed = remember { mutableStateOf(false) }
    val sheetShown = remember { mutableStateOf(false) }
    // Stays fixed at the first composition's value while configuration follows later changes such
    // as a rotation; the effect receives both.
    val initialConfiguration = remember { configuration }

    AppTheme.ProvideTheme {
        ModalBottomSheetLayout(
            sheetContent = {
                PricingOptionsContent(
                    productTab = selectedProductTab,
                    context = context,
                    sheetVisible = wasDismissed,
                    onMonthlySelected = monthlyOptionSelected,
                    onYearlySelected = yearlyOptionSelected,
                    scope = coroutineScope,
                    sheetState = sheetState
                )
            },
            sheetState = sheetState,
            sheetShape = MaterialTheme.shapes.medium.copy(all = CornerSize(16.dp)),
            sheetBackgroundColor = AppTheme.currentColors().generalBackground,
            scrimColor = Color.Black.copy(alpha = 0.6f),
            content = {}
        )
    }

    // Keyed on the sheet's settled value and the configuration, so it is disposed and rerun on
    // each change; PricingSheetDismissEffect must return the DisposableEffectResult this block
    // requires.
    DisposableEffect(sheetState.currentValue, configuration) {
        PricingSheetDismissEffect(
            sheetState,
            wasDismissed,
            sheetShown,
            configuration,
            initialConfiguration,
            viewModel
        )
    }

    // Set during composition once the sheet settles Expanded; nothing here clears it, so it stays
    // true afterwards.
    if (sheetState.currentValue == ModalBottomSheetValue.Expanded) {
        sheetShown.value = true
    }
}
