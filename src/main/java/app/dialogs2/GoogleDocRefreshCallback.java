/*
 * Handles a token lookup for RefreshGoogleDocViewModel. Success clears flagStates and syncs the
 * stored title under the token's email. Failure clears the flag and reports either a missing token
 * or a generic error.
 */
package app.dialogs2;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.GoogleTokenInfo;
import com.tallatia.tallatia.app.presentation.features.mystuff.docs.RefreshGoogleDocViewModel;

import app.errors.GoogleAccessTokenValidationException;
import logging.ErrorLogger;
import reactive.DataObserver;
import api.errors.ErrorResponse;

public final class GoogleDocRefreshCallback extends DataObserver {

    public final RefreshGoogleDocViewModel viewModel;
    public final String title;

    public GoogleDocRefreshCallback(RefreshGoogleDocViewModel viewModel, String title) {

        this.viewModel = viewModel;
        this.title = title;
    }

    @Override
    public void onComplete() { }

    @Override
    public void onSuccess(@NonNull Object object) {

        // Assumes the result is a GoogleTokenInfo; any other type throws ClassCastException here.
        GoogleTokenInfo googleInfo = (GoogleTokenInfo) object;
        viewModel.flagStates.setValue(false);
        viewModel.syncDocument(title, googleInfo.getEmail());
    }

    @Override
    public void onError(@NonNull Throwable e) {

        ErrorLogger.log(e);
        viewModel.flagStates.setValue(false);
        if (e instanceof GoogleAccessTokenValidationException) {
            // A null value serves as a bare signal; only GoogleAccessTokenValidationException
            // takes this path.
            viewModel.tokenMissingEvent.setValue(null);
        }
        else {
            viewModel.errors.setValue(new ErrorResponse());
        }
    }
}
