/*
 * Hands its captured tab, n3_2 sheet state (a ModalBottomSheetState), view model and coroutine
 * scope to onUpgradeClick each time it is invoked, so it can serve as a plain click handler.
 */
package app.purchase.ui

import com.tallatia.tallatia.app.presentation.features.inapppurchase.ui.PurchaseViewModel
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState as n3_2
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class PurchaseSheetAction(
    private val tab: ProductTab,
    private val sheetState: n3_2,
    private val viewModel: PurchaseViewModel,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        onUpgradeClick(tab, sheetState, viewModel, scope)
    }
}
