/*
 * Builds a scrollable screen that tells the user about a change in service and lets them choose
 * between staying on the free plan and upgrading. TelnoLiaScreen reads its state from
 * TelnoLiaViewModel: showPaidAlert picks the heading and message, dateText fills the message, and
 * upgradeOption records which card is chosen. The two cards are PlanOptionButton calls. The
 * stay-free card reports its measured height back to the screen, and the screen passes that height
 * to the upgrade card so both cards are the same height. Tapping a card writes its option key into
 * upgradeOption, and the next composition highlights the card that matches.
 */
package app.telnolia

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.telnolia.TelnoLiaViewModel
import kotlin.text.indexOf
import kotlin.collections.listOf
import app.ui.theme.AppTheme
import theme.accentColor
import theme.checkmarkColor

/**
 * The showFreeTrial and showLoyaltyOffer flags only change the accent-coloured suffix on the
 * upgrade heading. Selection state is not kept here: it is read from and written to the view
 * model.
 */
@Composable
fun TelnoLiaScreen(viewModel: TelnoLiaViewModel, showFreeTrial: Boolean = false, showLoyaltyOffer: Boolean = false) {
    val density = LocalDensity.current
    // Holds the height last measured from the stay-free card, in dp. It starts at 0.dp, which is
    // not null, so the upgrade card is sized to 0.dp until the first measurement arrives and
    // triggers a recomposition.
    var selectedCardSize by remember { mutableStateOf(0.dp) }

    AppTheme.ProvideTheme {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(top = 40.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier
                    .padding(start = 30.dp, end = 30.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // When showPaidAlert is true, the heading and the message use the expired-account
                // wording. Otherwise they use the change-in-service wording.
                Text(
                    stringResource(if (viewModel.showPaidAlert.value) R.string.label_account_notice else R.string.label_change_in_service),
                    style = TextStyle(
                        color = AppTheme.currentColors.primaryText,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp
                    )
                )

                Spacer(modifier = Modifier.heightIn(min = 15.dp))
                // The message is only composed when currentUser is non-null. The illustration
                // below is shown either way.
                viewModel.currentUser?.let {
                    val changeInServiceMessage = if (viewModel.showPaidAlert.value)
                        stringResource(R.string.label_change_in_service_expired_description)
                    else
                        stringResource(R.string.label_change_in_service_description, viewModel.dateText.value)
                    Text(
                        changeInServiceMessage,
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(color = AppTheme.currentColors.primaryText, fontSize = 15.sp, lineHeight = 18.75.sp))
                }

                Spacer(modifier = Modifier.height(30.dp))
                Image(
                    painter = painterResource(R.drawable.change_in_service_illustration),
                    "",
                    alignment = Alignment.Center
                )
            }

            Spacer(modifier = Modifier.height(20.dp))


            Text(stringResource(R.string.label_stay_free),
                modifier = Modifier
                    .padding(start = 30.dp, end = 30.dp),
                style = TextStyle(
                    color = AppTheme.currentColors.primaryText,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.38.sp,
                    lineHeight = 25.sp
                )
            )
            Row(
                modifier = Modifier
                    .padding(start = 30.dp, end = 30.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.check_standard),
                    "",
                    tint = checkmarkColor
                )
                Spacer(modifier = Modifier.width(10.dp))

                val fullText = stringResource(R.string.label_stay_free_description)
                val boldPartText = stringResource(R.string.label_stay_free_description_bold_part)
                // The bold fragment is found case-insensitively. The span covers
                // boldPartText.length characters from that index, with the end excluded. For
                // example, a match at index 5 of a 13-character fragment makes characters 5
                // through 17 bold.
                val startIndex = fullText.indexOf(boldPartText, ignoreCase = true)
                Text(
                    text = AnnotatedString(
                        fullText,
                        spanStyles = listOf(
                            AnnotatedString.Range(
                                SpanStyle(fontWeight = FontWeight.Bold),
                                startIndex,
                                startIndex + boldPartText.length
                            )
                        )
                    ),
                    style = TextStyle(color = AppTheme.currentColors.primaryText, fontSize = 15.sp, lineHeight = 18.75.sp)
                )
            }

            Spacer(modifier = Modifier.height(10.dp))

            // Upgrade Explanation
            Text(
                buildAnnotatedString {
                    append(stringResource(R.string.label_upgrade))
                    // The loyalty offer takes precedence. If both flags are true, only the loyalty
                    // text is appended, and the free-trial text appears only when showLoyaltyOffer
                    // is false. Each suffix is preceded by a space and drawn in accentColor.
                    if (showLoyaltyOffer) {
                        append(" ")
                        withStyle(SpanStyle(color = accentColor)) {
                            append(stringResource(R.string.label_loyalty15_helper))
                        }
                    } else if (showFreeTrial) {
                        append(" ")
                        withStyle(SpanStyle(color = accentColor)) {
                            append(stringResource(R.string.label_one_week_free_trial))
                        }
                    }
                },
                modifier = Modifier
                    .padding(start = 30.dp, end = 30.dp),
                style = TextStyle(
                    color = AppTheme.currentColors.primaryText,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.38.sp,
                    lineHeight = 25.sp
                )
            )
            Row(
                modifier = Modifier
                    .padding(start = 30.dp, end = 30.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.check_standard),
                    "",
                    tint = checkmarkColor
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    stringResource(R.string.label_upgrade_description),
                    style = TextStyle(color = AppTheme.currentColors.primaryText, fontSize = 15.sp, lineHeight = 18.75.sp)
                )
            }

            // Option Selector
            Spacer(modifier = Modifier.heightIn(min = 10.dp))
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier.padding(start = 25.dp, end = 25.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // This is the only card created with selectedCardHeight null, so it is the
                    // only one whose size is reported. The height arrives in pixels and is
                    // converted with the current density: 300 px at density 2.0 becomes 150.dp,
                    // which is then stored in selectedCardSize.
                    PlanOptionButton(R.string.label_stay_free, R.string.label_stay_free_action_button_description,
                        viewModel.upgradeOption.value == "option_stay_free", onSizeChanged = { size -> selectedCardSize = with(density) { size.height.toDp() } },
                        selectedCardHeight = null, onClick = { viewModel.upgradeOption.value = "option_stay_free" })

                    Spacer(modifier = Modifier.width(8.dp))
                    // Its onSizeChanged callback is never attached, because selectedCardHeight is
                    // non-null. The card takes the stay-free card's measured height instead. If
                    // upgradeOption holds any value other than the two keys used here, neither
                    // card is drawn as selected.
                    PlanOptionButton(R.string.label_upgrade, R.string.label_show_plan_options,
                        viewModel.upgradeOption.value == "option_upgrade", onSizeChanged = {}, selectedCardHeight = selectedCardSize, onClick = { viewModel.upgradeOption.value = "option_upgrade" })
                }
            }
        }
    }
}

