/*
 * Callable that sets the shared Compose boolean state to true.
 */
package downloadfolder

import androidx.compose.runtime.MutableState

class SetFlagTrueAction(private val flagState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flagState.value = true
    }
}
