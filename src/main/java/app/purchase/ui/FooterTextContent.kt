/*
 * Wraps a fixed summary string as a composable lambda that renders it through selectedPlanSummary.
 */
package app.purchase.ui

import androidx.compose.runtime.Composable

class FooterTextContent(private val text: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        selectedPlanSummary(selectedPlan = text)
    }
}
