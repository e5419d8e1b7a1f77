/*
 * Lays out the plan-management screen: the top bar stays fixed while a LazyColumn scrolls through
 * the current-plan header, a summary of the chosen plan, the options header, the option list and
 * the cancel button, in that order.
 */
package app.purchase.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.inapppurchase.ui.EditSubscriptionsViewModel

@Composable
fun PlanDetailsContent(
    viewModel: EditSubscriptionsViewModel,
    planOption: SubscriptionOption?,
    planOptions: ArrayList<SubscriptionOption>,
) {
    Column {
        topBar(viewModel)
        // The whole options list is one lazy item, so all options compose together rather than one
        // at a time. A null planOption shows "-" as the summary title.
        LazyColumn(content = {
            item { planDetailsHeader() }
            item { selectedPlanSummary(planOption?.title ?: "-") }
            item { planOptionsHeader() }
            item { optionsList(planOptions, viewModel) }
            item {
                // planOption is passed through even when it is null.
                cancelPlanButton(viewModel, planOption)
            }
        })
    }

}

/** Header above the current plan's summary card. */
@Composable
fun planDetailsHeader() {
    sectionHeader(stringResource(R.string.label_current_plan))
}

/** Header above the list of plans the user can switch to. */
@Composable
fun planOptionsHeader() {
    sectionHeader(stringResource(R.string.label_show_plan_options))
}
