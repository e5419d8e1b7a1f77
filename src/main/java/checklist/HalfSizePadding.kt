/*
 * Dismiss threshold that ignores the swipe direction and always returns half the given size as a
 * fixed dp value, so 54 gives 27 dp.
 */
package checklist

import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FixedThreshold
import androidx.compose.ui.unit.Dp

@OptIn(ExperimentalMaterialApi::class)
private class HalfSizePadding(private val size: Float) : (DismissDirection) -> FixedThreshold {
    override fun invoke(it: DismissDirection): FixedThreshold = FixedThreshold(Dp(size / 2))
}
