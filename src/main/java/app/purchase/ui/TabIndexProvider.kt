/*
 * Creates a fresh MutableState seeded with the current tab index; writes to it never reach the
 * source state.
 */
package app.purchase.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

class TabIndexProvider(private val tabIndexState: State<Int>) : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(tabIndexState.value)
    }
}
