package menutab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static mystuff.observers.MyStuffRootTest.shownFolder;
import static mystuff.observers.MyStuffRootTest.texts;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.ActionsKt.performScrollTo;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.ClassRule;
import org.junit.rules.ExternalResource;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.authentication.AuthenticationFragment;
import mystuff.observers.MyStuffFragment;
import server.FolderRoutes;
import com.tallatia.tallatia.mystuff.fragments.folderview.RecentsFavoritesTabsTest;

/** The home shell after sign-in: the bottom bar's menu tab, and sign-out from it. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** The stored session's token. */
    static String token;

    /** A session stored as a sign-in stores it (StartTest.storedSessionStartShowsMyStuff), then the start, on My Stuff. */
    public static HomeActivity signedInHome(String email) throws Exception {
        token = StartTest.storeSession(email).getToken();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(activity));
        return activity;
    }

    public static void idle() {
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The bottom bar's menu tab opens the menu tab screen, and the bar then highlights that tab, not My Stuff. */
    @Test
    public void menuTabOpensMenu() throws Exception {
        HomeActivity activity = signedInHome("menu@example.com");
        activity.binding.bottomBar.feedTab.performClick();
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(MenuTabFragment.class.getName()));
        assertTrue(activity.binding.bottomBar.bottomNavigationBar.menuTab.isActivated());
        assertFalse(activity.binding.bottomBar.bottomNavigationBar.myStuffTab.isActivated());
    }

    /** Menu, My Stuff, Menu, My Stuff, Menu, Menu again: each tap shows its section; the second tap on the highlighted Menu returns to My Stuff, and so does Back on the menu. */
    @Test
    public void tabsRoundTrip() throws Exception {
        FolderRoutes.of(StartTest.server).addFolder("tabs@example.com", null, "Recipes");
        HomeActivity activity = signedInHome("tabs@example.com");
        android.view.View menu = activity.binding.bottomBar.feedTab, myStuff = activity.binding.bottomBar.searchTab;
        android.view.View[] taps = {menu, myStuff, menu, myStuff, menu, menu};
        Class<?>[] shown = {MenuTabFragment.class, MyStuffFragment.class, MenuTabFragment.class, MyStuffFragment.class, MenuTabFragment.class, MyStuffFragment.class};
        for (int i = 0; i < taps.length; i++) {
            taps[i].performClick();
            idle();
            assertEquals("tap " + i, shown[i], activity.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout).getClass());
            assertEquals("tap " + i, shown[i] == MyStuffFragment.class, activity.binding.bottomBar.bottomNavigationBar.myStuffTab.isActivated());
        }
        // Back on the menu returns to My Stuff, highlighted; back on My Stuff's root leaves the app.
        menu.performClick();
        idle();
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(MyStuffFragment.class, activity.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout).getClass());
        assertTrue(activity.binding.bottomBar.bottomNavigationBar.myStuffTab.isActivated());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        // My Stuff shows its folders.
        assertTrue(texts(shownFolder(activity, FolderRoutes.of(StartTest.server).root("tabs@example.com"), "Recipes").binding2.folderList).contains("Recipes"));
    }

    /** My Stuff opened from the menu (Recent): back from a folder opened there shows Recent; a second back returns to the menu, not to an empty My Stuff. */
    @Test
    public void secondBackInMenuMyStuffLeavesNoEmptyScreen() throws Exception {
        String email = "menuback@example.com";
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String recipes = folders.addFolder(email, null, "Recipes");
        folders.addItem(recipes, "Soup", "https://example.com/soup");
        folders.used(email, recipes);
        HomeActivity activity = signedInHome(email);
        activity.binding.bottomBar.feedTab.performClick();
        idle();
        performClick(onNodeWithText(compose, activity.getString(R.string.label_special_folder_recent), false, false, false));
        com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment recent = RecentsFavoritesTabsTest.shownList(activity, "Recipes");
        for (com.tallatia.tallatia.mystuff.data.Folder2 child : recent.viewModel.getCurrentFolder().getChildren()) {
            if ("Recipes".equals(child.getName())) recent.onFolderSelected(recent.viewModel, child);
        }
        RecentsFavoritesTabsTest.shownList(activity, "Soup");
        activity.getOnBackPressedDispatcher().onBackPressed();
        RecentsFavoritesTabsTest.shownList(activity, "Recipes");
        androidx.fragment.app.Fragment menuTab = activity.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout);
        MyStuffFragment myStuff = (MyStuffFragment) menuTab.getChildFragmentManager().findFragmentByTag(MyStuffFragment.class.getName());
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertFalse(myStuff.isAdded()); // back on the menu, not on an empty My Stuff
    }

    /** Sign-out from the menu tab (My info, Log out) closes the session on the server and shows sign-in again. */
    @Test
    public void signOutFromMenuShowsSignIn() throws Exception {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext(),
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build()); // LogoutWorker runs at once
        HomeActivity activity = signedInHome("out@example.com");
        activity.binding.bottomBar.feedTab.performClick();
        idle();
        performClick(onNodeWithText(compose, activity.getString(R.string.title_my_info), false, false, false));
        idle();
        performClick(performScrollTo(onNodeWithText(compose, activity.getString(R.string.label_settings_logout), false, false, false)));
        for (int i = 0; i < 100 && !(activity.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout) instanceof AuthenticationFragment); i++) {
            Thread.sleep(50);
            idle();
        }
        Request check = new Request.Builder().url(System.getProperty(Tallatia.SERVER_URL_SETTING) + "api/v1/sessions/from_session_token")
                .header("Authorization", "Token " + token).post(RequestBody.create(new byte[0])).build();
        try (Response response = new OkHttpClient().newCall(check).execute()) {
            assertEquals(401, response.code());
        }
        assertEquals(AuthenticationFragment.class, activity.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout).getClass());
    }
}
