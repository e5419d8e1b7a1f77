/*
 * Measures a laid-out element's pixel height and stores it as dp in shared Compose state.
 */
package app.telnolia

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class DensityMeasureLambda(
    private val density: Density,
    private val sizeState: MutableState<Dp>
) : Function1<LayoutCoordinates, Unit> {

    override fun invoke(coordinates: LayoutCoordinates) {
        // Inside density.run, toDp converts the pixel height using this density's scale factor.
        sizeState.value = density.run { coordinates.size.height.toDp() }
    }
}
