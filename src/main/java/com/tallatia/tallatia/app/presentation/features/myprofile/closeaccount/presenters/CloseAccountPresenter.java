/*
 * Switches a close-account view between two layouts depending on whether the loaded profile has no
 * password set. renderState runs when the profile arrives and again on each resume once a profile
 * is held. onStart and hideKeyboard show the password step and add the extra calls for the
 * no-password case. clearInput submits the view's folder name through profileRepository on the
 * inherited schedulers and calls onRetry on success. showMessage and setProgressVisible each
 * choose between onTitleChanged and onImageSelected on one condition.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.closeaccount.presenters;

import androidx.annotation.NonNull;

import app.errors.ErrorCallback;

import api.errors.ErrorResponse;

import com.tallatia.tallatia.app.presentation.base.BasePresenter;

import app.models.User;

import util.AppUtils;

import app.quicksave.contract.QuickSaveView;
import app.quicksave.contract.QuickSaveActions;

public class CloseAccountPresenter extends BasePresenter<QuickSaveActions> implements QuickSaveView {

    @Override
    public final void onProfileReceived(@NonNull User profile) {
        super.onProfileReceived(profile);
        renderState(profile);
    }

    /**
     * Without a password (unset_password), the confirm state follows view.hasChanges(); with one,
     * the password field is shown instead.
     */
    public final void renderState(User profile) {
        if (profile.isUnsetPassword()) {
            view.onDescriptionChanged();
            view.onCancel2();

            // The same onTitleChanged/onImageSelected pair is chosen here by hasChanges, by
            // message text in showMessage and by visibility in setProgressVisible.
            if (view.hasChanges()) {
                view.onTitleChanged();
            } else {
                view.onImageSelected();
            }
        } else {
            view.onAttachImages();
            view.hideCheckBox();
        }
    }

    @Override
    public final void showSuccess() {
        view.onDismiss2();
    }

    @Override
    public final void showMessage(@NonNull String message) {
        // Non-empty text calls onTitleChanged and an empty string calls onImageSelected.
        if (AppUtils.isNotEmpty(message)) {
            view.onTitleChanged();
        } else {
            view.onImageSelected();
        }
    }

    @Override
    public final void setProgressVisible(boolean visible) {
        if (visible) {
            view.onTitleChanged();
        } else {
            view.onImageSelected();
        }
    }

    @Override
    public final void onSaveClicked() {
        view.onFolderSelected();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Before onProfileReceived has run there is no profile to render, so this check skips
        // renderState instead of dereferencing null.
        if (profile != null) {
            renderState(profile);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        view.showPasswordStep();

        // Only the no-password case gets the two extra calls; if no profile has arrived yet, just
        // the password step is shown.
        if (profile != null && profile.isUnsetPassword()) {
            view.onDescriptionChanged();
            view.onTitleChanged();
        }
    }

    @Override
    public final void hideKeyboard() {
        view.showPasswordStep();

        // Unlike onStart, this reads profile directly, so it expects onProfileReceived to have
        // stored a profile first.
        if (profile.isUnsetPassword()) {
            view.onDescriptionChanged();
            view.onTitleChanged();
        }
    }

    @Override
    public final void clearInput() {
        ErrorCallback callback = new ErrorCallback() {
            @Override
            public final void onNext(Object data) {
                view.onRetry();
            }

            @Override
            public final void onError(@NonNull ErrorResponse error) {
                view.showError(error);
            }

            @Override
            public final void onComplete() {

            }
        };

        // The callback acts as both subscriber and view disposable, and onRetry runs only on a
        // successful emission.
        profileRepository.fetchSetting(view.getFolderName(), AppUtils.generateRandomOpId())
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(callback);
        addViewDisposable(callback);
    }
}
