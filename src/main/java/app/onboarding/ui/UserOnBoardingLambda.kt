/*
 * Logs whether the user's avatar token and user token are empty, with null counted as empty, then
 * updates the profile through the repository and returns the repository's result.
 */
package app.onboarding.ui

import com.tallatia.tallatia.app.presentation.features.onboarding.ui.OnBoardingViewModel
import logging.Logger
import user.User
import util.AppUtils

internal class UserOnBoardingLambda(
    private val viewModel: OnBoardingViewModel,
    private val name: String
) : Function1<User, Any> {

    override fun invoke(user: User): Any {
        Logger.info(
            "interactive on boarding - avatar token ${if (!user.avatarToken
                    .isNullOrEmpty()
            ) "is not" else "is"} empty"
        )

        Logger.info("interactive on boarding - user token ${if (!user.userToken.isNullOrEmpty()) "is not" else "is"} empty")


        // The constructor's name goes out as userId, the avatar token as avatarUrl, the user token
        // as bio and the full name as username. A fresh random operation ID serves as the auth
        // token.
        return viewModel.profileRepo.updateProfileFields(
            userId = name,
            avatarUrl = user.avatarToken,
            bio = user.userToken,
            username = user.fullName,
            authToken = AppUtils.generateRandomOpId()
        )
    }
}