/**
 * Draws one plan card 155.dp wide. When selected, it has an accent background and white text. The
 * caller decides which mode the card is in: with selectedCardHeight null, the card sizes itself to
 * its content and reports that size; with a height given, the card is forced to that height and
 * its callback is ignored.
 */
@Composable
fun PlanOptionButton(titleRes: Int, descriptionRes: Int, selected: Boolean, onSizeChanged: (IntSize) -> Unit, selectedCardHeight: Dp? = null, onClick: () -> Unit) {
    Box(contentAlignment = Alignment.Center) {
        // Modifier order matters here. The outer 8.dp padding comes first, so the reported size
        // and the fixed height both describe the bordered card without that margin, and the two
        // cards line up exactly. The clickable comes after the border and background but before
        // the inner padding, so the whole visible card responds to taps and the outer margin does
        // not.
        Column(modifier = Modifier
            .padding(8.dp)
            .let {
                // Only the card without a fixed height reports its measured size
                if (selectedCardHeight == null) {
                    it.onSizeChanged(onSizeChanged)
                } else {
                    it
                }
            }
            .width(155.dp)
            .let {
                if (selectedCardHeight == null) {
                    it
                } else {
                    // The forced height can be shorter than this card's own content. For example,
                    // a longer upgrade description would be clipped to the stay-free card's height
                    // rather than growing the row.
                    it.height(selectedCardHeight)
                }
            }
            .border(1.dp, AppTheme.currentColors.border, shape = RoundedCornerShape(8.dp))
            .background(if (selected) accentColor else AppTheme.currentColors.cardBackground, shape = RoundedCornerShape(8.dp))
            .clickable(onClick = {onClick()})

            .padding(start = 20.dp, top = 15.dp, end = 20.dp, bottom = 15.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {
            // The title switches to white when the card is selected, so it stays readable on the
            // accent background.
            Text(stringResource(titleRes),
                style = TextStyle(
                    color = if (selected) Color.White else AppTheme.currentColors.primaryText,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
            // The description uses the secondary text colour when unselected and white when
            // selected, matching the title's rule.
            Text(stringResource(descriptionRes),
                style = TextStyle(
                    color = if (selected) Color.White else AppTheme.currentColors.secondaryText,
                    fontSize = 13.sp, textAlign = TextAlign.Center, lineHeight = 16.25.sp
                )
            )
        }
    }
}
