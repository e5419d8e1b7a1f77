/*
 * Keeps the authenticateForDocCreation flag across process recreation: the constructor reads it
 * from the SavedStateHandle when the key is present, and onPaused writes it back. userRepository
 * and authClient are assigned from outside.
 */
package com.tallatia.tallatia.app.presentation.features.authentication.google;

import androidx.lifecycle.SavedStateHandle;

import app.callbacks2.ActionCallback;

import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;

import app.callbacks3.SettingsStore;

public class GoogleAuthenticationViewModel extends BaseMVVMViewModel {

    public SettingsStore userRepository;
    public ActionCallback authClient;
    /**
     * Stays false unless the saved state held the key.
     */
    public boolean authenticateForDocCreation;
    public final SavedStateHandle savedStateHandle;

    public GoogleAuthenticationViewModel(SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;

        if (savedStateHandle != null) {
            if (savedStateHandle.contains("key_authenticate_for_doc_creation")) {
                this.authenticateForDocCreation = (Boolean) savedStateHandle.get("key_authenticate_for_doc_creation");
            }
        }
    }

    @Override
    public final void onPaused() {
        // Boxed before storing, so the saved entry is a Boolean, matching the cast in the
        // constructor.
        Boolean value = authenticateForDocCreation;
        savedStateHandle.set("key_authenticate_for_doc_creation", value);
    }
}
