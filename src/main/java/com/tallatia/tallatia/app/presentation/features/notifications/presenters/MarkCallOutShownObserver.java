/*
 * Empty result handler: its completion, success and error callbacks all do nothing, so a request
 * subscribed with it runs only for its side effect.
 */
package com.tallatia.tallatia.app.presentation.features.notifications.presenters;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import observers.ErrorCallbackAdapter;

public final class MarkCallOutShownObserver extends ErrorCallbackAdapter {

    @Override
    public void onComplete() {
        // Nothing to do
    }

    @Override
    public void onSuccess(@NonNull Object result) {
        // Nothing to do
    }

    @Override
    public void onError(ErrorResponse error) {
        // Nothing to do
    }
}
