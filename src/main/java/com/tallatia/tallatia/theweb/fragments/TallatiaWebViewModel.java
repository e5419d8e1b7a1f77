package com.tallatia.tallatia.theweb.fragments;

import androidx.lifecycle.SavedStateHandle;

import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;

public class TallatiaWebViewModel extends BaseMVVMViewModel {

    public boolean loadingFinished = false;
    public boolean redirect = false;
    public int clipCount = 0;
    public boolean didMessage = false;

    public TallatiaWebViewModel(SavedStateHandle args) {
        super();
    }

    /**
     * Nothing is kept across pause, so the four flags start from their initializers in each new
     * instance.
     */
    @Override
    public final void onPaused() {

    }
}
