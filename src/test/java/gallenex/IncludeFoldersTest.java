package gallenex;

import static org.junit.Assert.assertTrue;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.Fragment;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.authentication.LoginTest;
import app.myinfo.ui.MyInfoScreenFragment;
import app.myinfo.ui.MyInfoScreenTest;
import app.preferences.PreferencesFragment;
import server.FolderRoutes;

/**
 * The feed's folders (IncludeFoldersFragment). Its row, "Excluded folders" in the feed's preferences, is built by the
 * held-out hub app/invitation/ui/MultiActionHandler (case 0), so the test opens the screen as that row's tap does: the
 * preferences presenter's onItemClicked calls PreferencesFragment.clearSelection(), here on the Preferences screen of
 * My info.
 */
@RunWith(RobolectricTestRunner.class)
public class IncludeFoldersTest {
    @ClassRule public static final ExternalResource SERVER = StartTest.serverRule();
    @Rule public final ExternalResource deviceId = StartTest.deviceIdRule();
    @Rule public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return f;
            Fragment found = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** Menu tab, My info, Preferences, then the Excluded folders row's action: the screen it opens. */
    public static Fragment openIncludeFolders(ComposeTestRule compose, String email) throws Exception {
        MyInfoScreenFragment myInfo = MyInfoScreenTest.openMyInfo(compose, email);
        MyInfoScreenTest.tap(compose, myInfo.getString(R.string.label_preferences));
        PreferencesFragment preferences = (PreferencesFragment) find(myInfo.requireActivity().getSupportFragmentManager().getFragments(), PreferencesFragment.class);
        preferences.clearSelection();
        LoginTest.idle();
        return preferences.getChildFragmentManager().findFragmentByTag(IncludeFoldersFragment.class.getName());
    }

    /** Job: the feed's preferences, Excluded folders: the screen lists the folders the user holds. */
    @Test
    public void excludedFoldersListsTheUsersFolders() throws Exception {
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        folders.addFolder("include@example.com", null, "Recipes");
        folders.addFolder("include@example.com", null, "Travel");
        Fragment include = openIncludeFolders(compose, "include@example.com");
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 10 && !shown.contains("Travel"); i++) {
            LoginTest.idle();
            shown.clear();
            GalleNexFeedTest.texts(include.requireView(), shown);
        }
        assertTrue(shown.toString(), shown.contains("Recipes") && shown.contains("Travel"));
    }
}
