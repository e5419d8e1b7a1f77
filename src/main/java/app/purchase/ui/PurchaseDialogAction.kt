package app.purchase.ui

import com.tallatia.tallatia.app.presentation.features.inapppurchase.ui.PurchaseViewModel
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Same behaviour as PurchaseSheetAction and PurchaseFlowAction: defers to onUpgradeClick with the
 * captured values.
 */
class PurchaseDialogAction(
    private val tab: ProductTab,
    private val sheetState: ModalBottomSheetState,
    private val viewModel: PurchaseViewModel,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        onUpgradeClick(tab, sheetState, viewModel, scope)
    }
}
