/*
 * Sets boolStates to true, then runs the zip click coroutine on the view model's background
 * dispatcher, passing the flag as the encryption choice.
 */
package downloadfolder

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.tallatia.tallatia.app.presentation.features.mystuff.downloadfolder.DownloadFolderViewModel

class StartDownloadAction(private val viewModel: DownloadFolderViewModel, private val expandedState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Read at click time, so later flag changes never reach the running coroutine.
        val isDataToEncrypted = expandedState.value
        viewModel.boolStates.setValue(true)
        viewModel.viewModelScope.launch(
            context = viewModel.backgroundDispatcher,
            block = { DownloadFolderZipClickCoroutine(viewModel, isDataToEncrypted)() },
        )
    }
}
