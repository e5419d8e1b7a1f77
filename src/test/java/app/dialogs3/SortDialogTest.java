/*
 * Robolectric tests of the folder sort dialog against the class's test server, reusing openFolder
 * and until from ChangeLayoutDialogTest. Each UI test adds items out of title order (Bread, Apple,
 * Cake) and opens the folder. It then opens SortDialog, either directly through showFolderInfo or
 * through the folder menu's Sort row, clicks the title row, and waits until titles reads the items
 * as BY_TITLE. Going back and reopening the folder checks that the order survives a fresh
 * fragment; one test also checks how the selected row is marked. The other tests check
 * SortViewModel, both directly and through the dialog's reaction-count toggle in a shared folder.
 */
package app.dialogs3;

import static app.dialogs3.ChangeLayoutDialogTest.openFolder;
import static app.dialogs3.ChangeLayoutDialogTest.until;
import static mystuff.observers.MyStuffRootTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.app.presentation.features.mystuff.sort.SortViewModel;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

/** Sort folder: from a folder view, sorting by title lists the items in that order, and the order is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class SortDialogTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /**
     * This is the order expected after sorting by title. It is also the filter used by titles, so
     * other texts in the list never affect the comparison.
     */
    private static final List<String> BY_TITLE = Arrays.asList("Apple", "Bread", "Cake");

    /** The item titles the folder's list shows, in their order. */
    static List<String> titles(FolderViewFragment folder) {
        // Works on a copy of what texts returns, so retainAll leaves the original alone.
        // Duplicates are kept, so a repeated title would make the list differ from BY_TITLE.
        List<String> titles = new ArrayList<>(texts(folder.binding2.folderList));
        titles.retainAll(BY_TITLE);
        return titles;
    }

    @Test
    public void sortByTitleOrdersTheItemsAndTheOrderIsKept() throws Exception {
        String email = "sort@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String recipes = folders.addFolder(email, null, "Recipes");
        for (String title : Arrays.asList("Bread", "Apple", "Cake")) folders.addItem(recipes, title, "https://example.com/" + title);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment opened = openFolder(activity, folders.root(email), "Recipes", recipes, "Cake");
        // The items were added as Bread, Apple, Cake. Before sorting, the list must not already be
        // in title order; otherwise the later checks would pass without the dialog doing anything.
        assertNotEquals(BY_TITLE, titles(opened));

        // The folder menu's "Sort" row (FolderMenuItems.addFolderOptions) opens the sort dialog over the folder.
        opened.showFolderInfo(opened.viewModel.getCurrentFolder());
        until(() -> opened.getChildFragmentManager().findFragmentByTag(SortDialog.class.getName()) != null);
        SortDialog dialog = (SortDialog) opened.getChildFragmentManager().findFragmentByTag(SortDialog.class.getName());
        // isShown holds only when the row and all its ancestors are visible, so the padding check
        // and the click act on a laid-out row.
        until(() -> dialog.binding != null && dialog.binding.titleRow.isShown());
        assertTrue(dialog.binding.titleRow.getPaddingStart() > 0); // the rows' words clear the dialog's edge
        dialog.binding.titleRow.performClick(); // Title, A to Z
        // The list reorders only after the sort has been applied, so the test polls titles instead
        // of checking right after the click.
        until(() -> BY_TITLE.equals(titles(opened)));
        assertEquals(BY_TITLE, titles(opened));

        activity.getOnBackPressedDispatcher().onBackPressed();
        FolderViewFragment reopened = openFolder(activity, folders.root(email), "Recipes", recipes, "Cake");
        // This check comes right after openFolder returns, with no until, so the reopened folder
        // must already list the items in title order.
        assertEquals(BY_TITLE, titles(reopened));

        // The sort dialog marks the current sort: Title's words are blue, the other rows' are not.
        reopened.showFolderInfo(reopened.viewModel.getCurrentFolder());
        until(() -> reopened.getChildFragmentManager().findFragmentByTag(SortDialog.class.getName()) != null);
        SortDialog again = (SortDialog) reopened.getChildFragmentManager().findFragmentByTag(SortDialog.class.getName());
        // Waiting for isSelected covers the dialog marking the current sort some time after its
        // binding exists.
        until(() -> again.binding != null && again.binding.titleRow.isSelected());
        // The colour is read from the resource, so the check follows the app's own value for
        // primary.
        int blue = activity.getColor(R.color.primary);
        assertEquals(blue, ((TextView) again.binding.titleRow.findViewById(R.id.dialog_sort_types_title_text_view)).getCurrentTextColor());
        assertNotEquals(blue, ((TextView) again.binding.dateAddedRow.findViewById(R.id.dialog_sort_types_date_added_text_view)).getCurrentTextColor());
    }

    /** Built by a default factory (its no-argument constructor, no saved state), the sort view model opens in user mode. */
    @Test
    public void noArgumentConstructorBuildsTheViewModel() {
        // A freshly built model must report 0 as its sort type; the doc comment calls this user
        // mode.
        assertEquals(0, new SortViewModel().getSortType());
    }

    /** The folder header's more control opens the folder menu; its Sort row's dialog sorts by title, kept on the server. */
    @Test
    public void folderMenuSortRowSortsByTitle() throws Exception {
        String email = "menu-sort@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String pantry = folders.addFolder(email, null, "Pantry");
        for (String title : Arrays.asList("Bread", "Apple", "Cake")) folders.addItem(pantry, title, "https://example.com/" + title);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment opened = openFolder(activity, folders.root(email), "Pantry", pantry, "Cake");

        // Unlike the root test, the more control here is looked up inside the folder list view.
        opened.binding2.folderList.findViewById(R.id.list_header_folder_info_more).performClick();
        until(() -> opened.getChildFragmentManager().findFragmentByTag(RalveToFragment.class.getName()) != null);
        RalveToFragment menu = (RalveToFragment) opened.getChildFragmentManager().findFragmentByTag(RalveToFragment.class.getName());
        for (Object row : menu.viewModel.getMenuList().getMenuList()) {
            // Unlike the Change layout loop, this one does not check getEnabled, so every row with
            // the sort id is clicked.
            if (row instanceof MenuListItem && ((MenuListItem) row).getId() == R.id.menu_folder_sort_options) menu.viewModel.handleMenuItemClick((MenuListItem) row);
        }
        until(() -> opened.getChildFragmentManager().findFragmentByTag(SortDialog.class.getName()) != null);
        SortDialog dialog = (SortDialog) opened.getChildFragmentManager().findFragmentByTag(SortDialog.class.getName());
        until(() -> dialog.binding != null && dialog.binding.titleRow.isShown());
        dialog.binding.titleRow.performClick();
        until(() -> BY_TITLE.equals(titles(opened)));
        assertEquals(BY_TITLE, titles(opened));

        activity.getOnBackPressedDispatcher().onBackPressed();
        FolderViewFragment reopened = openFolder(activity, folders.root(email), "Pantry", pantry, "Cake");
        // The reopened folder's own sort option must read title_name, the value the test server
        // sends back for the title sort.
        assertEquals("title_name", reopened.viewModel.getCurrentFolder().getSortOptions().getSortBy()); // as the server answers it
        assertEquals(BY_TITLE, titles(reopened));
    }

    /** In a group folder, the first tap on the reaction-count sort marks it ascending (checked), the next descending. */
    @Test
    public void reactionCountSortTapsAscendingThenDescending() throws Exception {
        String email = "reaction-sort@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String club = folders.addFolder(email, null, "Club");
        folders.share(club, "member-rae"); // shared with a member: the root of a group folder
        folders.addItem(club, "Cake", "https://example.com/Cake");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment opened = openFolder(activity, folders.root(email), "Club", club, "Cake");
        opened.showFolderInfo(opened.viewModel.getCurrentFolder());
        until(() -> opened.getChildFragmentManager().findFragmentByTag(SortDialog.class.getName()) != null);
        SortDialog dialog = (SortDialog) opened.getChildFragmentManager().findFragmentByTag(SortDialog.class.getName());
        until(() -> dialog.binding != null && dialog.binding.reactionSort.isShown());
        SortViewModel model = dialog.viewModel;
        // The direction is read from whichever of the model's two directions matches the tab
        // selected when the dialog opened: position 1 uses the folder direction, and any other
        // position uses the user direction.
        boolean folderTab = dialog.binding.tabs.getSelectedTabPosition() == 1;

        // The clicks follow each other without idling, so the checked state and the direction must
        // change synchronously with each click.
        dialog.binding.reactionSort.performClick();
        assertTrue(dialog.binding.reactionCount.isChecked());
        assertEquals("asc", folderTab ? model.getFolderSortDirection() : model.getUserSortDirection());
        dialog.binding.reactionSort.performClick();
        // The second click flips the first click's result: asc and checked become desc and
        // unchecked.
        assertFalse(dialog.binding.reactionCount.isChecked());
        assertEquals("desc", folderTab ? model.getFolderSortDirection() : model.getUserSortDirection());
    }
}
