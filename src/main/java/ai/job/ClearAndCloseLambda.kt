package ai.job

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.tallatia.tallatia.app.presentation.features.aicreator.AICreatorViewModel

/**
 * Hides the keyboard when there is a keyboard controller, then asks the view model to close.
 */
class ClearAndCloseLambda(private val keyboardController: SoftwareKeyboardController?,
                          private val viewModel: AICreatorViewModel) : () -> Unit
{

    override fun invoke()
    {
        // Skipped when there is no keyboard controller; closing still happens.
        keyboardController?.hide()
        viewModel.onCloseClicked()
    }

}
