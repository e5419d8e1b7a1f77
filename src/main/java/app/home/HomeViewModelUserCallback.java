/*
 * Copies the tracking flag from a FeatureFlags result onto the view model's SignupTracker.
 * Completion and errors change nothing.
 */
package app.home;

import androidx.annotation.NonNull;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.data.models.FeatureFlags;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel;
import app.analytics.SignupTracker;

public final class HomeViewModelUserCallback extends ErrorCallback {
    // current vars
    public final HomeActivityViewModel viewModel;

    // constructor
    public HomeViewModelUserCallback(HomeActivityViewModel homeActivityViewModel) {
        this.viewModel = homeActivityViewModel;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onSuccess(@NonNull Object obj) {
        // set mixpanel enabled
        FeatureFlags featureFlags = (FeatureFlags) obj;
        SignupTracker signupTracker = this.viewModel.featureFlags;
        // The tracker may be null, in which case the flag is dropped and trackingEnabled keeps its
        // value until a later successful result.
        if (signupTracker != null) {
            signupTracker.trackingEnabled = featureFlags.isMixpanelEnabled();
        }
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {

    }
}
