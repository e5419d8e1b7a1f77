/*
 * Builds a Compose screen for changing a subscription plan. The entry composable turns the view
 * model's product list into one SubscriptionOption per offer, and labels each with a plan name and
 * a billing period chosen from fixed product and base-plan ids. It marks an option as subscribed
 * when its product matches the currently subscribed product. It then stacks a top bar, a summary
 * card, a cancel card, a section header and a card listing every option. Taps go back to the view
 * model: the back icon logs an event and clears the loading event, the cancel card logs an event
 * and posts the product id to errorMessage, and each unsubscribed row calls the launcher made by
 * EditSubscriptionLauncher.
 */
package app.purchase.ui

import app.billing.ProductInfo
import app.purchase.ProductIdMapper
import modifiers.noRippleClickable
import app.ui.profile.ProfileTopBar
import app.ui.theme.AppTheme
import app.ui.theme.ColorPalette
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.inapppurchase.ui.EditSubscriptionsViewModel
import java.util.Locale

/**
 * Reads productsState.value straight into a new mutable list, so the options are rebuilt from
 * scratch every time this function runs; nothing is remembered between runs.
 */
@Composable
fun EditSubscriptionsScreen(
    viewModel: EditSubscriptionsViewModel
) {
    val context = LocalContext.current

    val productInfo = viewModel.productsState.value

    val options = mutableListOf<SubscriptionOption>()

    // A product with null subscriptionOfferDetails adds no rows, and a product with two offers
    // adds two. For example, product google_pro_base_yearly with base plan pro-base-yearly becomes
    // the pro-plan label, a space, then the yearly label in parentheses. An id missing from either
    // table gives an empty part, so the title can end in bare "()". The price is the formatted
    // price of the offer's first pricing phase. isSubscribed compares product ids only, so every
    // offer of the subscribed product is marked as subscribed.
    productInfo.forEach { product ->

        product.subscriptionOfferDetails?.forEach { offer ->
            options.add(
                SubscriptionOption(
                    // Plan label followed by the billing period in parentheses
                    title = "${
                        when (product.productId) {
                            "google_pro_base_monthly" -> context.resources.getString(R.string.label_pro_plan)
                            "google_teams_base_monthly" -> context.resources.getString(R.string.label_teams_plan)
                            "google_basic_base_yearly" -> context.resources.getString(R.string.label_basic_plan)
                            "google_pro_base_yearly" -> context.resources.getString(R.string.label_pro_plan)
                            "google_basic_base_monthly" -> context.resources.getString(R.string.label_basic_plan)
                            "google_teams_base_yearly" -> context.resources.getString(R.string.label_teams_plan)
                            "google_premium_base_monthly" -> context.resources.getString(R.string.label_premium_plan)
                            "google_premium_base_yearly" -> context.resources.getString(R.string.label_premium_plan)
                            else -> ""
                        }
                    } (${
                        when (offer.basePlanId){
                            "teams-base-yearly" -> context.resources.getString(R.string.label_yearly)
                            "premium-base-yearly" -> context.resources.getString(R.string.label_yearly)
                            "premium-base-monthly" -> context.resources.getString(R.string.label_monthly)
                            "pro-base-monthly" -> context.resources.getString(R.string.label_monthly)
                            "pro-base-yearly" -> context.resources.getString(R.string.label_yearly)
                            "teams-base-monthly" -> context.resources.getString(R.string.label_monthly)
                            "basic-base-yearly" -> context.resources.getString(R.string.label_yearly)
                            "basic-base-monthly" -> context.resources.getString(R.string.label_monthly)
                            else -> ""
                        }
                    })",
                    price = offer.pricingPhases.first().formattedPrice,
                    isSubscribed = (product.currentSubscribedProductId == product.productId),
                    productInfo = product
                )
            )
        }
    }
    // Takes the first subscribed option. When none matches, the result is null: the summary card
    // then shows an empty title and the cancel card ignores taps.
    val isCurrentSubscription = options.firstOrNull { it.isSubscribed }

    AppTheme.ProvideTheme {
        Surface(
            color = AppTheme.currentColors().generalBackground,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                Column {
                    // Children stack top to bottom in this order: bar, current plan, cancel card,
                    // header, options, then 24 dp of bottom space.
                    topBar(viewModel)

                    selectedPlanSummary(isCurrentSubscription?.title ?: "")
                    cancelPlanButton(viewModel, isCurrentSubscription)

                    sectionHeader(stringResource(R.string.label_sections))

                    optionsList(options, viewModel)

                    Spacer(modifier = Modifier.padding(bottom = 24.dp))
                }
            }
        }
    }
}

