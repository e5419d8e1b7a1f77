package app.myinfo.ui;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.ActionsKt.performScrollTo;
import static androidx.compose.ui.test.FindersKt.onAllNodesWithText;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.Fragment;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.about.AboutAppFragment;
import app.account.ui2.AccountFragment;
import app.authentication.LoginTest;
import app.help.HelpFragment;
import app.preferences.PreferencesFragment;
import app.preferences.PreferencesTest;
import app.profile2.ProfileAvatarFragment;
import app.profile2.ProfileAvatarTest;
import app.referrals.ui.ReferralsFragment2;
import app.shortcut.decor.AppShortcutSelectorFragment;
import auth.AuthTokenStore;
import menutab.HomeShellTest;
import menutab.MenuTabFragment;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import util.AppDataStore;

/** My info, from the menu tab: each of its rows opens its panel beside (over) the list. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoScreenTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public final ExternalResource deviceId = StartTest.deviceIdRule(); // the user's preferences are kept in the secure store, keyed on it

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** Signed in, the menu tab, then My info; returns the shown My info screen. */
    public static MyInfoScreenFragment openMyInfo(ComposeTestRule compose, String email) throws Exception {
        return openMyInfo(compose, HomeShellTest.signedInHome(email));
    }

    static MyInfoScreenFragment openMyInfo(ComposeTestRule compose, HomeActivity activity) throws Exception {
        activity.binding.bottomBar.feedTab.performClick();
        HomeShellTest.idle();
        tap(compose, activity.getString(R.string.title_my_info));
        return (MyInfoScreenFragment) activity.getSupportFragmentManager().findFragmentByTag(MenuTabFragment.class.getName())
                .getChildFragmentManager().findFragmentByTag(MyInfoScreenFragment.class.getName());
    }

    /** Taps the Compose row with this text, then lets the app answer. */
    public static void tap(ComposeTestRule compose, String text) throws InterruptedException {
        performClick(performScrollTo(onNodeWithText(compose, text, false, false, false)));
        LoginTest.idle();
    }

    /** The screen shown in My info's detail pane. */
    static Class<?> detail(MyInfoScreenFragment myInfo) {
        Fragment shown = myInfo.getChildFragmentManager().findFragmentById(R.id.fragment_my_info_details_frame_layout);
        return shown == null ? null : shown.getClass();
    }

    /** The header shows no "@null" without a user name, then the user name (as the change-user-name screen saves it) and the upgrade button's word; each row opens its panel. */
    @Test
    public void eachRowOpensItsPanel() throws Exception {
        HomeActivity home = HomeShellTest.signedInHome("rows@example.com");
        openMyInfo(compose, home); // no user name yet: the header shows the name, and no "@null" under it
        ProfileAvatarTest.waitFor(() -> !onAllNodesWithText(compose, "Ana Lima", false, false, false).fetchSemanticsNodes(true, "").isEmpty());
        assertEquals(0, onAllNodesWithText(compose, "@null", false, false, false).fetchSemanticsNodes(true, "").size());
        home.getOnBackPressedDispatcher().onBackPressed();
        LoginTest.idle();
        home.binding.bottomBar.feedTab.performClick(); // back closed My info to the menu; the highlighted Menu tab returns to My Stuff
        HomeShellTest.idle();
        String token = AuthTokenStore.getAuthToken();
        new OkHttpClient().newCall(new Request.Builder().url(StartTest.server.url() + "api/v1/profiles/" + token).header("Authorization",
                "Token " + token).patch(new FormBody.Builder().add("handle", "ana_lima").build()).build()).execute().close();
        MyInfoScreenFragment myInfo = openMyInfo(compose, home);
        ProfileAvatarTest.waitFor(() -> !onAllNodesWithText(compose, "@ana_lima", false, false, false).fetchSemanticsNodes(true, "").isEmpty());
        // The free plan's row shows Upgrade, besides the menu's Upgrade behind My info.
        assertEquals(2, onAllNodesWithText(compose, myInfo.getString(R.string.label_upgrade), false, false, false).fetchSemanticsNodes(true, "").size());
        int[] rows = {R.string.label_account, R.string.label_preferences, R.string.label_help_and_support,
                R.string.menu_rewards_referrals, R.string.label_app_shortcuts, R.string.label_settings_about_app};
        Class<?>[] panels = {AccountFragment.class, PreferencesFragment.class, HelpFragment.class,
                ReferralsFragment2.class, AppShortcutSelectorFragment.class, AboutAppFragment.class};
        for (int i = 0; i < rows.length; i++) {
            tap(compose, myInfo.getString(rows[i]));
            assertEquals(panels[i], detail(myInfo));
            myInfo.requireActivity().getOnBackPressedDispatcher().onBackPressed();
            LoginTest.idle();
            assertEquals(null, detail(myInfo));
        }
        tap(compose, "Ana Lima"); // the profile row, with the signed-in user's name
        assertEquals(ProfileAvatarFragment.class, detail(myInfo));
        home.getOnBackPressedDispatcher().onBackPressed(); // closes the profile
        LoginTest.idle();
        assertEquals(null, detail(myInfo));
        home.getOnBackPressedDispatcher().onBackPressed(); // leaves My info for the menu
        LoginTest.idle();
        assertFalse(myInfo.isAdded());
    }

    /** Look and feel opens its preference group; the dark appearance picked there is kept by the server and by the app's theme. */
    @Test
    public void lookAndFeelKeepsTheDarkMode() throws Exception {
        MyInfoScreenFragment myInfo = openMyInfo(compose, "look@example.com");
        tap(compose, myInfo.getString(R.string.label_look_and_feel));
        assertEquals(PreferencesFragment.class, detail(myInfo));
        View screen = myInfo.requireActivity().getWindow().getDecorView();
        AppDataStore secure = new AppDataStore(myInfo.requireContext().getApplicationContext());
        PreferencesTest.row(screen, "Appearance").performClick();
        LoginTest.idle();
        PreferencesTest.row(screen, "Dark").performClick();
        ProfileAvatarTest.waitFor(() -> "dark_mode".equals(secure.getString("current_selected_theme", null)));
        String token = AuthTokenStore.getAuthToken();
        try (Response read = new OkHttpClient().newCall(new Request.Builder().url(StartTest.server.url() + "api/v1/user_preferences")
                .header("Authorization", "Token " + token).build()).execute()) {
            assertTrue(read.body().string().contains("\"current_value\":\"dark_mode\""));
        }
    }
}
