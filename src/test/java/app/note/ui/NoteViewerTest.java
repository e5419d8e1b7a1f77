package app.note.ui;

import static mystuff.observers.MyStuffRootTest.shownFolder;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.FolderRoutes;
import server.NoteRoutes;

/**
 * The note viewer: a note of a folder opened as card details open it (CardDetailsFragment.openNote); a folder view's
 * tile reaches card details only through a merged click handler held out for a later issue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class NoteViewerTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /** A note of My Stuff opens in the note viewer with its title and its text as the server keeps it now. */
    @Test
    public void noteOpensWithItsText() throws Exception {
        StartTest.storeSession("notes@example.com");
        String root = FolderRoutes.of(StartTest.server).root("notes@example.com");
        String token = NoteRoutes.of(StartTest.server).addNote(root, "Shopping", "<p>Eggs</p>");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        FolderViewFragment folder = shownFolder(activity, root, "Shopping");
        MyStuffItem note = null;
        for (MyStuffItem item : folder.viewModel.getCurrentFolder().getItems()) if (token.equals(item.getToken())) note = item;
        NoteRoutes.of(StartTest.server).write(root, token, "<p>Eggs and milk</p>");

        NoteViewerFragment viewer = NoteViewerFragment.newInstance(note, folder.viewModel.getCurrentFolder().copy(), false);
        viewer.show(folder.getChildFragmentManager(), NoteViewerFragment.class.getName());
        for (int i = 0; i < 100 && (viewer.binding == null || !"<p>Eggs and milk</p>".equals(viewer.binding.descriptionEditor.getHtml())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals("Shopping", viewer.binding.titleEditText.getText().toString());
        assertEquals("<p>Eggs and milk</p>", viewer.binding.descriptionEditor.getHtml());
    }
}
