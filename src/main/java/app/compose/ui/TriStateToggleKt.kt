package app.compose.ui

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState

/**
 * Not an extension: the result never chains onto an existing modifier, so callers combine it
 * themselves.
 */
fun triStateToggleable(
    state: ToggleableState,
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    enabled: Boolean,
    role: Role?,
    onClick: () -> Unit,
): Modifier {
    // Always built on the empty base modifier.
    val modifier: Modifier = Modifier
    return modifier.then(
        modifier.clickable(interactionSource = interactionSource, indication = indication, enabled = enabled, role = role, onClick = onClick).semantics(
            false,
            TriStateSemanticsSetter(state),
        ),
    )
}
