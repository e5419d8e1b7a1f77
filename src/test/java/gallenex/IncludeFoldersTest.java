package gallenex;

import static app.carddetails.observers.CardDetailsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import androidx.recyclerview.widget.RecyclerView;
import app.preferences.PreferencesFragment;
import app.zentavo.members.GroupFolderMembersTest;
import com.tallatia.tallatia.mystuff.data.Folder2;
import server.FolderRoutes;

/**
 * The feed's folders (IncludeFoldersFragment). Its row, "Excluded folders" in the feed's preferences, is built by the
 * hub app/invitation/ui/MultiActionHandler (case 0), which UserRepositoryImpl applies to the preferences it fetches;
 * the test taps that row in the feed's preferences.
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

    private static boolean tap(android.view.View view) {
        if (view.hasOnClickListeners()) return view.performClick();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                if (tap(((android.view.ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /** Menu tab, My feed, the empty feed's action (shown with its message), then the Excluded folders row: the screen it opens. */
    public static Fragment openIncludeFolders(ComposeTestRule compose, String email) throws Exception {
        GalleNexFragment feed = GalleNexFeedTest.openFeed(compose, email);
        android.view.View action = feed.getBinding().emptyText; // the empty feed says so and shows its action
        String nothing = feed.getString(R.string.label_nothing_is_bubbling_up);
        assertNotNull(await(() -> action.isShown() && nothing.contentEquals(feed.getBinding().emptyTitle.getText()) ? action : null));
        action.performClick();
        LoginTest.idle();
        PreferencesFragment preferences = (PreferencesFragment) find(feed.getChildFragmentManager().getFragments(), PreferencesFragment.class);
        StartTest.networkAvailable(feed.requireContext());
        RecyclerView rows = preferences.binding.recyclerView;
        String label = feed.getString(R.string.bubbling_up_settings_excluded_folders);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            LoginTest.idle();
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            List<String> texts = new ArrayList<>();
            GalleNexFeedTest.texts(row.itemView, texts);
            if (texts.contains(label)) tap(row.itemView);
        }
        LoginTest.idle();
        return preferences.getChildFragmentManager().findFragmentByTag(IncludeFoldersFragment.class.getName());
    }

    /** Job: the feed's preferences, Excluded folders: the screen lists the folders the user holds. Then a folder gets
     *  an item: a pull to refresh brings its card, and the empty feed's message goes. */
    @Test
    public void excludedFoldersListsTheUsersFolders() throws Exception {
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String recipes = folders.addFolder("include@example.com", null, "Recipes");
        folders.addFolder("include@example.com", null, "Travel");
        Fragment include = openIncludeFolders(compose, "include@example.com");
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 10 && !shown.contains("Travel"); i++) {
            LoginTest.idle();
            shown.clear();
            GalleNexFeedTest.texts(include.requireView(), shown);
        }
        assertTrue(shown.toString(), shown.contains("Recipes") && shown.contains("Travel"));
        assertNotNull(((androidx.appcompat.widget.Toolbar) include.requireView().findViewById(R.id.fragment_include_folders_toolbar)).getNavigationIcon()); // back, as its click goes
        folders.addItem(recipes, "Pasta recipe", "https://example.com/pasta");
        GalleNexFragment feed = (GalleNexFragment) include.requireParentFragment().requireParentFragment();
        // The screen is opaque over the preferences, whose frame lies over the feed's empty state (its text and action)
        android.view.View frame = (android.view.View) include.requireParentFragment().requireView().getParent();
        assertTrue(include.requireView().getBackground() != null && frame.getZ() > ((android.view.View) feed.getBinding().emptyText.getParent()).getZ());
        feed.onRefresh();
        assertNotNull(await(() -> feed.getBinding().emptyTitle.isShown() ? null : feed));
    }

    /** A folder's row dragged to the start past half the width and let go (its "Remove"): it leaves the list. */
    @Test
    public void aFolderSwipedToItsRemoveLeavesTheList() throws Exception {
        FolderRoutes.of(StartTest.server).addFolder("includeswipe@example.com", null, "Travel");
        RecyclerView list = ((IncludeFoldersFragment) openIncludeFolders(compose, "includeswipe@example.com")).binding.recyclerView;
        java.util.function.Supplier<android.view.View> travel = () -> {
            for (int i = 0; i < list.getChildCount(); i++) if ("Travel".equals(((Folder2) list.getChildAt(i).getTag()).getName())) return list.getChildAt(i);
            return null;
        };
        GroupFolderMembersTest.dragToStart(list, await(travel));
        assertNotNull(await(() -> travel.get() == null ? list : null));
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
    }
}
