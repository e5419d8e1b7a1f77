/*
 * Checks the task center's search dialog: typing a word shows only the matching tasks, tapping a
 * result opens its details, and the status chip's words sit on a light background. Both tests open
 * the task center through the shared TaskCenterTest helpers, tap the search icon and wait until
 * SearchTasksDialogFragment fills the center's container. Screen state comes from the helpers
 * rather than from the empty Compose rule.
 */
package app.ui.search;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.FindersKt.onNodeWithContentDescription;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static androidx.compose.ui.test.TextActionsKt.performTextInput;
import static app.taskcenter.TaskCenterTest.openTaskCenter;
import static app.taskcenter.TaskCenterTest.shows;
import static app.taskcenter.TaskCenterTest.tap;
import static app.taskcenter.TaskCenterTest.tasks;
import static app.taskcenter.TaskCenterTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.Fragment;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.checklist.taskdetails.TaskDetailsDialogFragment;
import app.taskcenter.TaskCenterFragment;
import app.taskcenter.TaskCenterTest;

/** The task center's search: the typed words find the user's open tasks; a found task opens its details. */
@RunWith(RobolectricTestRunner.class)
public class SearchTasksTest {
    /**
     * One server is started for the whole class and shared by both tests.
     */
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /**
     * The rule launches no activity; openTaskCenter supplies the screen it finds nodes on.
     */
    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Test
    public void searchFindsTasks() throws Exception {
        TaskCenterFragment center = openTaskCenter("search@example.com");
        String me = TaskCenterTest.user.getUserToken();
        // The user's token is passed in the second position here but only as the last argument for
        // "Mop floor", so both placements have to reach the results.
        tasks().addTask("other-user", me, "Sand floor", null, "Workshop");
        tasks().addTask("other-user", null, "Mop floor", null, "Workshop", me);
        // Lacks "floor", so it must be filtered out.
        tasks().addTask("other-user", me, "Buy milk", null, "Shopping");

        performClick(onNodeWithContentDescription(compose, center.getString(R.string.content_description_search), false, false, false));
        waitFor(() -> center.getChildFragmentManager().findFragmentById(R.id.task_center_container) instanceof SearchTasksDialogFragment);
        performTextInput(compose.onNode(FiltersKt.hasSetTextAction(), false), "floor");
        // Results may update after the typing, so the test waits for the final list before
        // asserting.
        waitFor(() -> shows(compose, "Mop floor") && !shows(compose, "Buy milk"));
        assertTrue(shows(compose, "Sand floor"));
        assertTrue(shows(compose, "Mop floor"));
        assertFalse(shows(compose, "Buy milk"));

        // The search fragment is captured before the tap because the details dialog is looked up
        // in its child fragment manager.
        Fragment search = center.getChildFragmentManager().findFragmentById(R.id.task_center_container);
        tap(compose, "Sand floor");
        waitFor(() -> search.getChildFragmentManager().findFragmentByTag(TaskDetailsDialogFragment.class.getName()) != null);
        assertNotNull(search.getChildFragmentManager().findFragmentByTag(TaskDetailsDialogFragment.class.getName()));
    }

    /** The status chip's words, in the link colour, stand on a light tint of it (the chip was that colour itself). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the chip drawn
    public void statusChipWordsAreReadable() throws Exception {
        TaskCenterFragment center = openTaskCenter("searchchip@example.com");
        performClick(onNodeWithContentDescription(compose, center.getString(R.string.content_description_search), false, false, false));
        waitFor(() -> center.getChildFragmentManager().findFragmentById(R.id.task_center_container) instanceof SearchTasksDialogFragment);
        String status = center.getString(R.string.label_status, center.getString(R.string.label_pending));
        Rect bounds = onNodeWithText(compose, status, false, false, false).fetchSemanticsNode("").getBoundsInWindow();
        // The task center is a dialog fragment, so its window's decor view holds the whole drawn
        // screen.
        View window = center.requireDialog().getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels are drawn only because of the native graphics mode set on this test.
        window.draw(new Canvas(shot));
        float dp = window.getResources().getDisplayMetrics().density;
        // Samples 5 dp inside the chip's left edge at mid-height. For example, with density 2 and
        // a left edge at 100, the x-coordinate is 110.
        int chip = shot.getPixel(Math.round(bounds.getLeft() + 5 * dp), Math.round((bounds.getTop() + bounds.getBottom()) / 2));
        // The pixel's hex value is the failure message if its red channel is 200 or lower.
        assertTrue(Integer.toHexString(chip), Color.red(chip) > 200); // in the chip's padding, left of its words
    }
}
