/*
 * Draws a one-line, undecorated text input whose value the caller holds and updates through
 * onValueChange. The text, cursor and placeholder colours come from the app theme.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import app.ui.theme.AppTheme

/**
 * A single-line search field without decoration; the placeholder shows while the value is empty.
 */
@Composable
fun SearchTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    textStyle: TextStyle = TextStyle.Default
) {
    // The theme colours are read once here and shared by the text, the cursor and the placeholder.
    val colors = AppTheme.currentColors()
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        singleLine = true,
        textStyle = textStyle.copy(color = colors.text),
        cursorBrush = SolidColor(colors.text),
        decorationBox = { innerTextField ->
            Box {
                // The placeholder is stacked beneath the field in the Box, so the cursor stays
                // visible while the value is empty. One typed character removes the placeholder.
                if (value.isEmpty()) {
                    Text(text = placeholder, style = textStyle.copy(color = colors.textPlaceHolder))
                }
                innerTextField()
            }
        }
    )
}
