/*
 * Draws the assignee picker in Compose and sends each user action shown here into
 * AssigneeSearchViewModel instead of calling back directly. The toolbar's back button writes to
 * the view model's reset event and its text field writes to the query flow. A Remove row appears
 * while a selected assignee is set. The list shows search results as MemberRow cards whose taps go
 * through MemberSelectionHandler. The hosting fragment observes the view model's events, so
 * closing the dialog and reporting a choice both happen there.
 */
package app.assignee

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tallatia.tallatia.app.presentation.features.checklist.assigneesearch.AssigneeSearchViewModel
import com.tallatia.tallatia.mystuff.data.Member
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import com.tallatia.tallatia.R
import modifiers.noRippleClickable
import app.ui.theme.AppTheme
import app.ui.profile.EditableTextField

@Composable
fun AssigneeSearchScreen(
    viewModel: AssigneeSearchViewModel
) {
    AppTheme.ProvideTheme {
        Column(modifier = Modifier.fillMaxSize().background(AppTheme.currentColors().generalBackground)) {
            // Toolbar: back button and search field
            Row(
                modifier = Modifier
                    .height(dimensionResource(id = R.dimen.toolbar_height))
                    .background(AppTheme.currentColors().controlsBackground), verticalAlignment = Alignment.CenterVertically
            ) {
                // Posting null to resetEvent is how the screen asks to close, because the
                // fragment's observer dismisses the dialog whatever value arrives.
                IconButton(onClick = { viewModel.resetEvent.setValue(null) }, modifier = Modifier.fillMaxHeight().widthIn(min = 44.dp).padding(10.dp)) {
                    Icon(painterResource(R.drawable.arrow_left_core_small), "")
                }

                Spacer(modifier = Modifier.width(10.dp))

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(end = 5.dp)
                        .align(Alignment.CenterVertically), verticalArrangement = Arrangement.Center
                ) {
                    // collectAsState recomposes the field for each new query. Typing writes
                    // straight to queryFlow, without the startSearchObserving call that
                    // SearchQueryListener adds for non-empty text.
                    EditableTextField(value = viewModel.queryFlow.collectAsState().value, onValueChange = { query -> viewModel.queryFlow.value = query }, modifier = Modifier.scrollable(rememberScrollState(), Orientation.Horizontal), placeHolder = stringResource(id = R.string.menu_title_search), textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Start))
                }
            }

            Spacer(modifier = Modifier.height(5.dp))

            // The Remove row is shown only while selectedAssigneeState holds a member.
            if (viewModel.selectedAssigneeState.value != null) {
                Row(modifier = Modifier.fillMaxWidth().heightIn(min = 44.dp).padding(start = 20.dp, end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.label_assignee), fontWeight = FontWeight.SemiBold)

                    Spacer(modifier = Modifier.weight(1f))

                    // Clears the selection and emits null, so the listener gets
                    // onAssigneeSelected(null). No reset fires, so the dialog stays open.
                    Row(modifier = Modifier.noRippleClickable(onClick = { viewModel.selectedAssigneeState.value = null; viewModel.assigneeSelectedEvent.setValue(null) }), verticalAlignment = Alignment.CenterVertically) {
                        Text(stringResource(R.string.menu_remove), color = colorResource(R.color.error_red), textAlign = TextAlign.Center)

                        Spacer(modifier = Modifier.width(5.dp))

                        Icon(painterResource(R.drawable.circle_xmark_standard), "", tint = AppTheme.currentColors().iconColor)
                    }
                }
            }

            LazyColumn {
                // Null entries in searchResults are skipped. Each card gets its own
                // MemberSelectionHandler, so a tap records the member, reports it and then closes
                // the dialog.
                items(viewModel.searchResults.filterNotNull()) { member ->
                    MemberRow(member = member, onSelected = MemberSelectionHandler(viewModel), isSelected = false)
                }
            }
        }
    }
}

/**
 * isSelected is accepted but not read in this body; a tap on the card hands the member to onSelected.
 */
@Composable
fun MemberRow(
    member: Member,
    onSelected: (Member) -> Unit,
    isSelected: Boolean
) {
    val context = LocalContext.current
    Surface(
        modifier = Modifier
            .noRippleClickable(onClick = { onSelected(member) })
            .padding(10.dp,0.dp,10.dp,0.dp)
            .fillMaxWidth(1f),
        elevation = 2.dp,
        border = BorderStroke(1.dp, Color.Black),
        shape = RoundedCornerShape(15.dp),
        color = Color.White
    ){
        Column() {
            // Each name part falls back to an empty string when its getter returns null, so the
            // card always keeps three text lines.
            Text(
                text = member.getFirstName(context) ?: "",
                modifier = Modifier.padding(10.dp),
                style = TextStyle(
                    fontWeight = FontWeight(10),
                    fontSize = 13.sp,
                    color = Color.Black
                )
            )
            Text(
                text = member.getLastName(context) ?: "",
                modifier = Modifier.padding(10.dp),
                style = TextStyle(
                    fontWeight = FontWeight(10),
                    fontSize = 13.sp,
                    color = Color.Black
                )
            )
            Text(
                text = member.getUserName(context) ?: "",
                modifier = Modifier.padding(10.dp),
                style = TextStyle(
                    fontWeight = FontWeight(10),
                    fontSize = 13.sp,
                    color = Color.Black
                )
            )
        }
    }
}

/**
 * Header item for the selected assignee: the assignee's row, marked selected, between two dividers;
 * tapping it closes the picker.
 */
@Composable
fun LazyItemScope.AssigneeSearchHeader(assignee: Member, viewModel: AssigneeSearchViewModel) {
    // renderItem is a member extension of MemberRowContent on LazyItemScope. with() supplies the
    // MemberRowContent instance, and this function's LazyItemScope receiver supplies the scope.
    with(MemberRowContent(assignee, viewModel)) { renderItem() }
}

/**
 * Takes no parameters: the row shows an avatar view next to a fixed label from resources on a
 * table-row background.
 */
@Composable
fun ReactionUserRow() {
    Row(modifier = Modifier.background(AppTheme.currentColors().tableRow).fillMaxWidth().heightIn(min = 60.dp).padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // AndroidView builds the view once through the factory and then runs the update callback
        // on the first composition and again on recompositions.
        AndroidView(factory = AvatarImageViewFactory, update = AvatarImageConfigurator)

        Spacer(modifier = Modifier.width(6.dp))

        Text(text = stringResource(R.string.reactions_former_user_name), fontSize = 17.sp, fontWeight = FontWeight.Medium)
    }
}
