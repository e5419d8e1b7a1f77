/*
 * Handles the session lookup for the home view model. On success it stores the SessionState,
 * reports any link to analytics, saves any deep-link target and its UTM values, and then registers
 * the device. On error it either records pending state and raises the org-invite and special-error
 * events, or registers the device anyway. The reload flag given at construction is passed to
 * registerDevice, or kept as pendingBackgroundSync when registration is held back.
 */
package app.home;

import androidx.annotation.NonNull;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import analytics.AnalyticsTracker;
import auth.AuthTokenStore;
import user.SessionState;
import app.models.DeepLinkTarget;

public final class HomeViewModelLinkCallback extends ErrorCallback {
    // current vars
    public final HomeActivityViewModel viewModel;
    public final boolean reload;

    // constructor
    public HomeViewModelLinkCallback(HomeActivityViewModel homeActivityViewModel, boolean reload) {
        this.viewModel = homeActivityViewModel;
        this.reload = reload;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onSuccess(@NonNull Object obj) {
        // cast object and set vars
        SessionState sessionState = (SessionState) obj;
        HomeActivityViewModel homeActivityViewModel = this.viewModel;
        // The state is stored before any null checks, so a state with no link or target still
        // replaces the earlier one.
        homeActivityViewModel.sessionState = sessionState;
        if (sessionState.getLink() != null) {
            if (sessionState.getLink().getType() != null && !sessionState.getLink().getType().equals("referral_link")) {
                sessionState.getLink().getType().equals("group_folder_invitation");
            }
            // pass generic link click event
            homeActivityViewModel.analyticsLogger.trackLink(sessionState.getLink());
        }
        // set session and report the utm values as user properties
        if (sessionState.getTarget() != null) {
            // The target goes into the static AuthTokenStore.session field, not only into this
            // view model.
            AuthTokenStore.session = sessionState.getTarget();
            AnalyticsTracker analyticsTracker = homeActivityViewModel.analyticsLogger;
            DeepLinkTarget deepLinkTarget = sessionState.getTarget();
            // When the tracker is disabled the UTM user properties are skipped, but the session
            // set above is kept.
            if (!analyticsTracker.disabled) {
                String campaign = deepLinkTarget.getCampaign();
                FirebaseAnalytics firebaseAnalytics = analyticsTracker.analytics;
                firebaseAnalytics.setUserProperty("utm_campaign", campaign);
                firebaseAnalytics.setUserProperty("utm_content", deepLinkTarget.getContent());
                firebaseAnalytics.setUserProperty("utm_medium", deepLinkTarget.getMedium());
                firebaseAnalytics.setUserProperty("utm_source", deepLinkTarget.getSource());
            }
        }
        // register push token
        HomeActivityViewModel.registerDevice(homeActivityViewModel, this.reload);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        // Only status code 7906 holds back registration; any other error falls through to
        // registerDevice with the same reload flag.
        boolean blocked = false;
        // set current vars
        HomeActivityViewModel homeActivityViewModel = this.viewModel;
        boolean reloadFlag = this.reload;
        HomeActivityViewModel viewModel = homeActivityViewModel;
        boolean reload = reloadFlag;
        // check for blocked account
        if (errorResponse.getStatusCode() == 7906) {
            blocked = true;
        }
        if (blocked) {
            // The flags are set before either event is raised, so observers see them already
            // updated.
            viewModel.pendingAction = 2;
            viewModel.pendingBackgroundSync = reload;
            viewModel.hasOrgInviteError = true;
            // notify observers of unauthorized account
            viewModel.orgInviteErrorEvent.postValue(null);
            // notify observers of special errors
            viewModel.specialErrors.setValue(errorResponse);
        } else {
            // register push token
            HomeActivityViewModel.registerDevice(viewModel, reload);
        }
    }
}
