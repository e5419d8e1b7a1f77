package gallenex

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel
import com.tallatia.tallatia.mystuff.data.ActionResponse

/**
 * Result of copying a card into the folder picked for it. Per-item problems arrive inside a
 * successful response and are shown as warnings; a failed request shows its error.
 */
class CopyCollectionObserver(val viewModel: GalleNexViewModel) : ErrorCallback<Any>() {

    override fun onSuccess(response: Any) {
        val warning = (response as? ActionResponse)?.getWarningInfo()
        if (warning != null) {
            viewModel.warnings.postValue(warning)
        }
    }

    override fun onError(errorResponse: ErrorResponse) {
        viewModel.errors.postValue(errorResponse)
    }
}
