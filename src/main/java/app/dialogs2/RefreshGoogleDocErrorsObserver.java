package app.dialogs2;

import androidx.lifecycle.Observer;
import api.errors.ErrorResponse;
import app.notice.NoticeType;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;

/**
 * Reacts to RefreshGoogleDocDialogFragment's errors events: the kind 8 branch of the
 * merged ViewActionObserver, split out so the observer is typed to the one screen it serves.
 */
public final class RefreshGoogleDocErrorsObserver implements Observer {
    public final RefreshGoogleDocDialogFragment target;

    public RefreshGoogleDocErrorsObserver(RefreshGoogleDocDialogFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object argument) {
        BaseDialogFragment refreshDialog = (RefreshGoogleDocDialogFragment) target;
        ErrorResponse errorResponse2 = (ErrorResponse) argument;
        int themeFlag = RefreshGoogleDocDialogFragment.DEFAULT_THEME_FLAG;
        refreshDialog.getClass();
        // -1 is passed straight through to showMessage.
        refreshDialog.showMessage(errorResponse2, NoticeType.ERROR, -1);
    }
}
