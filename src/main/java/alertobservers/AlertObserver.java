package alertobservers;

import com.tallatia.tallatia.app.presentation.features.alerts.presenters.AlertPresenter;

import io.reactivex.observers.DisposableObserver;

/**
 * Result of the status-host check AlertPresenter runs for a connection error (7906) while the
 * device is online: a reachable host means the service is up and the error is shown as a server
 * problem; a failed check is shown as a connection problem, like an offline device.
 */
public final class AlertObserver extends DisposableObserver<Object> {

    public final AlertPresenter presenter;

    public AlertObserver(AlertPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object result) {
        if (presenter.view == null) return;
        presenter.view.hideLoading();
        presenter.view.showNoData();
        presenter.view.showHeader();
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view == null) return;
        presenter.view.hideLoading();
        presenter.view.scrollToTop();
        presenter.view.showHeader();
        presenter.view.hideKeyboard2();
    }

    @Override
    public void onComplete() {
    }
}
