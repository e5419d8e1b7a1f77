/*
 * Observer for the engagement-id send. Its only effect is logging the problem text of the first
 * shown error on failure; a success value is ignored.
 */
package app.home;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

import logging.Logger2;

public final class EngagementIdErrorObserver extends ErrorCallback<Object> {

    @Override
    public void onNext(Object object) {

    }

    @Override
    public void onError(ErrorResponse error) {
        Logger2.log("Error in sending engagement id:" +
                error.getFirstShownError().getProblem());
    }

    @Override
    public void onComplete() {

    }
}
