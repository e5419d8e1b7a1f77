package ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import app.authentication.LoginTest;
import app.dialogs3.ChangeLayoutDialogTest;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import org.junit.*;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import app.security.biometriclock.BiometricLockPreferences;
import app.security.biometriclock.FiveMinutesLockPolicy;
import app.security.biometriclock.ImmediateLockPolicy;
import mystuff.observers.MyStuffFragment;
import util.AppDataStore;

/** The biometric lock: with it on, coming back to the app after its timeout, or starting it anew, asks for the fingerprint first. */
@RunWith(RobolectricTestRunner.class)
public class BiometricLockTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();
    @Rule
    public final ExternalResource deviceId = StartTest.deviceIdRule();

    private ActivityController<HomeActivity> app;

    /** A device with an enrolled fingerprint; the lock on with a five-minute timeout, stored as the settings screen does; a signed-in start. */
    @Before
    public void startWithLockOn() throws Exception {
        Tallatia tallatia = ApplicationProvider.getApplicationContext();
        ((ShadowBiometricManager) Shadow.extract(tallatia.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        BiometricLockPreferences lock = tallatia.appComponent.biometricPreferencesProvider.get();
        lock.setLockPolicy(new FiveMinutesLockPolicy());
        lock.setBiometricLockEnabled(true);
        StartTest.storeSession("lock@example.com");
        app = Robolectric.buildActivity(HomeActivity.class).setup();
        StartTest.shownScreen(app.get());
        // My Stuff shows before the user's refresh has come; a return before it takes the launch path, which asks only when set to immediately
        ChangeLayoutDialogTest.until(() -> app.get().homeViewModel.getCurrentUser() != null);
    }

    /** The app and an open prompt don't outlive the test (Robolectric keeps them in statics here). */
    @After
    public void closeApp() {
        app.pause().stop().destroy();
        ShadowBiometricPrompt.reset();
    }

    /** The user leaves the app and comes back `minutes` later (the time the app recorded on leaving is moved back). */
    private HomeActivity comeBackAfter(int minutes) throws InterruptedException {
        app.pause().stop();
        new AppDataStore.PrefsEditor().putLong("Tallatia::AppMovedToBackgroundTime", System.currentTimeMillis() - minutes * 60000L).apply();
        app.restart().resume();
        LoginTest.idle();
        return app.get();
    }

    private static boolean locked(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag(SplashScreenDialogFragment.class.getName()) != null
                && ShadowBiometricPrompt.getCurrentPrompt() != null;
    }

    /** Past the timeout the splash covers the content and asks; a rejected finger keeps it locked, an accepted one shows the content; the next return past the timeout asks again. */
    @Test
    public void returnAfterTimeoutAsksForFingerprint() throws Exception {
        HomeActivity activity = comeBackAfter(6);
        assertTrue(locked(activity));
        ShadowBiometricPrompt.failCurrentSessionOnce();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(locked(activity));
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(activity));
        assertTrue(locked(comeBackAfter(6)));
    }

    /** Within the timeout the content shows with no lock over it. */
    @Test
    public void returnWithinTimeoutShowsContent() throws Exception {
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(comeBackAfter(4)));
    }

    /** Set to ask immediately, the app started anew covers the content with the lock splash and asks, also once the stored user's refresh has come; an accepted finger shows the content. */
    @Test
    public void coldStartWithImmediateLockAsksForFingerprint() throws Exception {
        ((Tallatia) ApplicationProvider.getApplicationContext()).appComponent.biometricPreferencesProvider.get().setLockPolicy(new ImmediateLockPolicy());
        app.pause().stop().destroy();
        app = Robolectric.buildActivity(HomeActivity.class).setup();
        LoginTest.idle();
        assertTrue(locked(app.get()));
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(app.get()));
    }
}
