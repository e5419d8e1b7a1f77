/*
 * Finishes a deep-link refresh request for the home view model. On either outcome the stored deep
 * link is cleared. Success then raises dismissLoadingEvent, handleDeepLinkEvent and refreshEvent,
 * while failure only sets errors. The Result value itself is not read.
 */
package app.home;

import androidx.annotation.NonNull;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel;
import com.tallatia.tallatia.mystuff.data.Result;

public final class HomeViewModelRefreshCallback extends ErrorCallback {
    // current vars
    public final HomeActivityViewModel viewModel;

    // constructor
    public HomeViewModelRefreshCallback(HomeActivityViewModel homeActivityViewModel) {
        this.viewModel = homeActivityViewModel;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onSuccess(@NonNull Object response) {
        // cast object
        Result apiResponse = (Result) response;
        // clear the deep link and notify observers
        HomeActivityViewModel homeActivityViewModel = this.viewModel;
        // The deep link is cleared before the events fire, so observers reacting to them no longer
        // see it.
        homeActivityViewModel.setDeepLink(null);
        homeActivityViewModel.dismissLoadingEvent.setValue(null);
        homeActivityViewModel.handleDeepLinkEvent.setValue(null);
        homeActivityViewModel.refreshEvent.setValue(null);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        // notify observers of an error
        HomeActivityViewModel homeActivityViewModel = this.viewModel;
        // The deep link is cleared on failure as well, before errors is set.
        homeActivityViewModel.setDeepLink(null);
        homeActivityViewModel.errors.setValue(errorResponse);
    }

}
