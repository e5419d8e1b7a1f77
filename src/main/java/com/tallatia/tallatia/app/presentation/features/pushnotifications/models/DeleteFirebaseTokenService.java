package com.tallatia.tallatia.app.presentation.features.pushnotifications.models;

import android.app.IntentService;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;

import app.data.MultiHandler;

import com.google.android.gms.tasks.Task;

/**
 * Deletes this install's FCM registration token on a background IntentService thread.
 */
public class DeleteFirebaseTokenService extends IntentService {

    public static final int REQUEST_CODE = 0;

    public DeleteFirebaseTokenService() {
        super("DeleteFirebaseTokenService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // Delete the current registration token
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        Task task;
        // FirebaseMessaging picks the deletion path itself (local store or network) and reports
        // the outcome through one Task, so a single completion listener applies to all of them.
        task = messaging.deleteToken();
        // The listener runs when deletion finishes, after onHandleIntent may already have
        // returned.
        task.addOnCompleteListener(new MultiHandler(2));
    }
}
