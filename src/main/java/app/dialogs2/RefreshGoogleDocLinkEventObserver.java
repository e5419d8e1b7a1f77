package app.dialogs2;

import androidx.lifecycle.Observer;
import app.links.LinksHandlerConfirmationDialog;

/**
 * Reacts to RefreshGoogleDocDialogFragment's linkEvent events: the kind 5 branch of the
 * merged DispatchObserver, split out so the observer is typed to the one screen it serves.
 */
public final class RefreshGoogleDocLinkEventObserver implements Observer {
    public final RefreshGoogleDocDialogFragment target;

    public RefreshGoogleDocLinkEventObserver(RefreshGoogleDocDialogFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Object obj1 = this.target;
        RefreshGoogleDocDialogFragment fragment = (RefreshGoogleDocDialogFragment) obj1;
        String value = (String) obj;
        LinksHandlerConfirmationDialog.newInstance(value).show(fragment.getChildFragmentManager(),
                LinksHandlerConfirmationDialog.class.getName());
    }
}
