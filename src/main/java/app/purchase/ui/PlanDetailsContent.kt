package app.purchase.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.item
import androidx.compose.runtime.Composable
import com.tallatia.tallatia.app.presentation.features.inapppurchase.ui.EditSubscriptionsViewModel

/**
 * Subscription edit screen: a fixed top bar above a scrolling list.
 */
@Composable
fun PlanDetailsContent(
    viewModel: EditSubscriptionsViewModel,
    planOption: SubscriptionOption?,
    planOptions: ArrayList<SubscriptionOption>,
) {
    Column {
        // Placed outside the LazyColumn so it stays put while the list scrolls.
        topBar(viewModel)
        // A null planOption still renders and shows "-" as the current plan title.
        LazyColumn(content = {
            item { planDetailsHeader() }
            item { selectedPlanSummary(planOption?.title ?: "-") }
            item { planOptionsHeader() }
            item { optionsList(planOptions, viewModel) }
            item {
                cancelPlanButton(viewModel, planOption)
            }
        })
    }

}
