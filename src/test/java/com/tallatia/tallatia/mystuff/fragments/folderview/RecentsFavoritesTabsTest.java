/*
 * Checks the folder view's two-tab Recents / Favorites bar after a signed-in user opens the menu
 * tab's Recent entry. The test seeds the shared server so that one item is used and a different
 * folder is a favorite, which makes each tab's list hold exactly one known title. shownList is
 * called again after every tab click: it polls the main looper until the My Stuff screen's current
 * FolderViewFragment lists the expected text, and the test then checks the tab selection and the
 * view model's current folder.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static mystuff.observers.MyStuffRootTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import com.google.android.material.tabs.TabLayout;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import java.time.Duration;

import menutab.HomeShellTest;
import mystuff.observers.MyStuffFragment;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.FolderRoutes;

/** The folder view's Recents / Favorites tab bar: opened from the menu tab's Recent, its tabs switch between the two lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class RecentsFavoritesTabsTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** The folder view My Stuff shows once its list shows the word, or after 10 s. */
    public static FolderViewFragment shownList(HomeActivity activity, String expected) throws InterruptedException {
        // Stays null if no attached FolderViewFragment ever appears, so a caller that dereferences
        // the result then throws.
        FolderViewFragment shown = null;
        // 200 rounds of a 50 ms real sleep plus 50 ms of looper time give the 10 s bound named
        // above.
        for (int i = 0; i < 200; i++) {
            // The real sleep gives work on other threads time to finish; idleFor then runs the
            // main-looper tasks due within the next 50 ms.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The menu tab shows the folder in a My Stuff screen of its own, over its grid.
            androidx.fragment.app.Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout)
                    .getChildFragmentManager().findFragmentByTag(MyStuffFragment.class.getName());
            // While navigation is in flight the tagged screen may be missing or of another type,
            // and instanceof is false for null, so the loop simply tries again.
            Object current = screen instanceof MyStuffFragment ? ((MyStuffFragment) screen).getCurrentFragment() : null;
            shown = current instanceof FolderViewFragment ? (FolderViewFragment) current : null;
            // isAdded keeps out a fragment that is being removed; the loop stops early only once
            // the list's texts include the expected word.
            if (shown != null && shown.isAdded() && texts(shown.binding2.folderList).contains(expected)) break;
        }
        // After a timeout this is the last fragment seen, even if its list lacks the word, and the
        // assertions that follow report the mismatch.
        return shown;
    }

    @Test
    public void recentTabsSwitchBetweenRecentsAndFavorites() throws Exception {
        String email = "tabs@example.com";
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String travel = folders.addFolder(email, null, "Travel");
        String soup = folders.addItem(folders.addFolder(email, null, "Recipes"), "Soup", "https://example.com/soup");
        // Marking Soup as used is what puts it in Recents, while Travel, favorited on the next
        // line, goes only to Favorites.
        folders.used(email, soup);
        folders.favorite(email, travel);
        HomeActivity activity = HomeShellTest.signedInHome(email);

        activity.binding.bottomBar.feedTab.performClick();
        HomeShellTest.idle();
        // The three false flags ask for an exact, case-sensitive match on the merged tree; Java
        // has to pass these Kotlin defaults explicitly.
        performClick(onNodeWithText(compose, activity.getString(R.string.label_special_folder_recent), false, false, false));
        FolderViewFragment recents = shownList(activity, "Soup");
        TabLayout tabs = recents.binding2.tabs;
        assertTrue(tabs.isShown());
        assertEquals(2, tabs.getTabCount());
        // Recents is tab 0 and is the tab selected on opening.
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(activity.getString(R.string.label_special_folder_recent), recents.viewModel.getCurrentFolder().getName());
        // The toolbar's title is the header text alone: no fixed host or app name beside it.
        assertTrue(!texts(recents.binding2.toolbar).contains(activity.getString(R.string.app_name)));

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick(); // the Favorites tab
        // The click above reaches the second tab view inside the TabLayout's first child, its
        // strip of tab views; the list is looked up again because another FolderViewFragment may
        // now be showing.
        FolderViewFragment favorites = shownList(activity, "Travel");
        assertEquals(activity.getString(R.string.label_special_folder_favorites), favorites.viewModel.getCurrentFolder().getName());
        // With Soup gone, the list was replaced and not appended to.
        assertTrue(!texts(favorites.binding2.folderList).contains("Soup"));
        assertTrue(!favorites.binding2.rootLayout.isShown()); // no empty-folder message under the favorite's row

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick(); // back to Recents
        // The result is ignored: the tabs and favorites references taken earlier are reused.
        shownList(activity, "Recent");
        assertEquals(0, tabs.getSelectedTabPosition());
        // Asked through the favorites reference, this shows the view model it holds now reports
        // the Recent folder again.
        assertEquals(activity.getString(R.string.label_special_folder_recent), favorites.viewModel.getCurrentFolder().getName());
    }
}
