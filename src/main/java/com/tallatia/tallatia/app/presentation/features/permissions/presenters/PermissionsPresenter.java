/*
 * Runs a permission request flow for its view. The held state is the permissions to ask for, an
 * attempt counter, optional rationale and denied messages, and a flag for a return from settings.
 * onStart makes the first request once, then later view callbacks grant, show a message, or close.
 * requestPermissions must be called before onStart for that request to carry the permissions.
 */
package com.tallatia.tallatia.app.presentation.features.permissions.presenters;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.tallatia.tallatia.app.presentation.base.BasePresenter;

import ih.PermissionsContract;
import ih.PermissionsView;

import util.AppUtils;

public class PermissionsPresenter extends BasePresenter<PermissionsView> implements PermissionsContract {

    /**
     * Incremented by onStart and showRationale; showEmpty reads it and resets it to 0 once it
     * reaches 2.
     */
    public int requestAttempts;
    /**
     * Keeps onStart from requesting again when the lifecycle restarts.
     */
    public boolean started;
    public String[] permissions;

    public String deniedMessage;
    public String rationaleMessage;

    /**
     * Set by hideLoading. After that, every onResume reports a result and closes the view.
     */
    public boolean resumedFromSettings;

    public PermissionsPresenter() {
        requestAttempts = 0;
        permissions = new String[0];
        deniedMessage = "";
        rationaleMessage = "";
        resumedFromSettings = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    public void onResume() {
        if (resumedFromSettings) {
            if (view.arePermissionsGranted(permissions)) {
                view.onSettingsClicked();
            } else {
                view.onPermissionsGranted();
            }

            view.close();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @Override
    public void onStart() {
        if (!started) {
            started = true;
            requestAttempts++;
            view.onPermissionsResult(permissions);
        }
    }

    @Override
    public void requestPermissions(@NonNull String[] permissions) {
        this.permissions = permissions;
    }

    @Override
    public void showRationale() {
        requestAttempts++;
        view.onPermissionsResult(permissions);
    }

    @Override
    public void showTitle(@NonNull String message) {
        rationaleMessage = message;
    }

    @Override
    public void showMessage(@NonNull String message) {
        deniedMessage = message;
    }

    @Override
    public void showEmpty() {
        // After one attempt, if the view says no rationale should be shown and a rationale message
        // exists, that message is shown. At two or more attempts, the counter resets,
        // onPermissionsGranted is called, and the view closes. Otherwise a non-blank denied
        // message is shown; with no message, the view simply closes.
        if (requestAttempts == 1 && !view.shouldShowRationale(permissions) && AppUtils.isNotBlank(rationaleMessage)) {
            view.onFileSelected(rationaleMessage);
        } else if (requestAttempts >= 2) {
            requestAttempts = 0;
            view.onPermissionsGranted();
            view.close();
        } else if (AppUtils.isNotBlank(deniedMessage)) {
            view.onAttachmentSelected(deniedMessage);
        } else {
            view.close();
        }
    }

    @Override
    public void showError() {
        view.onPermissionsGranted();
        view.close();
    }

    @Override
    public void showProgress() {
        view.onSettingsClicked();
        view.close();
    }

    @Override
    public void hideLoading() {
        resumedFromSettings = true;
        view.onViewReady();
    }

    @Override
    public void goBack() {
        view.onPermissionsGranted();
        view.close();
    }
}
