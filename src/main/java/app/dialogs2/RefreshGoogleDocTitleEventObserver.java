package app.dialogs2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

/**
 * Reacts to RefreshGoogleDocDialogFragment's titleEvent events: the kind 8 branch of the
 * merged ResultObserver, split out so the observer is typed to the one screen it serves.
 */
public final class RefreshGoogleDocTitleEventObserver implements Observer {
    public final RefreshGoogleDocDialogFragment target;

    public RefreshGoogleDocTitleEventObserver(RefreshGoogleDocDialogFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Fragment target = this.target;
        RefreshGoogleDocDialogFragment dialog = (RefreshGoogleDocDialogFragment)target;
        String url = (String)value;
        GoogleDocCreationListener host = dialog.host;
        // With no host attached the url is dropped silently.
        if(host != null) {
           host.onDocUrl(url);
        }
    }
}
