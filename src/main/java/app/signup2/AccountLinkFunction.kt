/*
 * RxJava mapping step for flatMap. It ignores the value it receives and switches the stream to
 * account creation with the stored credentials, converting the repository result to an Observable.
 */
package app.signup2

import com.tallatia.tallatia.app.presentation.features.authentication.verifysignup.VerifySignUpViewModel
import com.tallatia.tallatia.mystuff.data.ApiResponse
import app.models.User
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class AccountLinkFunction(
    val viewModel: VerifySignUpViewModel,
    val credentials: User,
) : Function<Any, ObservableSource<Any>> {

    override fun apply(response: Any): ObservableSource<Any> =
        viewModel.verificationRepository.createAccount(credentials).toObservable()
}
