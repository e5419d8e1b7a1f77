/*
 * Completable observer whose callbacks all do nothing, so a subscribed stream's completion and
 * errors are dropped and its Disposable is not kept.
 */
package com.tallatia.tallatia.app.presentation.features.mediapicker.presenters;

import io.reactivex.CompletableObserver;

import io.reactivex.disposables.Disposable;

public final class RequestObserver implements CompletableObserver {
    @Override
    public final void onComplete() {

    }

    @Override
    public final void onSubscribe(Disposable disposable) {

    }

    @Override
    public final void onError(Throwable throwable) {

    }
}
