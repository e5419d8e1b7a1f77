/*
 * Maps any density to a fixed Dp, the stored value halved: 48f gives 24.dp.
 */
package app.taskcenter

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class HalfSizeMapper(private val halfSize: Float) : (Density) -> Dp {
    override fun invoke(density: Density): Dp = (halfSize / 2).dp
}
