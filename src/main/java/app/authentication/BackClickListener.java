/*
 * Click handler that tells the login fragment's parent fragment the screen was dismissed, through
 * ResultCallbacks.onDismissed.
 */
package app.authentication;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.callbacks.ResultCallbacks;

public final class BackClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public BackClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Fragment parent = fragment.getParentFragment();
        // instanceof is false for null, so a missing parent, or one that does not implement
        // ResultCallbacks, makes the click do nothing.
        if (parent instanceof ResultCallbacks) {
            ((ResultCallbacks) parent).onDismissed();
        }
    }
}
