/*
 * A callback that hides the keyboard and logs an analytics event. Then, only when both a folder
 * token and a selected category exist, it starts populateFolder on the view model's background
 * dispatcher.
 */
package ai.job

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.presentation.features.aicreator.AICreatorViewModel
import kotlinx.coroutines.launch

class PopulateFolderLambda(private val view: SoftwareKeyboardController?,
                           private val viewModel: AICreatorViewModel) : () -> Unit
{

    override fun invoke()
    {
        view?.hide()
        viewModel.firebaseTracker.logSimpleEvent("ai_creator_populate_folder")
        viewModel.folderToken?.also { token ->
            viewModel.selectedCategory.value?.also { prompt ->
                viewModel.viewModelScope.launch(viewModel.backgroundDispatcher) {
                    viewModel.populateFolder(token, prompt)
                }
            }
        }
    }

}
