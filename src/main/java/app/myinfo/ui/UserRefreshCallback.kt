package app.myinfo.ui

import app.models.User
import com.tallatia.tallatia.app.presentation.features.myinfo.ui.MyInfoViewModel
import app.errors.ErrorCallback
import api.errors.ErrorResponse

/**
 * The user fetched from the server replaces the one the screen shows and is stored; on error the
 * shown user stays.
 */
class UserRefreshCallback(private val viewModel: MyInfoViewModel) : ErrorCallback<User>() {
    override fun onStart() {
        // no-op
    }

    override fun onSuccess(value: User) {
        viewModel.userRepo.saveUser(value)
        viewModel.user.value = value
    }

    override fun onError(error: ErrorResponse) {
        // no-op
    }
}
