package app.welvovan.ui;

import android.view.View;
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
        // A null Boolean throws when unboxed here; the same applies to the other Boolean
        // branches.
        if (isVisible) {
            welvoVanFragment.binding.loadingView.setVisibility(View.VISIBLE);
            return;
        } else {
            welvoVanFragment.binding.loadingView.setVisibility(View.GONE);
            return;
        }
    }
}
