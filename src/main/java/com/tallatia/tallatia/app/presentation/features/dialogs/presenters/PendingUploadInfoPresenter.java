/*
 * Presenter showing a pending upload's state: onResume loads the upload through RefreshTask on
 * subscribeScheduler, stores it and renders it via updateView without a profile. updateView shows
 * the upload's preview, title and first visible error, and when the first error needs an account
 * upgrade and no profile is known it calls onDeleteConfirmed, whose profile fetch calls updateView
 * again with the user. onDeleteStarted resets the upload to pending and saves it through
 * uploadDao, and onRetryClicked runs BackgroundTask; both close the dialog only on a non-null
 * result. userApi and uploadDao are set by no constructor and must be assigned before use.
 */
package com.tallatia.tallatia.app.presentation.features.dialogs.presenters;

import api.errors.ErrorItem;
import api.errors.ErrorResponse;

import app.callbacks3.RefreshTask;

import com.tallatia.tallatia.app.data.models.UploadRequest;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;

import app.closeaccount.contract.AccountDeletionPresenter;
import app.closeaccount.contract.AccountDeletionView;

import app.errors.ErrorCallback;

import java.io.File;
import java.util.concurrent.Callable;

import logging.Logger2;

import io.reactivex.Maybe;

import io.reactivex.observers.DisposableMaybeObserver;

import app.profile.ProfileService;

import io.reactivex.Observable;

import app.background.tasks.BackgroundTask;

import app.upload.UploadRequestDao;

import app.models.User;

import util.AppUtils;

public class PendingUploadInfoPresenter extends BasePresenter<AccountDeletionView> implements AccountDeletionPresenter {

    public UploadRequest upload;
    /**
     * Set through setDeleteEnabled; when true, each updateView ends by calling onDeleteCancelled.
     */
    public boolean showResults;
    public ProfileService userApi;
    public UploadRequestDao uploadDao;

    @Override
    public final void onAccountLoaded(UploadRequest upload) {
        this.upload = upload;
    }

    @Override
    public final void setDeleteEnabled(boolean inProgress) {
        this.showResults = inProgress;
    }

    @Override
    public final void onRetryClicked() {
        // Maybe.fromCallable completes without a value when the callable returns null, so only a
        // non-null result reaches onSuccess; empty completion and errors leave the dialog open.
        BackgroundTask task = new BackgroundTask(0, this);

        Maybe single = Maybe.fromCallable(task)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);

