/*
 * Editor action handler for a login field: the keyboard's Go action starts a login attempt and is
 * reported as consumed.
 */
package app.authentication;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SearchEditorListener implements TextView.OnEditorActionListener {
    public final LoginFragment fragment;
    public SearchEditorListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            LoginFragment.attemptLogin(fragment);
            return true;
        }
        // Any other action, such as Done or Next, returns false so the text view falls back to its
        // default handling.
        return false;
    }
}
