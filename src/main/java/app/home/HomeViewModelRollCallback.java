/*
 * Decides how a roll URL is opened after a login-token request. On success the token is appended
 * to the URL and the result goes to showPrivacyEvent. On failure the plain URL goes to
 * showPrivacyEvent only when the dsma_opening_rolls_on_mobile preference exists and is false, and
 * to openInviteEvent otherwise.
 */
package app.home;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel;
import com.tallatia.tallatia.mystuff.data.LoginToken;
import util.AppUtils;

public final class HomeViewModelRollCallback extends ErrorCallback {
    // current vars
    public final HomeActivityViewModel viewModel;
    public final String rollUrl;

    // constructor
    public HomeViewModelRollCallback(HomeActivityViewModel homeActivityViewModel, String rollUrl) {
        this.viewModel = homeActivityViewModel;
        this.rollUrl = rollUrl;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onSuccess(Object response) {
        // cast object and set vars
        LoginToken loginToken = (LoginToken) response;
        HomeActivityViewModel homeActivityViewModel = this.viewModel;
        // appendLoginToken builds a new string from rollUrl and the token; rollUrl itself stays
        // unchanged for the error path.
        String url = Wrap.appendLoginToken(this.rollUrl, loginToken.getToken());
        // notify observers with the url carrying the login token
        homeActivityViewModel.showPrivacyEvent.setValue(url);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        // set vars
        HomeActivityViewModel homeActivityViewModel = this.viewModel;
        PreferencesResponse preferencesResponse = homeActivityViewModel.preferencesResponse;
        String url = this.rollUrl;
        // check the dsma preference
        if (preferencesResponse != null) {
            PreferenceItem preferenceItem = AppUtils.findSettingByKey("dsma_opening_rolls_on_mobile", preferencesResponse.getGroups());
            // The setting's current value must be a non-null Boolean for this cast and unboxing.
            if (preferenceItem != null && !((Boolean) preferenceItem.getCurrentValue()).booleanValue()) {
                homeActivityViewModel.showPrivacyEvent.setValue(url);
                return;
            }
        }
        homeActivityViewModel.openInviteEvent.setValue(url);
    }
}
