/*
 * Keeps the device's Firebase Cloud Messaging token registered with the backend and clears the
 * app's notifications on request. onNewToken caches each non-blank token, but sends it only while
 * tokenService is set. ToggleReceiver sets tokenService from the app component when a logged-in
 * local broadcast arrives, and clears it otherwise. refreshToken sends the device registration on
 * an IO thread and records the acknowledged token in preferences on the main thread. The receiver
 * is registered in onCreate; onDestroy disposes pending requests and unregisters it.
 */
package com.tallatia.tallatia.app.presentation.features.pushnotifications.models;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import app.errors.ErrorCallback;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.mystuff.data.ApiResponse;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.device.DeviceRegistrationRepository;

import io.reactivex.disposables.CompositeDisposable;

import api.errors.ErrorResponse;

import app.di.AppComponent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import logging.Logger2;

import io.reactivex.Single;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import util.AppDataStore;
import util.AppUtils;

public class TallatiaFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * The last non-blank token from onNewToken. If a logged-in broadcast arrives before any token,
     * refreshToken finds this null, logs an error and sends nothing.
     */
    public String token;

    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until a logged-in toggle broadcast sets it, and null again after a logged-out one.
     * onNewToken uses it to decide whether to register at once or only cache the token.
     */
    public DeviceRegistrationRepository tokenService;
    public final ToggleReceiver toggleReceiver = new ToggleReceiver();

    @Override
    public final void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Logger2.debug("FirebaseMessagingService: onNewToken received - " + token);
        // A blank token is ignored, so the earlier cached token stays in place.
        if (AppUtils.isNotBlank(token)) {
            this.token = token;
            // With no repository, the token is only cached here. The next logged-in toggle
            // broadcast calls refreshToken and registers it.
            if (tokenService != null) {
                refreshToken();
            }
        }
    }

    public final void refreshToken() {
        if (AppUtils.isBlank(token)) {
            Logger2.error("fcm reg token is null");
            return;
        }
        ErrorCallback<ApiResponse> observer = new ErrorCallback<ApiResponse>() {
            @Override
            public final void onStart() {
            }

            @Override
            public final void onSuccess(@NonNull ApiResponse result) {
                // Update the registration token object
                new AppDataStore(getApplicationContext());
                AppDataStore.Editor editor = new AppDataStore.PrefsEditor();
                // Written only after the server accepts the registration, so key_reg_token holds
                // the last token the backend acknowledged. The next refresh sends it as regToken
                // next to the new token.
                editor.putString("key_reg_token", token);
                editor.apply();
            }

            // Failures are dropped and key_reg_token is left unchanged, so the next refresh sends
            // the same previous token again.
            @Override
            public final void onError(ErrorResponse errorResponse) {
            }
        };
        AppDataStore store = new AppDataStore(getApplicationContext());
        String userToken = store.getString("key_pref_user_token", "");
        String regToken = store.getString("key_reg_token", "");
        // singleOrError turns the repository stream into a Single; it errors if the stream
        // completes empty or emits more than one item. A fresh unique name is generated on every
        // call.
        Single deviceRegistration = tokenService.registerDevice(AppUtils.generateUniqueFileName(), "Refresh FCM Token", token, userToken, regToken).singleOrError();
        // The request runs on the IO scheduler; onSuccess, and with it the preferences write, runs
        // on the main thread.
        Single scheduledRegistration = deviceRegistration
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    ;
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        scheduledRegistration.subscribe(observer);
        // Added after subscribing so that onDestroy's dispose cancels a request still in flight.
        disposables.add(observer);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction("Tallatia::ToggleDependecies");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(toggleReceiver, filter);
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages with an empty data payload are not handled here.
        if (remoteMessage.getData().size() > 0) {
            String badgeStr = remoteMessage.getData().get("badge");
            if (badgeStr != null) {
                // Integer.valueOf throws NumberFormatException for a non-numeric badge value, and
                // nothing here catches it.
                int badgeCount = Integer.valueOf(badgeStr);
                // Only a count of exactly zero cancels all notifications this app has shown; any
                // other count leaves them.
                if (badgeCount == 0) {
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        notificationManager.cancelAll();
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(toggleReceiver);
    }

    public final class ToggleReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action;
            if (intent != null && intent.getAction() != null) {
                action = intent.getAction();
                if (action == "Tallatia::ToggleDependecies") {
                    // The extra defaults to false, so a broadcast without it is treated like a
                    // logout and clears tokenService.
                    boolean loggedIn = intent.getBooleanExtra("parcel_toggle_dependencies", false);
                    if (loggedIn) {
                        AppComponent.ScreenComponent component = (AppComponent.ScreenComponent) ((Tallatia) getApplicationContext()).getComponent();
                        // The repository is fetched again on every logged-in broadcast, and the
                        // cached token is registered right away.
                        tokenService = component.deviceRegistrationRepositoryProvider.get();
                        refreshToken();
                    } else {
                        // Stops later onNewToken calls from registering; requests already
                        // subscribed keep running until onDestroy.
                        tokenService = null;
                    }
                }
            }
        }
    }
}
