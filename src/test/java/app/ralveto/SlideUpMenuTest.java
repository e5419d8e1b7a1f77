package app.ralveto;

import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static mystuff.observers.MyStuffRootTest.shownFolder;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.graphics.Rect;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import java.util.ArrayList;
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

import server.FolderRoutes;

/** The slide-up item menu: an item card's menu button in the folder view opens it with the item's options. */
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

        RecyclerView list = root.binding2.folderList;
        ItemCardViewHolder card = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof ItemCardViewHolder && "Soup".equals(((ItemCardViewHolder) holder).currentItem.getTitle())) card = (ItemCardViewHolder) holder;
        }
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
}
