package app.authentication;

import androidx.lifecycle.Observer;

/**
 * Reacts to AuthenticationFragment's dismissEvent events: the kind 1 branch of the
 * merged FragmentActionObserver, split out so the observer is typed to the one screen it serves.
 */
public final class AuthenticationDismissEventObserver implements Observer {
    public final AuthenticationFragment fragment;

    public AuthenticationDismissEventObserver(AuthenticationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object argument) {
        int stepCode = AuthenticationFragment.STEP_CODE;
        ((AuthenticationFragment) fragment).showSignInFragment();
    }
}
