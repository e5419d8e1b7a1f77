/*
 * Draws a row's text from a string resource id held in a shared mutable reference, at 16sp, in the
 * dark palette's primary colour.
 */
package app.onboarding.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme
import kotlin.jvm.internal.Ref

internal class ButtonTextContent(private val textResource: Ref.IntRef) {
    @Composable
    fun RowScope.Content() {
        // Resolved on each composition, and the id must name an existing string resource.
        val text = stringResource(textResource.element)
        val textColor = AppTheme.DarkColors.material.primary
        val fontSize = 16.sp
        Text(
            text = text,
            color = textColor,
            fontSize = fontSize,
        )
    }
}
