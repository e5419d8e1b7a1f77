/*
 * Presents the status of an archive request. onResume starts polling the repository every 60
 * seconds and routes each ArchiveStatus to a different view call, stopping once a completed,
 * unexpired archive has been shown. The archived flag set through setRefreshing is passed to
 * velleNo when showEmpty runs, and ArchiveCallback handles that result. Poll subscriptions are
 * registered with addResumeDisposable, and the velleNo one with addViewDisposable.
 */
package com.tallatia.tallatia.app.presentation.features.archive.presenters;

import archive.api.ArchiveRepository;

import app.errors.ErrorCallback;

import com.tallatia.tallatia.app.data.models.ArchiveStatus;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;

import ui.settings.SettingsPresenter;
import ui.settings.SettingsView;

import api.errors.ErrorResponse;

import io.reactivex.functions.Function;

import archive.presenter.ArchiveCallback;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import util.AppUtils;

public class ArchivePresenter extends BasePresenter<SettingsView> implements SettingsPresenter {

    public boolean archived;
    public ArchiveRepository archiveRepository;

    @Override
    public final void finish() {
    }

    @Override
    public final void setRefreshing(boolean refreshing) {
        this.archived = refreshing;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Try and fetch archive over and over
        pollStatus(0);
    }

    /**
     * time is the delay in seconds before the first tick, and each tick requests data under a
     * freshly generated name. Because flatMap does not delay errors, one failed request reaches
     * onError and ends the whole poll.
     */
    public final void pollStatus(int time) {
        ErrorCallback observer = new ErrorCallback() {
            @Override
            public final void onError(ErrorResponse error) {
                view.showError(error);
            }

            @Override
            public final void onComplete() {
            }

            @Override
            public final void onNext(Object object) {
                ArchiveStatus result = (ArchiveStatus) object;
                // Branch order matters: failed and pending are checked first. Then an archive
                // whose expiration (compared in milliseconds) has passed goes to onPairChanged
                // even if it is completed, so polling continues in that case.
                if (result.isFailed()) {
                    view.showInProgress();
                } else if (result.isPending()) {
                    view.onSaveClicked();
                } else if (result.getExpiration() < System.currentTimeMillis()) {
                    view.onPairChanged(String.valueOf(result.getArchiveId()), Long.toString(result.getTimestamp()));
                } else if (result.isCompleted()) {
                    view.showArchiveDetails();
                    view.onNameEntered(String.valueOf(result.getArchiveId()));
                    view.onEmailChanged(String.valueOf(result.getExpiration()));
                    // The file size arrives as a string and is parsed as a decimal long.
                    view.onDeleteItem(Long.parseLong(result.getFileSize()));
                    view.onSelectItem(result.getTimestamp());
                    view.onCancelClicked();

                    if (result.isDownloaded() || result.isSent()) {
                        view.showWarning();
                    } else {
                        view.onRefresh();
                    }

                    // Disposing this callback stops the interval, so showing a completed archive
                    // ends the polling.
                    dispose();
                }
            }
        };

        Observable.interval(time, 60L, TimeUnit.SECONDS, Schedulers.io())
                .flatMap(new Function() {
                    @Override
                    public final Object apply(Object value) throws Exception {
                        return archiveRepository.getArchiveData(AppUtils.generateUniqueFileName());
                    }
                }, false)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(observer);

        addResumeDisposable(observer);
    }

    @Override
    public final void showError() {
        view.onBack();
    }

    @Override
    public final void showEmpty() {
        ArchiveCallback observer = new ArchiveCallback(this);
        archiveRepository.velleNo(archived,
                AppUtils.generateUniqueFileName())
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(observer);

        addViewDisposable(observer);
    }
}
