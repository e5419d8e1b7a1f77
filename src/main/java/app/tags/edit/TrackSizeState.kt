/*
 * Layout callback that copies a composable's measured size into a MutableState, so anything
 * reading that state recomposes when the size changes.
 */
package app.tags.edit

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

private class TrackSizeState(
    private val sizeState: MutableState<Size>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val size = coordinates.size
        // Converts the integer pixel size to a float Size, for example 120 by 40 becomes 120.0 by
        // 40.0.
        val newSize = size.toSize()
        sizeState.value = newSize
    }
}
