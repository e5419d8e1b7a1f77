/*
 * Applies one of two LiveData values from the sync dialog, selected by the int held in ZERO. With
 * 0 the value is a Boolean: true shows the fragment's container and subtitle, and false hides
 * both. With any other int the value is a Confirmation, shown as a warning dialog that asks to
 * sync.
 */
package app.calbenia;

import android.view.View;

import androidx.lifecycle.Observer;

import app.alerts2.ConfirmationDialogFragment;
import app.alerts2.GenericAlertDialogFragment;
import app.notice.NoticeType;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.Confirmation;

public final class SyncStateObserver implements Observer {
    public final int ZERO;
    public final SyncToRollFragment fragment;


    public SyncStateObserver(SyncToRollFragment syncToRollFragment, int primaryActionColor) {
        this.ZERO = primaryActionColor;
        this.fragment = syncToRollFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // ZERO is the constructor's second argument; the fragment passes 0 for emptyLiveData and 1
        // for selectedRollLiveData.
        int caseIndex = this.ZERO;
        SyncToRollFragment syncToRollFragment = this.fragment;
        switch (caseIndex) {
            case 0:
                Boolean isEmpty = (Boolean) obj;
                // A null Boolean throws on unboxing; otherwise only the two views' visibility
                // changes.
                if (isEmpty.booleanValue()) {
                    syncToRollFragment.getBinding().container.setVisibility(View.VISIBLE);
                    syncToRollFragment.getBinding().subtitleText.setVisibility(View.VISIBLE);
                    return;
                } else {
                    syncToRollFragment.getBinding().container.setVisibility(View.GONE);
                    syncToRollFragment.getBinding().subtitleText.setVisibility(View.GONE);
                    return;
                }
            default:
                // The dialog carries the confirmation message and request code 2. onSecondBundle
                // matches that code and starts the sync with the selected roll's confirmation key
                // and value.
                Confirmation confirmation = (Confirmation) obj;
                GenericAlertDialogFragment.GenericAlertDialogBuilder genericAlertDialogBuilder = new GenericAlertDialogFragment.GenericAlertDialogBuilder();
                genericAlertDialogBuilder.type = NoticeType.WARNING.ordinal();
                genericAlertDialogBuilder.title = syncToRollFragment.getString(R.string.title_sync_to_roll);
                genericAlertDialogBuilder.message = confirmation.getMessage();
                genericAlertDialogBuilder.positiveText = syncToRollFragment.getString(R.string.menu_sync);
                genericAlertDialogBuilder.positiveButtonColor = R.color.error_red;
                genericAlertDialogBuilder.negativeText = syncToRollFragment.getString(R.string.label_cancel);
                genericAlertDialogBuilder.requestCode = 2;
                genericAlertDialogBuilder.build().show(syncToRollFragment.getChildFragmentManager(), ConfirmationDialogFragment.class.getName());
                return;
        }
    }
}
