/*
 * Callback that sets streak events to null; StreaksDialog's observer dismisses on any such change.
 */
package app.presentation.streaks

import com.tallatia.tallatia.app.presentation.features.streaks.StreaksViewModel

class ClearStreaksAction(val viewModel: StreaksViewModel) : () -> Unit {
    override fun invoke() {
        // Fire the dismiss event.
        viewModel.streakEvents.setValue(null)
    }
}
