/*
 * Reacts to a connectivity check delivered through RxJava: onNext means the device is connected
 * and onError means it is not. Both log the outcome and restore the presenter's screen. Each path
 * hides the loader and shows the header. A loaded screen then gets its actions enabled and its
 * state reset, while a screen that is not loaded is scrolled to the top and the keyboard is
 * hidden.
 */
package app.alerts;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.features.alerts.presenters.AlertPresenter;
import com.tallatia.tallatia.mystuff.data.Result;

import logging.Logger2;
import io.reactivex.observers.DisposableObserver;
import app.presentation.contracts.ScreenView;

public final class AlertConnectionObserver extends DisposableObserver<Object> {
    public final AlertPresenter presenter;

    public AlertConnectionObserver(AlertPresenter alertPresenter) {
        this.presenter = alertPresenter;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(@NonNull Throwable th) {
        Logger2.debug("is not connected to network");
        AlertPresenter presenter = this.presenter;
        // The presenter's view must be a ScreenView, or this cast throws ClassCastException.
        ScreenView view = (ScreenView) presenter.view;
        view.hideLoader();
        if (view.isLoaded()) {
            view.showHeader();
            view.enableActions();
            view.resetState();
        } else {
            view.showHeader();
            view.scrollToTop();
            view.hideKeyboard2();
        }
    }

    @Override
    public final void onNext(@NonNull Object t) {
        // Each emitted item must be a Result, or this cast throws ClassCastException.
        Result result = (Result) t;
        Logger2.debug("is connected to network");
        AlertPresenter presenter = this.presenter;
        ScreenView view = (ScreenView) presenter.view;
        view.hideLoader();
        view.showHeader();
        if (view.isLoaded()) {
            view.enableActions();
            view.resetState();
        } else {
            view.scrollToTop();
            view.hideKeyboard2();
        }
    }
}
