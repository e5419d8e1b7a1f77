/*
 * Renders the tag chips and one input box inside a single wrapping, vertically scrollable FlowRow,
 * so the typed text flows on after the last chip. The caller owns all the state: the text, the tag
 * list and the selected index are passed in. They change only through onTextChange or when a chip
 * tap writes selectedIndex. Every chip shares one interaction source and shows no press
 * indication.
 */
package tagfield

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme
import app.ui.theme.ColorPalette

/**
 * A text field that shows the tags entered so far as chips, followed by the text being typed.
 * Tapping a chip selects it ([selectedIndex]); an invalid tag is drawn in the error colour. The
 * typed text goes to [onTextChange] (which turns finished words into tags).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagsEditText(
    modifier: Modifier,
    value: String,
    onTextChange: (String) -> Unit,
    focusRequester: FocusRequester,
    interactionSource: MutableInteractionSource,
    placeHolder: String,
    keyboardActions: KeyboardActions,
    chipInteractionSource: MutableInteractionSource,
    items: List<TagItem>,
    selectedIndex: MutableState<Int>,
) {
    val colors = AppTheme.currentColors()
    // The scroll modifier is added to the caller's modifier, so the rows scroll once the chips
    // outgrow the given height. The 6 dp spacing applies both between chips and between rows.
    FlowRow(
        modifier = modifier.verticalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        items.forEachIndexed { index, item ->
            val selected = selectedIndex.value == index
            // The invalid check comes first, so an invalid chip keeps the error colour even while
            // selected. Its text uses onPrimary in both cases.
            val chipColor = when {
                !item.isValid -> ColorPalette.redOrange
                selected -> colors.material.primary
                else -> colors.sectionBackground
            }
            Box(
                modifier = Modifier
                    .background(chipColor, RoundedCornerShape(12.dp))
                    .clickable(
                        interactionSource = chipInteractionSource,
                        indication = null,
                    ) {
                        // Tapping the selected chip clears the selection to -1, and tapping any
                        // other chip moves the selection to it. For example, with chip 2 selected,
                        // tapping 2 gives -1 and tapping 0 gives 0.
                        selectedIndex.value = if (selected) -1 else index
                    }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = item.text,
                    color = if (!item.isValid || selected) colors.material.onPrimary else colors.text,
                    fontSize = 15.sp,
                )
            }
        }
        // The 80 dp minimum width reserves room for the input after the chips, so FlowRow wraps it
        // onto a new row when less space remains on the current one.
        Box(
            modifier = Modifier
                .widthIn(min = 80.dp)
                .padding(vertical = 4.dp),
        ) {
            // The placeholder appears only while there are no tags and no text, so once a chip
            // exists the empty field shows nothing. Being first in the Box, the placeholder sits
            // beneath the text field.
            if (value.isEmpty() && items.isEmpty()) {
                Text(text = placeHolder, color = colors.textPlaceHolder, fontSize = 15.sp)
            }
            // Because the field is single-line with ImeAction.Done, the keyboard's action key runs
            // keyboardActions instead of inserting a newline. The focusRequester lets the caller
            // move focus into this field.
            BasicTextField(
                value = value,
                onValueChange = onTextChange,
                modifier = Modifier.focusRequester(focusRequester),
                textStyle = TextStyle(color = colors.text, fontSize = 15.sp),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = keyboardActions,
                singleLine = true,
                interactionSource = interactionSource,
                cursorBrush = SolidColor(colors.material.primary),
            )
        }
    }
}
