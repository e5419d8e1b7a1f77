/*
 * Robolectric test that reaches the app lock screen through the home activity's bottom bar and
 * Compose menu rows, flips its switch, and reads the stored flag and lock policy from the app
 * component. idle runs the main looper in short steps with real sleeps between them, so work on
 * other threads can post back before the next step; find walks the fragment tree to reach the
 * settings fragment wherever it is nested. openAppLock has to run first: it stores a session,
 * builds the activity into the field lockEnabled reads, and checks the switch starts off.
 */
package app.biometric.settings;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.ActionsKt.performScrollTo;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.Fragment;

import app.security.biometriclock.ImmediateLockPolicy;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import java.time.Duration;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** App lock, from the menu tab's My info, Account: the switch turns the lock on with an immediate lock, and off. */
@RunWith(RobolectricTestRunner.class)
public class BiometricSettingsTest {
    @ClassRule public static final ExternalResource SERVER = StartTest.serverRule();
    @Rule public final ExternalResource deviceId = StartTest.deviceIdRule(); // the lock's store is keyed on it
    @Rule public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /**
     * Fifteen rounds of a 20 ms sleep and a 50 ms looper advance give 750 ms of main-thread time
     * and about 300 ms of real time for background work.
     */
    private static void idle() throws Exception {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Depth-first search returning the first BiometricSettingsFragment met, or null when the tree
     * holds none.
     */
    private static Fragment find(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof BiometricSettingsFragment) return f;
            // Child managers are read only for added fragments, since one not attached to a host
            // can't give a child manager.
            if (f.isAdded()) {
                Fragment found = find(f.getChildFragmentManager().getFragments());
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Signed in: menu tab, My info, Account, App lock. */
    private BiometricSettingsFragment openAppLock() throws Exception {
        StartTest.storeSession("lock@example.com");
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StartTest.shownScreen(activity);
        // The bottom bar's feed tab opens the menu tab that lists My info.
        activity.binding.bottomBar.feedTab.performClick();
        idle();
        // The three false arguments ask for an exact, case-sensitive text match in the merged
        // semantics tree.
        performClick(onNodeWithText(compose, activity.getString(R.string.title_my_info), false, false, false));
        idle();
        // Each row is scrolled into view before its click, as lower rows of the menu may lie off
        // screen.
        performClick(performScrollTo(onNodeWithText(compose, activity.getString(R.string.label_account), false, false, false)));
        idle();
        performClick(performScrollTo(onNodeWithText(compose, activity.getString(R.string.label_app_lock), false, false, false)));
        idle();
        // The search starts at the activity's top fragments because the lock screen sits nested
        // inside My info's fragments.
        BiometricSettingsFragment screen = (BiometricSettingsFragment) find(activity.getSupportFragmentManager().getFragments());
        assertTrue(screen.isVisible());
        // The switch must start off so that the test's first tap turns the lock on.
        assertFalse(screen.binding.toggle.isChecked());
        return screen;
    }

    private HomeActivity activity;

    /**
     * Reads the flag straight from the app's data store, false when the key was never written.
     */
    private boolean lockEnabled() {
        return ((Tallatia) activity.getApplication()).getAppComponent().appDataStoreProvider.get().getBoolean("biometric_lock_enabled", false);
    }

    /** The device can authenticate: the switch turns the app lock on (locking at once, its lock times shown, Immediately checked) and off. */
    @Test
    public void appLockSwitch() throws Exception {
        BiometricSettingsFragment screen = openAppLock();
        screen.binding.executePendingBindings(); // the switch's listener is bound with the first frame
        screen.binding.toggle.performClick();
        idle();
        assertTrue(lockEnabled());
        Tallatia app = (Tallatia) activity.getApplication();
        // Turning the lock on must also store the immediate lock policy, not just the enabled
        // flag.
        assertTrue(app.getAppComponent().biometricPreferencesProvider.get().getLockPolicy() instanceof ImmediateLockPolicy);
        assertEquals(View.VISIBLE, screen.binding.list.getVisibility());
        // The Immediately row is read at adapter position 1; if that row isn't laid out the holder
        // is null and the next line fails.
        SelectionViewHolder immediately = (SelectionViewHolder) screen.binding.list.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, immediately.getBinding().iconImage.getVisibility()); // the stored lock time's check mark

        // A second tap turns the lock off, and the stored flag must return to false.
        screen.binding.toggle.performClick();
        idle();
        assertFalse(lockEnabled());
    }

}
