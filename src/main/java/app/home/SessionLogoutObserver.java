/*
 * Handles logging out the current session. The Result is ignored and a failure is only logged, so
 * neither outcome changes app state here.
 */
package app.home;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.mystuff.data.Result;

import logging.Logger2;

public final class SessionLogoutObserver extends ErrorCallback<Result> {
    @Override
    public void onNext(Result object) {

    }

    @Override
    public void onError(ErrorResponse error) {
        Logger2.log("error logging out this session");
    }

    @Override
    public void onComplete() {

    }
}
