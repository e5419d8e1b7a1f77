package button

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.snapshots.SnapshotStateList

/** Accumulate all active interactions from this source into [interactions]. Note that this is a
 * suspending function, so it should be called inside a coroutine. */
internal suspend fun InteractionSource.collectElevation(
    interactions: SnapshotStateList<Interaction>
) {
    // Suspends until the flow from interactions completes or the coroutine is cancelled.
    this.interactions
        .collect(InteractionCollector(interactions))
}
