/*
 * Renders the folder-permissions dialog body as a fixed-width column holding a title bar, a list
 * of permission rows, an optional invite-others toggle and Cancel/Save buttons. Every branch reads
 * from the EditPermissionsViewModel it is given. permissionsState decides which permission rows
 * appear, isAdminSelected picks the permission string each row passes, and selectedRole enables or
 * disables the toggle. Input goes back only through calls to the view model
 * (onInviteOthersChanged, onCancelClicked, onSaveClicked), and the composable holds no state of
 * its own.
 */
package groupfolder.permissions.dialog

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.permissions.ui.EditPermissionsViewModel
import app.ui.theme.AppTheme
import app.ui.theme.ColorPalette.snow as SwitchUncheckedThumb

/**
 * Draws no background of its own; EditPermissionsDialog wraps it in a rounded Surface.
 */
@Composable
fun EditPermissionsContent(viewModel: EditPermissionsViewModel) {
    Box(
        contentAlignment = Alignment.Center
    ) {
        // Width comes from a dimension resource and height wraps the content, so the dialog grows
        // or shrinks as optional rows are shown or hidden.
        Column(
            modifier = Modifier
                .width(width = dimensionResource(id = R.dimen.edit_permissions_dialog_width))
                .wrapContentHeight()
        ) {
            // The fixed 48dp header insets its title by 20dp, the same start inset the toggle row
            // uses below.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    modifier = Modifier.padding(start = 20.dp),
                    color = colorResource(R.color.text_title),
                    text = stringResource(R.string.label_folder_permissions),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(3.dp),
                color = colorResource(R.color.divider)
            )

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(18.dp)
            )

            // The view row is always shown. Its permission string follows the toggle: with
            // isAdminSelected true it passes "invite_other_viewers", otherwise "viewer". The
            // contributor and editor rows below follow the same pattern.
            PermissionItem(
                viewModel = viewModel,
                permission = if (viewModel.isAdminSelected.value) "invite_other_viewers" else "viewer",
                iconRes = R.drawable.eye_standard,
                titleRes = R.string.label_permission_view,
                descRes = R.string.label_permission_view_desc
            )

            // If permissionsState is null, the safe call yields null, which never equals
            // View.VISIBLE, so this row and its spacer stay hidden until state is present.
            // editVisibility gates the add/contributor row.
            if (viewModel.permissionsState.value?.editVisibility() == View.VISIBLE) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(10.dp)
                )

                PermissionItem(
                    viewModel = viewModel,
                    permission = if (viewModel.isAdminSelected.value) "invite_other_contributors" else "contributor",
                    iconRes = R.drawable.rectangle_history_circle_plus_standard,
                    titleRes = R.string.label_permission_add,
                    descRes = R.string.label_permission_add_desc
                )
            }

            // shareVisibility gates the edit/editor row. Each optional row brings its own 10dp
            // spacer, so a hidden row leaves no gap.
            if (viewModel.permissionsState.value?.shareVisibility() == View.VISIBLE) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(10.dp)
                )

                PermissionItem(
                    viewModel = viewModel,
                    permission = if (viewModel.isAdminSelected.value) "invite_other_editors" else "editor",
                    iconRes = R.drawable.pencil_standard,
                    titleRes = R.string.label_permission_edit,
                    descRes = R.string.label_permission_edit_desc
                )
            }

            // deleteVisibility gates the admin row, whose permission is "admin" whatever the
            // toggle says; selectedRole is compared with that same string below.
            if (viewModel.permissionsState.value?.deleteVisibility() == View.VISIBLE) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(10.dp)
                )

                PermissionItem(
                    viewModel = viewModel,
                    permission = "admin",
                    iconRes = R.drawable.user_gear_standard,
                    titleRes = R.string.label_admin_premium,
                    descRes = R.string.label_permission_admin_desc
                )
            }

            // This spacer is always present and separates the last visible row from the toggle, or
            // from the buttons when the toggle is left out.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp)
            )

            // The whole invite-others block is left out unless canManagePermissions returns true.
            // Inside the 50dp Box, the Row and the Switch are stacked: the Row fills the box from
            // a 20dp start inset, and the Switch is drawn on top at the right edge with a 20dp end
            // inset.
            if (viewModel.canManagePermissions()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                ) {
                    // The invite toggle is disabled and dimmed when "admin" is the selected permission
                    val isInviteEnabled = viewModel.selectedRole.value != "admin"
                    // For example, with selectedRole "admin", isInviteEnabled is false and the
                    // icon and label use alpha 0.6 to match the disabled Switch. For any other
                    // role they stay at 1.0.
                    val contentAlpha = if (!isInviteEnabled) {
                        0.6f
                    } else {
                        1.0f
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .padding(
                                start = 20.dp
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.user_plus_standard),
                            contentDescription = "",
                            modifier = Modifier.align(Alignment.CenterVertically),
                            tint = AppTheme.currentColors().iconColor.copy(alpha = contentAlpha)
                        )

                        Spacer(
                            modifier = Modifier.width(10.dp)
                        )

                        Text(
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = AppTheme.currentColors().text.copy(alpha = contentAlpha),
                            text = stringResource(R.string.fragment_group_folder_invite_others),
                            fontWeight = FontWeight.Bold
                        )
                    }

                    // The Switch only shows what isAdminSelected holds and hands each new value to
                    // onInviteOthersChanged. disabledCheckedThumbColor covers the case where the
                    // toggle is on while admin is selected.
                    Switch(
                        checked = viewModel.isAdminSelected.value,
                        onCheckedChange = { viewModel.onInviteOthersChanged(it) },
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 20.dp),
                        enabled = isInviteEnabled,
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = AppTheme.currentColors().material.primary,
                            checkedTrackColor = AppTheme.currentColors().material.primary,
                            uncheckedThumbColor = SwitchUncheckedThumb,
                            disabledCheckedThumbColor = AppTheme.currentColors().primaryInactive
                        )
                    )
                }
            }

            // The button row wraps its width and is aligned to the column's end edge with a 20dp
            // end inset.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .height(48.dp)
                    .padding(
                        end = 20.dp
                    )
                    .align(Alignment.End)
            ) {
                // Both buttons only forward the click; this composable neither closes itself nor
                // applies the selection.
                Button(
                    onClick = {
                        viewModel.onCancelClicked()
                    },
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.currentColors().material.primary)
                ) {
                    Text(text = stringResource(R.string.cancel))
                }

                Spacer(
                    modifier = Modifier.width(10.dp)
                )

                // Save shares Cancel's zero-elevation primary styling, so only the labels tell
                // them apart.
                Button(
                    onClick = {
                        viewModel.onSaveClicked()
                    },
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.currentColors().material.primary)
                ) {
                    Text(text = stringResource(R.string.save))
                }
            }
        }
    }
}
