package app.note.ui;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static mystuff.observers.MyStuffRootTest.shownFolder;
import static mystuff.observers.MyStuffRootTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import app.content2.InsertLinkDialogFragment;

import com.tallatia.tallatia.R;

import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;
import com.tallatia.tallatia.mystuff.fragments.folderview.RecentsFavoritesTabsTest;

import java.time.Duration;

import menutab.HomeShellTest;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.FolderRoutes;
import server.ItemRoutes;
import server.NoteRoutes;

/**
 * The note viewer: a note of a folder opened as card details open it (CardDetailsFragment.openNote); a folder view's
 * tile reaches card details only through a merged click handler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class NoteViewerTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** A note of My Stuff opens in the note viewer with its title and its text as the server keeps it now. */
    @Test
    public void noteOpensWithItsText() throws Exception {
        StartTest.storeSession("notes@example.com");
        String root = FolderRoutes.of(StartTest.server).root("notes@example.com");
        String token = NoteRoutes.of(StartTest.server).addNote(root, "Shopping", "<p>Eggs</p>");
        FolderViewFragment folder = shownFolder(Robolectric.buildActivity(HomeActivity.class).setup().visible().get(), root, "Shopping");
        NoteRoutes.of(StartTest.server).write(root, token, "<p>Eggs and milk</p>");

        NoteViewerFragment viewer = open(folder, token, "<p>Eggs and milk</p>");
        assertEquals("Shopping", viewer.binding.titleEditText.getText().toString());
        assertEquals("<p>Eggs and milk</p>", viewer.binding.descriptionEditor.getHtml());
        // The link bar shows for a tapped link, the format buttons while the text is edited.
        assertEquals(View.GONE, viewer.binding.linkLayout.getVisibility());
        assertEquals(View.GONE, viewer.binding.formatToolbarScroll.getVisibility());
        // One close control, the toolbar's arrow: the edit bar, shown for a note one may edit, holds no second one.
        assertTrue(viewer.binding.toolbar.getNavigationIcon() != null && viewer.binding.editToolbar.isShown());
        assertFalse(viewer.binding.closeButton.isShown());
    }

    /**
     * A note opened from the menu tab's Recent, a special folder, is read-only: no edit bar (format, tags, Done), also
     * while the server can't be reached (the loaded note's answer hides the bar; a failed one left the layout's).
     */
    @Test
    public void noteOfRecentsShowsNoEditBar() throws Exception {
        String root = FolderRoutes.of(StartTest.server).root("noterecent@example.com");
        String token = NoteRoutes.of(StartTest.server).addNote(root, "Shopping", "<p>Eggs</p>");
        FolderRoutes.of(StartTest.server).used("noterecent@example.com", token);
        HomeActivity activity = HomeShellTest.signedInHome("noterecent@example.com");
        activity.binding.bottomBar.feedTab.performClick();
        HomeShellTest.idle();
        performClick(onNodeWithText(compose, activity.getString(R.string.label_special_folder_recent), false, false, false));
        FolderViewFragment recents = RecentsFavoritesTabsTest.shownList(activity, "Shopping");

        StartTest.server.stop();
        try {
            NoteViewerFragment viewer = open(recents, token, "<p>Eggs</p>");
            assertEquals("Shopping", viewer.binding.titleEditText.getText().toString());
            assertEquals(View.GONE, viewer.binding.editToolbar.getVisibility());
        } finally {
            StartTest.server.restart();
        }
    }

    /**
     * Editing: the user types a new title and the editor's page reports its new text as its script does (a
     * re-callback:// navigation its WebViewClient takes: Robolectric runs no JavaScript); back saves the note and
     * closes it; the folder's tile shows the new title; the note opened again shows the saved text.
     */
    @Test
    public void editedNoteIsSavedAndShownAgain() throws Exception {
        StartTest.storeSession("noteedit@example.com");
        String root = FolderRoutes.of(StartTest.server).root("noteedit@example.com");
        String token = NoteRoutes.of(StartTest.server).addNote(root, "Shopping", "<p>Eggs</p>");
        FolderViewFragment folder = shownFolder(Robolectric.buildActivity(HomeActivity.class).setup().visible().get(), root, "Shopping");
        NoteViewerFragment viewer = open(folder, token, "<p>Eggs</p>");

        viewer.binding.titleEditText.requestFocus();
        viewer.binding.titleEditText.setText("Shopping list");
        shadowOf(viewer.binding.descriptionEditor).getWebViewClient().shouldOverrideUrlLoading(viewer.binding.descriptionEditor,
                "re-callback://" + Uri.encode("<p>Eggs and <b>milk</b></p>"));
        viewer.requireDialog().onBackPressed();
        for (int i = 0; i < 100 && viewer.isAdded(); i++) idle();
        for (int i = 0; i < 100 && !ItemRoutes.of(StartTest.server).titles(root).contains("Shopping list"); i++) idle(); // the save is sent as the note closes

        assertEquals("[Shopping list]", ItemRoutes.of(StartTest.server).titles(root).toString());
        assertFalse(viewer.isAdded());
        // The folder view, the note's parent, is told of the save and shows the new title on the note's tile.
        for (int i = 0; i < 100 && !texts(folder.binding2.folderList).contains("Shopping list"); i++) idle();
        assertTrue(texts(folder.binding2.folderList).contains("Shopping list"));
        NoteViewerFragment again = open(folder, token, "Eggs and <b>milk</b>");
        for (int i = 0; i < 100 && !"Shopping list".equals(again.binding.titleEditText.getText().toString()); i++) idle();
        assertEquals("Shopping list", again.binding.titleEditText.getText().toString());
        assertEquals("Eggs and <b>milk</b>", again.binding.descriptionEditor.getHtml());
    }

    /**
     * The format bar's link button opens the insert-link dialog, which stays open; Save refuses a blank link, and a
     * typed address is inserted into the loaded editor page as a link whose text is the address.
     */
    @Test
    public void linkButtonInsertsTheTypedLink() throws Exception {
        NoteViewerFragment viewer = loadedNote("notelink@example.com");
        WebView editor = viewer.binding.descriptionEditor;

        viewer.binding.linkButton.performClick();
        for (int i = 0; i < 10; i++) idle(); // past the view model's 150 ms resume check
        InsertLinkDialogFragment dialog = (InsertLinkDialogFragment) viewer.getChildFragmentManager().findFragmentByTag(InsertLinkDialogFragment.class.getName());
        assertTrue(dialog.isAdded());
        dialog.binding.discardButton.performClick(); // the Save button (discardEvent, see its layout)
        assertEquals(viewer.getString(R.string.label_dialog_create_link_error), String.valueOf(dialog.binding.getLinkLayout().getError()));
        dialog.binding.getLinkInput().setText("example.com/eggs");
        dialog.binding.discardButton.performClick();
        String link = JSONObject.quote("https://example.com/eggs");
        assertEquals("javascript:NOTE.insertLink(" + link + ", " + link + ");", shadowOf(editor).getLastEvaluatedJavascript());
        idle();
        assertFalse(dialog.isAdded());
    }

    /**
     * A tapped link's address reaches the editor's WebViewClient and shows in the link bar; a tap on it opens the
     * dialog in edit mode with the address, and Save hands the changed address to the page (NOTE_HREF).
     */
    @Test
    public void tappedLinkIsEditedInTheDialog() throws Exception {
        NoteViewerFragment viewer = loadedNote("noteeditlink@example.com");
        WebView editor = viewer.binding.descriptionEditor;
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "https://example.com/eggs");
        idle();

        viewer.binding.linkText.performClick();
        for (int i = 0; i < 10; i++) idle();
        InsertLinkDialogFragment dialog = (InsertLinkDialogFragment) viewer.getChildFragmentManager().findFragmentByTag(InsertLinkDialogFragment.class.getName());
        assertEquals("https://example.com/eggs", dialog.binding.getLinkInput().getText().toString());
        dialog.binding.getLinkInput().setText("https://example.com/milk");
        dialog.binding.discardButton.performClick();
        assertEquals("javascript:NOTE_HREF.editCurrentHREF(" + JSONObject.quote("https://example.com/milk") + ");", shadowOf(editor).getLastEvaluatedJavascript());
    }

    /** Signed in as email, the note "Shopping" ("Eggs") opened from its folder, its editor page loaded. */
    private static NoteViewerFragment loadedNote(String email) throws Exception {
        StartTest.storeSession(email);
        String root = FolderRoutes.of(StartTest.server).root(email);
        String token = NoteRoutes.of(StartTest.server).addNote(root, "Shopping", "<p>Eggs</p>");
        FolderViewFragment folder = shownFolder(Robolectric.buildActivity(HomeActivity.class).setup().visible().get(), root, "Shopping");
        NoteViewerFragment viewer = open(folder, token, "<p>Eggs</p>");
        WebView editor = viewer.binding.descriptionEditor;
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
        return viewer;
    }

    /** Opens a note of the folder in the viewer, as card details do, and waits for the server's text (html). */
    public static NoteViewerFragment open(FolderViewFragment folder, String token, String html) throws Exception {
        MyStuffItem note = null;
        for (MyStuffItem item : folder.viewModel.getCurrentFolder().getItems()) if (token.equals(item.getToken())) note = item;
        NoteViewerFragment viewer = NoteViewerFragment.newInstance(note, folder.viewModel.getCurrentFolder().copy(), false);
        viewer.show(folder.getChildFragmentManager(), NoteViewerFragment.class.getName());
        for (int i = 0; i < 100 && (viewer.binding == null || !html.equals(viewer.binding.descriptionEditor.getHtml())); i++) idle();
        return viewer;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
