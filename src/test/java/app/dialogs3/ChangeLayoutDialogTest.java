/*
 * Robolectric tests that drive the home screen against the test server started by the class rule.
 * Each test stores a session, seeds folders through FolderRoutes, builds HomeActivity, and then
 * works menus and dialogs on the main looper. The first test opens a folder with openFolder, picks
 * List in ChangeLayoutDialog, then goes back and reopens the folder to check that the layout is
 * kept. The second test opens the folder menu from the root and clicks its Change layout row.
 * Fragment transactions and server answers arrive asynchronously, so every wait goes through
 * until, which the other dialog tests import along with openFolder.
 */
package app.dialogs3;

import static mystuff.observers.MyStuffRootTest.shownFolder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ralveto.RalveToFragment;
import menu.MenuListItem;
import server.FolderRoutes;

/** Change layout: from a folder view, the layout chosen for the folder shows and is kept (the folder reopens in it). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class ChangeLayoutDialogTest {
    /**
     * One server runs for all tests of the class, so each test signs in with its own account email
     * to keep its folders apart.
     */
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /** Opens the named folder of My Stuff's root as its tile's click handler does (the tile's click is a held-out merged handler). */
    public static FolderViewFragment openFolder(HomeActivity activity, String rootToken, String name, String token, String expected)
            throws InterruptedException {
        FolderViewFragment root = shownFolder(activity, rootToken, name);
        // Every child whose name matches is passed to onFolderSelected; if no child matches, this
        // loop opens nothing and the lookup below is left to fail.
        for (Folder2 child : root.viewModel.getCurrentFolder().getChildren()) {
            if (name.equals(child.getName())) root.onFolderSelected(root.viewModel, child);
        }
        // The opened folder is found by its own token, with the caller's expected value; in these
        // tests that value is an item title, such as Soup in Recipes.
        return shownFolder(activity, token, expected);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms make the 10 s limit. The condition is checked before each round, so
        // a condition that already holds returns at once. On timeout the method just returns, and
        // the caller's assertion reports the failure.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // The real sleep lets work on other threads progress, and idleFor then runs the
            // main-looper tasks that fall due within the next 50 ms of simulated time.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void listLayoutChosenForFolderShowsAndIsKeptOnReopen() throws Exception {
        String email = "layout@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String recipes = folders.addFolder(email, null, "Recipes");
        folders.addItem(recipes, "Soup", "https://example.com/soup");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment opened = openFolder(activity, folders.root(email), "Recipes", recipes, "Soup");
        // A new folder starts in the grid style, and this baseline is what makes the later list
        // checks meaningful.
        assertEquals("grid", opened.binding2.folderList.getLayoutStyle());

        // The folder menu's "Change layout" row (FolderMenuItems.changeLayout) opens the dialog over the folder.
        opened.showFolderOptions(opened.viewModel.getCurrentFolder(), false);
        // The options open through fragment transactions, so the dialog can be found by its
        // class-name tag only after the looper has run.
        until(() -> opened.getChildFragmentManager().findFragmentByTag(ChangeLayoutDialog.class.getName()) != null);
        ChangeLayoutDialog dialog = (ChangeLayoutDialog) opened.getChildFragmentManager()
                .findFragmentByTag(ChangeLayoutDialog.class.getName());
        // The click waits for the binding and for the first tab to be selected, so it lands on the
        // dialog's initial tab.
        until(() -> dialog.binding != null && dialog.binding.tabLayout.getSelectedTabPosition() == 0);
        dialog.binding.button2.performClick(); // List
        // The wait needs both conditions: the folder list has switched to list, and the dialog has
        // dismissed itself.
        until(() -> opened.binding2.folderList.isListLayout() && !dialog.isAdded());
        assertTrue(opened.binding2.folderList.isListLayout());

        // Going back leaves the folder, and reopening builds a new fragment. A list layout there
        // must therefore come from what was saved for the folder, not from the old view.
        activity.getOnBackPressedDispatcher().onBackPressed();
        FolderViewFragment reopened = openFolder(activity, folders.root(email), "Recipes", recipes, "Soup");
        until(reopened.binding2.folderList::isListLayout);
        assertEquals("list", reopened.binding2.folderList.getLayoutStyle());
    }

    /** My Stuff's root: the toolbar's more control opens the folder menu, whose Change layout row opens the layout dialog. */
    @Test
    public void rootToolbarMoreOpensTheFolderMenu() throws Exception {
        String email = "root-menu@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        folders.addFolder(email, null, "Recipes");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment root = shownFolder(activity, folders.root(email), "Recipes");
        activity.findViewById(R.id.list_header_folder_info_more).performClick();
        until(() -> root.getChildFragmentManager().findFragmentByTag(RalveToFragment.class.getName()) != null);
        RalveToFragment menu = (RalveToFragment) root.getChildFragmentManager().findFragmentByTag(RalveToFragment.class.getName());
        // Rows that are not MenuListItem are skipped. Only an enabled Change layout row is
        // clicked; otherwise no dialog appears and the wait below runs out before the assertion
        // fails.
        for (Object row : menu.viewModel.getMenuList().getMenuList()) {
            if (row instanceof MenuListItem && ((MenuListItem) row).getId() == R.id.menu_folder_change_layout
                    && ((MenuListItem) row).getEnabled()) menu.viewModel.handleMenuItemClick((MenuListItem) row);
        }
        until(() -> root.getChildFragmentManager().findFragmentByTag(ChangeLayoutDialog.class.getName()) != null);
        assertNotNull(root.getChildFragmentManager().findFragmentByTag(ChangeLayoutDialog.class.getName()));
    }
}
