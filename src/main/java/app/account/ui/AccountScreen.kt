/*
 * Renders an account settings screen as one scrollable column of four grouped sections:
 * membership, security, profile and account actions, in that order and separated by 10dp spacers.
 * Every row reports a tap by calling the shared dest callback with a fixed integer, 1 through 9,
 * and leaves navigation to the caller. The security and profile sections read from one
 * AccountViewModel, which the top-level composable gets from the current ViewModelStoreOwner and
 * passes down.
 */
package app.account.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.galvedex.ItemClickListener
import app.myinfo.ui.SettingsMenuItem
import app.ui.theme.AppTheme
import app.ui.theme.ColorPalette
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.account.AccountViewModel
import androidx.compose.ui.res.dimensionResource as dimenAsDp
import logging.logMessage
import modifiers.noRippleClickable

@Composable
fun AccountScreen(
    anchorViewProvider: ItemClickListener,
    dest: (Int) -> Unit
) {
    // If no owner is provided, checkNotNull throws IllegalStateException. The lambda, which calls
    // logMessage, runs only in that case, and its result becomes the exception message.
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        logMessage("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }
    // ViewModelProvider returns the instance stored in the owner's ViewModelStore, so
    // recompositions under the same owner reuse one AccountViewModel instead of creating new ones.
    val viewModel: AccountViewModel = ViewModelProvider(owner).get(AccountViewModel::class.java)

    AppTheme.ProvideTheme {
        // The modifier order matters here. The background covers the whole column, while the
        // toolbar_height bottom padding is applied outside verticalScroll, so it insets the
        // scrolling viewport rather than adding space inside the scrolled content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.currentColors().tableBackground)
                .padding(bottom = dimenAsDp(R.dimen.toolbar_height))
                .verticalScroll(rememberScrollState())
        ) {
            MembershipSection(viewModel, anchorViewProvider, dest)

            Spacer(Modifier.height(10.dp))

            SecuritySection(viewModel, dest)

            Spacer(Modifier.height(10.dp))

            ProfileSection(viewModel, dest)

            Spacer(Modifier.height(10.dp))

            AccountActions(dest)

        }
    }
}

@Composable
fun SecuritySection(viewModel: AccountViewModel, dest: (Int) -> Unit) {
    // A null user state falls into the else branch, the same as a user who has a password.
    val lblPassword =
        if (viewModel.userState?.isPasswordless == true) stringResource(R.string.label_settings_set_password)
        else stringResource(R.string.label_settings_change_password)
    // The password row calls dest(3) and the app lock row calls dest(4).
    Column(modifier = Modifier.background(AppTheme.currentColors().tableRow)) {
        SettingsMenuItem(
            { dest(3) },
            lblPassword,
            iconRes = R.drawable.fingerprint_standard
        )
        SettingsMenuItem(
            { dest(4) },
            stringResource(R.string.label_app_lock),
            iconRes = R.drawable.lock_keyhole_standard
        )
    }
}

@Composable
fun ProfileSection(viewModel: AccountViewModel, dest: (Int) -> Unit) {
    Column(modifier = Modifier.background(AppTheme.currentColors().tableRow)) {
        // The row is built by hand rather than with SettingsMenuItem because its label and
        // trailing icons change with hasOrganizations. noRippleClickable comes before the end
        // padding, so taps on the padded 20dp still call dest(5). The row is at least 44dp tall.
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 44.dp)
                .noRippleClickable { dest(5) }
                .padding(end = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(20.dp))
            Icon(
                painterResource(R.drawable.brand_standard),
                "",
                tint = AppTheme.currentColors().iconColor
            )
            Spacer(Modifier.width(10.dp))
            // When hasOrganizations is false, the label switches to the premium-required string,
            // matching the crown icon shown below.
            Text(
                if (viewModel.hasOrganizations)
                    stringResource(R.string.label_my_info_my_brands)
                else stringResource(R.string.label_my_info_my_brands_requires_premium),
                color = AppTheme.currentColors().text,
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal
            )
            // weight(1f) takes all the width the other children leave, which pushes the trailing
            // icon row to the end edge. It is only available inside a Row scope.
            Spacer(Modifier.weight(1f).fillMaxHeight())
            Row {
                // The amber crown and its 20dp gap appear only when hasOrganizations is false.
                // Otherwise the chevron stands alone.
                if (!viewModel.hasOrganizations) {
                    Icon(
                        painterResource(R.drawable.crown_fill_small),
                        "", tint = ColorPalette.amber
                    )
                    Spacer(Modifier.width(20.dp))
                }
                Icon(
                    painterResource(R.drawable.chevron_right_small),
                    "",
                    tint = AppTheme.currentColors().iconColor
                )
            }
        }
        // These two rows call dest(6) and dest(7).
        SettingsMenuItem(
            { dest(6) },
            stringResource(R.string.fragment_my_profile_previous_email_recipients),
            iconRes = R.drawable.address_card_standard
        )
        SettingsMenuItem(
            { dest(7) },
            stringResource(R.string.label_web_history),
            iconRes = R.drawable.globe_standard
        )
    }
}

@Composable
fun MembershipSection(
    viewModel: AccountViewModel,
    anchorViewProvider: ItemClickListener,
    dest: (Int) -> Unit
) {
    Column(modifier = Modifier.background(AppTheme.currentColors().tableRow)) {

        // The billing row calls dest(1).
        SettingsMenuItem(
            { dest(1) },
            stringResource(R.string.fragment_my_profile_membership_and_billing),
            iconRes = R.drawable.database_standard
        )
        // The Box gives the rewards row full width and a fixed height of 47dp, whatever height
        // SettingsMenuItem would take on its own. Tapping it calls dest(2).
        Box(modifier = Modifier.fillMaxWidth().height(47.dp)) {
            SettingsMenuItem(
                { dest(2) },
                stringResource(R.string.label_rewards),
                iconRes = R.drawable.user_plus_standard
            )
        }
    }
}

@Composable
fun AccountActions(dest: (Int) -> Unit) {
    Column(modifier = Modifier.background(AppTheme.currentColors().tableRow)) {
        // The export row calls dest(8) and the close-account row calls dest(9). These are the last
        // two values in the 1 to 9 range used by the screen.
        SettingsMenuItem(
            { dest(8) },
            stringResource(R.string.fragment_my_profile_export_account_title),
            iconRes = R.drawable.cabinet_filing_standard
        )
        SettingsMenuItem(
            { dest(9) },
            stringResource(R.string.fragment_my_profile_close_account),
            iconRes = R.drawable.circle_xmark_standard
        )
    }
}
