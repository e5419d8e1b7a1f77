/*
 * Handles the result of a menu tab request for the view model. Success resets several view model
 * fields and clears anchorItemGroup, and error stores the ErrorResponse. Both paths first pass
 * false to D.i.
 */
package menutab

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.menutab.MenuTabViewModel
import com.tallatia.tallatia.mystuff.data.Result

class MenuTabRequestCallback constructor(val viewModel: MenuTabViewModel) :
    ErrorCallback<Result>() {

    override fun onStart() {}

    override fun onSuccess(success: Result) {
        viewModel.D.i(false)
        viewModel.d0 = false
        viewModel.c0 = false
        viewModel.O.f()
        // Null here makes the menu tab header drop its call-out anchor frame.
        viewModel.anchorItemGroup.setValue(null)
        // The key "key_is_sequence_in_progress" is passed to K.e.
        viewModel.K.e("key_is_sequence_in_progress")
        viewModel.X.i(null)
    }

    override fun onError(error: ErrorResponse) {
        viewModel.D.i(false)
        viewModel.B.i(error)
    }
}
