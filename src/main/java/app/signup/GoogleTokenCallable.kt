package app.signup

import app.callbacks2.TokenFetcher
import java.util.concurrent.Callable

/**
 * Fetches the OAuth token of the Google account picked on the sign-up screen, off the main thread;
 * the token is handed to [GoogleSignUpCallback].
 */
class GoogleTokenCallable(
    private val fragment: SignUpFragment,
    private val tokenFetcher: TokenFetcher
) : Callable<String> {

    override fun call(): String = tokenFetcher.fetchToken(fragment.requireContext(), fragment.googleAccount)
}