        DisposableMaybeObserver observer = new DisposableMaybeObserver() {
            @Override
            public final void onComplete() { /* empty */ }

            @Override
            public final void onError(Throwable t) { /* empty */ }

            @Override
            public final void onSuccess(Object o) {
                // Reads upload.clientId, so onAccountLoaded or onResume must have set upload
                // first.
                view.showPasswordPrompt(upload.clientId);
                view.showDeleteConfirm();
                view.dismiss();
            }
        };
        single.subscribe(observer);
        addViewDisposable(observer);
    }

    @Override
    public final void onPasswordEntered() {
        view.dismiss();
    }

    @Override
    public final void onDeleteConfirmed() {
        Logger2.e("UpdateUserProfile: fetchUser in pending upload info");

        String clientId = AppUtils.generateUniqueFileName();
        // On success the profile goes into updateView before the loading indicator is hidden; on
        // failure loading is hidden and the error shown.
        Observable user = userApi.observeProfile(clientId, "Get Profile")
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);

        ErrorCallback callback = new ErrorCallback() {
            @Override
            public final void onComplete() { /* empty */ }

            @Override
            public final void onSuccess(Object o) {
                User info = (User) o;
                updateView(PendingUploadInfoPresenter.this, info);
                view.hideLoading();
            }

            @Override
            public final void onError(ErrorResponse error) {
                view.hideLoading();
                view.showError(error);
            }
        };
        user.subscribe(callback);
        addViewDisposable(callback);

        view.showLoading();
    }

    @Override
    public final void onDeleteStarted() {
        // Runs on subscribeScheduler: the upload is marked pending with the current time and its
        // last error and post response cleared before being saved, so a later updateView takes the
        // no-error branch.
        Callable task = () -> {
            upload.status = "pending";
            upload.lastUpdatedTimestamp = System.currentTimeMillis();
            upload.lastKnownError = null;
            upload.postResponse = null;
            return uploadDao.update(upload);
        };

        Maybe single = Maybe.fromCallable(task)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);

        DisposableMaybeObserver observer = new DisposableMaybeObserver() {
            @Override
            public final void onComplete() { /* empty */ }

            @Override
            public final void onError(Throwable t) { /* empty */ }

            @Override
            public final void onSuccess(Object o) {
                // hasUpgrade is inherited from the base presenter and passed unchanged.
                view.showAccountState(upload, hasUpgrade);
                view.showDeleteConfirm();
                view.dismiss();
            }
        };
        single.subscribe(observer);
        addViewDisposable(observer);
    }

    @Override
    public final void onResume() {
        super.onResume();
        RefreshTask task = new RefreshTask(1, this);

        Maybe single = Maybe.fromCallable(task)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);

        DisposableMaybeObserver observer = new DisposableMaybeObserver() {
            @Override
            public final void onComplete() {
                //empty
            }

            @Override
            public final void onError(Throwable t) {
                //empty
            }

            @Override
            public final void onSuccess(Object o) {
                // The loaded upload replaces the field, and the view is rendered with no profile,
                // which may start the profile fetch in updateView.
                UploadRequest upload = (UploadRequest) o;
                PendingUploadInfoPresenter.this.upload = upload;
                updateView(PendingUploadInfoPresenter.this, null);
            }
        };
        single.subscribe(observer);
        addViewDisposable(observer);
    }

    /**
     * Static and given the presenter explicitly; it needs presenter.upload with non-null uploadUrl
     * and uploadType, since both are dereferenced.
     */
    public static void updateView(PendingUploadInfoPresenter presenter, User user) {

        File file = new File(presenter.upload.uploadUrl);

        // Matched ignoring case; for a picture, the view's isPasswordValid check on the URL picks
        // between showing the URL and showing the type.
        boolean isPicture = presenter.upload.uploadType
                .equalsIgnoreCase("picture");

        if(isPicture){

            boolean valid = presenter.view.isPasswordValid(presenter.upload.uploadUrl);

            if(valid){
                presenter.view.showEmailError(presenter.upload.uploadUrl);
            }else{
                presenter.view.showExportError(presenter.upload.uploadType);
            }

        }else{

            String type = presenter.upload.uploadType;
            presenter.view.showExportError(type);
        }

        presenter.view.showDeleteReason(presenter.upload.getTitle());

        // A null error or an empty error list counts as no error: success is shown and account
        // info hidden.
        if(presenter.upload.lastKnownError != null && AppUtils.isNotEmpty(presenter.upload.lastKnownError.getErrorList())){

            boolean isDeleted = false;

            // only the first visible error is shown
            for (ErrorItem item : presenter.upload.lastKnownError.getErrorList()) {
                if (item.isVisible()) {

                    // Records that a visible error was found, so success is shown only when every
                    // listed error is hidden.
                    isDeleted = true;

                    // Problem and resolution come from the visible error found by the loop.
                    presenter.view.showDeleteWarning(item.getProblem());
                    presenter.view.showDeleteError(item.getResolution());
                    break;
                }
            }

            if(!isDeleted){
                presenter.view.showDeleteSuccess();
            }

            // Uses the first error in the list whether or not it is visible; with errors [hidden
            // upgrade-needed, visible other], the second one's text is shown but the upgrade
            // branch is still taken.
            boolean accountRequired = presenter.upload.lastKnownError.getErrorList().get(0).isAccountUpgradeNeeded();

            if (accountRequired) {

                if(user == null){
                    // no profile yet: fetch it, the result updates the view again
                    presenter.onDeleteConfirmed();
                } else if (user.getSubscription() != null && user.getSubscription().isSubscribed()) {
                    presenter.view.showExportSuccess();
                } else if (user.isVerified()) {
                    presenter.view.hideDeleteProgress();
                } else {
                    presenter.view.hideDeleteWarning();
                    presenter.view.hideAccountInfo();
                }
            } else {
                presenter.view.hideAccountInfo();
            }
        }else{
            presenter.view.showDeleteSuccess();
            presenter.view.hideAccountInfo();
        }

        if (presenter.showResults) {
            presenter.view.onDeleteCancelled();
        }
    }
}
