/*
 * Compares the first and last name typed into the view with the loaded profile, and submits them
 * only when they differ. onProfileReceived seeds the view's title and subtitle fields from the
 * profile. validateFields recomputes the valid flag that isExpanded reports. clearFields either
 * dismisses at once or sends both names through profileRepository2 off the main thread, dismissing
 * on success and showing the error on failure.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.changename.presenters;

import androidx.annotation.NonNull;

import app.errors.ErrorCallback;

import api.errors.ErrorResponse;

import com.tallatia.tallatia.app.presentation.base.BasePresenter;

import app.models.User;

import app.profile.ProfileService;

import util.AppUtils;

import app.search.filter.SearchFilterView;
import app.search.filter.SearchFilterPresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangeNamePresenter extends BasePresenter<SearchFilterPresenter> implements SearchFilterView {

    public ProfileService profileRepository2;
    /**
     * Starts false, so isExpanded reports false until validateFields has seen both fields
     * non-empty.
     */
    public boolean valid;

    @Override
    public final void onViewResumed() {
        super.onViewResumed();
        view.refresh();
    }

    @Override
    public final void onProfileReceived(@NonNull User profile) {
        super.onProfileReceived(profile);
        view.setTitle(profile.getFirstName());
        view.setSubtitle(profile.getLastName());
        view.refresh();
    }

    @Override
    public final boolean isExpanded() {
        return valid;
    }

    @Override
    public final void clearFields() {
        // Nothing changed: close without saving
        if (profile != null && profile.getFirstName() != null && profile.getLastName() != null
                && profile.getFirstName().equals(view.getTitle())
                && profile.getLastName().equals(view.getSubtitle())) {
            view.dismiss();
            return;
        }
        // The callback is both the subscriber and the disposable handed to addViewDisposable,
        // which ties the request to the view's disposables.
        ErrorCallback callback = new ErrorCallback() {
            @Override
            public final void onNext(Object data) {
                view.dismiss();
            }

            @Override
            public final void onError(@NonNull ErrorResponse error) {
                view.showError(error);
            }

            @Override
            public final void onComplete() {}
        };

        // Work runs on the io scheduler and results arrive on the main thread, where the callback
        // touches the view.
        profileRepository2.fetchAvatar(view.getTitle(), view.getSubtitle(), AppUtils.generateRandomOpId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
        addViewDisposable(callback);
    }

    @Override
    public final void showFilters() {
        view.dismiss();
    }

    public final void validateFields() {
        String title = view.getTitle();
        String subtitle = view.getSubtitle();
        // Together the two checks cover every case: either field empty makes valid false, and only
        // both non-empty makes it true. For example, "Ana" with an empty subtitle gives false.
        if (AppUtils.isEmpty(title) ||
                AppUtils.isEmpty(subtitle)) {
            valid = false;
        }
        if (AppUtils.isNotEmpty(title) &&
                AppUtils.isNotEmpty(subtitle)) {
            valid = true;
        }
        // goBack runs after every validation, whatever the result.
        view.goBack();
    }

    @Override
    public final void hideFilters() {
        validateFields();
    }

    @Override
    public final void resetSearch() {
        validateFields();
    }
}
