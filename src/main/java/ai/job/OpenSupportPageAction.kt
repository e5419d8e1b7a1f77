/*
 * Click action that sets the view model's folderTokenEvent to a fixed support page address.
 */
package ai.job

import com.tallatia.tallatia.app.presentation.features.aicreator.AICreatorViewModel

class OpenSupportPageAction(private val viewModel: AICreatorViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.folderTokenEvent.setValue("https://www.vendor.example/support/ai-creator")
    }
}
