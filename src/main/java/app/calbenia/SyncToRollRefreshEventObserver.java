package app.calbenia;

import androidx.lifecycle.Observer;
import app.solvedor.SolveDorCallback;

/**
 * Reacts to SyncToRollFragment's refreshEvent events: the kind 13 branch of the
 * merged ObserverDispatcher, split out so the observer is typed to the one screen it serves.
 */
public final class SyncToRollRefreshEventObserver implements Observer {
    public final SyncToRollFragment target;

    public SyncToRollRefreshEventObserver(SyncToRollFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        SyncToRollFragment fragment = (SyncToRollFragment) target;
        // After a confirmed roll pick the guided sequence resumes and the sync screen closes.
        SolveDorCallback callback = fragment.listener;
        if (callback != null) {
            callback.onResumeRequested();
        }
        fragment.dismiss();
    }
}
