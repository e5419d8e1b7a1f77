package alertobservers;

import com.tallatia.tallatia.app.presentation.features.alerts.presenters.MandatoryAlertPresenter;
import com.tallatia.tallatia.mystuff.data.AppVersionCheck;

import app.notice.NoticeType;
import io.reactivex.observers.DisposableObserver;

/**
 * Receives the app version check MandatoryAlertPresenter repeats every 30 seconds. An answer means
 * the service is reachable again, which ends a maintenance alert; a mandatory update alert ends
 * only once the installed version is accepted again (current or still minimal).
 */
public final class AlertRefreshObserver extends DisposableObserver<Object> {

    public final MandatoryAlertPresenter presenter;

    public AlertRefreshObserver(MandatoryAlertPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object result) {
        if (presenter.view == null) return;
        if (presenter.alertType == NoticeType.MANDATORY_UPDATE) {
            if (result instanceof AppVersionCheck) {
                AppVersionCheck check = (AppVersionCheck) result;
                if (check.isCurrent() || check.isMinimal()) {
                    // As MandatoryAlertObserver does for an accepted version: a notice, which closes without closing the app.
                    presenter.alertType = NoticeType.NOTICE;
                    presenter.hideModal();
                }
            }
        } else if (presenter.alertType == NoticeType.MAINTENANCE) {
            presenter.alertType = NoticeType.NOTICE;
            presenter.hideModal();
        }
    }

    /** A failed check ends this run of checks; the next resume starts them again. */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
