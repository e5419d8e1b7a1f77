/*
 * Builds the view model for the invite-to-folder notice. When a saved-state handle is given, it
 * reads the "parcelParentFolderName" and "parcelCurrentFolderName" strings, each only if that key
 * is present. Pausing does nothing.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.folderview.alerts;

import androidx.lifecycle.SavedStateHandle;

import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent;

public class InviteToFolderNoticeViewModel extends BaseMVVMViewModel {

    public InviteToFolderNoticeViewModel(SavedStateHandle savedStateHandle) {
        new SingleLiveEvent<>();
        // A null handle is allowed and skips both reads.
        if (savedStateHandle != null) {
            if (savedStateHandle.contains("parcelParentFolderName")) {
                String parentFolderName = savedStateHandle.get("parcelParentFolderName");
            }

            if (savedStateHandle.contains("parcelCurrentFolderName")) {
                String currentFolderName = savedStateHandle.get("parcelCurrentFolderName");
            }
        }
    }

    @Override
    public final void onPaused() {
    }
}
