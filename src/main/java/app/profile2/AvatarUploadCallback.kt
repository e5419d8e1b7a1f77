package app.profile2

import com.tallatia.tallatia.app.presentation.features.profile.ProfileViewModel
import api.errors.ErrorResponse
import app.errors.ErrorCallback
import app.models.User
import util.AppUtils

class AvatarUploadCallback(
    private val viewModel: ProfileViewModel,
    private val imageUri: String
) : ErrorCallback<User>() {

    override fun onSuccess(newUserDetails: User) {
        viewModel.flagStates.postValue(false) // Clearing loader

        // The uploaded file is deleted only on success; after an error it stays on disk.
        AppUtils.deleteFileAtPath(imageUri)

        // Clear the state before publishing the updated user
        viewModel.profileState.value = null
        viewModel.profileState.value = newUserDetails
        viewModel.clearEvent.postValue(null) // notify UI of this change
    }

    override fun onError(error: ErrorResponse) {
        viewModel.flagStates.postValue(false) // Stopping loader
        viewModel.errors.postValue(error) // Publish the error
    }

    override fun onStart() {
    }
}
