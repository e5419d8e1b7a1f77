package app.welvovan.ui;

import androidx.lifecycle.Observer;

/**
 * Reacts to WelvoVanFragment's brandLoadedEvent events: the kind 2 branch of the
 * merged DispatchObserver, split out so the observer is typed to the one screen it serves.
 */
public final class WelvoVanBrandLoadedEventObserver implements Observer {
    public final WelvoVanFragment target;

    public WelvoVanBrandLoadedEventObserver(WelvoVanFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Object obj1 = this.target;
        ((WelvoVanFragment) obj1).dismiss();
    }
}
