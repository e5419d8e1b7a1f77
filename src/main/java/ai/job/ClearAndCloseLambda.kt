package ai.job

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.tallatia.tallatia.app.presentation.features.aicreator.AICreatorViewModel

/**
 * Calls e() on the view when one is present, then asks the view model to close.
 */
class ClearAndCloseLambda(private val view: SoftwareKeyboardController?,
                          private val viewModel: AICreatorViewModel) : () -> Unit
{

    override fun invoke()
    {
        // Skipped when there is no view; closing still happens.
        view?.hide()
        viewModel.onCloseClicked()
    }

}
