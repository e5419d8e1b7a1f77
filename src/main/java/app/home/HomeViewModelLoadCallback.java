package app.home;

import androidx.annotation.NonNull;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel;
import com.tallatia.tallatia.mystuff.data.AppVersionCheck;
import util.AppUtils;
import app.network.NetworkLogUtils;

/**
 * Handles the app version check, then continues the home load unless the version is unsupported.
 */
public final class HomeViewModelLoadCallback extends ErrorCallback {
    // current vars
    public final HomeActivityViewModel viewModel;
    public final boolean reload;

    // constructor
    public HomeViewModelLoadCallback(HomeActivityViewModel homeActivityViewModel, boolean reload) {
        this.viewModel = homeActivityViewModel;
        this.reload = reload;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onSuccess(@NonNull Object response) {
        // cast object
        AppVersionCheck appVersionCheck = (AppVersionCheck) response;
        // load vars
        boolean isCurrent = appVersionCheck.isCurrent();
        boolean reload = this.reload;
        HomeActivityViewModel homeActivityViewModel = this.viewModel;
        // app version is current
        if (isCurrent) {
            // The new-features summary is published only to a current app and only when it is not
            // empty.
            if (AppUtils.isNotEmpty(appVersionCheck.getNewFeaturesSummary())) {
                homeActivityViewModel.parcelUpdateEvent.setValue(appVersionCheck);
            }
            HomeActivityViewModel.refreshHome(homeActivityViewModel, reload);
        } else {
            // app version is still within the minimal supported one
            if (appVersionCheck.isMinimal()) {
                // The info screen needs API 26 or later and is skipped while a request is loading.
                if (AppUtils.isSdkAtLeast(26) && !homeActivityViewModel.isLoadingRequest) {
                    // notify observers of show info event
                    homeActivityViewModel.appUpdateAvailableEvent.setValue(null);
                }
                HomeActivityViewModel.refreshHome(homeActivityViewModel, reload);
            } else {
                // app version is not supported: notify observers of show welcome event
                homeActivityViewModel.mandatoryUpdateEvent.setValue(null);
                homeActivityViewModel.showSnackbarEvent.setValue(null);
            }
        }
        // set current version name to session store
        homeActivityViewModel.settingsStore.saveVersionName(NetworkLogUtils.getVersionName());
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        HomeActivityViewModel homeActivityViewModel = this.viewModel;
        // notify observers of an error response
        homeActivityViewModel.errors.setValue(errorResponse);
        // A failed check still refreshes home, so the app keeps working offline or when the server
        // errors.
        HomeActivityViewModel.refreshHome(homeActivityViewModel, this.reload);
    }
}
