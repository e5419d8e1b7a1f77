package app.welvovan.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;

/**
 * Reacts to WelvoVanFragment's errors events: the kind 3 branch of the
 * merged ActionObserver, split out so the observer is typed to the one screen it serves.
 */
public final class WelvoVanErrorsObserver implements Observer {
    public final WelvoVanFragment target;

    public WelvoVanErrorsObserver(WelvoVanFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment fragment = this.target;
        BaseDialogFragment dialog = (WelvoVanFragment) fragment;
        ErrorResponse error = (ErrorResponse) obj;
        dialog.showError(error);
    }
}
