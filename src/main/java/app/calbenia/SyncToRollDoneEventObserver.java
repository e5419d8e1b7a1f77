package app.calbenia;

import androidx.lifecycle.Observer;

/**
 * Reacts to SyncToRollFragment's doneEvent events: the kind 7 branch of the
 * merged DispatchObserver, split out so the observer is typed to the one screen it serves.
 */
public final class SyncToRollDoneEventObserver implements Observer {
    public final SyncToRollFragment target;

    public SyncToRollDoneEventObserver(SyncToRollFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Object obj1 = this.target;
        ((SyncToRollFragment) obj1).getBinding().recyclerView.getAdapter().notifyDataSetChanged();
    }
}
