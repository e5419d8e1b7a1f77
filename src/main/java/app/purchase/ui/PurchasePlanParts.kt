package app.purchase.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import app.ui.theme.ColorPalette
import com.tallatia.tallatia.R
import analytics.AnalyticsTracker
import app.billing.ProductInfo
import app.models.SubscriptionDetails
import app.ui.theme.ColorPalette.primary as BrandPrimary
import com.tallatia.tallatia.app.presentation.features.inapppurchase.ui.PurchaseViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Offer checks of the plans screen for one plan tab: whether the tab's products carry a loyalty
 * (bundle) offer or a trial (solo) offer.
 */
class PurchaseScreenHelper {
    fun hasBundleProduct(tab: ProductTab): Boolean = app.purchase.ui.hasBundleProduct(tab)

    fun hasSoloProduct(tab: ProductTab): Boolean = app.purchase.ui.hasSoloProduct(tab)

    /** Background of a plan's header card. */
    fun backgroundColor(category: ProductCategory): Color = when (category) {
        ProductCategory.FREE -> ColorPalette.paleGray
        ProductCategory.BASIC -> ColorPalette.paleBlue
        ProductCategory.PREMIUM -> ColorPalette.primary
        ProductCategory.PRO -> ColorPalette.royalBlue
        ProductCategory.TEAMS -> ColorPalette.charcoal
        else -> ColorPalette.paleGray
    }

    /** Picture of a plan's header card. */
    @DrawableRes
    fun planImage(category: ProductCategory): Int = when (category) {
        ProductCategory.BASIC -> R.drawable.crown_fill_small
        ProductCategory.PREMIUM -> R.drawable.crown_fill_standard
        ProductCategory.PRO -> R.drawable.crown_fill_small_gold
        ProductCategory.TEAMS -> R.drawable.buildings_standard
        else -> R.drawable.circle_user_standard
    }

    /** Title colour that reads on the card's background. */
    fun titleColor(category: ProductCategory): Color = when (category) {
        ProductCategory.PREMIUM, ProductCategory.PRO, ProductCategory.TEAMS -> Color.White
        else -> ColorPalette.nearBlack
    }
}

/** The plan card takes its colours and picture from the screen helper. */
typealias ContentView = PurchaseScreenHelper

/** The tab's plan category. */
val ProductTab.category: ProductCategory
    get() = productCategory

/** A dimension resource as Dp. */
@Composable
fun dimensionDp(@DimenRes id: Int): Dp = dimensionResource(id)

/** Whether the app runs on a tablet (the is_tablet_device resource). */
@Composable
fun isTablet(): Boolean = LocalContext.current.resources.getBoolean(R.bool.is_tablet_device)

/**
 * A plan tab was tapped: it becomes the selected tab both on screen and in the view model, and
 * the plan shown is tracked.
 */
class FolderLoadObserver(
    private val index: Int,
    private val viewModel: PurchaseViewModel,
    private val selectedIndex: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        selectedIndex.value = index
        viewModel.selectedPlanIndexState.value = index
    }
}

/** The plans screen names the offer helper by what it is used for. */
typealias PurchaseHelper = PurchaseScreenHelper
typealias ProductOfferChecker = PurchaseScreenHelper

/** The Google Play product the user is subscribed to, as carried by each loaded product. */
val ProductInfo.activeProductId: String
    get() = currentSubscribedProductId

/** No subscription at all: the user is on the free plan. */
fun SubscriptionDetails.isFreePlan(): Boolean = !isSubscribed

/** Category event with an optional action, under the name the plans screen uses. */
fun AnalyticsTracker.trackEvent(eventName: String, category: String, action: String?) =
    logCategoryEvent(eventName, category, action)

/** Seeds the saved tab selection from the outer selected index. */
fun SelectedPlanStateInit(selectedIndex: State<Int>): () -> MutableState<Int> = TabIndexProvider(selectedIndex)

