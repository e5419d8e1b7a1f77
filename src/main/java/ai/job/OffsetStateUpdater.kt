/*
 * Layout callback that stores the node's x position in the root, minus sliderState's value, into
 * progressState. For example, x 300 and sliderState 40 give 260.
 */
package ai.job

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import kotlin.jvm.internal.Ref

class OffsetStateUpdater(
    private val sliderState: Ref.FloatRef,
    private val progressState: MutableState<Float>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        progressState.value =
            coords.positionInRoot().x-sliderState.element
    }
}
