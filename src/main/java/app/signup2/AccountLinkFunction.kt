package app.signup2

import com.tallatia.tallatia.app.presentation.features.authentication.verifysignup.VerifySignUpViewModel
import com.tallatia.tallatia.mystuff.data.ApiResponse
import user.User

/**
 * Maps the signup response to adding the new user's credentials through the account manager
 * repository.
 */
class AccountLinkFunction(
    val viewModel: VerifySignUpViewModel,
    val credentials: User,
) : w10.l_2<ApiResponse, Any?> {

    /**
     * The response argument is ignored; only the credentials captured at construction are used.
     */
    override fun invoke(response: ApiResponse): Any =
        viewModel.tallatiaAccountManagerRepo.addAccount(credentials)
}
