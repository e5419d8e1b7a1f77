package app.welvovan.ui;

import androidx.lifecycle.Observer;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;

/**
 * Reacts to WelvoVanFragment's flagStates events: the kind 3 branch of the
 * merged ObserverDispatcher, split out so the observer is typed to the one screen it serves.
 */
public final class WelvoVanFlagStatesObserver implements Observer {
    public final WelvoVanFragment target;

    public WelvoVanFlagStatesObserver(WelvoVanFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        BaseDialogFragment fragment = (WelvoVanFragment) target;
        boolean booleanValue = (Boolean) value;
        fragment.setProgressVisible(booleanValue);
    }
}
