/*
 * Handles the result of a profile picture update. On success it clears the updating flag, deletes
 * the local file whose path is held in the shared reference, publishes the new avatar URL and sets
 * the loading flag. On error it clears the updating flag and posts the error.
 */
package app.onboarding.ui

import app.errors.ErrorCallback
import api.errors.ErrorResponse
import com.tallatia.tallatia.app.presentation.features.onboarding.ui.OnBoardingViewModel
import app.models.User
import util.AppUtils
import kotlin.jvm.internal.Ref
import logging.Logger

internal class AvatarUpdateCallback(
    private val viewModel: OnBoardingViewModel,
    private val urlRef: Ref.ObjectRef<String>
) : ErrorCallback<User>() {
    public override fun onComplete() {
        Logger.info("interactive on boarding - profile picture update complete")
    }

    public override fun onSuccess(value: User) {
        Logger.info("interactive on boarding - profile picture updated")
        viewModel.isUpdating.value = false
        // The path is read from the reference when the callback runs, so whatever the caller
        // stored there last is the file deleted.
        AppUtils.deleteFileAtPath(urlRef.element)
        viewModel.avatarUrl.value = value.avatarFullUrl
        viewModel.isLoading.value = true
    }

    public override fun onError(error: ErrorResponse) {
        viewModel.isUpdating.value = false
        Logger.error("interactive on boarding - error setting profile picture")
        viewModel.errors.postValue(error)
    }
}
