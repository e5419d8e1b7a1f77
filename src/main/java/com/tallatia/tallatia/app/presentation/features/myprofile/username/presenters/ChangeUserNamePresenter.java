/*
 * Runs the change-handle screen for the signed-in user's profile. showTitle only checks whether a
 * typed handle can be used and records the answer in handleAvailable, which hasPendingChanges
 * reports back. showMessage saves a handle: an empty one is sent straight to
 * repository.observeUser; any other is first checked with the "update_handle" request and saved
 * only if available. Both save paths end in one shared ErrorCallback, which copies the returned
 * User's handle into the profile and closes the screen, or shows the error.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.username.presenters;

import androidx.annotation.NonNull;

import app.errors.ErrorCallback;

import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.mystuff.data.NameAvailability;

import app.contract.RollSelectionView;
import app.contract.RollSyncView;

import api.errors.ErrorResponse;

import io.reactivex.functions.Function;

import app.profile.ProfileService;

import app.models.User;

import util.AppUtils;

public class ChangeUserNamePresenter
        extends BasePresenter<RollSyncView>
        implements RollSelectionView {

    public ProfileService repository;
    /**
     * Written only from availability results: showTitle sets it true only for an available handle,
     * and both methods set it false for an invalid or unavailable one.
     */
    public boolean handleAvailable;

    @Override
    public final void onProfileReceived(@NonNull User user) {
        super.onProfileReceived(user);
        view.showToast(user.getHandle());
    }

    /**
     * A non-blank server message always wins; otherwise the view's subtitle is used for an invalid
     * handle and its title for an unavailable one. For example, a result with message "taken"
     * returns "taken" even if isUnavailable is true, and a result with a blank message that is
     * neither invalid nor unavailable returns "".
     */
    public final String getErrorMessage(NameAvailability availability) {
        if (AppUtils.isNotBlank(availability.getMessage())) {
            return availability.getMessage();
        }
        if (availability.isInvalid()) {
            return view.getSubtitle();
        } else if (availability.isUnavailable()) {
            return view.getTitle();
        }
        return "";
    }

    @Override
    public final void showMessage(@NonNull final String handle) {
        // Re-submitting the current handle closes the screen without any request or progress
        // indicator.
        if (handle.equals(profile.getHandle())) {
            view.onCancel5();
            return;
        }

        // The same generated token is passed to both the availability check and the save request
        // of this attempt.
        final String token = AppUtils.generateUniqueFileName();
        view.showProgress();

        final ErrorCallback callback = new ErrorCallback() {

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(Object item) {
                // Both save paths emit a User here, so the profile's handle is set from whatever
                // the server returned.
                final User user = (User) item;
                profile.setHandle(user.getHandle());
                view.hideProgress();
                view.showToast(user.getHandle());
                view.onCancel5();
            }

            @Override
            public void onError(ErrorResponse error) {
                view.hideProgress();
                view.showError(error);
            }
        };

        // An empty handle is saved directly; any other handle is checked for availability first.
        if (handle.isEmpty()) {
            repository.observeUser(handle, token)
                    .subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler)
                    .subscribe(callback);

            addViewDisposable(callback);
            return;
        }

        // observeOn comes before flatMap so the view calls inside apply run on observeScheduler;
        // each inner request is moved back to subscribeScheduler.
        profileRepository.fetchFolderItems(handle, token, "update_handle")
                .observeOn(observeScheduler)
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object item)
                            throws Exception {
                        final NameAvailability availability = (NameAvailability) item;
                        if (availability.isAvailable()) {
                            return repository.observeUser(handle, token).subscribeOn(subscribeScheduler);
                        }

                        if (availability.isInvalid()) {
                            view.setTitle(getErrorMessage(availability));
                            handleAvailable = false;
                        } else if (availability.isUnavailable()) {
                            view.showUnavailableError(getErrorMessage(availability));
                            handleAvailable = false;
                        }
                        view.dismiss();
                        // When the handle can't be used, the current profile is fetched instead,
                        // so the shared callback still gets a User and hides the progress
                        // indicator.
                        return profileRepository.fetchUserProfile().subscribeOn(subscribeScheduler);
                    }
                }, false)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(callback);

        addViewDisposable(callback);
    }

    @Override
    public final boolean hasPendingChanges() {
        return handleAvailable;
    }

    @Override
    public final void showTitle(@NonNull String title) {
        final ErrorCallback callback = new ErrorCallback() {

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(Object item) {
                final NameAvailability availability = (NameAvailability) item;
                // Cleared first so any result other than available, including one that is neither
                // invalid nor unavailable, leaves it false.
                handleAvailable = false;
                if (availability.isAvailable()) {
                    view.onSyncComplete();
                    handleAvailable = true;
                } else if (availability.isInvalid()) {
                    view.setTitle(getErrorMessage(availability));
                } else if (availability.isUnavailable()) {
                    view.showUnavailableError(getErrorMessage(availability));
                }
                view.dismiss();
            }

            @Override
            public void onError(ErrorResponse error) {
                view.showError(error);
            }
        };

        // Each check gets a fresh token, so repeated checks while typing are separate requests.
        final String token = AppUtils.generateUniqueFileName();
        profileRepository.fetchFolderItems(title, token, "check_handle")
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(callback);

        addViewDisposable(callback);
    }
}
