package app.dialogs2;

import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import app.invitation.ui.SuccessToast;
import com.tallatia.tallatia.R;

/**
 * Reacts to RefreshGoogleDocDialogFragment's successEvent events: the kind 7 branch of the
 * merged FragmentObserver, split out so the observer is typed to the one screen it serves.
 */
public final class RefreshGoogleDocSuccessEventObserver implements Observer {
    public final RefreshGoogleDocDialogFragment fragment;

    public RefreshGoogleDocSuccessEventObserver(RefreshGoogleDocDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object argument) {
        Fragment refreshFragment = (RefreshGoogleDocDialogFragment) fragment;
        int themeFlag = RefreshGoogleDocDialogFragment.DEFAULT_THEME_FLAG;
        Toast toast = SuccessToast.makeWithText(refreshFragment.requireContext(), refreshFragment.getString(R.string.label_synced_success));
        // Gravity 17 is CENTER, with no offset.
        toast.setGravity(17, 0, 0);
        toast.show();
    }
}
