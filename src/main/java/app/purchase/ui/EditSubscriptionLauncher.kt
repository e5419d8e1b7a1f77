package app.purchase.ui

import app.billing.ProductInfo
import com.tallatia.tallatia.app.presentation.features.inapppurchase.ui.EditSubscriptionsViewModel

/** Starts the purchase flow of the option's product for [EditSubscriptionsViewModel]. */
class EditSubscriptionLauncher(
    private val viewModel: EditSubscriptionsViewModel,
    private val option: Option
) : (ProductInfo) -> Unit {
    /**
     * The productInfo argument is ignored; the flow always starts with the product captured in
     * option.
     */
    override fun invoke(productInfo: ProductInfo) {
        // Nothing happens when billingClient is null.
        viewModel.billingClient?.bindView(option.productInfo, viewModel.billingActivityInteraction)
    }
}
