/*
 * Draws a wrapping, vertically scrolling row of coloured tokens followed by a free-text field, all
 * in one FlowRow. Tapping the row focuses the field and shows the keyboard. Tapping a token stores
 * its index in selectedIndex and hides the keyboard, and the row restyles that token on
 * recomposition. The field records its own vertical offset so that focus changes can scroll the
 * row to it. It also requests focus once, when first composed.
 */
package autocomplete

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.flowlayout.FlowRow
import kotlinx.coroutines.launch
import app.ui.theme.AppTheme

/**
 * A selectedIndex of -1 means no token is selected. If the caller passes none, the state is
 * remembered here, so the caller cannot read which token was tapped.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun AutoCompleteTextField(
  modifier: Modifier = Modifier,
  value: String,
  onValueChanged: (String) -> Unit,
  focusRequester: FocusRequester,
  textFieldInteraction: MutableInteractionSource,
  placeholder: String,
  readOnly: Boolean = false,
  keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(
    autoCorrectEnabled = false,
    keyboardType = KeyboardType.Text,
    imeAction = ImeAction.Done
  ),
  keyboardActions: KeyboardActions = KeyboardActions.Default,
  rowInteraction: MutableInteractionSource,
  tokens: List<AutoCompleteToken> = emptyList(),
  selectedIndex: MutableState<Int> = remember { mutableStateOf(-1) },
) {
  val keyboardController = LocalSoftwareKeyboardController.current
  val bringIntoViewRequester = remember { BringIntoViewRequester() }
  val scope = rememberCoroutineScope()
  val scrollState = rememberScrollState()
  // Holds the text field's y offset inside the row, as a scroll target. It stays 0 until the field
  // is first laid out.
  var rowHeight = remember { mutableStateOf(0f) }
  FlowRow(
    modifier = modifier.clickable(interactionSource = rowInteraction, indication = null) {
        focusRequester.requestFocus()
        keyboardController?.show()
      }
      .fillMaxWidth()
      .verticalScroll(scrollState, enabled = true)
      .bringIntoViewRequester(bringIntoViewRequester)
      .onFocusChanged {
        // On any focus change in the row, it scrolls to the field's recorded offset.
        // animateScrollTo suspends, so it runs in the composition's coroutine scope.
        scope.launch { scrollState.animateScrollTo(rowHeight.value.toInt()) }
      },
    mainAxisSpacing = 2.dp,
    crossAxisSpacing = 2.dp,
  ) {
    // Tokens are emitted before the field, so the field always follows the last token in the flow.
    tokens.forEachIndexed { index, token ->
      Text(
        text = token.tokenText,
        modifier = Modifier.wrapContentWidth()
          .clickable {
            // Writing the shared state recomposes every token, so the previous selection loses its
            // highlight.
            selectedIndex.value = index
            keyboardController?.hide()
          }
          .background(
            color = if (selectedIndex.value == index) {
              // A selected token gets a primary background if valid and an error background if
              // not, with white text. An unselected token has a transparent background and text in
              // primary or error.
              if (token.isValid) AppTheme.currentColors().material.primary else AppTheme.currentColors().material.error
            } else {
              Color.Transparent
            },
            shape = RoundedCornerShape(2.dp)
          )
          .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp),
        color = if (selectedIndex.value == index) {
          Color.White
        } else if (token.isValid) {
          AppTheme.currentColors().material.primary
        } else {
          AppTheme.currentColors().material.error
        },
        fontSize = 18.sp,
      )
    }
    // The field takes a small start padding only when there are no tokens. It then sits at the
    // row's edge instead of next to a token.
    BasicTextField(
      value = value,
      onValueChange = onValueChanged,
      modifier = Modifier
            .padding(start = if (tokens.isEmpty()) 6.dp else 0.dp)
            .focusRequester(focusRequester)
            .wrapContentWidth()
            .wrapContentHeight()
        .onGloballyPositioned { rowHeight.value = it.positionInParent().y }
        .onFocusChanged {
          // This acts only on gaining focus; losing focus neither scrolls nor hides the keyboard.
          if (it.isFocused) {
            // bringIntoView suspends, so it is launched in the scope, not called inline.
            scope.launch { bringIntoViewRequester.bringIntoView() }
            keyboardController?.show()
          }
        },
      readOnly = readOnly,
      textStyle = TextStyle(color = AppTheme.currentColors().text, fontSize = 18.sp),
      keyboardOptions = keyboardOptions,
      keyboardActions = keyboardActions,
      singleLine = false,
      maxLines = 5,
      interactionSource = textFieldInteraction,
      cursorBrush = SolidColor(MaterialTheme.colors.primary),
      decorationBox = { innerTextField ->
        Box {
          // The placeholder is only shown while there is neither text nor any token.
          if (value.isEmpty() && tokens.isEmpty()) {
            // The placeholder shows only while there is neither text nor any token.
            Text(text = placeholder, fontSize = 18.sp)
          }
          innerTextField()
        }
      }
    )
    // LaunchedEffect(Unit) runs once on entering composition, after the focusRequester modifier is
    // attached. Focus is therefore requested on first display, not on every recomposition.
    LaunchedEffect(Unit) {
      focusRequester.requestFocus()
    }
  }
}
