/*
 * Signs in a session on the shared test server and seeds a "Recipes" folder holding "Soup", plus
 * "Bread" in the root folder, whose layout is set to list before HomeActivity is built. The root
 * folder view is then checked for list layout and the folder row's name. Next, the details dialog
 * is opened and dismissed twice while close events are counted. Last, the Recipes folder row is
 * clicked and the opened view must hold that folder's token.
 */
package app.folderview;

import static app.carddetails.observers.CardDetailsTest.openDetails;
import static app.dialogs3.ChangeLayoutDialogTest.until;
import static mystuff.observers.MyStuffRootTest.shownFolder;
import static mystuff.observers.MyStuffRootTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.carddetails.observers.DetailsNavDialogFragment;

import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import folderview.FolderViewHolder;
import server.FolderRoutes;

/** A folder in the list layout: its folder rows and item rows show their names; a folder row's tap opens that folder. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class FolderListLayoutTest {
    /**
     * One server serves every test in the class; StartTest.server below is that instance.
     */
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Test
    public void listRowsShowNamesAndAFolderRowOpensItsFolder() throws Exception {
        String email = "list@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String recipes = folders.addFolder(email, null, "Recipes");
        folders.addItem(recipes, "Soup", "https://example.com/soup");
        folders.addItem(folders.root(email), "Bread", "https://example.com/bread");
        folders.layout(folders.root(email), "list");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment root = shownFolder(activity, folders.root(email), "Bread");
        assertTrue(root.binding2.folderList.isListLayout());
        assertTrue(texts(root.binding2.folderList).toString(), texts(root.binding2.folderList).contains("Recipes"));

        // The folder view hears of the details' changes while they show, once each time (their close unregisters it).
        AtomicInteger closes = new AtomicInteger();
        // observeForever needs no lifecycle owner, so the counter sees every close event.
        root.viewModel.getCloseEvent().observeForever(closed -> closes.incrementAndGet());
        for (int i = 0; i < 2; i++) {
            openDetails(root, "Bread");
            ((DialogFragment) root.getChildFragmentManager().findFragmentByTag(DetailsNavDialogFragment.class.getName())).dismiss();
            // Waiting until the dialog's tag is gone lets the next round start with no dialog
            // attached; one event per close gives 2 after two rounds.
            until(() -> root.getChildFragmentManager().findFragmentByTag(DetailsNavDialogFragment.class.getName()) == null);
        }
        assertEquals(2, closes.get());

        RecyclerView list = root.binding2.folderList;
        // Only attached child views are scanned, so the Recipes row must be laid out, which the
        // tall h1400dp screen allows.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
            // The FolderViewHolder check keeps an item row that also shows "Recipes" from being
            // clicked.
            if (row instanceof FolderViewHolder && texts(row.itemView).contains("Recipes")) row.itemView.performClick();
        }
        FolderViewFragment opened = shownFolder(activity, recipes, "Soup");
        assertEquals(recipes, opened.viewModel.getCurrentFolder().getToken());
    }
}
