/*
 * Drives a modal alert that can refuse dismissal. On resume it renders content by alert type and
 * starts a periodic check registered with addResumeDisposable. The check ticks every 30 seconds on
 * subscribeScheduler and maps each tick through an ActionCallback built with this presenter, 3 and
 * the last run app version. Results are delivered to an AlertRefreshObserver on observeScheduler.
 * bindModel keeps only the first type, and onDismiss refuses for the mandatory update and
 * maintenance types.
 */
package com.tallatia.tallatia.app.presentation.features.alerts.presenters;

import alertobservers.AlertRefreshObserver;
import app.data.folder.ActionCallback;
import app.presentation.contracts.ActionView;
import app.presentation.contracts.ModalView;
import api.errors.ErrorItem;
import api.errors.ErrorResponse;
import app.network.redirect.UpdateRepository;
import app.notice.NoticeType;
import io.reactivex.Observable;
import util.AppDataStore;
import util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MandatoryAlertPresenter extends BaseAlertPresenter<ActionView> implements ModalView {

    public UpdateRepository repository;
    public ErrorResponse alert;
    /**
     * Optional; when null, the version passed to the check is an empty string.
     */
    public AppDataStore preferences;

    @Override public final void onResume () {
        super.onResume();

        if ( alertType == NoticeType.MAINTENANCE ) {
            showMaintenanceMessage();
        } else if ( alertType == NoticeType.MANDATORY_UPDATE ) {
            showMandatoryUpdate();
        }
        else if ( alertType == NoticeType.NOTICE ) {
            view.hideActions();
        }

        AlertRefreshObserver observer = new AlertRefreshObserver(this);

        String version = preferences != null ? preferences.getString("last_run_app_version", "") : "";

        // Run the check every 30 seconds
        Observable checks = Observable.interval(30, 30, TimeUnit.SECONDS, subscribeScheduler)
            .flatMap(new ActionCallback(this, 3, version), false);
        checks
            .observeOn(observeScheduler)
            .subscribe(observer);

        addResumeDisposable(observer);
    }

    /**
     * Later calls are ignored, so a type that has been set cannot be replaced.
     */
    @Override public final void bindModel (NoticeType alertType ) {
        // Only the first alert type is kept
        if ( this.alertType == null ) this.alertType = alertType;
    }

    @Override public final void showModalItem (ErrorResponse alert ) {
        this.alert = alert;
    }

    @Override public final void hideModal () {
        view.hideLoader();
    }

    @Override public final void showModal () {

        // The confirmed view is shown only on SDK 26 and above.
        if ( AppUtils.isSdkAtLeast(26)) {
            view.showConfirmed();
        }

        if ( alertType == NoticeType.NOTICE ) {
            view.hideLoader();
        }
    }

    /**
     * Blocking types show undo and return false; other types move to the action index from
     * setPosition and allow dismissal.
     */
    @Override public final boolean onDismiss () {

        // Mandatory update and maintenance alerts can't be dismissed
        if ( alertType == NoticeType.MANDATORY_UPDATE || alertType == NoticeType.MAINTENANCE ) {
            view.showUndo();
            return false;
        } else {
            view.setActionIndex(resultCode);
            return true;
        }
    }

    public final void showMandatoryUpdate ( ) {

        view.showRetryBanner();

        if ( AppUtils.isSdkAtLeast(26)) {
            view.showRedo();
        } else {
            view.showActionBar();
        }
    }

    /**
     * The message is the problem, a space and the resolution of the first visible item, so "Down"
     * and "Try later" give "Down Try later", and a blank problem gives " Try later". With no
     * alert, no items or no visible item, the cancel view shows instead.
     */
    public final void showMaintenanceMessage ( ) {

        String message = "";

        boolean hasUpgrade = false;

        if ( alert != null && AppUtils.isNotEmpty(alert.getErrorList()) )  {

            List<ErrorItem> errorItems = alert.getErrorList();

            List<ErrorItem> filteredList = new ArrayList<>();

            for ( ErrorItem errorItem : errorItems ) {
                // Only the visible items are used
                if ( errorItem.isVisible() ) filteredList.add(errorItem);
            }

            // The message is built from the problem and resolution of the first visible item
            if ( filteredList.size() > 0 ) {

                ErrorItem upgradeAccountItem = filteredList.get(0);

                if ( AppUtils.isNotBlank(upgradeAccountItem.getProblem()) ) {
                    message = upgradeAccountItem.getProblem();
                }

                if ( AppUtils.isNotBlank(upgradeAccountItem.getResolution()) ) {
                    message += " " + upgradeAccountItem.getResolution();
                }

                hasUpgrade = true;
            }
        }

        if ( hasUpgrade ) {
            view.showAction(message);
        } else {
            view.showCancel();
        }
    }
}
