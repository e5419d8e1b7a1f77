package app.dialogs2;

import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

/**
 * Reacts to RefreshGoogleDocDialogFragment's errorMessageEvent events: the kind 7 branch of the
 * merged ActionObserver, split out so the observer is typed to the one screen it serves.
 */
public final class RefreshGoogleDocErrorMessageEventObserver implements Observer {
    public final RefreshGoogleDocDialogFragment target;

    public RefreshGoogleDocErrorMessageEventObserver(RefreshGoogleDocDialogFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment fragment = this.target;
        RefreshGoogleDocDialogFragment refresh = (RefreshGoogleDocDialogFragment) fragment;
        String value = (String) obj;
        // Dismisses first, then starts the viewer through the fragment; startActivity
        // still needs the fragment attached, so the activity must not have gone.
        refresh.dismiss();
        refresh.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(value)));
    }
}
