/*
 * Click handler that hides the keyboard and, when the fragment has a context and some network is
 * connected, signs out of the application's sign-in client and launches its sign-in intent for a
 * result. Otherwise it shows an error on the fragment instead.
 */
package app.authentication;

import android.view.View;

import com.tallatia.tallatia.Tallatia;

import logging.Logger2;
import app.util.NetworkUtils;
import util.AppUtils;

public final class UploadClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public UploadClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hideKeyboard();
        if (fragment.getContext() != null && NetworkUtils.isAnyNetworkConnected(fragment.getContext())) {
            // A failing sign-out is only logged, so the sign-in intent below is still launched.
            try {
                ((Tallatia) fragment.requireActivity().getApplication()).signInClient.signOut();
            } catch (Exception e) {
                Logger2.logException(e);
            }
            // The result comes back to the fragment's onActivityResult with request code 100.
            fragment.startActivityForResult(((Tallatia) fragment.requireActivity().getApplication()).signInClient.getSignInIntent(), 100);
        } else {
            fragment.showError(AppUtils.createTallatiaError());
        }
    }
}
