package ai.job

import androidx.compose.ui.platform.b3_2
import c1.i_2

/**
 * Calls e() on the view if present, then sets the expanded state to true.
 */
class ShowExpandedLambda(private val view: b3_2?,
                         private val expandedState: i_2) : () -> Unit
{

    override fun invoke()
    {
        view?.e()
        expandedState.b(true)
    }

}
