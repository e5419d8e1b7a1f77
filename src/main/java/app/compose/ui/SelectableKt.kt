package app.compose.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.Modifier

/**
 * The click handling starts from the empty base modifier; this enters only through the outer call.
 */
fun Modifier.selectable(
    selected: Boolean,
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    enabled: Boolean,
    role: Role?,
    onClick: () -> Unit,
): Modifier = this.then(
    Modifier.clickable(interactionSource = interactionSource, indication = indication, enabled = enabled, role = role, onClick = onClick).semantics(
        false,
    ) {
        // Sets the "selected" semantics property through its delegate.
        this.selected = selected
    },
)
