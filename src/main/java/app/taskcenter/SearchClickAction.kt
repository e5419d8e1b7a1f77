/*
 * Signals a search tap by setting searchClicked at once, and setValue needs the main thread.
 */
package app.taskcenter

import com.tallatia.tallatia.app.presentation.features.checklist.taskcenter.TaskCenterViewModel

class SearchClickAction(private val viewModel: TaskCenterViewModel)
    :()->Unit{
    override fun invoke() {
        viewModel.searchClicked.setValue(null)
    }
}
