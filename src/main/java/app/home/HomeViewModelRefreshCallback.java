package app.home;

import androidx.annotation.NonNull;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel;
import com.tallatia.tallatia.mystuff.data.Result;

/**
 * Finishes a deep link action; the link is cleared whether the action succeeds or fails.
 */
public final class HomeViewModelRefreshCallback extends ErrorCallback {
    // current vars
    public final HomeActivityViewModel viewModel;

    // constructor
    public HomeViewModelRefreshCallback(HomeActivityViewModel homeActivityViewModel) {
        this.viewModel = homeActivityViewModel;
    }

    @Override
    public final void onFinish() {

    }

    @Override
    public final void onSuccess(@NonNull Object response) {
        // cast object
        Result apiResponse = (Result) response;
        // clear the deep link and notify observers
        HomeActivityViewModel homeActivityViewModel = this.viewModel;
        homeActivityViewModel.setDeepLink(null);
        // Order matters: dialog, then navigation, then data refresh.
        homeActivityViewModel.showDialogEvent.k(null);
        homeActivityViewModel.navigateToDeepLinkEvent.k(null);
        homeActivityViewModel.refreshDataEvent.k(null);
    }

    @Override
    public final void onFailure(ErrorResponse errorResponse) {
        // notify observers of an error
        HomeActivityViewModel homeActivityViewModel = this.viewModel;
        homeActivityViewModel.setDeepLink(null);
        // Every failure is marked unauthorized before it is published, whatever the actual error.
        errorResponse.markUnauthorized();
        homeActivityViewModel.errors.k(errorResponse);
    }

}