/** Closing the plans screen: the fragment hosting it dismisses on the cancel event. */
class PlansScreenCloseAction(private val viewModel: PurchaseViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.firebaseTracker.logEvent("iap_plans_close")
        viewModel.showCancelEvent.value = null
    }
}

/** The plans header has no right-hand icon, so its click does nothing. */
object UnitAction : () -> Unit {
    override fun invoke() {
    }
}

/** Underlines the selected plan tab in the brand colour. */
@Composable
fun PlanTabIndicator(tabPositions: List<TabPosition>, selectedIndex: MutableState<Int>) {
    if (selectedIndex.value in tabPositions.indices) {
        TabRowDefaults.Indicator(
            modifier = Modifier.tabIndicatorOffset(tabPositions[selectedIndex.value]),
            color = BrandPrimary
        )
    }
}

/** One tab per plan title. */
@Composable
fun PlanTabs(tabTitles: List<String>, selectedIndex: MutableState<Int>, viewModel: PurchaseViewModel) {
    PlanTabsContent(ArrayList(tabTitles), selectedIndex, viewModel)
}

/** The scrolling content below the tabs: the selected plan's card, description and features. */
fun PlanListContent(
    plans: List<ProductTab>,
    offerChecker: PurchaseScreenHelper,
    context: Context,
    selectedIndex: MutableState<Int>,
    tabTitles: List<String>,
): LazyListScope.() -> Unit = FeatureListContent(plans, offerChecker, context, selectedIndex, tabTitles)

/** The trial offer hint opens the pricing sheet for the tab. */
@OptIn(ExperimentalMaterialApi::class)
fun TrialOfferClick(tab: ProductTab, sheetState: ModalBottomSheetState, viewModel: PurchaseViewModel, scope: CoroutineScope): () -> Unit =
    PurchaseSheetAction(tab, sheetState, viewModel, scope)

/** The loyalty offer hint opens the pricing sheet for the tab. */
@OptIn(ExperimentalMaterialApi::class)
fun LoyaltyOfferClick(tab: ProductTab, sheetState: ModalBottomSheetState, viewModel: PurchaseViewModel, scope: CoroutineScope): () -> Unit =
    PurchaseDialogAction(tab, sheetState, viewModel, scope)

/** The purchase button opens the pricing sheet for the tab. */
@OptIn(ExperimentalMaterialApi::class)
fun PurchaseButtonClick(tab: ProductTab, sheetState: ModalBottomSheetState, viewModel: PurchaseViewModel, scope: CoroutineScope): () -> Unit =
    PurchaseFlowAction(tab, sheetState, viewModel, scope)

/** The purchase button's label for the selected tab. */
@Composable
fun RowScope.PurchaseButtonContent(offerChecker: PurchaseScreenHelper, tab: ProductTab, context: Context, viewModel: PurchaseViewModel) {
    PurchaseButtonLabel(offerChecker, tab, context, viewModel).invoke(this)
}

/** Picking the monthly price in the sheet starts its purchase. */
fun MonthlyOfferClickAction(viewModel: PurchaseViewModel): (ProductInfo?) -> Unit = PurchaseStartHandler(viewModel)

/** Picking the yearly price in the sheet starts its purchase. */
fun YearlyOfferClickAction(viewModel: PurchaseViewModel): (ProductInfo?) -> Unit = PurchaseStartCallback(viewModel)

/** The pricing bottom sheet of the selected plan, with its monthly and yearly choices. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PlanPurchaseFooter(
    viewModel: PurchaseViewModel,
    selectedTab: ProductTab,
    sheetState: ModalBottomSheetState,
    monthlyOptionSelected: (ProductInfo?) -> Unit,
    yearlyOptionSelected: (ProductInfo?) -> Unit,
) {
    PurchaseBottomSheet(viewModel, selectedTab, sheetState, monthlyOptionSelected, yearlyOptionSelected)
}
