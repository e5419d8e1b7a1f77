package app.alerts;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.features.alerts.presenters.AlertPresenter;
import com.tallatia.tallatia.mystuff.data.Result;

import app.logging.Logger2;
import app.presentation.contracts.ScreenView;

/**
 * Connection check for the alert screen: both outcomes clear loading and restore the view by
 * whether it was already loaded.
 */
public final class AlertConnectionObserver extends c10.b_2 {
    public final AlertPresenter presenter;

    public AlertConnectionObserver(AlertPresenter alertPresenter) {
        this.presenter = alertPresenter;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void c(@NonNull Throwable th) {
        // Error means offline; the header still shows either way.
        Logger2.debug("is not connected to network");
        AlertPresenter presenter = this.presenter;
        ScreenView view = (ScreenView) presenter.view;
        view.hideLoading();
        // A loaded view re-enables actions and resets state; an unloaded one scrolls to top and
        // hides the keyboard.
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
    public final void e(@NonNull Object t) {
        // Cast checks the emitted type even though the result itself is unused.
        Result result = (Result) t;
        Logger2.debug("is connected to network");
        AlertPresenter presenter = this.presenter;
        ScreenView view = (ScreenView) presenter.view;
        view.hideLoading();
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
