/*
 * Callable that sets the shared Compose boolean state to false.
 */
package downloadfolder

import androidx.compose.runtime.MutableState

class SetFlagFalseAction(private val flagState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flagState.value = false
    }
}
