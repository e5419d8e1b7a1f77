/*
 * Robolectric tests that drive a note's tag editor through the app's own screens against the test
 * server. Each test first seeds the server with its folders, notes and tags, then calls openTags.
 * openTags signs in, shows the home screen, picks the note's tile, presses the card details' edit
 * button and then the note viewer's tags button until the tags dialog exists. type then enters
 * text in the dialog's Compose field and lets the work it starts settle, and shows counts the
 * matching text nodes. The tests check that a typed tag is saved, that a query with '#' is matched
 * against the server's tags, that a tag already on the note is not offered again, and that an
 * invalid word is refused with an error dialog.
 */
package app.tags.edit;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.FiltersKt.hasSetTextAction;
import static androidx.compose.ui.test.FindersKt.onAllNodesWithText;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static androidx.compose.ui.test.TextActionsKt.performTextClearance;
import static androidx.compose.ui.test.TextActionsKt.performTextInput;
import static app.carddetails.observers.CardDetailsTest.await;
import static mystuff.observers.MyStuffRootTest.shownFolder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.Fragment;

import api.errors.ErrorResponse;

import app.alerts2.TallatiaErrorDialog;
import app.carddetails.observers.CardDetailsFragment;
import app.carddetails.observers.DetailsFragment;
import app.carddetails.observers.DetailsNavDialogFragment;
import app.note.ui.NoteViewerFragment;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import java.util.Arrays;
import java.util.Collections;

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
import server.NoteRoutes;
import server.TagRoutes;

