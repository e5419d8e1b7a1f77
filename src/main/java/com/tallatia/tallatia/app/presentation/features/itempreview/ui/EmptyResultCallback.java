/*
 * ErrorCallback that ignores completion, results and errors; sendItemAction subscribes it to event
 * posts whose outcome nothing uses.
 */
package com.tallatia.tallatia.app.presentation.features.itempreview.ui;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

public final class EmptyResultCallback extends ErrorCallback {

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(@NonNull Object res) {
    }

    @Override
    public final void onError(ErrorResponse error) {
    }
}
