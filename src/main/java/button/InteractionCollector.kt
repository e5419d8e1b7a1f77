package button

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.FlowCollector

/** Given a list of interactions and an incoming interaction, update the list based on the type of
 * interaction received */
internal class InteractionCollector(
    private val interactions: SnapshotStateList<Interaction>
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        // Enter, Focus and Press are added as they arrive; Exit, Unfocus, Release and Cancel remove
        // the event they refer to. Anything else is ignored.
        when (value) {
            is HoverInteraction.Enter -> {
                interactions.add(value)
            }
            is HoverInteraction.Exit -> {
                interactions.remove(value.enter)
            }
            is FocusInteraction.Focus -> {
                interactions.add(value)
            }
            is FocusInteraction.Unfocus -> {
                interactions.remove(value.focus)
            }
            is PressInteraction.Press -> {
                interactions.add(value)
            }
            is PressInteraction.Release -> {
                interactions.remove(value.press)
            }
            is PressInteraction.Cancel -> {
                interactions.remove(value.press)
            }
            else -> {}
        }
    }
}
