/*
 * Builds a themed dialog that lists permission roles, where each row shows an icon, a title and a
 * description and, when tapped, asks the view model to apply that role. EditPermissionsScreen
 * hosts EditPermissionsDialog inside DialogTemplate. The rows are drawn by PermissionItem, which
 * reads the folder, the user, group mode and the current role from the shared
 * EditPermissionsViewModel. A tap on a paid role first checks folder sponsorship or the user's
 * premium status. If neither allows it, the tap logs a tracking event and sets the view model's
 * error event instead of applying the role.
 */
package groupfolder.permissions.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme
import app.ui.theme.ColorPalette
import app.util.RolePermissions
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.permissions.ui.EditPermissionsViewModel
import dialog.DialogTemplate

@Composable
fun EditPermissionsScreen(
    viewModel: EditPermissionsViewModel,
) {
    // AppTheme wraps the dialog so AppTheme.currentColors(), read inside PermissionItem, resolves to
    // the theme set up here.
    AppTheme.ProvideTheme {
        // The dialog gets a ClearSuccessEventAction built from the same view model, and a close
        // handler whose body is empty.
        DialogTemplate(
            clearScreenEventAction = ClearSuccessEventAction(viewModel),
            onCloseClick = {}

        ) {
            EditPermissionsDialog(viewModel = viewModel)
        }
    }
}

/**
 * A permission row, named by its permission string and its icon, title and description resources.
 */
@Composable
fun PermissionItem(
    viewModel: EditPermissionsViewModel,
    permission: String,
    iconRes: Int,
    titleRes: Int,
    descRes: Int,
) {
    // The named arguments select the second overload, so a row built through this form is always
    // enabled.
    PermissionItem(
        viewModel = viewModel,
        permissionKey = permission,
        permissionIcon = iconRes,
        permissionTitle = titleRes,
        permissionDesc = descRes,
    )
}

@Composable
fun PermissionItem(
    viewModel: EditPermissionsViewModel,
    permissionKey: String,
    permissionIcon: Int,
    permissionTitle: Int,
    permissionDesc: Int,
    enabled: Boolean = true,
) {
    // Disabled rows dim the icon and description to 0.6 alpha and use a heavier 0.15 tint of the
    // text color behind them instead of 0.05; the title keeps full onBackground color either way.
    val textColorAlpha = if (enabled) 1f else 0.6f
    val backgroundColor = if (enabled) AppTheme.currentColors().text.copy(alpha = 0.05f) else AppTheme.currentColors().text.copy(alpha = 0.15f)
    // Each row is 68dp tall and inset 20dp on both sides; with enabled false the clickable ignores
    // taps, so none of the role logic runs.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(68.dp)
            .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 0.dp)
            .clickable(
                enabled = enabled
            ) {
                // Paid roles need a premium group folder or an active subscription; otherwise offer an upgrade.
                if (RolePermissions.isPaidPermission(permissionKey)) {
                    val folder = viewModel.folder
                    // On a group folder in group mode, only the folder's sponsorship counts and
                    // the user's premium status is never consulted; outside that case, premium
                    // status alone decides.
                    if (folder != null && folder.isGroupFolder() && viewModel.isGroupMode) {
                        if (folder.isSponsored()) {
                            viewModel.applyRole(permissionKey)
                            // Returning from the lambda here skips the tracking call and the error
                            // event below.
                            return@clickable
                        }
                    } else {
                        val user = viewModel.user
                        if (user != null && user.isPremium()) {
                            viewModel.applyRole(permissionKey)
                            return@clickable
                        }
                    }
                    // This is reached only for a paid role that neither a sponsored group folder
                    // nor a premium user unlocked.
                    viewModel.firebaseTracker.logEventWithAction(
                        "iap_upgrade_from_start",
                        "permissions",
                    )

                    viewModel.errorEvent.setValue(null)
                } else {
                    // Non-paid roles are applied with no folder or user checks.
                    viewModel.applyRole(permissionKey)
                }
            },
        contentAlignment = Alignment.TopStart
    ) {

        // The background is drawn before the 1dp divider-colored border, so the border sits on top
        // of the tint.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(backgroundColor)
                .border(1.dp, colorResource(id = R.color.divider), RoundedCornerShape(3.dp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(16.dp))
            Box(
                modifier = Modifier
                    .size(24.dp),
                contentAlignment = Alignment.Center
            ) {
                // The icon tint uses the theme's iconColor at the same alpha as the description,
                // so a disabled row shows a faded icon.
                Icon(
                    painter = painterResource(id = permissionIcon),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp),
                    tint = AppTheme.currentColors().iconColor.copy(alpha = textColorAlpha)
                )
            }

            Spacer(modifier = Modifier.width(14.dp))
            // The text column wraps its content and keeps 40dp of padding at its end.
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 0.dp, top = 0.dp, end = 40.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = permissionTitle),
                        color = MaterialTheme.colors.onBackground,
                        modifier = Modifier.padding(end = 8.dp),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // The crown badge appears only for the literal key "admin".
                    if (permissionKey == "admin") {
                        Icon(
                            painter = painterResource(id = R.drawable.crown_fill_small),
                            contentDescription = "Admin icon",
                            tint = ColorPalette.amber
                        )
                    }
                }

                Text(
                    text = stringResource(id = permissionDesc),
                    color = AppTheme.currentColors().textSecondary.copy(alpha = textColorAlpha),
                    fontSize = 12.sp
                )
            }

        }

        // The check mark shows only on the row whose key equals the view model's current role. It
        // is a 60dp box with 18dp padding, leaving a 24dp image (60 − 2 × 18) pinned to the row's
        // end and drawn over the content.
        if (viewModel.role.value == permissionKey) {
            Image(
                painter = painterResource(id = R.drawable.check_standard),
                contentDescription = "",
                modifier = Modifier
                    .width(60.dp)
                    .height(60.dp)
                    .padding(18.dp)
                    .align(Alignment.CenterEnd)
            )
        }
    }
}
