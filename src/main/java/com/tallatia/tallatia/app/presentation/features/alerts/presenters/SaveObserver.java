/*
 * Receives the result of the preference submission made in DSMAPresenter and ignores every result,
 * error and completion signal; as a DisposableObserver, it can still be disposed.
 */
package com.tallatia.tallatia.app.presentation.features.alerts.presenters;

import com.tallatia.tallatia.mystuff.data.Result;

import io.reactivex.observers.DisposableObserver;

public final class SaveObserver extends DisposableObserver<Result> {
    @Override public final void onNext ( Result result ) {
        // do nothing
    }

    @Override public final void onError ( Throwable e ) {
        // do nothing
    }

    @Override public final void onComplete () {
        // do nothing
    }
}
