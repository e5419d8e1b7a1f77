package com.tallatia.tallatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;

import app.authentication.AuthenticationFragment;
import app.carddetails.observers.CardDetailsTest;
import app.models.User;
import auth.AuthTokenStore;
import mystuff.observers.MyStuffFragment;
import mystuff.observers.MyStuffRootTest;
import server.FolderRoutes;
import server.TallatiaServer;
import ui.splash.SplashScreenDialogFragment;
import util.AppDataStore;

import static org.robolectric.Shadows.shadowOf;

/** The start: HomeActivity launched as Android launches it, through the real Application class and DI graph. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    public static TallatiaServer server;
    /** The server's port: a failed test's rerun (surefire's rerunFailingTestsCount) starts it again on the one the app still calls. */
    private static int port;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new TallatiaServer().start(port);
        port = java.net.URI.create(server.url()).getPort();
        System.setProperty(Tallatia.SERVER_URL_SETTING, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(Tallatia.SERVER_URL_SETTING);
    }

    /** The server stand-in for a test class (its @ClassRule): started before its tests, stopped after them. */
    public static ExternalResource serverRule() {
        return new ExternalResource() {
            @Override
            protected void before() throws IOException {
                startServer();
            }

            @Override
            protected void after() {
                stopServer();
            }
        };
    }

    /**
     * A device id for a test (its @Rule): Robolectric's device has none, and the secure preferences (the lock, the
     * user's preferences, a view's tab) derive their key from it; the key and the store, kept in statics, go after the
     * test (a screen left open would otherwise hear the next test's writes).
     */
    public static ExternalResource deviceIdRule() {
        return new ExternalResource() {
            @Override
            protected void before() {
                Tallatia tallatia = ApplicationProvider.getApplicationContext();
                Settings.Secure.putString(tallatia.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1d2c3b4e6f7a8b");
                // and the account's look (the stand-in's look_and_feel) as a device that showed it before keeps it: its
                // first arrival changes the stored look, which recreates the screen (BaseActivity's preference listener)
                new AppDataStore(tallatia).edit().putString("current_selected_look_and_feel", "more_colorful")
                        .putString("current_selected_theme", "sync_system").apply();
            }

            @Override
            protected void after() {
                AppDataStore.key = null;
                AppDataStore.delegate = null;
            }
        };
    }

    /**
     * The screen HomeActivity shows once its start has settled (the splash itself if it stays), idling the main looper
     * at least four times and for up to 10 s until: the app has read the stored session (its foreground handling, after an Rx timer, sets
     * lastForegroundTime), the splash is gone and the content frame holds a screen. A signed-in start dismisses the
     * splash before My Stuff is placed (the user is stored on an IO thread first), and sign-in shown while an account
     * is stored is still on its way to My Stuff.
     */
    public static Class<?> shownScreen(HomeActivity activity) throws InterruptedException {
        FragmentManager fragments = activity.getSupportFragmentManager();
        String splash = SplashScreenDialogFragment.class.getName();
        AccountManager accounts = AccountManager.get(activity);
        for (int i = 0; i < 200 && (i < 4 || activity.homeViewModel.lastForegroundTime == 0 || fragments.findFragmentByTag(splash) != null
                || fragments.findFragmentById(R.id.my_content_frame_layout) == null
                || fragments.findFragmentById(R.id.my_content_frame_layout) instanceof AuthenticationFragment
                && accounts.getAccountsByType("com.tallatia.tallatia").length > 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Fragment shown = fragments.findFragmentByTag(splash);
        if (shown == null) shown = fragments.findFragmentById(R.id.my_content_frame_layout);
        return shown == null ? null : shown.getClass();
    }

    /** The device reports its network to the app's connectivity callbacks (screens read taps only while connected). */
    public static void networkAvailable(Context context) {
        shadowOf(context.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()
                .forEach(callback -> callback.onAvailable(ShadowNetwork.newInstance(1)));
    }

    @Test
    public void signedOutStartShowsSignIn() throws InterruptedException {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(AuthenticationFragment.class, shownScreen(activity));
    }

    /** Signs an account in on the server stand-in and stores its session as a sign-in does; returns the user. */
    public static User storeSession(String email) throws IOException {
        server.addAccount(email, "pass-word-1", "Ana", "Lima");
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "api/v1/sessions").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("email=" + email + "&password=pass-word-1").getBytes(StandardCharsets.UTF_8));
        }
        User user = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8), User.class);
        Tallatia app = ApplicationProvider.getApplicationContext();
        app.appComponent.sessionStoreProvider.get().createAccount(user).blockingGet();
        AuthTokenStore.setAuthToken(user.getToken()); // as SessionLoginMapper does on a sign-in
        return user;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void storedSessionStartShowsMyStuff() throws IOException, InterruptedException {
        storeSession("ana@example.com");

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        assertEquals(MyStuffFragment.class, shownScreen(activity));
        // The new account's empty state shows below My Stuff's header row (its title and pills), not over it.
        FolderViewFragment root = MyStuffRootTest.shownFolder(activity,
                FolderRoutes.of(server).root("ana@example.com"), null);
        android.view.View header = root.binding2.folderList.getChildAt(0);
        int[] at = new int[2], empty = new int[2];
        header.getLocationInWindow(at);
        root.binding2.rootLayout.findViewById(R.id.fragment_folder_view_empty_folder_animation_view).getLocationInWindow(empty);
        assertTrue(at[1] + "+" + header.getHeight() + " > " + empty[1], at[1] + header.getHeight() <= empty[1]);
    }

    /** The start reloads the stored session's user from the server: what changed there since (its offer) shows. */
    @Test
    public void storedSessionStartRefreshesTheUser() throws Exception {
        storeSession("offer@example.com");
        server.plan("offer@example.com").addProperty("offer", "loyalty15");

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("loyalty15", CardDetailsTest.await(() -> activity.homeViewModel.user == null ? null
                : activity.homeViewModel.user.getOffer()));
    }

    /** A start by a link skips the version check, yet reloads the stored user too. */
    @Test
    public void storedSessionLinkStartRefreshesTheUser() throws Exception {
        storeSession("link@example.com");
        server.plan("link@example.com").addProperty("offer", "loyalty15");

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://app.tallatia.com/mybublup/#/mystuff/folders/folderToken/abc-f-123"))).setup().get();
        assertEquals("loyalty15", CardDetailsTest.await(() -> activity.homeViewModel.user == null ? null
                : activity.homeViewModel.user.getOffer()));
    }
}
