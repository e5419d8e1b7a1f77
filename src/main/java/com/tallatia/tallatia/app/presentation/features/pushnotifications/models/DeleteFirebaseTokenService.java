package com.tallatia.tallatia.app.presentation.features.pushnotifications.models;

import android.app.IntentService;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.u_2;
import com.google.firebase.messaging.v_2;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import listeners.TaskCompleteListener;

import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.Tasks;

import threading.NamedThreadFactory;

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
        // Picks one of three deletion paths depending on FirebaseMessaging state. Each path ends
        // in a Task so that a single completion listener applies to all of them.
        if (messaging.b != null) {
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            u_2 deleteRunnable = new u_2();
            deleteRunnable.a = messaging;
            deleteRunnable.w = taskCompletionSource;
            messaging.h.execute(deleteRunnable);
            task = taskCompletionSource.task;
        } else if (messaging.g() == null) {
            // Nothing to delete, so the task is already complete with a null result.
            task = Tasks.forResult(null);
        } else {
            TaskCompletionSource taskCompletionSource2 = new TaskCompletionSource();
            // A fresh single-thread executor is created on each call in this path.
            Executor executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase-Messaging-Network-Io"));
            v_2 networkDeleteRunnable = new v_2();
            networkDeleteRunnable.a = messaging;
            networkDeleteRunnable.w = taskCompletionSource2;
            executor.execute(networkDeleteRunnable);
            task = taskCompletionSource2.task;
        }
        // The listener runs when deletion finishes, after onHandleIntent may already have
        // returned.
        task.addOnCompleteListener(new TaskCompleteListener(2));
    }
}
