/*
 * Wraps one prompt as a no-argument callback that, when invoked, makes it the view model's
 * selected category.
 */
package ai.job

import com.tallatia.tallatia.app.presentation.features.aicreator.AICreatorViewModel

class SelectPromptLambda (private val viewModel: AICreatorViewModel,
                          private val prompt: AIPrompt) : () -> Unit
{

    override fun invoke()
    {
        viewModel.selectCategory(prompt)
    }

}
