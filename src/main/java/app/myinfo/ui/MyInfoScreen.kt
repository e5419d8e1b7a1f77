/*
 * Draws a scrolling account screen in Compose: a profile header, a plan row, a settings menu, app
 * options and account actions, stacked top to bottom. Every section reads from one
 * MyInfoViewModel, which is fetched from the composition's ViewModelStoreOwner and passed down.
 * Most taps only report an integer code through the dest callback, and the caller decides what to
 * do with it. A row is highlighted when viewModel.selectedName equals a fragment's Java class name
 * or a fixed string. SettingsMenuItem is the shared row for the menu sections, while the share and
 * logout items act on the view model directly.
 */
package app.myinfo.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.myinfo.ui.MyInfoViewModel
import app.account.ui2.AccountFragment
import app.preferences.PreferencesFragment
import app.help.HelpFragment
import app.referrals.ui.ReferralsFragment2
import app.shortcut.decor.AppShortcutSelectorFragment
import app.about.AboutAppFragment
import app.profile2.ProfileAvatarFragment
import app.ui.profile.UserAvatar
import app.ui.profile.accentButtonColors
import util.AppUtils
import app.ui.theme.AppTheme
import app.galvedex.ItemClickListener
import util.dimenInDp
import kotlinx.coroutines.launch
import logging.logMessage
import modifiers.noRippleClickable

/**
 * Builds the whole screen. anchorViewProvider is only passed on to Settings, and dest is handed to
 * every section so each one reports taps the same way.
 */
@Composable
fun MyInfoRoute(
    anchorViewProvider: ItemClickListener,
    dest: (Int) -> Unit
) {
    // Get ViewModel from the current ViewModelStoreOwner
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        // The lazy message block runs only when no owner is present, just before checkNotNull
        // throws IllegalStateException.
        logMessage("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }
    // ViewModelProvider.get returns the instance already stored for this owner and class, or
    // creates one on the first call, so recompositions and all sections share the same state.
    val viewModel: MyInfoViewModel = ViewModelProvider(viewModelStoreOwner).get(MyInfoViewModel::class.java)

    // UI Layout
    AppTheme.ProvideTheme {
        // Main Content Column
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .background(AppTheme.currentColors().generalBackground)
                .padding(bottom = dimenInDp(R.dimen.toolbar_height).dp) // Leave room for the toolbar
        ) {
            // Sections appear in this order from top to bottom, each separated by a 10dp spacer.
            MyProfile(viewModel = viewModel, dest = dest)
            Spacer(modifier = Modifier.height(10.dp))
            MyPlan(viewModel = viewModel, dest = dest)
            Spacer(modifier = Modifier.height(10.dp))
            Settings(anchorViewProvider = anchorViewProvider, viewModel = viewModel, dest = dest)
            Spacer(modifier = Modifier.height(10.dp))
            AppOptions(viewModel = viewModel, dest = dest)
            Spacer(modifier = Modifier.height(10.dp))
            AccountActions(viewModel = viewModel, dest = dest)
        }
    }
}

