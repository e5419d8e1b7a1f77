/*
 * Tests push handling by building the app's messaging service under Robolectric and handing it the
 * broadcast intents Firebase delivers, then checking the shadowed NotificationManager, the intents
 * that notification taps would start, and the test server's push routes. One server rule serves
 * the whole class, and tests sign in through signedInHome, which stores a session before
 * HomeActivity is built. When the app must look backgrounded, appInBackground reports the process
 * as cached. Waits are polling loops that sleep 50 ms and drain the main looper, up to 100 rounds,
 * about 5 s. The sign-out test also installs a synchronous WorkManager and a Timber tree that
 * records log messages, so it can see the delete-token service finish.
 */
package com.tallatia.tallatia.app.presentation.features.pushnotifications.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.ActionsKt.performScrollTo;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.tallatia.tallatia.R;

import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import mystuff.observers.MyStuffFragment;
import server.PushRoutes;
import timber.log.Timber;

/** Push messages, delivered to the app's FirebaseMessagingService as Firebase delivers them. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /**
     * The application context is shared by the service, the activities and the shadowed system
     * services, so notifications posted by the service are visible through this manager.
     */
    private final Context app = ApplicationProvider.getApplicationContext();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** A signed-in start, on My Stuff. */
    private static ActivityController<HomeActivity> signedInHome(String email, Intent intent) throws Exception {
        // The session must be stored before the activity is built, because setup runs its
        // lifecycle at once and picks the start screen from it.
        StartTest.storeSession(email);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(home.get()));
        return home;
    }

    private static void idle() {
        // Ten rounds of 50 ms advance the paused main looper by 500 ms, running every task posted
        // for that window, including delayed ones.
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The device says the app is in the background (no screen of it shown), as after the user left it. */
    private void appInBackground() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = Process.myPid();
        process.processName = app.getPackageName();
        // The cached importance marks this process, the only one listed, as not in the foreground,
        // the state in which a message carrying a notification is shown as a notification.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
    }

    /** Hands a message to the app's messaging service as Firebase does (the intent Play services' broadcast carries). */
    private static void deliver(String id, boolean notification, Map<String, String> data) {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        message.putExtra("google.message_id", id);
        message.putExtra("from", "1234567890");
        if (notification) {
            // The gcm.n.e flag marks the message as carrying a notification payload, whose title
            // and body are read from the gcm.n keys.
            message.putExtra("gcm.n.e", "1");
            message.putExtra("gcm.n.title", "Ana shared a folder");
            message.putExtra("gcm.n.body", "Trips");
        }
        // Each data entry becomes a plain string extra, which the service reads back as the
        // message's data payload.
        data.forEach(message::putExtra);
        // Each delivery gets its own service instance, created and then destroyed around its one
        // intent.
        TallatiaFirebaseMessagingService service = Robolectric.buildService(TallatiaFirebaseMessagingService.class).create().get();
        // handleIntent runs on the test thread, so any notification is already posted when deliver
        // returns; the assertions straight after a delivery rely on that.
        service.handleIntent(message);
        service.onDestroy();
    }

    /** The app's notification, tapped: the intent its content intent starts. */
    private Intent tap(Notification shown) {
        // The pending intent is not sent; its saved intent is returned so the test can build the
        // activity from it.
        return shadowOf(shown.contentIntent).getSavedIntent();
    }

    /**
     * A push naming a folder, while the app is in the background, shows as a notification; its tap starts the app
     * on that folder.
     */
    @Test
    public void pushTapOpensTheFolderItNames() throws Exception {
        ActivityController<HomeActivity> home = signedInHome("push@example.com", null);
        // Pausing and stopping leaves no screen of the app resumed, matching the background state
        // reported next.
        home.pause().stop();
        appInBackground();
        // The destination type and token in the data name the folder the tap should open.
        deliver("m-1", true, Map.of("destination_type", "folder", "destination_token", "trips-token"));

        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Ana shared a folder", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        Intent tapped = tap(shown.get(0));
        assertEquals(HomeActivity.class.getName(), tapped.getComponent().getClassName());
        home.destroy(); // the tap's intent clears the task to a new home screen (FLAG_ACTIVITY_CLEAR_TOP)

        // Building the home screen from the tapped intent is how Android would start it from the
        // notification.
        HomeActivity opened = Robolectric.buildActivity(HomeActivity.class, tapped).setup().get();
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(opened));
        // Idling lets My Stuff act on the intent and open the named folder before its fragments
        // are read.
        idle();
        MyStuffFragment myStuff = (MyStuffFragment) opened.getSupportFragmentManager().findFragmentById(com.tallatia.tallatia.R.id.my_content_frame_layout);
        FolderViewFragment folderView = (FolderViewFragment) myStuff.getCurrentFragment();
        // The folder view receives its folder as a parcelable argument, so its token shows which
        // folder was opened.
        Folder2 folder = folderView.requireArguments().getParcelable("key_parcel_folder");
        assertEquals("trips-token", folder.getToken());
    }

    /**
     * A data message only acts on a badge: an unknown payload is ignored (nothing shown, nothing cleared), a badge
     * of 0 clears the app's notifications; a notification of an unknown payload, tapped, opens nothing but My Stuff.
     */
    @Test
    public void unknownPayloadIsIgnored() throws Exception {
        appInBackground();
        deliver("m-2", true, Map.of("surprise", "party"));
        // The unknown data does not stop the notification payload from being shown.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Intent tapped = tap(shadowOf(notifications).getAllNotifications().get(0));

        deliver("m-3", false, Map.of("surprise", "party"));
        // A data-only message with an unknown payload leaves the one notification in place:
        // nothing is added and nothing is cleared.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        deliver("m-4", false, Map.of("badge", "0"));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        // The intent kept from the first notification is used only now, after signing in, to see
        // what an unknown payload opens.
        HomeActivity opened = signedInHome("unknown@example.com", tapped).get();
        idle();
        MyStuffFragment myStuff = (MyStuffFragment) opened.getSupportFragmentManager().findFragmentById(com.tallatia.tallatia.R.id.my_content_frame_layout);
        // The check passes if the current screen is not a folder view, has no arguments, or was
        // not loaded from a deep link.
        assertTrue(!(myStuff.getCurrentFragment() instanceof FolderViewFragment)
                || ((FolderViewFragment) myStuff.getCurrentFragment()).getArguments() == null
                || !((FolderViewFragment) myStuff.getCurrentFragment()).requireArguments().getBoolean("key_loading_folder_from_deep_link"));
    }

    /** A new registration token, once the signed-in home hands the service its registration, is registered for the account. */
    @Test
    public void newTokenIsRegisteredForTheSignedInAccount() throws Exception {
        // The token reaches the service before anyone is signed in, so registration can only
        // happen once the home screen hands it on.
        TallatiaFirebaseMessagingService service = Robolectric.buildService(TallatiaFirebaseMessagingService.class).create().get();
        Intent newToken = new Intent("com.google.firebase.messaging.NEW_TOKEN");
        newToken.putExtra("token", "fcm-token-1");
        service.handleIntent(newToken);
        signedInHome("token@example.com", null);
        // Registration goes through the server asynchronously, so the test polls the server for up
        // to about 5 s.
        for (int i = 0; i < 100 && PushRoutes.of(StartTest.server).tokensOf("token@example.com").isEmpty(); i++) {
            Thread.sleep(50);
            idle();
        }
        // Exactly this one token is expected, with no duplicate or stray registration.
        assertEquals(java.util.Set.of("fcm-token-1"), PushRoutes.of(StartTest.server).tokensOf("token@example.com"));
    }

    /**
     * Sign-out (menu tab, My info, Log out) starts the delete-token service; run as Android runs it, it has Firebase
     * delete this install's registration token and hears that the deletion succeeded.
     */
    @Test
    public void signOutDeletesThePushToken() throws Exception {
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build()); // LogoutWorker runs at once
        // A thread-safe list is used because log calls may come from worker threads while the test
        // thread reads the list.
        List<String> logged = new CopyOnWriteArrayList<>();
        Timber.Tree log = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logged.add(message);
            }
        };
        // The tree is planted before sign-in so every message of the sign-out flow is recorded.
        Timber.plant(log);
        HomeActivity activity = signedInHome("signout@example.com", null).get();
        activity.binding.bottomBar.feedTab.performClick();
        idle();
        // Compose nodes are found by the same string resources the screens use, so the test does
        // not depend on one language.
        performClick(onNodeWithText(compose, activity.getString(R.string.title_my_info), false, false, false));
        idle();
        // The log-out entry is scrolled into view first because it may sit below the visible part
        // of the settings list.
        performClick(performScrollTo(onNodeWithText(compose, activity.getString(R.string.label_settings_logout), false, false, false)));
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            idle();
            // Each round drains every service started so far and skips the ones of other classes
            // until the delete-token service appears.
            for (Intent next; started == null && (next = shadowOf((Application) app).getNextStartedService()) != null; ) {
                if (next.getComponent() != null && DeleteFirebaseTokenService.class.getName().equals(next.getComponent().getClassName())) started = next;
            }
        }
        assertTrue("sign-out starts DeleteFirebaseTokenService", started != null);

        // Robolectric starts no service on its own, so the captured intent is run through create
        // and onStartCommand with start id 1.
        Robolectric.buildService(DeleteFirebaseTokenService.class, started).create().startCommand(0, 1);
        for (int i = 0; i < 100 && !logged.contains("Firebase Token deleted successfully"); i++) {
            Thread.sleep(50);
            idle();
        }
        // The tree is removed before the assertion, so a failing assertion still leaves no tree
        // planted for later tests.
        Timber.uproot(log);
        assertTrue(logged.toString(), logged.contains("Firebase Token deleted successfully"));
    }
}
