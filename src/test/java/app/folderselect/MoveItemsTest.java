package app.folderselect;

import static app.carddetails.observers.CardDetailsTest.await;
import static mystuff.observers.MyStuffRootTest.shownFolder;
import static mystuff.observers.MyStuffRootTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import app.carddetails.observers.CardDetailsFragment;
import app.carddetails.observers.CardDetailsTest;
import app.ralveto.RalveToFragment;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.common.quicksave.folderselector.SelectFolderActivity;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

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

/** Move items: an item moved from its details to another folder shows there and no longer in its old folder. */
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
        ShadowActivity.IntentForResult picker = await(() -> shadowOf(home).getNextStartedActivityForResult());
        assertEquals(SelectFolderActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The test acts as the folder picker: the user chose Recipes.
        Intent chosen = new Intent().putExtra("key_selected_folder", Folder2.create("Recipes", recipes));
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, chosen);

        assertTrue(await(() -> !texts(folder.binding2.folderList).contains("Soup") ? true : null));
        assertTrue(texts(folder.binding2.folderList).contains("Bread"));
        assertEquals(Collections.singletonList("Bread"), ItemRoutes.of(StartTest.server).titles(root));

        // The details closed, the Recipes tile opens the folder (as its tile's handler does), which lists Soup.
        ((DialogFragment) card.getParentFragment().getParentFragment()).dismiss();
        for (Folder2 child : folder.viewModel.getCurrentFolder().getChildren()) {
            if ("Recipes".equals(child.getName())) folder.onFolderSelected(folder.viewModel, child);
        }
        assertTrue(texts(shownFolder(home, recipes, "Soup").binding2.folderList).contains("Soup"));
    }
}
