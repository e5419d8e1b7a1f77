/*
 * Builds a tri-state toggle modifier in the same way as selectable, but it starts from the empty
 * base instead of a receiver and records state through TriStateSemanticsSetter.
 */
package app.compose.ui

import androidx.compose.ui.platform.o1_2
import x.u_2
import y1.h_2
import y1.o_2
import z0.h_2 as Modifier
import z1.a_2 as ToggleableState

fun triStateToggleable(
    state: ToggleableState,
    interactionSource: z.n_2,
    indication: n0.e_2?,
    enabled: Boolean,
    role: h_2?,
    onClick: () -> Unit,
): Modifier {
    // Always built on the empty base modifier.
    val modifier = Modifier.a_2.a
    return o1_2.a(
        modifier,
        o_2.a(
            u_2.c(modifier, interactionSource, indication, enabled, role, onClick, 8),
            false,
            TriStateSemanticsSetter(state),
        ),
    )
}
