/*
 * Handles the request to log out all sessions. Success posts loggedOutEvent, which postValue
 * allows from a background thread; failure is only logged and sends no event. The Result content
 * is not read.
 */
package app.home;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel;
import com.tallatia.tallatia.mystuff.data.Result;

import logging.Logger2;

public final class LogoutAllSessionsObserver extends ErrorCallback<Result> {
    public final HomeActivityViewModel viewModel;

    public LogoutAllSessionsObserver(HomeActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(@NonNull Result object) {
        viewModel.loggedOutEvent.postValue(null);
    }

    @Override
    public void onError(ErrorResponse error) {
        Logger2.log("error logging out all sessions");
    }

    @Override
    public void onComplete() {

    }
}
