/*
 * Receives the result of a new-count request and publishes the count through the view model's
 * newCountEvent. Completion and errors are ignored, so the event keeps its previous value when the
 * request fails.
 */
package app.home;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel;
import notifications.NewCountResponse;

public final class HomeViewModelCountCallback extends ErrorCallback {
    // current vars
    public final HomeActivityViewModel viewModel;

    // constructor
    public HomeViewModelCountCallback(HomeActivityViewModel homeActivityViewModel) {
        this.viewModel = homeActivityViewModel;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onSuccess(Object obj) {
        // cast object
        NewCountResponse newCountResponse = (NewCountResponse) obj;
        // notify observers of unread count response
        this.viewModel.newCountEvent.setValue(newCountResponse.getNewCount());
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {

    }
}
