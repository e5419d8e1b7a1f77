/*
 * Builds a clickable Modifier whose clicks go through a remembered DebouncedEventHandler: each
 * click wraps onClick in a ClickActionLambda, which passes it to that handler as an event. The
 * handler and the interaction source are remembered, so they survive recomposition and keep their
 * state across clicks.
 */
package app.ui.util

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import app.highlight.DebouncedEventHandler

class ComposedModifier(
    private val enabled: Boolean,
    private val focusable: Boolean,
    private val label: String,
    private val interaction: Role,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke(parent: Modifier): Modifier {
            // Cache the disabler.
            val eventHandler = remember { DebouncedEventHandler() }
            // enabled only chooses whether the theme's LocalIndication is shown; focusable is what
            // enables clicking.
            val interactionSource = if(enabled) LocalIndication.current else null
            val finalInteractionSource = remember { MutableInteractionSource() }
            return Modifier.clickable(
                interactionSource = finalInteractionSource,
                indication = interactionSource,
                enabled = focusable,
                onClickLabel = label,
                role = interaction,
                onClick = ClickActionLambda(eventHandler, onClick)
            )
    }
}
