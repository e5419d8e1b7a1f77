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
    /** True from the start of a fetch of the page's suggestions until its first page arrives. */
    public boolean reloadRequested = false;
    /** How many suggestions the first page of the current fetch brought. */
    public int selectedTabPosition = 0;
    /** True while the current fetch of the page's suggestions still runs. */
    public boolean loading = false;
    /** How many suggestions the finished fetch holds in all. */
    public int loadResult = 0;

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