@Composable
fun MyProfile(
    viewModel: MyInfoViewModel,
    dest: (Int) -> Unit
) {
    // The comparison uses the fully qualified Java class name, so selectedName must hold that
    // exact form for the header to highlight.
    val isSelected = viewModel.selectedName.value == ProfileAvatarFragment::class.java.name
    val backgroundColor =
        if (isSelected) AppTheme.currentColors().material.primary else AppTheme.currentColors().material.surface
    // When selected, text and chevron turn white over the primary background. Otherwise they use
    // the theme's normal text and icon colors.
    val textColor = if (isSelected) Color.White else AppTheme.currentColors().text
    val chevronColor = if (isSelected) Color.White else AppTheme.currentColors().iconColor

    // noRippleClickable comes before padding, so the padded area is tappable too.
    Row(
        modifier = Modifier
            .background(backgroundColor)
            .defaultMinSize(minHeight = 90.dp)
            .fillMaxWidth()
            .noRippleClickable {
                // Tapping anywhere in the header reports code 1, even while the user is still
                // loading.
                dest(1)
            }
            .padding(horizontal = 20.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // While user is null, a spinner replaces the avatar and text. The warning check below then
        // sees nulls and stays hidden, but the chevron still shows.
        if (viewModel.user.value != null) {
            viewModel.user.value?.let {
                UserAvatar(
                    viewModel.user.value?.avatarUrl,
                    Modifier
                        .size(68.dp)
                        .clip(CircleShape)
                        .border(1.dp, AppTheme.currentColors().borders, CircleShape)
                )

                Spacer(modifier = Modifier.width(10.dp))
                Column {
                    // Shows three lines: full name, username with an "@" prefix, and email, all in
                    // the same color and size.
                    Text(it.fullName, color = textColor, fontSize = 17.sp)
                    Spacer(modifier = Modifier.height(5.dp))
                    Text("@" + it.username, color = textColor, fontSize = 17.sp)
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(it.email, color = textColor, fontSize = 17.sp)
                }
            }
        } else {
            CircularProgressIndicator()
        }

        // Spacer to push the icon to the end
        Spacer(Modifier.weight(1f))

        // Warning when either piece of account information is present
        val missedInfo = viewModel.user.value?.accountWarning
        // Shows the icon if either accountWarning or profileWarning is non-null and non-empty. For
        // example, accountWarning "" with profileWarning "x" still shows it.
        if (!missedInfo.isNullOrEmpty() || !viewModel.user.value?.profileWarning.isNullOrEmpty()) {
            Image(
                painter = painterResource(R.drawable.svg_warning),
                contentDescription = "",
            )
            // The spacer exists only alongside the icon, so the chevron keeps its position when
            // there is no warning.
            Spacer(modifier = Modifier.width(10.dp))
        }

        // Icon
        Icon(
            painter = painterResource(id = R.drawable.chevron_right_small),
            contentDescription = "",
            tint = chevronColor
        )
    }
}

@Composable
fun MyPlan(viewModel: MyInfoViewModel, dest: (Int) -> Unit) {
    // The row itself isn't clickable. Only the upgrade button reports a tap.
    Row(
        modifier = Modifier
            .background(AppTheme.currentColors().material.surface)
            .defaultMinSize(minHeight = 70.dp)
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Once the user has loaded, a null premiumLevel leaves the row empty, with no label and no
        // button.
        if (viewModel.user.value != null) {
            viewModel.user.value?.let { user ->
                user.premiumLevel?.let { planName ->
                    Column(modifier = Modifier.weight(1f)) {
                        // label_plan_name is formatted with planName as its argument. The column
                        // takes the remaining width, which pushes the button to the end.
                        Text(
                            text = stringResource(R.string.label_plan_name, planName),
                            color = AppTheme.currentColors().text,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold
                        )

                        val qualifier = user.premiumLevelQualifier
                        // A second, smaller line appears only for a non-null, non-empty qualifier.
                        if (!qualifier.isNullOrEmpty()) {
                            Text(
                                text = qualifier,
                                color = AppTheme.currentColors().textSecondary,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }

                    // Upgradeable true with isHighestLevel false shows the button. Upgradeable
                    // with isHighestLevel null does not, because == false needs an explicit false.
                    // isTrial true shows it regardless. A null subscription hides it.
                    val showButton =
                        (user.subscription?.isUpgradeable == true && user.subscription?.isHighestLevel == false) ||
                            user.subscription?.isTrial == true

                    if (showButton) {
                        Spacer(modifier = Modifier.width(10.dp))

                        // Tapping reports code 2 to dest.
                        Button(
                            onClick = { dest(2) },
                            colors = accentButtonColors()
                        ) {
                            // The button's content comes from UpgradeButtonComposables, which
                            // receives the button's RowScope as this.
                            UpgradeButtonComposables.upgradeButton(this)
                        }
                    }
                }
            }
        } else {
            CircularProgressIndicator()
        }
    }
}

@Composable
fun Settings(anchorViewProvider: ItemClickListener, viewModel: MyInfoViewModel, dest: (Int) -> Unit) {
    // Each item's selected flag compares selectedName with the matching fragment class name. Only
    // an exact match highlights a row.
    Column(
        modifier = Modifier
            .background(AppTheme.currentColors().material.surface)
            .fillMaxWidth()
    ) {
        SettingsMenuItem(
            onClick = {
                dest(4)
            },
            text = stringResource(R.string.label_account),
            iconRes = R.drawable.circle_user_standard,
            selected = viewModel.selectedName.value == AccountFragment::class.java.name
        )
        SettingsMenuItem(
            onClick = {
                dest(5)
            },
            text = stringResource(R.string.label_preferences),
            iconRes = R.drawable.gear_standard,
            selected = viewModel.selectedName.value == PreferencesFragment::class.java.name
        )
        // This item is matched against the plain string "look_and_feel" instead of a class name,
        // so selectedName must hold that literal.
        SettingsMenuItem(
            onClick = {
                dest(6)
            },
            text = stringResource(R.string.label_look_and_feel),
            iconRes = R.drawable.paintbrush_fine_standard,
            selected = viewModel.selectedName.value == "look_and_feel"
        )
        // Reports code 7. Every item in this column reports a fixed code and leaves navigation to
        // the caller.
        SettingsMenuItem(
            onClick = {
                dest(7)
            },
            text = stringResource(R.string.label_help_and_support),
            iconRes = R.drawable.circle_question_standard,
            selected = viewModel.selectedName.value == HelpFragment::class.java.name
        )
        // Rewards & Referrals
        SettingsMenuItem(
            onClick = {
                dest(12)
            },
            text = stringResource(R.string.menu_rewards_referrals),
            iconRes = R.drawable.person_plus_small,
            selected = viewModel.selectedName.value == ReferralsFragment2::class.java.name
        )
        // The streak row appears only when the user has loaded, streaks is non-null and count is
        // above 0. The count is formatted into the label, and the chevron is removed.
        viewModel.user.value?.streaks?.let { streaks ->
            if (streaks.count > 0) {
                SettingsMenuItem(
                    onClick = {
                        dest(8)
                    },
                    text = stringResource(R.string.label_day_streak_with_count, streaks.count),
                    iconRes = R.drawable.bolt_standard,
                    trailingIcon = null,
                    selected = viewModel.selectedName.value == HelpFragment::class.java.name
                )
            }
        }
    }
}

@Composable
fun AppOptions(viewModel: MyInfoViewModel, dest: (Int) -> Unit) {
    // These options have no leading icons, so their text starts right after the 20dp inset.
    Column(
        modifier = Modifier
            .background(AppTheme.currentColors().material.surface)
            .fillMaxWidth()
    ) {
        SettingsMenuItem(
            onClick = {
                dest(9)
            },
            text = stringResource(R.string.label_app_shortcuts),
            selected = viewModel.selectedName.value == AppShortcutSelectorFragment::class.java.name
        )
        // Sharing doesn't go through dest. It logs an analytics event and requests a referral link
        // with a new op id. The work runs on ioScheduler, and results arrive on mainScheduler at
        // ReferralInfoCallback. The same object is also registered with addDisposable, so the view
        // model holds the subscription. showLoading is set with postValue after subscribing.
        SettingsMenuItem(
            onClick = {
                viewModel.firebaseTracker.logEvent("referral_link_share_my_info")
                val referralLink = viewModel.referralRepo.getReferralLink(AppUtils.generateRandomOpId())
                    .subscribeOn(viewModel.ioScheduler)
                    .observeOn(viewModel.mainScheduler)
                val observer = ReferralInfoCallback(viewModel)
                referralLink.subscribe(observer)
                viewModel.addDisposable(observer)
                viewModel.showLoading.postValue(true)
            },
            text = stringResource(R.string.label_share_this_app),
            trailingIcon = null
        )
        // Reports code 10 and highlights when the about fragment is selected.
        SettingsMenuItem(
            onClick = {
                dest(10)
            },
            text = stringResource(R.string.label_settings_about_app),
            selected = viewModel.selectedName.value == AboutAppFragment::class.java.name
        )
    }
}

/**
 * A shared menu row. Selected beats inactive, and inactive beats normal. For example, selected =
 * true with active = false gives white text and icon, but taps are ignored.
 */
@Composable
fun SettingsMenuItem(
    onClick: () -> Unit,
    text: String,
    color: Color = AppTheme.currentColors().text,
    iconRes: Int? = null,
    trailingIcon: Int? = R.drawable.chevron_right_small,
    selected: Boolean = false,
    active: Boolean = true
) {
    val iconColor =
        if (selected) Color.White else if (!active) AppTheme.currentColors().primaryInactive else AppTheme.currentColors().iconColor
    val textColor = if (selected) Color.White else if (!active) AppTheme.currentColors().primaryInactive else color
    // The selected background uses MaterialTheme.colors.primary rather than AppTheme colors.
    // Unselected rows are transparent, so the parent column's surface shows through.
    val backgroundColor = if (selected) MaterialTheme.colors.primary else Color.Transparent

    Row(
        modifier = Modifier
            .background(backgroundColor)
            .defaultMinSize(minHeight = 44.dp)
            .noRippleClickable {
                // Inactive rows take the tap but never call onClick.
                if (active) onClick()
            }
            .padding(end = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This 20dp leading spacer and the 20dp end padding give equal insets, and both sit inside
        // the clickable area.
        Spacer(modifier = Modifier.width(20.dp))

        // Leading icon
        if (iconRes != null) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = "",
                tint = iconColor
            )
            Spacer(modifier = Modifier.width(10.dp))
        }

        // The main text
        Text(
            text = text,
            color = textColor,
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal
        )

        // The weighted spacer pushes the trailing icon to the row's end, whatever the text length.
        Spacer(Modifier.weight(1f))

        // Trailing icon (chevron by default)
        if (trailingIcon != null) {
            // The trailing icon shares iconColor with the leading icon, so both follow the
            // selected and inactive rules.
            Icon(
                painter = painterResource(
                    id = trailingIcon
                ),
                contentDescription = "",
                tint = iconColor
            )
        }
    }
}

/**
 * All three actions use primary-colored text with no icons. None of them can show as selected.
 */
@Composable
fun AccountActions(viewModel: MyInfoViewModel, dest: (Int) -> Unit) {
    Column(
        modifier = Modifier
            .background(AppTheme.currentColors().material.surface)
            .fillMaxWidth()
    ) {
        // Reports code 11 to dest. It is the only item in this group that navigates through the
        // caller.
        SettingsMenuItem(
            onClick = { dest(11) },
            text = stringResource(R.string.label_about_app_review_app),
            color = AppTheme.currentColors().material.primary,
            iconRes = null,
            trailingIcon = null,
            selected = false,
            active = true
        )
        // logout runs in viewModelScope on backgroundDispatcher, so it is cancelled if the view
        // model is cleared. A second tap launches another coroutine.
        SettingsMenuItem(
            onClick = { viewModel.viewModelScope.launch(viewModel.backgroundDispatcher) { viewModel.logout() } },
            text = stringResource(R.string.label_settings_logout),
            color = AppTheme.currentColors().material.primary,
            iconRes = null,
            trailingIcon = null,
            selected = false,
            active = true
        )
        // The flag is set on the calling thread before the coroutine is launched, so it is already
        // true when logout runs. Nothing in this file resets it.
        SettingsMenuItem(
            onClick = {
                viewModel.logoutFromAllDevices = true
                viewModel.viewModelScope.launch(viewModel.backgroundDispatcher) {
                    viewModel.logout()
                }
            },
            text = stringResource(R.string.label_settings_logout_from_all_devices),
            color = AppTheme.currentColors().material.primary,
            iconRes = null,
            trailingIcon = null,
            selected = false,
            active = true
        )
    }
}
