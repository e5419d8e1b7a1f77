/*
 * Stores a successful preferences response on the view model, where MyInfoActionHandler's
 * look-and-feel action looks up its group. Start and error are ignored.
 */
package app.myinfo.ui

import com.tallatia.tallatia.app.data.models.PreferencesResponse
import com.tallatia.tallatia.app.presentation.features.myinfo.ui.MyInfoViewModel
import app.errors.ErrorCallback
import api.errors.ErrorResponse

class UserInfoCallback(private val viewModel: MyInfoViewModel) : ErrorCallback<PreferencesResponse>() {
    override fun onStart() {
        // no-op
    }

    override fun onSuccess(value: PreferencesResponse) {
        viewModel.preferencesResponse = value
    }

    /**
     * On failure the previous response, which may be null, stays in place.
     */
    override fun onError(error: ErrorResponse) {
        // no-op
    }
}
