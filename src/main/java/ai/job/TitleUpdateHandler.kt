package ai.job

import com.tallatia.tallatia.app.presentation.features.aicreator.AICreatorViewModel

/**
 * Text-change callback that copies each new title field value into the view model's titleText.
 */
class TitleUpdateHandler(private val viewModel: AICreatorViewModel) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.titleText.value = text
    }
}
