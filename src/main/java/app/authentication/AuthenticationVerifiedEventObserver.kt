package app.authentication

import androidx.lifecycle.Observer

/**
 * Shows the welcome step once the account is verified (AuthenticationFragment's verifiedEvent);
 * the kind 0 branch of the merged LiveDataDispatcher.
 */
class AuthenticationVerifiedEventObserver(private val fragment: AuthenticationFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.showWelcomeFragment()
    }
}
