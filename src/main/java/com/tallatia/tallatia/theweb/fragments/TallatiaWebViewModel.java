package com.tallatia.tallatia.theweb.fragments;

import androidx.lifecycle.SavedStateHandle;

import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;

public class TallatiaWebViewModel extends BaseMVVMViewModel {

    public boolean loadingFinished = false;
    public boolean redirect = false;
    public int clipCount = 0;
    public boolean didMessage = false;
    /** True from the moment the suggestions panel starts sliding in until it starts sliding out. */
    public boolean suggestionsShown = false;
    /** True while the user has the suggestions panel open. */
    public boolean suggestionsOpen = false;
    /** While true, tapping the address bar does not open the suggestions panel. */
    public boolean suggestionsBlocked = false;
    /** While true, no call-outs are shown over the page. */
    public boolean callOutsBlocked = false;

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
