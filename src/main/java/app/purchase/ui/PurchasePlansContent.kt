/*
 * Renders the in-app purchase plan screen: a header, a scrollable tab row with one tab per plan,
 * the selected plan's detail list, an offer hint, monthly and yearly prices and a purchase button,
 * then a footer. One saveable selected index is read by the tab row, its indicator, the list, the
 * bottom area and the footer, so they all show the same plan. Clicks go to small action objects
 * built from the view model, the bottom sheet state and the coroutine scope. Only the header
 * appears when no plan carries monthly or yearly product info.
 */
package app.purchase.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.inapppurchase.ui.PurchaseViewModel
import modifiers.noRippleClickable
import header.PlansScreenHeaderView
import androidx.compose.material.ModalBottomSheetState
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import app.ui.theme.AppTheme
import app.ui.theme.ColorPalette.primary as BrandPrimary
import app.purchase.planLabel as productCategoryTitle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * The opt-in is needed because ModalBottomSheetState belongs to the experimental Material API.
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
internal fun PurchasePlansContent(
    selectedIndex: State<Int>,
    plans: List<ProductTab>,
    viewModel: PurchaseViewModel,
    pagerState: ModalBottomSheetState,
    context: Context,
    offerChecker: ProductOfferChecker,
    coroutineScope: CoroutineScope,
) {
    // Saveable local copy of the selected index, so it survives configuration changes. Keying it
    // on the incoming selectedIndex value rebuilds it through SelectedPlanStateInit whenever the
    // caller's value changes.
    val selectedIndexValue: MutableState<Int> =
        rememberSaveable(selectedIndex.value, init = SelectedPlanStateInit(selectedIndex))
    Column(
        modifier =
            Modifier
                .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PlansScreenHeaderView(
            title = stringResource(R.string.label_explore_plans),
            onCloseClick = PlansScreenCloseAction(viewModel),
            onRightIconClick = UnitAction,
            foregroundColor = if (MaterialTheme.colors.isLight) {
                Color.White
            } else {
                AppTheme.currentColors().controlsBackground
            },
            navigationIconId = R.drawable.arrow_left_medium_primary,
            separatorColor = AppTheme.currentColors().borders,
        )
        // At least one plan must have monthly or yearly product info. For example, if every plan
        // has both set to null, the tabs, list, prices and button are all skipped.
        if (plans.any {
                it.monthlyProductInfo != null || it.yearlyProductInfo != null
            }
        ) {
            // weight(1f) gives the tabs and the list all the height left after the header and the
            // bottom column, which keeps the purchase controls at the bottom.
            Box(
                modifier = Modifier.weight(1f),
            ) {
                // Titles keep the order of plans, so tab index i always names plans[i]. The same
                // list is also handed to the plan list content.
                val tabTitles =
                    plans.map { product ->
                        productCategoryTitle(product.productCategory, context)
                    }
                // The indicator and the tabs get the same state object that supplies
                // selectedTabIndex, so any change to it moves the indicator and the highlighted
                // tab together.
                ScrollableTabRow(
                    selectedTabIndex = selectedIndexValue.value,
                    modifier = Modifier.fillMaxWidth(),
                    backgroundColor = Color.Transparent,
                    contentColor = BrandPrimary,
                    indicator = { tabPositions -> PlanTabIndicator(tabPositions, selectedIndexValue) },
                    tabs = { PlanTabs(tabTitles, selectedIndexValue, viewModel) },
                )
                // Box stacks its children, so the list starts at the same top edge as the tab row.
                // The 60dp top padding keeps its first item clear of the tabs.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().padding(top = 60.dp),
                    horizontalAlignment = Alignment.Start,
                    content = PlanListContent(plans, offerChecker, context, selectedIndexValue, tabTitles),
                )
            }
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 40.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The selected index must be within plans. An index at or past plans.size throws
                // IndexOutOfBoundsException during composition.
                val product = plans[selectedIndexValue.value]
                // Offer hint shown only for plans the user is not subscribed to
                if (!product.isSubscribed && offerChecker.hasBundleProduct(product)) {
                    Box(
                        modifier =
                            Modifier
                                .noRippleClickable(onClick = TrialOfferClick(product, pagerState, viewModel, coroutineScope))
                                .padding(12.dp),
                    ) {
                        Text(
                            text = stringResource(R.string.label_one_week_free_trial),
                            modifier = Modifier.align(Alignment.Center),
                            color = BrandPrimary,
                            fontSize = 17.sp,
                        )
                    }
                } else if (!product.isSubscribed && offerChecker.hasSoloProduct(product) &&
                    product.productCategory != ProductCategory.FREE
                ) {
                    // This branch is reached only when there is no bundle product, so the trial
                    // hint takes precedence and at most one hint shows. FREE plans never get the
                    // loyalty hint.
                    Box(
                        modifier =
                            Modifier
                                .noRippleClickable(onClick = LoyaltyOfferClick(product, pagerState, viewModel, coroutineScope))
                                .padding(12.dp),
                    ) {
                        Text(
                            text = stringResource(R.string.label_loyalty15_helper_purchase_screen),
                            modifier = Modifier.align(Alignment.Center),
                            color = BrandPrimary,
                            fontSize = 17.sp,
                        )
                    }
                }
                // The price row and the 36dp spacer after it appear only for unsubscribed,
                // non-FREE plans. A FREE or subscribed plan goes straight to the button.
                if (product.isSubscribed.not() && product.productCategory != ProductCategory.FREE) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        Column(
                            modifier =
                                Modifier
                                    .padding(end = 8.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The monthly column is drawn even when this token comes back empty.
                            // The yearly side depends on its own token below.
                            val monthlyOfferToken = findMonthlyOfferToken(product.monthlyProductInfo)
                            Text(
                                text = monthlyOfferToken,
                                fontSize = 34.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            Text(
                                text = stringResource(R.string.label_monthly),
                                fontSize = 13.sp,
                            )
                        }
                        val yearlyOfferToken = findYearlyOfferToken(product.yearlyProductInfo)
                        // The divider and the yearly column appear together only for a non-empty
                        // yearly token. With an empty token the centred Row holds the monthly
                        // column alone.
                        if (yearlyOfferToken.length > 0) {
                            Text(
                                text =
                                    stringResource(R.string.authentication_or_divider_or_text).uppercase(
                                        Locale.ROOT,
                                    ),
                                modifier =
                                    Modifier
                                        .padding(horizontal = 10.dp),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            Column(
                                modifier =
                                    Modifier
                                        .padding(start = 8.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Text(
                                    text = yearlyOfferToken,
                                    fontSize = 34.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                                Text(
                                    text = stringResource(R.string.label_yearly),
                                    fontSize = 13.sp,
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(36.dp))
                }
                // The button is disabled for subscribed plans, so a subscribed tab still shows it
                // but PurchaseButtonClick cannot fire.
                Button(
                    onClick = PurchaseButtonClick(product, pagerState, viewModel, coroutineScope),
                    modifier =
                        Modifier
                            .width(240.dp)
                            .height(42.dp)
                            .clip(RoundedCornerShape(50)),
                    enabled = product.isSubscribed.not(),
                    shape = MaterialTheme.shapes.small,
                    colors = ButtonDefaults.buttonColors(backgroundColor = BrandPrimary),
                    content = { PurchaseButtonContent(offerChecker, product, context, viewModel) },
                )
            }
        }
    }
    // The footer is drawn outside the column, only when some plan has product info
    if (plans.any {
            it.monthlyProductInfo != null || it.yearlyProductInfo != null
        }
    ) {
        // The footer reads the same selected plan as the bottom column, so it needs the same
        // in-range index. It also receives separate monthly and yearly actions bound to the view
        // model.
        PlanPurchaseFooter(
            viewModel,
            plans[selectedIndexValue.value],
            pagerState,
            MonthlyOfferClickAction(viewModel),
            YearlyOfferClickAction(viewModel),
        )
    }
}
