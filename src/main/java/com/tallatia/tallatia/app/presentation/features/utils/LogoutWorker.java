package com.tallatia.tallatia.app.presentation.features.utils;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.di.AppComponent;

import com.tallatia.tallatia.Tallatia;

import api.SessionApi;

import session.LogoutEvent;
import session.SessionManager;

import util.AppUtils;

import logging.Logger;

// Signs the session out on the server in the background
public class LogoutWorker extends Worker {

    public SessionApi authApi;
    public SessionManager sessionManager;

    /**
     * Reads the application component directly because the worker is created by WorkManager, not
     * by injection; Tallatia.instance must already be set when the worker is built.
     */
    public LogoutWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        // Dependencies come from the application component
        final AppComponent component = Tallatia.instance.appComponent;
        authApi = component.sessionApiProvider.get();
        sessionManager = new SessionManager(component.accountStoreProvider.get());
    }

    @Override
    public Result doWork() {
        final String token = getInputData().getString("key_session_token");
        final boolean logoutAllDevices = getInputData().getBoolean("logout_from_all_devices", false);

        // Without a token there is nothing to sign out, and retrying would not change that, so
        // this is a final failure.
        if (AppUtils.isNullOrEmpty(token)) {
            return Result.failure();
        }

        try {
            boolean success;
            // The flag picks between signing out this device and every device; both calls pass the
            // same device id.
            if (logoutAllDevices) {
                success = authApi.logoutFromAllDevices(token, AppUtils.generateRandomOpId()).execute().isSuccessful();
            } else {
                success = authApi.logout(token, AppUtils.generateRandomOpId()).execute().isSuccessful();
            }
            // Local state is cleared only after the server accepts the sign-out, so a rejected
            // call leaves the user signed in.
            if (success) {

                sessionManager.setLoggedIn(false);
                sessionManager.post(new LogoutEvent());
            } else {
                // A server refusal is final; only thrown errors such as network failures are
                // retried.
                return Result.failure();
            }

        } catch (Exception e) {
            Logger.logException(e);
            return Result.retry();
        }

        return Result.success();
    }


}
