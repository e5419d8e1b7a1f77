/*
 * Renders the tag editing screen: a top bar with a save action, a tags text field showing the
 * current tags as chips, and a suggestions dropdown under the field. State is read from and
 * written to EditTagsViewModel, and small handler classes from this package are passed in as
 * callbacks for text edits, backspace, the keyboard Done action and dismissal. The field's
 * measured size is kept in remembered state so the dropdown can match its width. The dropdown is
 * composed only while the search query is non-empty, and it is expanded only while removedTags
 * holds entries.
 */
package app.tags.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.PopupProperties
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.tags.ui.EditTagsViewModel
import tagfield.TagItem
import tagfield.TagsEditText
import app.ui.theme.AppTheme
import topbar.ProfileTopBar

object EditTagsScreen {
    /**
     * Reads view model state on every recomposition, so the chip list and its validity flags are
     * rebuilt each time it runs.
     */
    @Composable
    fun content(viewModel: EditTagsViewModel) {
        // The focus manager is handed to HideKeyboardAction, which clears focus after onSaveClick
        // when Done is pressed.
        val keyboard =
            LocalFocusManager.current

        AppTheme.ProvideTheme {
            Column(
                modifier =
                    Modifier.fillMaxSize(),
            ) {
                ProfileTopBar(
                    title =
                        stringResource(
                            R.string.label_tags_title,
                            viewModel.item?.name?.takeIf {
                                it.isNotEmpty()
                            }?.let { ": $it" }.orEmpty(),
                        ),
                    onAddClick = viewModel::onSaveClick,
                    enableAdd = viewModel.canSave.value,
                    addResId = R.string.label_save,
                    onCloseClick = DismissTagsFlag(viewModel),
                )
                Spacer(modifier = Modifier.requiredHeight(15.dp))

                // Measured size of the tags field, used to size the suggestions menu
                val focusState =
                    remember { mutableStateOf(Size.Zero) }

                // Each tag is flagged valid only when the whole string is an optional '#' followed
                // by 1 to 30 letters, digits or hyphens: "#work-1" passes, while "my tag" (it has
                // a space) and a 31-character word fail.
                val tagItems = ArrayList<TagItem>()
                for (tag in viewModel.tags) {
                    if (Regex("(|#)[a-zA-Z0-9-]{1,30}").matches(tag)) {
                        tagItems.add(TagItem(tag, true))
                    } else {
                        tagItems.add(TagItem(tag, false))
                    }
                }

                // Modifier order matters here: onSizeChanged comes after the 18 dp side padding
                // and before the border, so the recorded width is the bordered box, which is the
                // full width minus 36 dp. The preview key handler sees Backspace before the text
                // field does.
                TagsEditText(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .heightIn(min = 28.dp, max = 170.dp)
                            .defaultMinSize(minHeight = 44.dp)
                            .padding(
                                start = 18.dp,
                                end = 18.dp,
                            )
                            .onSizeChanged { size ->
                                focusState.value =
                                    size.toSize()
                            }
                            .border(
                                width = 1.dp,
                                color =
                                    AppTheme.currentColors().borders,
                                shape =
                                    RoundedCornerShape(
                                        6.dp,
                                    ),
                            )
                            .padding(8.dp)
                            .onPreviewKeyEvent(
                                TagBackspaceHandler(
                                    viewModel,
                                ),
                            ),
                    value =
                        viewModel.searchQuery
                            .collectAsState()
                            .value,
                    onTextChange =
                        SearchTextChangeHandler(
                            viewModel,
                        ),
                    focusRequester =
                        remember {
                            // Remembered so the same instance survives recompositions.
                            FocusRequester()
                        },
                    interactionSource =
                        remember {
                            MutableInteractionSource()
                        },
                    placeHolder =
                        stringResource(
                            R.string.hint_add_tags,
                        ),
                    keyboardActions =
                        KeyboardActions(
                            onDone =
                                HideKeyboardAction(
                                    viewModel,
                                    keyboard,
                                ),
                        ),
                    chipInteractionSource =
                        remember {
                            MutableInteractionSource()
                        },
                    items = tagItems,
                    selectedIndex =
                        viewModel.selectedIndex,
                )
                // The menu exists only for a non-empty query; clearing the text removes it even if
                // suggestions remain.
                if (viewModel.searchQuery.collectAsState().value.isNotEmpty()) {
                    Column {
                        // The popup is not focusable, so the text field keeps focus and typing
                        // continues while suggestions show. The 18 dp x offset lines the menu up
                        // with the field's side padding.
                        DropdownMenu(
                            expanded = viewModel.removedTags.isNotEmpty(),
                            onDismissRequest =
                                ClearSelectedTags(
                                    viewModel,
                                ),
                            modifier =
                                Modifier
                                    .width(
                                        with(LocalDensity.current) {
                                            // Converts the measured pixel width to dp so the menu
                                            // is as wide as the bordered field; it is 0 dp until
                                            // the first measurement.
                                            focusState.value.width.toDp()
                                        },
                                    )
                                    .heightIn(min = 44.dp, max = 150.dp)
                                    .background(
                                        color = AppTheme.currentColors().dialogBackground,
                                        shape = RectangleShape,
                                    ),
                            offset =
                                DpOffset(
                                    18.dp,
                                    0.dp,
                                ),
                            properties =
                                PopupProperties(
                                    focusable = false,
                                ),
                        ) {
                            TagsChipsContent(
                                viewModel,
                            )
                        }
                    }
                }
            }
        }
    }
}
