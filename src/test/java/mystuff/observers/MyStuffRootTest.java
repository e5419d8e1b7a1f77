package mystuff.observers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import app.folderview.ui.FolderItemHolder;
import folderview.ItemCardViewHolder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.FolderRoutes;
import server.MemberRoutes;
import server.ReactionRoutes;

/** My Stuff's root: signed in, the start shows the root folder's folders and items from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class MyStuffRootTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /** The folder view My Stuff shows, once its folder has loaded (the list shows the word expected; null: the empty-folder message shows), or after 10 s. */
    public static FolderViewFragment shownFolder(HomeActivity activity, String token, String expected) throws InterruptedException {
        Fragment shown = null;
        for (int i = 0; i < 200; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout);
            if (host == null) continue; // the splash still shows
            shown = host.getChildFragmentManager().findFragmentById(R.id.my_stuff_navigation_frame_layout);
            if (shown instanceof FolderViewFragment && token.equals(shown.getTag())
                    && (expected == null ? ((FolderViewFragment) shown).binding2.rootLayout.isShown()
                    : texts(((FolderViewFragment) shown).binding2.folderList).contains(expected))) break;
        }
        return (FolderViewFragment) shown;
    }

    /** The words the view shows (its text views', depth first). */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** A signed-in start on a root holding the folder Recipes and the item Tallatia home (in the given layout, if any). */
    private static FolderViewFragment startOnRoot(String email, String layout) throws Exception {
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        folders.addFolder(email, null, "Recipes");
        String home = folders.addItem(folders.root(email), "Tallatia home", "https://example.com/");
        // A member of the root (so a group folder) reacted to the item.
        StartTest.server.addAccount("cy@example.com", "pass-word-1", "Cy", "Berg");
        MemberRoutes.of(StartTest.server).addMember(folders.root(email), email, "cy@example.com", "contributor");
        ReactionRoutes.of(StartTest.server).add(home, "cy@example.com", "lol");
        if (layout != null) folders.layout(folders.root(email), layout);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(activity));
        return shownFolder(activity, folders.root(email), "Tallatia home");
    }

    @Test
    public void signedInStartShowsRootFoldersAndItems() throws Exception {
        FolderViewFragment root = startOnRoot("root@example.com", null);

        List<String> shown = texts(root.binding2.folderList);
        assertTrue(shown.toString(), shown.contains("Recipes") && shown.contains("Tallatia home"));
        // The folder's tile: its title spans the tile, its image has a real height.
        ArrayList<View> found = new ArrayList<>();
        root.binding2.folderList.findViewsWithText(found, "Recipes", View.FIND_VIEWS_WITH_TEXT);
        View title = found.get(0), tile = (View) title.getParent().getParent(), image = tile.findViewById(R.id.folder_title_image_view);
        assertTrue(title.getWidth() + "x" + title.getHeight() + " of " + tile.getWidth() + "x" + tile.getHeight() + ", image " + image.getHeight(),
                title.getWidth() > tile.getWidth() * 3 / 4 && image.getHeight() > tile.getHeight() / 2);
        // The item's tile shows its reactions row as first drawn (a member of the group folder reacted).
        FolderItemHolder item = (FolderItemHolder) root.findViewHolder(root.viewModel.getCurrentFolder().getItems().get(0));
        assertTrue(item.getEmojisLayout().isShown());
        // Its image area shows (it lay in the selection box's frame, which the binding shows only while selecting).
        View imageArea = item.itemView.findViewById(R.id.tile_card_item_content_image_layout);
        assertTrue("image area " + imageArea.getHeight(), imageArea.isShown() && imageArea.getHeight() > 0);
        // Its "New" banner writes its word in white on the banner (as the app's new-item card model does).
        TextView banner = item.itemView.findViewById(R.id.tile_card_item_content_banner_text_view);
        assertTrue(banner.isShown());
        assertEquals(root.requireContext().getColor(R.color.white), banner.getCurrentTextColor());
        // The folder row's tiles share its width (each tile's margin spaces them), so its left and right edges match.
        ViewGroup row = root.binding2.folderList.findViewById(R.id.folder_row_layout);
        assertTrue(row.getChildAt(0).getWidth() + " x" + row.getChildCount() + " in " + row.getWidth(), row.getWidth() - row.getChildAt(0).getWidth() * row.getChildCount() < row.getChildCount());
        // The item tile's date line shows whole in its row (the binding gives it a top margin).
        found.clear();
        root.binding2.folderList.findViewsWithText(found, "Just now", View.FIND_VIEWS_WITH_TEXT);
        View date = found.get(0);
        assertTrue(date.getBottom() + " of " + ((View) date.getParent()).getHeight(), date.getBottom() <= ((View) date.getParent()).getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the banner's word measured as drawn
    public void galleryHeadersSpanTheGridAndCardsShowTheirTitles() throws Exception {
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        for (int i = 0; i < 10; i++) folders.addItem(folders.root("gallery@example.com"), "Saved " + i, "https://example.com/" + i); // enough to scroll
        FolderViewFragment root = startOnRoot("gallery@example.com", "gallery");
        View list = root.binding2.folderList;
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, "Tallatia home", View.FIND_VIEWS_WITH_TEXT);
        View header = list.findViewWithTag("ItemsHeader"), title = found.get(0), card = list.findViewWithTag("wm.v");
        int[] at = new int[2], cardAt = new int[2];
        title.getLocationInWindow(at);
        card.getLocationInWindow(cardAt);
        // The "Items" header spans the grid; the card's title shows inside its square card.
        assertTrue(header.getWidth() + " of " + list.getWidth() + "; title at " + at[1] + "+" + title.getHeight() + " in card " + cardAt[1] + "+" + card.getHeight(),
                header.getWidth() > list.getWidth() * 3 / 4 && at[1] + title.getHeight() <= cardAt[1] + card.getHeight());
        // The card's "New" banner lies clear of its menu button (it lay over it at the card's top end).
        Rect banner = new Rect(), menu = new Rect();
        card.findViewById(R.id.list_item_new_banner_layout).getGlobalVisibleRect(banner);
        card.findViewById(R.id.list_item_three_dot_icon).getGlobalVisibleRect(menu);
        assertTrue(banner + " over " + menu, !banner.isEmpty() && !Rect.intersects(banner, menu));
        // The card is as wide as the tile height its holder gives it (GridSizing, to the pixel), so its square image isn't cut off at its foot.
        float tile = ((ItemCardViewHolder) root.binding2.folderList.getChildViewHolder(card)).gridSizing.tileHeight;
        int image = card.findViewById(R.id.list_view_item_image_layout).getHeight();
        assertTrue(image + " in a tile " + tile, image <= tile + 1);
        // Scrolled past its header, the toolbar shows My Stuff's name, white on the folder's colour (the bar was clear).
        list.scrollBy(0, 800);
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = root.binding2.headerText;
        assertEquals("My Stuff", name.getText().toString());
        Object bar = root.binding2.toolbar.getBackground();
        assertTrue(String.valueOf(bar), bar instanceof ColorDrawable && Color.alpha(((ColorDrawable) bar).getColor()) > 200
                && ((ColorDrawable) bar).getColor() != name.getCurrentTextColor());
    }
}
