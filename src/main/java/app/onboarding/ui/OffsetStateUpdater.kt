package app.onboarding.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class OffsetStateUpdater(private val state: MutableState<Offset>) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // Copying through the coordinates gives a new Offset with identical coordinates.
        val offsetValue = offset
        state.value = Offset(offsetValue.x, offsetValue.y)
    }
}
