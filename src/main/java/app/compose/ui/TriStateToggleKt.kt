package app.compose.ui

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.platform.InspectableValueKt
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState

/**
 * Not an extension: the result never chains onto an existing modifier, so callers combine it
 * themselves.
 */
fun triStateToggleable(
    state: ToggleableState,
    interactionSource: MutableInteractionSource,
    indication: n0.e_2?,
    enabled: Boolean,
    role: Role?,
    onClick: () -> Unit,
): Modifier {
    // Always built on the empty base modifier.
    val modifier = Modifier.a_2.a
    return InspectableValueKt.a(
        modifier,
        SemanticsModifierKt.a(
            ClickableKt.c(modifier, interactionSource, indication, enabled, role, onClick, 8),
            false,
            TriStateSemanticsSetter(state),
        ),
    )
}
