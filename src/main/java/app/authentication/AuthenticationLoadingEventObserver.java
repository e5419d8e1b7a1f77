package app.authentication;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

/**
 * Reacts to AuthenticationFragment's loadingEvent events: the kind 2 branch of the
 * merged ActionObserver, split out so the observer is typed to the one screen it serves.
 */
public final class AuthenticationLoadingEventObserver implements Observer {
    public final AuthenticationFragment target;

    public AuthenticationLoadingEventObserver(AuthenticationFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment fragment = this.target;
        AuthenticationFragment authentication = (AuthenticationFragment) fragment;
        // Unboxing throws NullPointerException if a null Boolean is emitted.
        boolean booleanValue = (Boolean) obj;
        if (booleanValue) {
            authentication.loadingDialog.showDelayed();
        } else {
            authentication.loadingDialog.dismiss();
        }
    }
}
