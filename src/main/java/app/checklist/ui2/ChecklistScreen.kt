/*
 * Draws a checklist toolbar in Compose: an optional row of choice buttons, picked by the view
 * model's selected index, sits above a fixed row of two icons. Every value shown is read from the
 * view model's state holders during composition, so a change to any of them redraws the screen.
 * Each click handler is an action object built from the view model, and for avatars also from the
 * member. The three button composables share one layout: a clickable column with a bordered icon
 * area, a 5dp gap and a 10sp centred label. They differ only in the icon area.
 */
package app.checklist.ui2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import com.tallatia.tallatia.mystuff.data.Member
import app.ui.profile.RemoteImage
import app.ui.theme.AppTheme

/**
 * When selectedIndex is neither 1 nor 2, neither option row is composed and only the bottom icon
 * row is drawn.
 */
@Composable
fun ChecklistScreen(viewModel: ChecklistViewModel) {
    AppTheme.ProvideTheme {
        Column(
            modifier = Modifier
                .background(AppTheme.currentColors().generalBackground)
                .fillMaxWidth()
        ) {
            // 1 shows the due date options, 2 shows the assignee options
            if (viewModel.selectedIndex.value == 1) {
                // Pills share the row width by weight. Three pills get a third each and four get a
                // quarter, depending on whether the remove pill is present.
                Row(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 48.dp)
                        .padding(top = 13.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    PillButton(
                        iconRes = R.drawable.sun_standard,
                        labelRes = R.string.label_landing_page_today,
                        onClick = AddDueDateAction(viewModel),
                        modifier = Modifier.weight(1f)
                    )
                    PillButton(
                        iconRes = R.drawable.calendar_day_standard,
                        labelRes = R.string.label_tomorrow,
                        onClick = AddNextDayDueDateAction(viewModel),
                        modifier = Modifier.weight(1f)
                    )
                    // The remove pill appears only when a task is selected and its due value is
                    // non-null and non-empty. takeIf turns an empty value into null, so also never
                    // runs. Example: dueAt of "" gives null, leaving three pills.
                    viewModel.selectedTaskState.value?.dueAt.takeIf {
                        it?.isNotEmpty() ?: false
                    }?.also {
                        PillButton(
                            iconRes = R.drawable.calendar_xmark_standard,
                            labelRes = R.string.menu_remove,
                            onClick = RemoveDueDateAction(viewModel),
                            modifier = Modifier.weight(1f)
                        )
                    }
                    PillButton(
                        iconRes = R.drawable.ellipsis_standard,
                        labelRes = R.string.label_custom_date,
                        onClick = ClearPendingFocusAction(viewModel),
                        modifier = Modifier.weight(1f)
                    )
                }
            } else if (viewModel.selectedIndex.value == 2) {
                // This row holds one avatar per member plus up to two icon buttons, all weighted
                // equally, so each extra member narrows every button. Example: three members plus
                // both icon buttons gives five slots of a fifth each.
                Row(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 48.dp)
                        .padding(top = 13.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    // The "@" prefix is added here, so AvatarButton shows the handle exactly as
                    // given. Each member's handler captures that member.
                    viewModel.taskStateFlow.forEach { member ->
                        AvatarButton(
                            imageUrl = member.avatarUrl,
                            handle = "@${member.safeHandle}",
                            onClick = AddAssignmentAction(viewModel, member),
                            modifier = Modifier.weight(1f),
                        )
                    }
                    // The remove button appears only when a task is selected and its assignee is
                    // non-null.
                    viewModel.selectedTaskState.value?.assignee?.also {
                        IconLabelButton(
                            iconRes = R.drawable.user_xmark_standard,
                            labelRes = R.string.menu_remove,
                            onClick = RemoveAssignmentAction(viewModel),
                            modifier = Modifier.weight(1f)
                        )
                    }

                    // The more button depends only on isEditable, not on whether an assignee is
                    // set.
                    if (viewModel.isEditable.value) {
                        IconLabelButton(
                            iconRes = R.drawable.ellipsis_standard,
                            labelRes = R.string.label_more,
                            onClick = SyncAssignmentAction(viewModel),
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            }
            // Both icons start 50dp from the left edge with a fixed 100dp gap between them, rather
            // than being spread across the width.
            Row(
                modifier = Modifier
                    .defaultMinSize(minHeight = 48.dp)
                    .padding(start = 50.dp),
                horizontalArrangement = Arrangement.spacedBy(100.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val isEnabled = viewModel.isChecklistVisible.value
                // Both icons share one tint: primary while either option row is open, icon_color
                // otherwise, each at half alpha when isChecklistVisible is false. Example: visible
                // false and index 2 gives primary at alpha 0.5.
                val textColor = if (isEnabled) {
                    if (viewModel.selectedIndex.value == 1 ||
                        viewModel.selectedIndex.value == 2
                    ) {
                        colorResource(R.color.primary)
                    } else {
                        colorResource(R.color.icon_color)
                    }
                } else {
                    if (viewModel.selectedIndex.value == 1 ||
                        viewModel.selectedIndex.value == 2
                    ) {
                        colorResource(R.color.primary).copy(alpha = 0.5f)
                    } else {
                        colorResource(R.color.icon_color).copy(alpha = 0.5f)
                    }
                }
                // When isEnabled is false, clickable's enabled flag makes the icon ignore taps,
                // matching the dimmed tint above.
                Icon(
                    painter = painterResource(id = R.drawable.calendar_days_standard),
                    contentDescription = "",
                    tint = textColor,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(enabled = isEnabled, onClick = ToggleFilterAction(viewModel))
                )
                // Uses the same size, tint and enabled rule as the calendar icon, but with its own
                // toggle action.
                Icon(
                    painter = painterResource(id = R.drawable.user_plus_standard),
                    contentDescription = "",
                    tint = textColor,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(enabled = isEnabled, onClick = ToggleSecondaryFilterAction(viewModel))
                )
            }
        }
    }
}

/**
 * The whole column, both image and label, is the click target. The caller's modifier, often a row
 * weight, comes before clickable, so it sets the size of that target. The image is clipped to a
 * 40dp circle and ringed with a 1dp theme border.
 */
@Composable
fun AvatarButton(modifier: Modifier, imageUrl: String, handle: String, onClick: () -> Unit) {
    Column(modifier = modifier.clickable { onClick() }, horizontalAlignment = Alignment.CenterHorizontally) {
        RemoteImage(
            url = imageUrl,
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .border(1.dp, AppTheme.currentColors().borders, CircleShape)
        )
        Spacer(modifier = Modifier.height(5.dp))
        // The label has no line limit, so a long handle wraps within the width the caller's
        // modifier allows.
        Text(
            text = handle,
            style = TextStyle(
                color = AppTheme.currentColors().text,
                fontSize = 10.sp,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            )
        )
    }
}

/**
 * The 40dp box with a 20dp corner radius draws as a circle, since the radius is half the side.
 * Border and background use the same shape, so the fill and the outline line up.
 */
@Composable
fun IconLabelButton(modifier: Modifier, @DrawableRes iconRes: Int, @StringRes labelRes: Int, onClick: () -> Unit) {
    Column(modifier = modifier.clickable { onClick() }, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .border(1.dp, AppTheme.currentColors().borders, RoundedCornerShape(20.dp))
                .background(AppTheme.currentColors().controlsBackground, RoundedCornerShape(20.dp)),
            contentAlignment = Alignment.Center
        ) {
            // The icon is tinted with the theme's material primary colour, not the label's text
            // colour.
            Icon(painter = painterResource(id = iconRes), contentDescription = "", tint = AppTheme.currentColors().material.primary)
        }
        Spacer(modifier = Modifier.height(5.dp))
        Text(
            text = stringResource(id = labelRes),
            style = TextStyle(
                color = AppTheme.currentColors().text,
                fontSize = 10.sp,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            )
        )
    }
}

/**
 * Unlike IconLabelButton, the box has no fixed size. Its width is the icon plus 26dp on each side
 * and its height the icon plus 8dp on each side, so the 20dp radius rounds it into a pill.
 * Example: an icon drawn at 24dp gives a 76 by 40dp pill.
 */
@Composable
fun PillButton(modifier: Modifier, @DrawableRes iconRes: Int, @StringRes labelRes: Int, onClick: () -> Unit) {
    Column(modifier = modifier.clickable { onClick() }, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            modifier = Modifier
                .border(1.dp, AppTheme.currentColors().borders, RoundedCornerShape(20.dp))
                .background(AppTheme.currentColors().controlsBackground, RoundedCornerShape(20.dp))
                .padding(horizontal = 26.dp, vertical = 8.dp)
        ) {
            Icon(painter = painterResource(id = iconRes), contentDescription = "", tint = AppTheme.currentColors().material.primary)
        }
        Spacer(modifier = Modifier.height(5.dp))
        // The label uses the same colour, size and centring as the other two buttons, so a mixed
        // row reads as one set.
        Text(
            text = stringResource(id = labelRes),
            style = TextStyle(
                color = AppTheme.currentColors().text,
                fontSize = 10.sp,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            )
        )
    }
}
