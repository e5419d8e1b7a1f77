package app.welvovan.ui;

import androidx.lifecycle.Observer;

/**
 * Reacts to WelvoVanFragment's loadingEvent events: the kind 2 branch of the
 * merged FragmentActionObserver, split out so the observer is typed to the one screen it serves.
 */
public final class WelvoVanLoadingEventObserver implements Observer {
    public final WelvoVanFragment fragment;

    public WelvoVanLoadingEventObserver(WelvoVanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object argument) {
        WelvoVanFragment welvoVanFragment = (WelvoVanFragment) fragment;
        Boolean isVisible = (Boolean) argument;
        int defaultType = WelvoVanFragment.DEFAULT_TYPE;
        welvoVanFragment.getClass();
        // A null Boolean throws when unboxed here.
        // The screen has no inline loading view; the base dialog's delayed progress dialog
        // shows the load.
        welvoVanFragment.setProgressVisible(isVisible);
    }
}
