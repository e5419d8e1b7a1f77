package app.folderview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static mystuff.observers.MyStuffRootTest.shownFolder;
import static mystuff.observers.MyStuffRootTest.texts;

import android.view.View;
import android.widget.TextView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import java.time.LocalDate;
import java.time.ZoneOffset;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.carddetails.observers.CardDetailsTest;
import app.presentation.streaks.StreaksDialog;
import server.FolderRoutes;
import server.StreakRoutes;
import ui.imageview.ItemImageView;

/** The folder view: a folder tile on My Stuff opens the folder's contents; an empty folder shows the empty state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class FolderViewTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /**
     * Chooses the folder's tile as its click handler does (FolderFragment.onFolderSelected): the tile's own click goes
     * through a merged handler class (app/ui/listeners/MultiClickListener).
     */
    static void tapTile(FolderViewFragment shown, String name) {
        for (com.tallatia.tallatia.mystuff.data.Folder2 child : shown.viewModel.getCurrentFolder().getChildren()) {
            if (name.equals(child.getName())) shown.onFolderSelected(shown.viewModel, child);
        }
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void folderTileOpensItsContentsAndEmptyFolderShowsEmptyState() throws Exception {
        String email = "tiles@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String recipes = folders.addFolder(email, null, "Recipes");
        String travel = folders.addFolder(email, null, "Travel");
        folders.addItem(recipes, "Soup", "https://example.com/soup");
        server.NoteRoutes.of(StartTest.server).addNote(recipes, "Leeks", "<p>Two</p>");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment root = shownFolder(activity, folders.root(email), "Travel");
        assertEquals(View.GONE, root.binding2.rootLayout.getVisibility());
        assertNull(root.binding2.toolbar.getNavigationIcon()); // no up arrow on My Stuff's home folder

        tapTile(root, "Recipes");
        FolderViewFragment opened = shownFolder(activity, recipes, "Soup");
        assertEquals(recipes, opened.viewModel.getCurrentFolder().getToken());
        assertNotNull(opened.binding2.toolbar.getNavigationIcon()); // the sub-folder's toolbar shows its up arrow
        View name = opened.binding2.folderList.findViewById(R.id.list_header_folder_info_folder_name); // the header's folder name, on the screen
        assertTrue(name.getLeft() + "," + name.getWidth(), name.getLeft() >= 0 && name.getWidth() > 0);
        assertEquals(activity.getColor(R.color.text), ((TextView) name).getCurrentTextColor()); // readable on the white list
        assertTrue(texts(opened.binding2.folderList).toString(), texts(opened.binding2.folderList).contains("Soup"));
        // Each new tile, the note's too, shows the "New" mark once: its banner (the label under it stays hidden).
        assertEquals(texts(opened.binding2.folderList).toString(), 2, java.util.Collections.frequency(texts(opened.binding2.folderList), "New"));
        assertEquals(View.GONE, opened.binding2.rootLayout.getVisibility());
        assertEquals(View.GONE, opened.binding2.emptyContainer.getVisibility()); // the folder picker's footer shows only in the picker

        activity.getOnBackPressedDispatcher().onBackPressed();
        root = shownFolder(activity, folders.root(email), "Travel");
        tapTile(root, "Travel");
        FolderViewFragment empty = shownFolder(activity, travel, null);
        assertEquals(travel, empty.viewModel.getCurrentFolder().getToken());
        assertEquals(View.VISIBLE, empty.binding2.rootLayout.getVisibility());
    }

    /** A grid folder's adapter lays its tiles out in the list's columns, also when back shows the folder again (the list measured anew, offline: no reload follows). */
    @Test
    public void gridAdapterTakesTheListsColumnCount() throws Exception {
        String email = "gridspan@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String recipes = folders.addFolder(email, null, "Recipes");
        folders.addItem(recipes, "Soup", "https://example.com/soup");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        tapTile(shownFolder(activity, folders.root(email), "Recipes"), "Recipes");
        shownFolder(activity, recipes, "Soup");
        StartTest.server.stop(); // the home folder shows from what the app holds, measured anew, with no reload after
        try {
            activity.getOnBackPressedDispatcher().onBackPressed();
            FolderViewFragment home = shownFolder(activity, folders.root(email), "Recipes");
            assertEquals(home.binding2.folderList.getLayoutSpec(), home.getFolderAdapter().getSpanCount());
        } finally {
            StartTest.server.restart();
        }
    }

    /** The folder view's delete confirmation (FolderViewEventHandler 6; nothing in this version posts it) keeps the item it asks about. */
    @Test
    public void deleteConfirmationKeepsTheItemToDelete() throws Exception {
        String email = "deleteask@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        folders.addItem(folders.root(email), "Soup", "https://example.com/soup");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment home = shownFolder(activity, folders.root(email), "Soup");
        com.tallatia.tallatia.mystuff.data.MyStuffItem soup = home.viewModel.getCurrentFolder().getItems().get(0);

        new com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewEventHandler(home, 6).onChanged(soup);
        assertEquals(soup, home.viewModel.getPendingItem());
    }

    /** My Stuff's home folder shows the server's day streak in its title row; a tap on it opens the streak details. */
    @Test
    public void homeFolderDayStreakOpensTheStreakDetails() throws Exception {
        String email = "streakfooter@example.com";
        StartTest.storeSession(email);
        StreakRoutes.of(StartTest.server).addActiveDays(email, LocalDate.now(ZoneOffset.UTC).minusDays(1));
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        String label = activity.getString(R.string.label_day_streak_with_count, 2);
        FolderViewFragment home = shownFolder(activity, FolderRoutes.of(StartTest.server).root(email), label);

        find(home.binding2.folderList, label).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        StreaksDialog streaks = (StreaksDialog) home.getParentFragmentManager().findFragmentByTag(StreaksDialog.class.getName());
        assertEquals(2, streaks.viewModel.getStreakInfo().getCurrentSize());
    }

    /**
     * An item image rebound to another image while on screen (a recycled row: the binding sets the new item's image
     * token) binds only the new image's info, not the old one's.
     */
    @Test
    public void itemImageReboundBindsOnlyItsNewImage() throws Exception {
        String email = "rebound@example.com";
        StartTest.storeSession(email);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        FolderViewFragment home = shownFolder(activity, FolderRoutes.of(StartTest.server).root(email), null);
        java.util.List<String> bound = new java.util.concurrent.CopyOnWriteArrayList<>();
        ItemImageView image = new ItemImageView(activity, null) {
            @Override public void setLoadingState(boolean loading) {}
            @Override public void bindImageInfo(ImageInfo info) { bound.add(info == null ? "none" : info.getToken()); }
            @Override public void bindPosition(int adapterPosition) {}
            @Override public void showPlaceholder() {}
            @Override public void hidePlaceholder() {}
        };
        ((android.view.ViewGroup) home.getView()).addView(image);
        image.setImageInfoToken("imgOld");
        image.setImageInfoToken("imgNew");
        java.util.concurrent.atomic.AtomicReference<Throwable> failed = new java.util.concurrent.atomic.AtomicReference<>();
        Thread save = new Thread(() -> {
            try {
                for (String token : new String[] {"imgOld", "imgNew"}) {
                    ImageInfo info = new ImageInfo();
                    info.setToken(token);
                    info.setRgbDominant(java.util.Arrays.asList(120, 160, 200)); // as the server sends them
                    info.setRgbTint(java.util.Arrays.asList(120, 160, 200));
                    image.imageInfoRepository.saveImageInfo(info);
                }
            } catch (Throwable e) {
                failed.set(e);
            }
        });
        save.start();
        save.join();
        if (failed.get() != null) throw new AssertionError(failed.get());
        assertNotNull(CardDetailsTest.await(() -> bound.contains("imgNew") ? true : null));
        for (int i = 0; i < 20; i++) { // the old image's answer, had it still an observer, comes by now
            Thread.sleep(50);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertFalse(bound.toString(), bound.contains("imgOld"));
    }
}
