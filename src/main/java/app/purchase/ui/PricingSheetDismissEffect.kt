/*
 * Acts as the disposal callback of a composition effect. When the pricing bottom sheet has ended
 * up hidden, it decides whether the close should be tracked as a user dismissal.
 */
package app.purchase.ui

import android.content.res.Configuration
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import logging.Logger2
import com.tallatia.tallatia.app.presentation.features.inapppurchase.ui.PurchaseViewModel

@OptIn(ExperimentalMaterialApi::class)
class PricingSheetDismissEffect(
    private val sheetState: ModalBottomSheetState,
    private val wasDismissed: MutableState<Boolean>,
    private val sheetShown: MutableState<Boolean>,
    private val initialConfig: Configuration,
    private val currentConfig: Configuration,
    private val viewModel: PurchaseViewModel,
    ): DisposableEffectResult {
    override fun dispose() {
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            // An event is logged only if no dismissal was already flagged, the sheet was actually
            // shown, and the configuration is unchanged. This keeps disposals during a
            // configuration change from being counted.
            if (!wasDismissed.value && sheetShown.value && initialConfig == currentConfig) {
                viewModel.firebaseTracker.logEvent("iap_purchase_frequency_close")
                Logger2.e("IAP = Bottomsheet dismissed by user")
            }
            // The flag is reset once the sheet is hidden, so the next close is judged fresh. It is
            // left untouched while the sheet is still visible.
            wasDismissed.value = false
        }
    }
}