/**
 * The back icon logs the abandon event and sets showLoadingEvent to null. The action button does
 * nothing. The bar is white in a light theme and uses the theme background otherwise.
 */
@Composable
fun topBar(viewModel: EditSubscriptionsViewModel){
    ProfileTopBar(
        title = stringResource(R.string.label_edit_subscription),
        navIconOnClick = {
            viewModel.firebaseTracker.logEvent(
                "iap_change_plan_abandon"
            )
            viewModel.showLoadingEvent.value = null
        },
        actionButtonOnClick = {},
        backgroundColor = if (MaterialTheme.colors.isLight) Color.White else AppTheme.currentColors().generalBackground,
        navIcon = R.drawable.arrow_left_medium_primary,
        navIconTint = AppTheme.currentColors().material.primary
    )
}

@Composable
fun selectedPlanSummary(selectedPlan: String){
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 16.dp),
        shape = RoundedCornerShape(10),
        elevation = 2.dp
    ) {
        // PlanGroupHeader returns a value that is invoked here to draw the card's content.
        PlanGroupHeader(selectedPlan).invoke()
    }
}

@Composable
fun cancelPlanButton(viewModel: EditSubscriptionsViewModel, planOptions: SubscriptionOption?) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 45.dp)
            .noRippleClickable {
                // Taps do nothing unless a subscribed option exists. The analytics event receives
                // the id after ProductIdMapper maps it, while errorMessage receives the raw
                // product id.
                if (planOptions != null) {
                    val productId: String = planOptions.productInfo.productId

                    viewModel.firebaseTracker.logCategoryEvent(
                        "iap_change_plan_cancel_plan",
                        ProductIdMapper.mapProductId(productId),
                        null
                    )

                    viewModel.errorMessage.postValue(productId)
                }
            },
        shape = RoundedCornerShape(10),
        elevation = 2.dp
    ) {
        // A Card stacks its children on top of each other, so this empty box only fixes the card's
        // content area at 290 by 22 dp, and the text is drawn over it.
        Box(modifier = Modifier.size(width = 290.dp, height = 22.dp))
        Text(stringResource(R.string.label_cancel_plan), modifier = Modifier.padding(horizontal = 16.dp), color = AppTheme.currentColors().material.primary, fontSize = 16.sp)
    }
}

/**
 * Upper-cases with Locale.ROOT, so the header text does not change with the device language's
 * casing rules.
 */
@Composable
fun sectionHeader(text: String) {
    Text(
        text.uppercase(Locale.ROOT),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 25.dp, top = 20.dp, end = 16.dp),
        color = AppTheme.currentColors().textSecondary,
        fontSize = 14.sp
    )
}

/**
 * Shows every option in one card, with 16 dp of inner padding. An empty list still draws the card,
 * just with no rows.
 */
@Composable
fun optionsList(options: List<SubscriptionOption>, viewModel: EditSubscriptionsViewModel) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 16.dp),
        shape = RoundedCornerShape(10),
        elevation = 2.dp
    ) {

        Column(modifier = Modifier.padding(16.dp)) {
            options.forEachIndexed { index, option ->
                subscriptionOptionRow(
                    option = option,
                    onClick = EditSubscriptionLauncher(viewModel, option)
                )
                // Dividers go only between rows: three options draw dividers after indices 0 and 1
                // and none after index 2, so there are two in all.
                if (index < options.size - 1) {
                    Divider(modifier = Modifier.padding(vertical = 16.dp))
                }

            }
        }
    }
}

/**
 * A row is clickable only when its option is not subscribed, so tapping the current plan does
 * nothing. A subscribed row instead shows a check icon after the price, with 8 dp of padding
 * between them.
 */
@Composable
fun subscriptionOptionRow(option: SubscriptionOption, onClick: (ProductInfo) -> Unit) {
    val productInfo = option.productInfo

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (!option.isSubscribed) Modifier.noRippleClickable { onClick(productInfo) } else Modifier),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Column {
            Text(option.title, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        }

        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                option.price,
                modifier = if (option.isSubscribed) Modifier.padding(end = 8.dp) else Modifier,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )

            if (option.isSubscribed) {
                Icon(
                    painter = painterResource(R.drawable.check_standard),
                    contentDescription = "Subscribed",
                    tint = ColorPalette.primary
                )
            }
        }
    }
}
