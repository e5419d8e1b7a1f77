/*
 * Draws two pill-shaped filter chips for task search from SearchTasksViewModel state. The first
 * chip follows viewModel.selectedChecklist. When that value is null it shows a neutral assigned-to
 * label; otherwise it treats the value as a GroupFolderMember and shows the member's handle and
 * avatar, and tapping the chip sets the value back to null. The second chip anchors a Balloon
 * popup built from the caller's builder and shows the current completion filter. Tapping it opens
 * the popup below it, and the chip publishes its BalloonWindow into balloonWindowState, the same
 * state that searchTasksContent receives as dialog.
 */
package app.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.checklist.search.SearchTasksViewModel
import app.ui.theme.AppTheme
import com.tallatia.tallatia.mystuff.data.Member as GroupFolderMember
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import modifiers.noRippleClickable
import app.ui.profile.UserAvatar

@Composable
fun AssigneeBar(
    viewModel: SearchTasksViewModel,
    balloonBuilder: Balloon.Builder,
    balloonWindowState: MutableState<BalloonWindow?>
) {
    // Padding comes after background, click and border, so the fill and outline wrap the padded
    // content and the whole chip is tappable. Tapping it clears the selection; when nothing is
    // selected the tap changes nothing visible.
    Row(
        modifier = Modifier
            .then(
                Modifier
                    .background(
                        color = if (viewModel.selectedChecklist.value == null) {
                            AppTheme.currentColors().sectionBackground
                        } else {
                            colorResource(id = R.color.plus_menu_link_color_5_percent_transparent)
                        },
                        shape = RoundedCornerShape(16.dp),
                    )
                    .noRippleClickable(
                        onClick = {
                            viewModel.selectedChecklist.value = null
                        },
                        enabled = true
                    )
                    .border(
                        width = 1.dp,
                        color = AppTheme.currentColors().borders,
                        shape = RoundedCornerShape(16.dp)
                    )
            )
            .padding(start = 10.dp, top = 6.dp, end = 7.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The else branch casts the value to GroupFolderMember, so any non-null selection must be
        // a member or the cast throws. A selected member renders as "@" followed by
        // getSafeHandle().
        Text(
            text = if (viewModel.selectedChecklist.value == null) {
                stringResource(id = R.string.label_assigned_to)
            } else {
                "@${(viewModel.selectedChecklist.value as GroupFolderMember?)?.getSafeHandle()}"
            },
            fontSize = 16.sp,
            color = if (viewModel.selectedChecklist.value == null) {
                AppTheme.currentColors().textSecondary
            } else {
                colorResource(id = R.color.plus_menu_link_color)
            }
        )
        // The spacer and avatar appear only with a selection, so choosing a member widens the chip
        // by 30dp (a 10dp gap plus a 20dp avatar).
        if (viewModel.selectedChecklist.value != null) {
            Spacer(Modifier.width(10.dp))
            // The clip makes the avatar image circular, and the border then draws a 1dp circular
            // outline in the theme border colour.
            UserAvatar(
                imageUrl = (viewModel.selectedChecklist.value as GroupFolderMember?)?.getAvatarUrlOrDefault(),
                modifier = Modifier
                    .size(20.dp)
                    .clip(CircleShape)
                    .border(1.dp, AppTheme.currentColors().borders, CircleShape),
            )
        }
        // The chevron shows in both states, 10dp after the label or the avatar.
        Spacer(Modifier.width(10.dp))
        Icon(
            painter = painterResource(R.drawable.down_chevron_medium),
            contentDescription = "",
            tint = AppTheme.currentColors().textSecondary
        )
    }
    // This call is fully qualified because the imported Balloon names the builder class. The popup
    // body invokes the composable returned by searchTasksContent and passes it balloonWindowState
    // as dialog. Tapping the anchor row calls showAlignBottom on this window.
    com.skydoves.balloon.compose.Balloon(
        builder = balloonBuilder,
        balloonContent = {
            searchTasksContent(viewModel = viewModel, dialog = balloonWindowState)()
        }
    ) { balloonWindow ->
        Row(
            modifier = Modifier
                .background(
                    color = colorResource(id = R.color.plus_menu_link_color_5_percent_transparent),
                    shape = RoundedCornerShape(16.dp),
                )
                .noRippleClickable(
                    onClick = {
                        balloonWindow.showAlignBottom()
                    },
                    enabled = true
                )
                .border(
                    width = 1.dp,
                    color = AppTheme.currentColors().borders,
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(start = 10.dp, top = 6.dp, end = 7.dp, bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The status text fills label_status from the filter. For example, "completed" gives
            // label_completed and "not_completed" gives label_pending. Any other value, including
            // null, falls back to the notifications tab title string.
            Text(
                text = when (viewModel.completionFilter.value) {
                    "completed" -> stringResource(
                        R.string.label_status,
                        stringResource(R.string.label_completed)
                    )
                    "not_completed" -> stringResource(
                        R.string.label_status,
                        stringResource(R.string.label_pending)
                    )
                    else -> stringResource(
                        R.string.label_status,
                        stringResource(R.string.title_fragment_notifications_tab_1_title)
                    )
                },
                color = colorResource(id = R.color.plus_menu_link_color),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.width(5.dp))
            // Unlike the first chip, this chevron uses iconColor, because the status chip always
            // has the tinted background rather than one that depends on state.
            Icon(
                painter = painterResource(R.drawable.down_chevron_medium),
                contentDescription = "",
                tint = AppTheme.currentColors().iconColor
            )
        }
        // Store the anchor window in the shared state
        balloonWindowState.value = balloonWindow
    }
}
