/*
 * Starts logout. If an upload is pending, it posts that event and stops. Otherwise it launches the
 * offline data check on the view model's background dispatcher inside the view model's coroutine
 * scope.
 */
package app.myinfo.ui

import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.presentation.features.myinfo.ui.MyInfoViewModel
import logging.Logger2
import kotlinx.coroutines.launch

internal class LogOutCoroutine(private val viewModel: MyInfoViewModel) {
    fun run() {
        try {
            if(viewModel.hasPendingUpload) {
                viewModel.pendingUploadLogoutEvent.postValue(null)
                return
            }

            // The check reads repositories, so it is launched on the background dispatcher.
            viewModel.viewModelScope.launch(viewModel.backgroundDispatcher) {
                InitiateLogoutDataCheckCoroutine(viewModel).run()
            }
        } catch (e: Exception) {
            Logger2.d(e)
        }
    }
}
