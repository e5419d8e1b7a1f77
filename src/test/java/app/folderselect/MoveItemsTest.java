package app.folderselect;

import static app.carddetails.observers.CardDetailsTest.await;
import static mystuff.observers.MyStuffRootTest.shownFolder;
import static mystuff.observers.MyStuffRootTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import app.carddetails.observers.CardDetailsFragment;
import app.carddetails.observers.CardDetailsTest;
import app.folder.dialog.CreateFolderTest;
import app.ralveto.RalveToFragment;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.common.quicksave.folderselector.SelectFolderActivity;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import java.util.ArrayList;
import java.util.Collections;

import menu.MenuListItem;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import server.FolderRoutes;
import server.ItemRoutes;

/** Move items: an item moved from its details to another folder (the picker's Move here) shows there and no longer in its old folder. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class MoveItemsTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Test
    public void itemMovedFromItsDetailsShowsInTheChosenFolder() throws Exception {
        String email = "move@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String root = folders.root(email);
        String recipes = folders.addFolder(email, null, "Recipes");
        folders.addFolder(email, recipes, "Desserts");
        folders.addItem(root, "Soup", "https://example.com/soup");
        folders.addItem(root, "Bread", "https://example.com/bread");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(home);
        FolderViewFragment folder = shownFolder(home, root, "Soup");
        // Soup's tile is chosen as its click handler does (its click goes through a held-out merged handler class; the
        // list layout's details icon, CardDetailsTest, can't be used here: that layout's folder rows don't bind yet).
        for (MyStuffItem item : folder.viewModel.getCurrentFolder().getItems()) {
            if ("Soup".equals(item.getTitle())) { folder.onItemClick(item); break; }
        }
        CardDetailsFragment card = CardDetailsTest.shownDetails(folder, "Soup");

        // The card's three dots open its slide-up menu; its Move row is tapped (the row's click, as the sheet has it).
        card.getView().findViewById(R.id.list_item_details_three_dot_button).performClick();
        RalveToFragment sheet = await(() -> (RalveToFragment) card.getChildFragmentManager().findFragmentByTag(RalveToFragment.class.getName()));
        for (Object row : sheet.viewModel.getMenuList().getMenuList()) {
            if (row instanceof MenuListItem && ((MenuListItem) row).getId() == R.id.item_option_action_move) sheet.viewModel.handleMenuItemClick((MenuListItem) row);
        }
        ShadowActivity.IntentForResult asked = await(() -> shadowOf(home).getNextStartedActivityForResult());
        // Robolectric starts no activity: the test starts the picker asked for. Recipes' tile is tapped, which opens
        // Recipes in the picker (its name, its sub-folder Desserts), and its footer's Move here (ViewHandler 2) tapped;
        // the picker's result goes back to the details.
        SelectFolderActivity picker = Robolectric.buildActivity(SelectFolderActivity.class, asked.intent).setup().visible().get();
        SelectFolderFragment top = CreateFolderTest.shownList(picker);
        await(() -> tile(top.binding.folderList, "Recipes")).performClick();
        SelectFolderFragment shown = await(() -> {
            SelectFolderFragment opened = (SelectFolderFragment) top.getParentFragmentManager().findFragmentByTag(recipes);
            return opened != null && opened.isResumed() && texts(opened.binding.folderList).contains("Desserts") ? opened : null;
        });
        assertTrue(texts(shown.binding.getRoot()).toString(), texts(shown.binding.getRoot()).contains("Recipes"));
        assertEquals("Move here", shown.binding.titleShrinkText.getText().toString());
        shown.binding.titleShrinkText.performClick();
        assertTrue(await(() -> picker.isFinishing() ? true : null));
        shadowOf(home).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertTrue(await(() -> !texts(folder.binding2.folderList).contains("Soup") ? true : null));
        assertTrue(texts(folder.binding2.folderList).contains("Bread"));
        assertEquals(Collections.singletonList("Bread"), ItemRoutes.of(StartTest.server).titles(root));

        // The details closed, the Recipes tile opens the folder (as its tile's handler does), which lists Soup.
        ((DialogFragment) card.getParentFragment().getParentFragment()).dismiss();
        folder.onFolderSelected(folder.viewModel, child(folder.viewModel.getCurrentFolder(), "Recipes"));
        assertTrue(texts(shownFolder(home, recipes, "Soup").binding2.folderList).contains("Soup"));
    }

    /** Done in a group folder opened from a plain folder: the picker goes back to that plain folder, not to the top. */
    @Test
    public void completeInAGroupFolderReturnsToThePlainFolderAboveIt() throws Exception {
        String email = "group-pick@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String recipes = folders.addFolder(email, null, "Recipes");
        String team = folders.addFolder(email, recipes, "Team");
        folders.share(team, "member-user");
        StartTest.shownScreen(Robolectric.buildActivity(HomeActivity.class).setup().visible().get()); // the signed-in user loaded
        SelectFolderActivity picker = Robolectric.buildActivity(SelectFolderActivity.class,
                SelectFolderActivity.newIntent(ApplicationProvider.getApplicationContext())).setup().visible().get();
        SelectFolderFragment top = CreateFolderTest.shownList(picker);
        await(() -> tile(top.binding.folderList, "Recipes")).performClick();
        SelectFolderFragment plain = await(() -> {
            SelectFolderFragment opened = (SelectFolderFragment) top.getParentFragmentManager().findFragmentByTag(recipes);
            return opened != null && opened.isResumed() && texts(opened.binding.folderList).contains("Team") ? opened : null;
        });
        await(() -> tile(plain.binding.folderList, "Team")).performClick();
        PickFolderFragment host = (PickFolderFragment) plain.getParentFragment();
        assertTrue(await(() -> host.getCurrentFragment() != null && team.equals(host.getCurrentFragment().getTag()) ? true : null));
        assertTrue(((SelectFolderFragment) host.getCurrentFragment()).getFolderParcel().isGroupFolder());

        host.onComplete();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(recipes, host.getCurrentFragment().getTag());
    }

    /** The tapped view (the first with a click listener) around the list's text of that name, once it is drawn. */
    static View tile(View list, String name) {
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        for (View view = found.isEmpty() ? null : found.get(0); view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.hasOnClickListeners()) return view;
        }
        return null;
    }

    /** The sub-folder of that name, once the folder's children are loaded. */
    static Folder2 child(Folder2 folder, String name) {
        for (Folder2 child : folder.getChildren() == null ? Collections.<Folder2>emptyList() : folder.getChildren()) {
            if (name.equals(child.getName())) return child;
        }
        return null;
    }
}
