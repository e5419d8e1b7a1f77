package app.calbenia;

import androidx.lifecycle.Observer;
import com.tallatia.tallatia.R;

/**
 * Reacts to SyncToRollFragment's hasSelectionLiveData events: the kind 9 branch of the
 * merged FragmentObserver, split out so the observer is typed to the one screen it serves.
 */
public final class SyncToRollHasSelectionLiveDataObserver implements Observer {
    public final SyncToRollFragment fragment;

    public SyncToRollHasSelectionLiveDataObserver(SyncToRollFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object argument) {
        SyncToRollFragment syncToRollFragment = (SyncToRollFragment) fragment;
        Boolean isEnable = (Boolean) argument;
        int syncState = SyncToRollFragment.DEFAULT_STATE;
        // Unlike BrandFragment's save item, no null check is made; a missing menu item
        // throws here, and so does a null argument when it is unboxed.
        syncToRollFragment.getBinding().toolbar.getMenu().findItem(R.id.sync_to_roll).setEnabled(isEnable.booleanValue());
    }
}
