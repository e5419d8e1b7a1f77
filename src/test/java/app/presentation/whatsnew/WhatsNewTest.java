package app.presentation.whatsnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import androidx.test.core.app.ApplicationProvider;

import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.callbacks3.SettingsStore;
import app.network.NetworkLogUtils;
import menutab.HomeShellTest;
import server.VersionRoutes;

/** What's new: the first start after an app update lists the new release's features. */
@RunWith(RobolectricTestRunner.class)
public class WhatsNewTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public final ExternalResource deviceId = StartTest.deviceIdRule();

    /**
     * The version stored by the last check-in is an older one: the start's version check gets the features of the
     * releases since then, the sheet lists them, and the running version is stored for the next start.
     */
    @Test
    public void startAfterAnUpdateShowsTheNewFeatures() throws Exception {
        StartTest.storeSession("update@example.com");
        SettingsStore store = ((Tallatia) ApplicationProvider.getApplicationContext()).component.settingsStoreProvider.get();
        store.saveVersionName("18.0.2 (4)");
        VersionRoutes.of(StartTest.server).addRelease("18.0.2 (4)", true, "Tags", "Label your items.");
        VersionRoutes.of(StartTest.server).addRelease(NetworkLogUtils.getVersionName(), false, "Day streaks", "Days in a row.");

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StartTest.shownScreen(activity);
        HomeShellTest.idle();

        WhatsNewFragment whatsNew = (WhatsNewFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(WhatsNewFragment.class.getName());
        assertNotNull(whatsNew);
        List<String> texts = new ArrayList<>();
        gallenex.GalleNexFeedTest.texts(whatsNew.requireDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.containsAll(List.of("Day streaks", "Days in a row.")));
        assertFalse(texts.contains("Tags"));
        assertEquals(NetworkLogUtils.getVersionName(), store.getString("version_name"));
    }
}
