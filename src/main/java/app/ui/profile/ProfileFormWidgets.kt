/*
 * Two composables for the profile edit screens, each driven wholly by its caller. AppInputField
 * holds no state of its own: value and onValueChange come from the caller, and it passes every
 * argument to EditableTextField, with hint becoming the placeholder and single-line mode worked
 * out from maxLines. ProfileToolbar builds a TopAppBar with the title, an optional cancel button
 * in the navigation slot and the save button in the actions slot. Colours come from
 * AppTheme.currentColors(), so both follow the active theme. The caller decides when saving is
 * allowed by passing saveEnabled.
 */
package app.ui.profile

import androidx.annotation.StringRes
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.AppTheme
import com.tallatia.tallatia.R

/**
 * A one-field form input of the profile screens: an EditableTextField whose hint is shown while
 * the value is empty.
 */
@Composable
fun AppInputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    hint: String,
    textStyle: TextStyle = TextStyle.Default,
    maxLines: Int = Int.MAX_VALUE,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    readOnly: Boolean = false,
    textColor: Color = AppTheme.currentColors().text,
) {
    // Single-line mode comes from maxLines: 1 gives a single-line field, while the default
    // Int.MAX_VALUE, or a cap such as 3, leaves the field multi-line up to that many lines.
    EditableTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeHolder = hint,
        singleLine = maxLines == 1,
        maxLines = maxLines,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        textStyle = textStyle,
        visualTransformation = visualTransformation,
        readOnly = readOnly,
        textColor = textColor,
    )
}

/**
 * Toolbar of the profile edit screens: the title, an optional Cancel text button on the start side
 * and a save text button (its label given as a string resource) that is enabled by saveEnabled.
 */
@Composable
fun ProfileToolbar(
    title: String,
    showCancel: Boolean,
    onCancel: () -> Unit,
    @StringRes saveButton: Int,
    onSave: () -> Unit,
    saveEnabled: Boolean,
) {
    // The title is held to one line and ends in an ellipsis when it is longer.
    TopAppBar(
        title = {
            Text(title, color = AppTheme.currentColors().text, overflow = TextOverflow.Ellipsis, maxLines = 1)
        },
        navigationIcon = if (showCancel) {
            {
                TextButton(onClick = onCancel) {
                    Text(stringResource(R.string.label_cancel), color = AppTheme.currentColors().text)
                }
            }
        } else {
            // Passing null instead of an empty lambda leaves TopAppBar with no navigation slot
            // when showCancel is false.
            null
        },
        actions = {
            TextButton(onClick = onSave, enabled = saveEnabled) {
                // The label uses the surrounding content colour at the current content alpha.
                // TextButton lowers that alpha when it is disabled, so a disabled save label shows
                // dimmed, while the cancel label keeps the theme text colour.
                Text(stringResource(saveButton), color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current))
            }
        },
        backgroundColor = AppTheme.currentColors().controlsBackground,
    )
}
