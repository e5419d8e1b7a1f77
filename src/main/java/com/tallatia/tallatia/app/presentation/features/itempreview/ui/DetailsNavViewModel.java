/*
 * Restores the Folder2 stored under "key_parcel_folder" in the SavedStateHandle, if that key is
 * present.
 */
package com.tallatia.tallatia.app.presentation.features.itempreview.ui;

import androidx.lifecycle.SavedStateHandle;

import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;

public class DetailsNavViewModel extends BaseMVVMViewModel {

    public Folder2 folder;

	public DetailsNavViewModel(SavedStateHandle state) {

        // A null handle or an absent key leaves folder null.
        if (state != null) {
            if (state.contains("key_parcel_folder"))
                this.folder = state.get("key_parcel_folder");
        }
	}

    @Override
    public final void onPaused() {

    }
}
