package com.tallatia.tallatia.app.presentation.features.mediapicker.presenters;

import k00.c_2;

import n00.b_2;

/**
 * Ignores subscription, completion and errors, so failures of the camera-roll save are not
 * reported.
 */
public final class RequestObserver implements c_2 {
    @Override
    public final void a() {

    }

    @Override
    public final void b(b_2 disposable) {

    }

    @Override
    public final void c(Throwable throwable) {

    }
}
