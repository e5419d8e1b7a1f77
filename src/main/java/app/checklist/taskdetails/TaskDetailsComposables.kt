/*
 * Draws the task details screen in Compose from a TaskDetailsViewModel: a title bar with close and
 * save, then, only when the view model holds a task, a scrolling form with a status checkbox,
 * editable text, creation line, list and item chips, due date, assignee and delete rows, and at
 * the bottom optional link rows. The screen reads the view model's state values while composing,
 * so changes to them recompose it. Taps go to small action objects or write event values on the
 * view model. The checkbox and its balloon share one remembered status and balloon window, and
 * editing taps are gated on editableState.
 */
package app.checklist.taskdetails

import android.app.DatePickerDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.profile.RemoteImage
import app.ui.theme.AppTheme
import app.ui.theme.ColorPalette
import checklist.getRelativeDueLabel
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.checklist.details.TaskDetailsViewModel
import modifiers.noRippleClickable
import java.util.Calendar

/**
 * Groups the composables for the task details screen; it keeps no state of its own.
 */
object TaskDetailsComposables {

    /**
     * A row at least 44 high showing value, with an "open" button at its end that runs onClick.
     */
    @Composable
    fun LabeledClickableRow(modifier: Modifier, value: String, onClick: () -> Unit) {
        // Padding comes after fillMaxWidth and heightIn, so the 44 minimum includes the 10 bottom
        // padding.
        Row(
            modifier.fillMaxWidth().heightIn(min = 44.dp).padding(start = 15.dp, end = 15.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(value, Modifier.weight(1f), color = AppTheme.currentColors().text)
            Button(onClick = onClick, modifier = Modifier.align(Alignment.CenterVertically)) {
                Text(stringResource(R.string.menu_open), Modifier.wrapContentWidth())
            }
        }
    }

    /**
     * Builds the whole screen; all remembered values below live as long as this call stays in the
     * composition.
     */
    @Composable
    fun TaskDetailsScreen(viewModel: TaskDetailsViewModel) {
        val context = LocalContext.current
        // The picker opens on today's date, rebuilt on every recomposition of the screen.
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, which is the month form DatePickerDialog expects, so
        // today's date is preselected unchanged.
        val datePickerDialog = DatePickerDialog(
            context, DueDatePickerListener(viewModel),
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Stays null until the checkbox anchor hands over its window, and survives recomposition
        // because it is remembered.
        val balloonState = remember { mutableStateOf<BalloonWindow?>(null) }
        // The style block runs when the builder is created, and rememberBalloonBuilder keeps that
        // builder across recompositions.
        val balloonBuilder = rememberBalloonBuilder(block = BalloonStyleConfigurator)
        // The checkbox status starts from the task the view model was opened with.
        val taskStatus = remember { mutableStateOf(viewModel.task?.checkMark ?: "unchecked") }

        AppTheme.ProvideTheme {
            val colors = AppTheme.currentColors()
            // Clickable with no indication, so taps on empty parts of the screen are taken by this
            // column rather than reaching anything behind it; SpaceBetween pushes the link rows to
            // the bottom.
            Column(
                Modifier.fillMaxSize()
                    .clickable(remember { MutableInteractionSource() }, null, onClick = EmptyAction)
                    .background(colors.generalBackground),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Column {
                    TopAppBar(
                        title = { Text(stringResource(R.string.label_task_details), color = colors.text) },
                        navigationIcon = {
                            IconButton(onClick = ClearPendingAction(viewModel)) {
                                Icon(painterResource(R.drawable.svg_close_primary), null, tint = colors.iconColor)
                            }
                        },
                        actions = {
                            TextButton(onClick = LaunchTaskJobAction(viewModel), enabled = viewModel.saveEnabledState.value) {
                                Text(stringResource(R.string.label_save))
                            }
                        },
                        backgroundColor = colors.dialogBackground,
                        elevation = 0.dp
                    )
                    val task = viewModel.task
                    // Without a current task, only the title bar and any link rows are shown.
                    if (task != null) {
                        // Only the task form scrolls; the link rows sit outside it and stay at the
                        // bottom.
                        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
                            Column(Modifier.fillMaxWidth().background(colors.dialogBackground).padding(bottom = 10.dp)) {
                                Row(Modifier.padding(horizontal = 15.dp), verticalAlignment = Alignment.CenterVertically) {
                                    // Anchor and balloon content share the status and balloon state, so a
                                    // choice made in the balloon updates the checkbox at the anchor.
                                    Balloon(
                                        builder = balloonBuilder,
                                        balloonContent = { CheckboxPickerContent(taskStatus, balloonState, viewModel, task) }
                                    ) { window -> CheckboxColorContent(taskStatus, balloonState, viewModel, task, window) }
                                    // The factory runs only when the view is first created, so
                                    // later changes to task or viewModel do not rebuild this text
                                    // view.
                                    AndroidView(factory = TaskEditTextFactory(task, viewModel), modifier = Modifier.padding(start = 10.dp))
                                }
                                Row(Modifier.padding(start = 15.dp, top = 10.dp)) {
                                    // When isTaskDone is true the name shown is "@" followed by
                                    // taskName; otherwise the former-user label is used.
                                    val creatorName = if (viewModel.isTaskDone) "@" + viewModel.taskName
                                    else stringResource(R.string.reactions_former_user_name)
                                    // A null timeAgoText is shown as an empty string inside the
                                    // created-by label.
                                    Text(
                                        stringResource(R.string.label_created_date_with_username, viewModel.timeAgoText.value.orEmpty(), creatorName),
                                        color = colors.textSecondary, fontSize = 13.sp
                                    )
                                }
                                Spacer(Modifier.height(10.dp))
                                Column(Modifier.padding(start = 15.dp)) {
                                    // The chips use the accent color only when the location can be opened.
                                    val chipColor = if (viewModel.isSupportDeepLink) colors.materialAccent else colors.textSecondary
                                    val chipModifier = Modifier.border(1.dp, colors.borders, RoundedCornerShape(3.dp))
                                    // The list chip only reacts to taps when isSupportDeepLink is
                                    // true, matching its accent color.
                                    Text(
                                        stringResource(R.string.label_in_name, viewModel.folderNameState.value),
                                        chipModifier.noRippleClickable(viewModel.isSupportDeepLink, OpenListAction(viewModel))
                                            .padding(horizontal = 5.dp, vertical = 4.dp),
                                        color = chipColor, fontSize = 13.sp
                                    )
                                    Spacer(Modifier.height(6.dp))
                                    // An empty item title falls back to the no-title label.
                                    val itemTitle = viewModel.itemToken.ifEmpty { stringResource(R.string.label_search_item_no_title) }
                                    // Same chip style and tap rule as the list chip, opening the
                                    // item instead.
                                    Text(
                                        stringResource(R.string.label_on_name, itemTitle),
                                        chipModifier.noRippleClickable(viewModel.isSupportDeepLink, OpenItemAction(viewModel))
                                            .padding(horizontal = 5.dp, vertical = 4.dp),
                                        color = chipColor, fontSize = 13.sp
                                    )
                                }
                            }
                            Spacer(Modifier.height(10.dp))
                            // Read once here and reused, so the due date row, its clear icon, the
                            // assignee row and the delete row all follow the same editable value.
                            val editable = viewModel.editableState.value
                            // The whole row opens the date picker, but only while editable is
                            // true.
                            Row(
                                Modifier.fillMaxWidth().heightIn(min = 44.dp).background(colors.dialogBackground)
                                    .noRippleClickable(editable, ShowDatePickerAction(datePickerDialog)).padding(horizontal = 15.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(stringResource(R.string.label_due_date), Modifier.weight(1f), fontSize = 17.sp)
                                // Null and empty due dates are treated alike and show only the
                                // calendar icon.
                                val dueDate = viewModel.dueDate.value.orEmpty()
                                if (dueDate.isEmpty()) {
                                    Icon(painterResource(R.drawable.calendar_days_standard), "", Modifier.padding(end = 8.dp), tint = colors.iconColor)
                                } else {
                                    Row(
                                        Modifier.align(Alignment.CenterVertically).padding(5.dp)
                                            .border(1.dp, colors.borders, RoundedCornerShape(4.dp)),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // Local midnight at the start of today.
                                        val startOfToday = Calendar.getInstance().apply {
                                            set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
                                        }
                                        // Due dates before today are shown in red while the task is not done.
                                        val overdue = (dueDate.toLongOrNull() ?: 0L) < startOfToday.timeInMillis &&
                                            (taskStatus.value == "unchecked" || taskStatus.value == "init")
                                        // getRelativeDueLabel turns the stored text into the label
                                        // shown inside the bordered chip.
                                        Text(
                                            getRelativeDueLabel(context, dueDate), Modifier.padding(5.dp),
                                            color = colorResource(if (overdue) R.color.error_red else R.color.text)
                                        )
                                        // Padding is applied after size, so the 20 box leaves 20 −
                                        // 2 × 5 = 10 for the glyph.
                                        Icon(
                                            painterResource(R.drawable.svg_close_button), "",
                                            Modifier.size(20.dp).padding(5.dp).noRippleClickable(editable, ClearDueDateAction(viewModel)),
                                            tint = colors.iconColor
                                        )
                                    }
                                }
                            }
                            // The rows use the dialog background and the outer column the general
                            // one, so this 1 gap shows as a thin divider between due date and
                            // assignee.
                            Spacer(Modifier.height(1.dp))
                            // Tapping the row picks an assignee only while editable is true.
                            Row(
                                Modifier.fillMaxWidth().heightIn(min = 44.dp).background(colors.dialogBackground)
                                    .noRippleClickable(editable, PickAssigneeAction(viewModel)).padding(horizontal = 15.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(stringResource(R.string.label_assignee), Modifier.weight(1f), fontSize = 17.sp)
                                val assignee = viewModel.itemState.value
                                // A missing assignee shows the add-user icon inside a dashed circle.
                                if (assignee == null) {
                                    // The border color's packed value is turned into a Long for
                                    // the drawer; keying remember on it rebuilds the drawer only
                                    // when that color changes.
                                    val outline = colors.borders.value.toLong()
                                    Icon(
                                        painterResource(R.drawable.user_plus_standard), "",
                                        Modifier.drawBehind(remember(outline) { DashedBorderDrawer(outline) }).padding(8.dp),
                                        tint = colors.iconColor
                                    )
                                } else {
                                    Row(Modifier.align(Alignment.CenterVertically).padding(5.dp), verticalAlignment = Alignment.CenterVertically) {
                                        // The avatar is clipped to a circle before its border is
                                        // drawn, so the border follows the round edge at 28
                                        // across.
                                        RemoteImage(
                                            url = assignee.localThumbUrl,
                                            modifier = Modifier.padding(end = 5.dp).size(28.dp).clip(CircleShape)
                                                .border(1.dp, colors.borders, CircleShape),
                                            placeholderRes = R.drawable.circle_user_standard_with_white_bg,
                                            aspectRatioRes = R.dimen.bubbling_up_topic_image_rounded_corner_radius
                                        )
                                        // An assignee who is no longer a member gets the former-user label.
                                        val assigneeName = if (!assignee.isMember) stringResource(R.string.reactions_former_user_name)
                                        else "@" + assignee.userName
                                        Text(assigneeName, color = colors.text)
                                    }
                                }
                            }
                            Spacer(Modifier.height(10.dp))
                            // The delete row is not composed at all unless editable, rather than
                            // being shown disabled.
                            if (editable) {
                                // A tap on this row runs SaveTaskDetailsAction with the view
                                // model.
                                Row(
                                    Modifier.fillMaxWidth().heightIn(min = 44.dp).background(colors.dialogBackground)
                                        .noRippleClickable(editable, SaveTaskDetailsAction(viewModel)).padding(start = 15.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Icon(
                                        painterResource(R.drawable.circle_xmark_standard),
                                        stringResource(R.string.content_description_delete), tint = ColorPalette.redOrange
                                    )
                                    Spacer(Modifier.width(5.dp))
                                    Text(stringResource(R.string.label_delete_task), color = ColorPalette.redOrange, fontSize = 17.sp)
                                }
                            }
                        }
                    }
                }
                // Link rows are only shown while a phone or web link in the note is selected.
                if (viewModel.titleInputState.value.isNotEmpty()) {
                    // Tapping open publishes the current title input text as dialPhoneEvent,
                    // leaving the handling to whoever observes that value.
                    LabeledClickableRow(Modifier, viewModel.titleInputState.value) { viewModel.dialPhoneEvent.value = viewModel.titleInputState.value }
                }
                if (viewModel.notesInputState.value.isNotEmpty()) {
                    // Likewise, the notes input text is published as webDialogEvent.
                    LabeledClickableRow(Modifier, viewModel.notesInputState.value) { viewModel.webDialogEvent.value = viewModel.notesInputState.value }
                }
            }
        }
    }
}
