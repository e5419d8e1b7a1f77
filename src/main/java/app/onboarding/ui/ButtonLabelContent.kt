/*
 * Draws a row's label as white bold text, taking the string from a shared mutable reference.
 */
package app.onboarding.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import kotlin.jvm.internal.Ref

internal class ButtonLabelContent(private val label: Ref.ObjectRef<String>) {
    @Composable
    fun RowScope.Content() {
        // The reference is read when this composes, and writing to it later does not by itself
        // trigger recomposition.
        Text(
            text = label.element,
            color = Color.White,
            fontWeight = FontWeight.Bold
        )
    }
}
