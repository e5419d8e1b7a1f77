/*
 * LiveData observer that ignores the emitted value and, on every change, makes its fragment show
 * the login child when step is 0 or the sign-up child for any other step.
 */
package app.authentication;

import androidx.lifecycle.Observer;

public final class AuthStepObserver implements Observer
{
    public final int step;
    public final AuthenticationFragment fragment;

    public AuthStepObserver(AuthenticationFragment fragment, int step)
    {
        this.step = step;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj)
    {
        Void arg = (Void) obj;
        switch (step) {
            case 0: {
                this.fragment.showWelcomeFragment();
                break;

            } default: {
                this.fragment.showSignInFragment();
            }
        }
    }
}
