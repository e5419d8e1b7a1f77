/*
 * Keeps a dialog's integer request code across process recreation: the constructor reads it from
 * the SavedStateHandle under "parcelRequestCode", and onPaused writes it back. confirmEvent and
 * cancelEvent carry the dialog's two outcomes.
 */
package com.tallatia.tallatia.app.presentation.features.alerts.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent;

public class ConfirmationDialogViewModel extends BaseMVVMViewModel {

    public final SavedStateHandle savedStateHandle;

    public final SingleLiveEvent<Void> confirmEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> cancelEvent = new SingleLiveEvent<>();
    /**
     * Stays 0 when the saved state has no entry or the stored value is not an Integer.
     */
    public int requestCode;

    public ConfirmationDialogViewModel(SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;

        if (savedStateHandle.contains("parcelRequestCode")) {
            Object object = savedStateHandle.get("parcelRequestCode");
            if (object instanceof Integer) {
                requestCode = (Integer) object;
            }
        }
    }

    @Override
    public final void onPaused() {
        if (savedStateHandle != null) {
            savedStateHandle.set("parcelRequestCode", requestCode);
        }
    }
}
