/*
 * Drives the account info screen: it fetches the current user through the repository, pushes name,
 * email, handle, email warning and avatar state into the view, and turns each click into a call
 * that opens another view screen. loadProfile runs on every resume and on refreshProfile, and its
 * result is both kept in the user field and passed to bindUser. uploadAvatar needs that stored
 * user for the id, token and name it sends, so it does nothing until a load has succeeded. The
 * recovery email lives in recoveryEmailItem, set from the view's referral during bindUser or by
 * updateRecoveryEmail, and is redrawn by bindRecoveryEmail.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.accountinfo.presenters;

import android.net.Uri;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.ReferralModel;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;

import accountinfo.AccountInfoActions;
import accountinfo.AccountInfoView;

import errors.ApiError;

import observers.ResultObserver;

import repositories.StorageRepository;
import repositories.UserRepository;

import users.User;

import utils.AppUtils;

/**
 * Presenter for the user's personal information.
 */
public class AccountInfoPresenter extends BasePresenter<AccountInfoView> implements AccountInfoActions {

    /**
     * Last user from a successful loadProfile, null until then. uploadAvatar reads it but does not
     * replace it with the user returned by the upload.
     */
    public User user;
    public final UserRepository repository;
    /**
     * Shared by bindUser, updateRecoveryEmail, bindRecoveryEmail and onRecoveryEmailClick; it
     * stays null if no referral was found and no update arrived.
     */
    public PreferenceItem recoveryEmailItem;

    public AccountInfoPresenter(StorageRepository storageRepository) {
        this.repository = storageRepository;
    }

    /**
     * Static, so it reaches the view through the given presenter; it runs both after a profile
     * load and after an avatar upload.
     */
    public static void bindUser(AccountInfoPresenter presenter, User user) {
        presenter.view.showFullName(user.getFullName());
        presenter.view.showEmail(user.getEmail());
        presenter.view.showHandle(user.getHandle());

        //if user hasn't verified new email
        if (AppUtils.isNotEmpty(user.getPendingEmail())) {
            presenter.view.showEmailWarning();
        } else {
            presenter.view.hideEmailWarning();
        }

        //if user has an avatar
        if (AppUtils.isNotEmpty(user.getAvatarUrl())) {
            presenter.view.showDefaultAvatar(user.getAvatarUrl());
        } else {

            String initials = AppUtils.getInitials(user.getFullName());

            if (AppUtils.isNotEmpty(initials)) {

                //show initials
                presenter.view.showInitialsAvatar(initials);

            } else {

                //show default avatar
                presenter.view.showDefaultAvatar(user.getAvatarUrl());
            }
        }

        // When the view returns no referral, recoveryEmailItem keeps its previous value and the
        // recovery email row is not redrawn here.
        ReferralModel referralModel = presenter.view.getReferral();

        //if a referral is set
        if (referralModel != null) {
            presenter.recoveryEmailItem = AppUtils.createPreferenceItem("security_secondary_email", referralModel.getValue());
            presenter.bindRecoveryEmail();
        }
    }


    @Override
    public void onFullNameClick() {
        view.showEmailSettings();
    }


    @Override
    public void onRecoveryEmailClick() {
        view.showPreference(recoveryEmailItem);
    }

    @Override
    public void onEmailClick() {
        view.showChangeEmail();
    }

    @Override
    public void onAvatarClick() {
        view.showImagePicker();
    }

    @Override
    public void onHandleClick() {
        view.showPasswordChange();
    }

    /**
     * The value is shown only when the item exists and holds a non-empty String; a null item, a
     * non-String value or an empty string all fall to the not-set state.
     */
    public void bindRecoveryEmail() {
        if (recoveryEmailItem != null
                && recoveryEmailItem.getValue() instanceof String
                && AppUtils.isNotEmpty((String) recoveryEmailItem.getValue())) {
            view.showRecoveryEmail((String) recoveryEmailItem.getValue());
        } else {
            view.showRecoveryEmailNotSet();
        }
    }


    /**
     * Reached from onResume and refreshProfile; each call starts a new request and registers its
     * observer with addDisposable.
     */
    public void loadProfile() {
        ResultObserver<User> observer = new ResultObserver<User>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(User user) {
                AccountInfoPresenter.this.user = user;
                bindUser(AccountInfoPresenter.this, user);
            }

            @Override
            public void onError(ApiError error) {
                view.showError(error);
            }
        };

        final String sessionToken = AppUtils.getSessionKey();

        // The session key and a fixed reason string go to getUser; the chain is given ioScheduler
        // and mainScheduler before the observer is attached.
        repository.getUser(sessionToken, "Update Profile")
                .n(ioScheduler)
                .j(mainScheduler)
                .a(observer);

        addDisposable(observer);
    }


    @Override
    public void updateRecoveryEmail(PreferenceItem preferenceItem) {
        // Replaces the whole item, so a later recovery email click opens this one.
        recoveryEmailItem = preferenceItem;
        bindRecoveryEmail();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        loadProfile();
    }

    @Override
    public void refreshProfile() {
        loadProfile();
    }

    @Override
    public void cropImage(final String path) {
        view.showImageCropper(path);
    }


    @Override
    public void uploadAvatar(final String path) {


        // The local image is previewed and the progress shown before any check, which is why the
        // null-user exit below has to hide the progress again.
        view.showAvatar(path);

        view.showProgress();

        final String filePath;

        //if content URI
        if (AppUtils.isContentUri(Uri.parse(path))) {
            filePath = AppUtils.getFilePath(Uri.parse(path)).toString();
        } else {
            filePath = path;
        }

        final ResultObserver<User> observer = new ResultObserver<User>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(User user) {

                view.hideProgress();

                //delete the uploaded file
                AppUtils.deleteFile(filePath);

                // The returned user is bound and forwarded to the view, but the user field keeps
                // the earlier loaded user.
                bindUser(AccountInfoPresenter.this, user);
                view.onUserLoaded(user);

            }

            @Override
            public void onError(ApiError error) {
                view.hideProgress();
                view.showError(error);
            }
        };

        // With no loaded user the upload does not start, and the progress set above is hidden.
        if (user == null) {
            view.hideProgress();
            return;
        }

        repository.updateAvatar(filePath, user.getId(), user.getToken(), user.getFullName(), AppUtils.getSessionKey())
                .n(ioScheduler)
                .j(mainScheduler)
                .a(observer);

        addDisposable(observer);

    }


}