/**
 * Edit tags: card details of a note, its edit button (the note viewer), the viewer's tags button: the tags screen.
 * (Card details' own three-dots menu offers no Tags row in this version.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class EditTagsTest {
    /**
     * Started once for the whole class; each test below signs in with an address of its own.
     */
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /**
     * An empty rule: it starts no activity itself, and it reaches the Compose nodes of whatever
     * screen Robolectric is showing.
     */
    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** Signed in, from the start: the note's card details, its edit button (the note viewer), the viewer's tags button. */
    public static NoteViewerFragment openTags(String email, String note) throws Exception {
        // The session has to be stored before the activity is built, so the home screen starts out
        // signed in.
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(home);
        FolderViewFragment folder = shownFolder(home, folders.root(email), note);
        // The note's tile is chosen as its click handler does (a held-out merged handler class, as in MoveItemsTest).
        for (MyStuffItem item : folder.viewModel.getCurrentFolder().getItems()) if (note.equals(item.getTitle())) folder.onItemClick(item);
        // Polled until it yields non-null; each link in the chain (nav dialog, its frame, the
        // pager's current page) may not exist yet, and any null just means another round.
        CardDetailsFragment card = await(() -> {
            Fragment nav = folder.getChildFragmentManager().findFragmentByTag(DetailsNavDialogFragment.class.getName());
            Fragment pages = nav == null ? null : nav.getChildFragmentManager().findFragmentById(R.id.fragment_details_nav_frame_layout);
            Fragment page = pages instanceof DetailsFragment && ((DetailsFragment) pages).pagerAdapter != null ? ((DetailsFragment) pages).pagerAdapter.currentFragment : null;
            return page instanceof CardDetailsFragment && page.getView() != null ? (CardDetailsFragment) page : null;
        });
        card.getView().findViewById(R.id.list_item_details_edit).performClick();
        // The viewer counts as shown only once its binding is set, because the tags button is
        // reached through that binding.
        NoteViewerFragment viewer = await(() -> {
            Fragment shown = card.getParentFragmentManager().findFragmentByTag(NoteViewerFragment.class.getName());
            return shown != null && ((NoteViewerFragment) shown).binding != null ? (NoteViewerFragment) shown : null;
        });
        // The tags button acts once the viewer holds the note it loads.
        assertNotNull(await(() -> {
            Fragment tags = viewer.getChildFragmentManager().findFragmentByTag(EditTagsDialogFragment.class.getName());
            // Pressed again on every poll that finds no dialog; the first poll that finds one
            // returns it without pressing.
            if (tags == null) viewer.binding.tagButton.performClick();
            return tags;
        }));
        return viewer;
    }

    /**
     * Types into the first node that accepts text, then idles ten times with 50 ms sleeps (about
     * half a second), so server lookups and recomposition can finish before the caller checks
     * anything.
     */
    private void type(String text) throws InterruptedException {
        performTextInput(compose.onNode(hasSetTextAction(), false), text);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            menutab.HomeShellTest.idle();
        }
    }

    /**
     * Matches the whole text, case-sensitive, in the merged tree, and needs exactly that many
     * nodes: shows("#garden", 1) is false for zero matches and also for two.
     */
    private boolean shows(String text, int times) {
        return onAllNodesWithText(compose, text, false, false, false).fetchSemanticsNodes(false, "").size() == times;
    }

    @Test
    public void typedTagIsSavedOnTheNote() throws Exception {
        String email = "tags@example.com";
        String root = FolderRoutes.of(StartTest.server).root(email);
        String note = NoteRoutes.of(StartTest.server).addNote(root, "Shopping", "<p>Eggs</p>");
        NoteViewerFragment viewer = openTags(email, "Shopping");
        assertTrue(shows("Tags: Shopping", 1));

        // The trailing space ends the word, and the tag is saved without it, as the exact list
        // checked below shows.
        type("groceries ");
        performClick(onNodeWithText(compose, viewer.getString(R.string.label_save), false, false, false));
        // Waits until the server holds any tag at all, so the exact comparison on the next line
        // isn't made too early.
        assertTrue(await(() -> TagRoutes.of(StartTest.server).tags(root, note).isEmpty() ? null : true));
        assertEquals(Collections.singletonList("groceries"), TagRoutes.of(StartTest.server).tags(root, note));
    }

    /** A query typed with its '#' ("#g") is looked up as the tag it names, and the server's tag is offered. */
    @Test
    public void tagTypedWithItsHashIsSuggested() throws Exception {
        String email = "hashtags@example.com";
        String root = FolderRoutes.of(StartTest.server).root(email);
        NoteRoutes.of(StartTest.server).addNote(root, "Shopping", "<p>Eggs</p>");
        String plants = FolderRoutes.of(StartTest.server).addFolder(email, null, "Plants");
        String seeds = FolderRoutes.of(StartTest.server).addItem(plants, "Seeds", "https://example.com/seeds");
        // The tag sits on an item in another folder, so "garden" can only be offered from the
        // server's tags, not from the note.
        TagRoutes.of(StartTest.server).tag(plants, seeds, "garden");
        openTags(email, "Shopping");

        type("#g");
        assertNotNull("#garden is offered for \"#g\"", await(() -> shows("#garden", 1) ? true : null));
    }

    /** A tag the item already has isn't offered again; a word that is no tag isn't saved, and the app says why. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the close icon drawn
    public void tagOnTheItemIsNotOfferedTwiceAndAnInvalidTagIsRefused() throws Exception {
        String email = "badtags@example.com";
        String root = FolderRoutes.of(StartTest.server).root(email);
        String note = NoteRoutes.of(StartTest.server).addNote(root, "Shopping", "<p>Eggs</p>");
        String recipes = FolderRoutes.of(StartTest.server).addFolder(email, null, "Recipes");
        String soup = FolderRoutes.of(StartTest.server).addItem(recipes, "Soup", "https://example.com/soup");
        TagRoutes.of(StartTest.server).tag(root, note, "groceries");
        TagRoutes.of(StartTest.server).tag(recipes, soup, "garden", "groceries");
        NoteViewerFragment viewer = openTags(email, "Shopping");
        // The close icon's centre (an IconButton 4 dp in, 48 dp wide, on the 56 dp bar) isn't the white bar's colour.
        View tags = ((EditTagsDialogFragment) viewer.getChildFragmentManager().findFragmentByTag(EditTagsDialogFragment.class.getName())).requireDialog().getWindow().getDecorView();
        // ARGB_8888 makes getPixel return full opaque colours, which can be compared directly with
        // Color.WHITE.
        Bitmap shot = Bitmap.createBitmap(tags.getWidth(), tags.getHeight(), Bitmap.Config.ARGB_8888);
        tags.draw(new Canvas(shot));
        // 28 dp is the 4 dp inset plus half of the 48 dp button, converted to pixels: 28 at
        // density 1, 56 at density 2. Row 1 lies in the bar just below its top edge.
        int centre = Math.round(28 * tags.getResources().getDisplayMetrics().density);
        assertEquals(Color.WHITE, shot.getPixel(centre, 1));
        assertNotEquals(Color.WHITE, shot.getPixel(centre, centre));

        type("g"); // the server suggests its tags starting with "g"
        assertTrue(await(() -> shows("#garden", 1) ? true : null));
        // "#groceries" is on both the note and the soup, yet appears once: as the note's chip, not
        // again as a suggestion.
        assertTrue(shows("#groceries", 1)); // the note's own chip only

        // Cleared first, so that "-x" isn't appended to the "g" already typed.
        performTextClearance(compose.onNode(hasSetTextAction(), false));
        // The space ends the word "-x", which is not a valid tag, so Save has to refuse it.
        type("-x ");
        performClick(onNodeWithText(compose, viewer.getString(R.string.label_save), false, false, false));
        TallatiaErrorDialog error = await(() -> (TallatiaErrorDialog) viewer.getChildFragmentManager().findFragmentByTag(TallatiaErrorDialog.class.getName()));
        // The dialog carries the error it shows as a parcelable in its arguments, which is read
        // here to compare the problem text.
        ErrorResponse shown = error.requireArguments().getParcelable("key_tallatia_error");
        assertEquals(viewer.getString(R.string.error_tag_invalid_error), shown.getFirstShownError().getProblem());
        // The server still holds only the note's earlier tag: the refused word never reached it,
        // and the refusal didn't drop the tag already there.
        assertEquals(Arrays.asList("groceries"), TagRoutes.of(StartTest.server).tags(root, note));
    }
}
