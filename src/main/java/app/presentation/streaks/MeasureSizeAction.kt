/*
 * Layout callback that stores a per-item size in dp so that seven items fit across the measured
 * width.
 */
package app.presentation.streaks

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Dp

class MeasureSizeAction(val sizeState: MutableState<Dp>) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val systemDensity = Resources.getSystem().displayMetrics.density
        // This padding is in pixels and is converted with the same density as the width.
        val totalPadding = 60
        // Seven items across the measured width, less the padding.
        val newItemSizePx = (((coordinates.size.width / systemDensity).toInt() - (totalPadding / systemDensity).toInt()) / 7)
        // Example: 1080 px wide at density 3 gives (360 - 20) / 7 = 48 after integer division, so
        // 48 dp.
        sizeState.value = Dp(newItemSizePx.toFloat())
    }
}
