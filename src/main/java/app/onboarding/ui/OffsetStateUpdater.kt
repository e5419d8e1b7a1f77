package app.onboarding.ui

import androidx.compose.runtime.MutableState

internal class OffsetStateUpdater(private val state: MutableState<Offset>) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // Copying through the packed value gives a new Offset with identical coordinates.
        val offsetValue = offset.packedValue
        state.value = Offset(offsetValue)
    }
}
