/*
 * Builds a selectable modifier: the click arguments go to u_2.c on the empty base modifier, o_2.a
 * attaches a block recording selected, and o1_2.a joins the result onto the receiver.
 */
package app.compose.ui

import androidx.compose.ui.platform.o1_2
import x.u_2
import x.x1_2
import y1.h_2
import y1.o_2
import y1.x_2
import z.n_2
import z0.h_2 as Modifier

fun Modifier.selectable(
    selected: Boolean,
    interactionSource: n_2,
    indication: x1_2?,
    enabled: Boolean,
    role: h_2?,
    onClick: () -> Unit,
): Modifier = o1_2.a(
    this,
    o_2.a(
        u_2.c(Modifier.a_2.a, interactionSource, indication, enabled, role, onClick, 8),
        false,
    ) { receiver ->
        // Sets the "selected" semantics property through its delegate.
        x_2.l.a(receiver, x_2.a[12], selected)
    },
)
