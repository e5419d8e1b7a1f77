package com.tallatia.tallatia.app.presentation.features.mediapicker.presenters;

import io.reactivex.CompletableObserver;

import io.reactivex.disposables.Disposable;

/**
 * Ignores subscription, completion and errors, so failures of the camera-roll save are not
 * reported.
 */
public final class RequestObserver implements CompletableObserver {
    @Override
    public final void a() {

    }

    @Override
    public final void b(Disposable disposable) {

    }

    @Override
    public final void c(Throwable throwable) {

    }
}
