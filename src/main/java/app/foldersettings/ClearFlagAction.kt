/*
 * Invoking it sets the view model's loading value to false; the dialog's observer then dismisses.
 */
package app.foldersettings

import com.tallatia.tallatia.app.presentation.features.mystuff.foldersettings.InteractionsViewModel

class ClearFlagAction(private val viewModel: InteractionsViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.loading.value = false
    }
}
