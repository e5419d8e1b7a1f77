/*
 * Handles a Summary result by showing its text through messageEvent, raising handleDeepLinkEvent
 * and refreshEvent, and then clearing the deep link. An error only sets errors and leaves the deep
 * link in place.
 */
package app.home;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel;
import com.tallatia.tallatia.mystuff.data.Summary;

public final class HomeViewModelStateCallback extends ErrorCallback {
    // current vars
    public final HomeActivityViewModel viewModel;

    // constructor
    public HomeViewModelStateCallback(HomeActivityViewModel homeActivityViewModel) {
        this.viewModel = homeActivityViewModel;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onSuccess(Object obj) {
        // cast object
        Summary summary = (Summary) obj;
        HomeActivityViewModel homeActivityViewModel = this.viewModel;
        // notify observers of message event
        homeActivityViewModel.messageEvent.setValue(summary.getSummary());
        // Here the deep link is cleared only after these events fire, so their observers run while
        // it is still set.
        homeActivityViewModel.handleDeepLinkEvent.setValue(null);
        homeActivityViewModel.refreshEvent.setValue(null);
        // clear the deep link
        homeActivityViewModel.setDeepLink(null);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        // notify observers of an error response
        this.viewModel.errors.setValue(errorResponse);
    }
}
