/*
 * Handles the app version check result for the mandatory-update presenter, recording a NoticeType
 * on it and telling its view what to show. e picks one of three outcomes from the AppVersionCheck
 * flags and then calls dispose. onError reacts only to a service-unavailable response, by
 * switching to maintenance.
 */
package app.alerts;

import api.errors.ErrorResponse;

import app.errors.ErrorCallback;
import app.notice.NoticeType;

import com.tallatia.tallatia.app.presentation.features.alerts.presenters.MandatoryAlertPresenter;
import com.tallatia.tallatia.mystuff.data.AppVersionCheck;

import util.AppUtils;

public final class MandatoryAlertObserver extends ErrorCallback {
    public final MandatoryAlertPresenter presenter;

    public MandatoryAlertObserver(MandatoryAlertPresenter mandatoryAlertPresenter) {
        this.presenter = mandatoryAlertPresenter;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void e(Object t) {
        AppVersionCheck appVersionCheck = (AppVersionCheck) t;
        boolean isCurrent = appVersionCheck.getIsCurrent();
        MandatoryAlertPresenter mandatoryAlertPresenter = this.presenter;
        // isCurrent is tested before isMinimal, so a current version is accepted even if isMinimal
        // is also true.
        if (isCurrent) {
            mandatoryAlertPresenter.alertType = NoticeType.NOTICE;
            mandatoryAlertPresenter.view.onVersionAccepted();
        } else if (appVersionCheck.getIsMinimal()) {
            mandatoryAlertPresenter.alertType = NoticeType.NOTICE;
            // On SDK 26 or higher, a version that is not current but is minimal shows an update
            // notice; below 26 it is accepted without one.
            if (AppUtils.isSdkAtLeast(26)) {
                mandatoryAlertPresenter.view.showUpdateNotice();
                mandatoryAlertPresenter.view.onUpdateNoticeShown();
            } else {
                mandatoryAlertPresenter.view.onVersionAccepted();
            }
        } else {
            mandatoryAlertPresenter.alertType = NoticeType.MANDATORY_UPDATE;
            mandatoryAlertPresenter.showMandatoryUpdate();
        }
        // dispose is reached only after a version result; onError never calls it.
        dispose();
    }

    @Override // app.errors.ErrorCallback
    public final void onError(ErrorResponse errorResponse) {
        // Any other error leaves alertType and the view unchanged here.
        if (errorResponse.isServiceUnavailable()) {
            NoticeType alertType = NoticeType.MAINTENANCE;
            MandatoryAlertPresenter mandatoryAlertPresenter = this.presenter;
            mandatoryAlertPresenter.alertType = alertType;
            mandatoryAlertPresenter.showMaintenanceMessage();
        }
    }
}
