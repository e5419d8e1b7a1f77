package onboarding

import app.models.User
import com.tallatia.tallatia.app.presentation.features.onboarding.ui.OnBoardingViewModel
import io.reactivex.Observable
import io.reactivex.functions.Function
import util.AppUtils

/**
 * Second step of the onboarding avatar upload: given the freshly fetched profile, sends the
 * picked image at imagePath as the user's avatar (replacing the current avatar when the user
 * has an avatar token) and emits the updated user.
 */
class AvatarUploadFunction(
    private val viewModel: OnBoardingViewModel,
    private val imagePath: String,
) : Function<User, Observable<User>> {
    override fun apply(user: User): Observable<User> {
        return viewModel.profileRepo.updateProfileFields(
            imagePath,
            user.avatarToken,
            user.userToken,
            user.fullName,
            AppUtils.generateRandomOpId(),
        )
    }
}
