/*
 * Passes the list returned by the offline-content sync request on to foldersEvent. A failure is
 * only logged, and nothing is posted.
 */
package app.home;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel;

import java.util.List;

import logging.Logger2;

public final class HomeViewModelSyncCallback extends ErrorCallback {
    // current vars
    public final HomeActivityViewModel viewModel;

    // constructor
    public HomeViewModelSyncCallback(HomeActivityViewModel homeActivityViewModel) {
        this.viewModel = homeActivityViewModel;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onSuccess(Object obj) {
        // cast object
        List list = (List) obj;
        // notify folder list observers
        this.viewModel.foldersEvent.postValue(list);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        Logger2.error("Error caught when trying to sync offline content during app load");
    }
}
