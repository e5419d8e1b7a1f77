package ai.job

import com.tallatia.tallatia.app.presentation.features.aicreator.AICreatorViewModel

/**
 * Text-change callback that copies each new prompt field value into the view model's promptText.
 */
class PromptUpdateHandler(private val viewModel: AICreatorViewModel) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.promptText.value = text
    }
}
