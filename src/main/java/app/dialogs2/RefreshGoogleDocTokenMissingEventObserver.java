package app.dialogs2;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import app.callbacks2.GoogleAuthDialogFragment;

/**
 * Reacts to RefreshGoogleDocDialogFragment's tokenMissingEvent events: the kind 9 branch of the
 * merged DialogObserver, split out so the observer is typed to the one screen it serves.
 */
public final class RefreshGoogleDocTokenMissingEventObserver implements Observer {
    public final RefreshGoogleDocDialogFragment target;

    public RefreshGoogleDocTokenMissingEventObserver(RefreshGoogleDocDialogFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Object target = this.target;
        Fragment fragment = (RefreshGoogleDocDialogFragment)target;
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_authenticate_for_doc_creation", true);
        GoogleAuthDialogFragment authDialog = new GoogleAuthDialogFragment();
        authDialog.setArguments(bundle);
        authDialog.show(fragment.getChildFragmentManager(), GoogleAuthDialogFragment.class.getName());
    }
}
