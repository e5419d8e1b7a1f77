/*
 * Forwards a LiveData value to SyncToRollFragment. The int stored in ZERO picks the branch: 0
 * casts the value to ErrorResponse for showError, and any other value casts it to Boolean for
 * setProgressVisible.
 */
package app.calbenia;

import androidx.lifecycle.Observer;

import api.errors.ErrorResponse;

public final class DialogObserver implements Observer {
    public final int ZERO;
    public final SyncToRollFragment  fragment;


    public DialogObserver(SyncToRollFragment syncToRollFragment, int primaryActionColor) {
        this.ZERO = primaryActionColor;
        this.fragment = syncToRollFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int caseIndex = this.ZERO;
        SyncToRollFragment syncToRollFragment = this.fragment;
        switch (caseIndex) {
            case 0:
                ErrorResponse errorResponse = (ErrorResponse) obj;
                syncToRollFragment.showError(errorResponse);
                return;
            default:
                // A null value throws on unboxing, and a value of the other type throws
                // ClassCastException.
                Boolean inProgress = (Boolean) obj;
                syncToRollFragment.setProgressVisible(inProgress.booleanValue());
                return;
        }
    }
}
