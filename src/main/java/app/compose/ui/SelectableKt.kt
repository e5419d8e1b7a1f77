package app.compose.ui

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.platform.InspectableValueKt
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertiesKt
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
): Modifier = InspectableValueKt.a(
    this,
    SemanticsModifierKt.a(
        ClickableKt.c(Modifier.a_2.a, interactionSource, indication, enabled, role, onClick, 8),
        false,
    ) { receiver ->
        // Sets the "selected" semantics property through its delegate.
        SemanticsPropertiesKt.l.a(receiver, SemanticsPropertiesKt.a[12], selected)
    },
)
