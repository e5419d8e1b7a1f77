package app.signup

import android.view.View
import app.authentication.LoginFragment
import app.signup.SignUpFragment
import onboarding.OnboardingFragment

/**
 * Closes the verify-email page: the login or sign-up parent pops it, and onboarding around sign-up hears that it closed.
 */
class CloseVerifyEmailClickListener(private val host: VerifyEmailFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val fragment = host
        val parent = fragment.parentFragment
        // Both parent types pop via their fragment manager; only the sign-up path also
        // notifies an enclosing OnboardingFragment.
        if (parent is LoginFragment) {
            parent.getChildFragmentManager().popBackStackImmediate()
        } else if (parent is SignUpFragment) {
            parent.getChildFragmentManager().popBackStackImmediate()
            val host = parent.parentFragment
            if (host is OnboardingFragment) {
                host.onEmailVerificationClosed()
            }
        }
    }
}
