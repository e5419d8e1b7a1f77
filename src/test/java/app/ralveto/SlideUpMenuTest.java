package app.ralveto;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static app.carddetails.observers.CardDetailsTest.await;
import static mystuff.observers.MyStuffRootTest.shownFolder;
import static mystuff.observers.MyStuffRootTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.recyclerview.widget.RecyclerView;

import app.alerts2.GenericAlertDialogFragment;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.common.quicksave.folderselector.SelectFolderActivity;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;
import com.tallatia.tallatia.mystuff.fragments.folderview.RecentsFavoritesTabsTest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import folderview.ItemCardViewHolder;
import menu.MenuListItem;
import menutab.HomeShellTest;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import server.FolderRoutes;
import server.ItemRoutes;

/** The slide-up item menu: an item card's menu button in the folder view opens it with the item's options, and its rows act. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class SlideUpMenuTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the card laid out as drawn
    public void itemMenuButtonOpensSlideUpMenuWithItsOptions() throws Exception {
        String email = "menu-sheet@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        folders.addItem(folders.root(email), "Soup", "https://example.com/soup");
        // The item cards of the list layout carry the menu button (the tiles' three dots have no listener in this
        // version): the folder is kept in the list layout, as the user chose it.
        folders.layout(folders.root(email), "list");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment root = shownFolder(activity, folders.root(email), "Soup");

        ItemCardViewHolder card = card(root, "Soup");
        assertNotNull(card);
        // The item's "New" banner lies clear of the menu button (a 48dp banner covered it).
        Rect banner = new Rect(), menu = new Rect();
        card.itemView.findViewById(R.id.list_item_new_banner_layout).getGlobalVisibleRect(banner);
        card.itemView.findViewById(R.id.list_item_three_dot_icon).getGlobalVisibleRect(menu);
        assertFalse(banner + " over " + menu, banner.isEmpty() || Rect.intersects(banner, menu));
        card.menuButton.performClick();
        HomeShellTest.idle();

        RalveToFragment sheet = (RalveToFragment) root.getChildFragmentManager().findFragmentByTag(RalveToFragment.class.getName());
        assertNotNull(sheet);
        List<Object> options = new ArrayList<>();
        for (Object row : sheet.viewModel.getMenuList().getMenuList()) if (row instanceof MenuListItem) options.add(row);
        assertFalse(options.isEmpty());
        for (Object option : options) {
            String title = activity.getString(((MenuListItem) option).getTitle());
            onNodeWithText(compose, title, false, false, false).assertExists("option " + title); // the sheet's rows, below its fold too
        }
    }

    @Test
    public void itemMenuTrashesAndMovesTheItem() throws Exception {
        String email = "menu-rows@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String root = folders.root(email);
        String recipes = folders.addFolder(email, null, "Recipes");
        folders.addItem(root, "Soup", "https://example.com/soup");
        folders.addItem(root, "Bread", "https://example.com/bread");
        folders.layout(root, "list");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment folder = shownFolder(activity, root, "Soup");
        ItemRoutes items = ItemRoutes.of(StartTest.server);

        // Trash asks first; confirmed, the server puts Bread in the trash and the folder, loaded again, lists Soup alone.
        tapRow(folder, "Bread", R.id.item_option_action_trash);
        await(() -> (GenericAlertDialogFragment) folder.getChildFragmentManager().findFragmentByTag(GenericAlertDialogFragment.class.getName()))
                .binding.positiveButton.performClick();
        assertTrue(await(() -> !texts(folder.binding2.folderList).contains("Bread") ? true : null));
        assertEquals(Collections.singletonList("Soup"), items.titles(root));
        assertEquals(Collections.singletonList("Bread"), items.titles(folders.trash(email)));

        // Move asks for the folder picker; Recipes, chosen there, takes Soup, and the folder no longer lists it.
        tapRow(folder, "Soup", R.id.item_option_action_move);
        ShadowActivity.IntentForResult asked = await(() -> shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(SelectFolderActivity.class.getName(), asked.intent.getComponent().getClassName());
        Folder2 target = null;
        for (Folder2 child : folder.viewModel.getCurrentFolder().getChildren()) if ("Recipes".equals(child.getName())) target = child;
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("key_selected_folder", target));
        assertTrue(await(() -> !texts(folder.binding2.folderList).contains("Soup") ? true : null));
        assertEquals(Collections.emptyList(), items.titles(root));
        assertEquals(Collections.singletonList("Soup"), items.titles(recipes));
    }

    @Test
    public void recentsItemMenuOpensTheItemsFolder() throws Exception {
        String email = "menu-highlight@example.com";
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        folders.used(email, folders.addItem(folders.addFolder(email, null, "Recipes"), "Soup", "https://example.com/soup"));
        HomeActivity activity = HomeShellTest.signedInHome(email);
        activity.binding.bottomBar.feedTab.performClick();
        HomeShellTest.idle();
        performClick(onNodeWithText(compose, activity.getString(R.string.label_special_folder_recent), false, false, false));

        // Highlight in folder, picked in Recents (its tiles' menu, as a card's menu button opens it), opens Soup's own folder, Recipes.
        FolderViewFragment recents = RecentsFavoritesTabsTest.shownList(activity, "Soup");
        for (Object item : recents.viewModel.getItems()) if (item instanceof MyStuffItem) recents.onItemMenuClick(recents.binding2.folderList, (MyStuffItem) item);
        RalveToFragment sheet = await(() -> (RalveToFragment) recents.getChildFragmentManager().findFragmentByTag(RalveToFragment.class.getName()));
        for (Object row : sheet.viewModel.getMenuList().getMenuList()) {
            if (row instanceof MenuListItem && ((MenuListItem) row).getId() == R.id.item_option_action_highlight_in_folder) sheet.viewModel.handleMenuItemClick((MenuListItem) row);
        }
        FolderViewFragment shown = null;
        for (int i = 0; i < 100 && (shown == null || !"Recipes".equals(shown.viewModel.getCurrentFolder().getName())); i++) {
            shown = RecentsFavoritesTabsTest.shownList(activity, "Soup");
        }
        assertEquals("Recipes", shown.viewModel.getCurrentFolder().getName());
    }

    /** The card of the item with that title in the folder's list. */
    static ItemCardViewHolder card(FolderViewFragment folder, String title) {
        RecyclerView list = folder.binding2.folderList;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof ItemCardViewHolder && title.equals(((ItemCardViewHolder) holder).currentItem.getTitle())) return (ItemCardViewHolder) holder;
        }
        return null;
    }

    /** Opens the item's slide-up menu from its card's menu button and taps its row with that id (the row's click, as the sheet has it). */
    static void tapRow(FolderViewFragment folder, String title, int id) throws InterruptedException {
        card(folder, title).menuButton.performClick();
        RalveToFragment sheet = await(() -> (RalveToFragment) folder.getChildFragmentManager().findFragmentByTag(RalveToFragment.class.getName()));
        for (Object row : sheet.viewModel.getMenuList().getMenuList()) {
            if (row instanceof MenuListItem && ((MenuListItem) row).getId() == id) sheet.viewModel.handleMenuItemClick((MenuListItem) row);
        }
    }
}
