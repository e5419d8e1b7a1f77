package app.authentication;

import androidx.lifecycle.Observer;
import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.presentation.base.BaseFragment;

/**
 * Reacts to AuthenticationFragment's stepErrorEvent events: the kind 1 branch of the
 * merged FragmentObserver, split out so the observer is typed to the one screen it serves.
 */
public final class AuthenticationStepErrorEventObserver implements Observer {
    public final AuthenticationFragment fragment;

    public AuthenticationStepErrorEventObserver(AuthenticationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object argument) {
        BaseFragment errorHandler = (AuthenticationFragment) fragment;
        ErrorResponse errorResponse = (ErrorResponse) argument;
        int stepCode = AuthenticationFragment.STEP_CODE;
        errorHandler.showError(errorResponse);
    }
}
