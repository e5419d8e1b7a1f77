/*
 * Deferred step chosen by caseId. 0 pauses polling and runs a profile task on the computation
 * scheduler, delivering its Boolean on the main thread to a FirstSaveObserver, which may resume
 * polling; any other value just restarts polling.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import app.profile.ProfileTaskCallable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.schedulers.Schedulers;

public final class DeferredAction implements Action {

    public final int caseId;
    public final FolderViewFragment fragment;

    public DeferredAction(FolderViewFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public void run() {

        switch (caseId) {

            case 0:
                // Skipped while a dialog shows or a search runs, so no prompt is stacked on top;
                // polling then keeps its current state.
                if (!fragment.viewModel.dialogShowing && !fragment.viewModel.isSearching) {
                    fragment.stopPolling();
                    FirstSaveObserver observer = new FirstSaveObserver(fragment);
                    new ObservableFromCallable(new ProfileTaskCallable(1, fragment))
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer);
                    // Adding the observer to the fragment's disposables lets the pending task be
                    // cancelled together with them.
                    fragment.disposables.add(observer);
                }
                break;

            default:
                fragment.startPolling();
                break;
        }
    }
}
