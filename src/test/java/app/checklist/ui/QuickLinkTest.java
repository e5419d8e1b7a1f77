/*
 * Tests the task center's Overdue and Due today lists against the test server in Robolectric, plus
 * how a list row handles a task deleted on the server and an assignee without a picture. Each test
 * opens the task center through TaskCenterTest, creates tasks with tasks().addTask and taps a
 * quick link by its label; rows are found by their text. The last test draws the task center's
 * dialog window into a bitmap to read one pixel, which needs native graphics.
 */
package app.checklist.ui;

import static app.taskcenter.TaskCenterTest.openTaskCenter;
import static app.taskcenter.TaskCenterTest.shows;
import static app.taskcenter.TaskCenterTest.tap;
import static app.taskcenter.TaskCenterTest.tasks;
import static app.taskcenter.TaskCenterTest.waitFor;
import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.FiltersKt.hasClickAction;
import static androidx.compose.ui.test.FiltersKt.hasContentDescription;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static androidx.compose.ui.test.SelectorsKt.filter;
import static androidx.compose.ui.test.SelectorsKt.onChildren;
import static androidx.compose.ui.test.SelectorsKt.onFirst;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.semantics.SemanticsNode;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import api.errors.ErrorResponse;
import app.alerts2.TallatiaErrorDialog;
import app.taskcenter.TaskCenterFragment;
import app.taskcenter.TaskCenterTest;

/** The task center's quick-link lists: what is due today, what is overdue. */
@RunWith(RobolectricTestRunner.class)
public class QuickLinkTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000, for due dates relative to now.
     */
    private static final long DAY = 86_400_000L;

    /** A task due days ago is overdue: listed under Overdue and (overdue shown) under Due today; a later one in neither. */
    @Test
    public void pastDueDateIsOverdue() throws Exception {
        TaskCenterFragment center = openTaskCenter("due@example.com");
        String me = TaskCenterTest.user.getUserToken();
        long now = System.currentTimeMillis();
        // Due three days back, now and three days ahead: only the first is overdue, while Due
        // today shows the first two because it also lists overdue tasks.
        tasks().addTask("other-user", me, "Pay rent", now - 3 * DAY, "Home");
        tasks().addTask("other-user", me, "Water plants", now, "Home");
        tasks().addTask("other-user", me, "Book trip", now + 3 * DAY, "Home");

        tap(compose, center.getString(R.string.label_overdue));
        waitFor(() -> shows(compose, "Pay rent"));
        assertTrue(shows(compose, "Pay rent"));
        assertFalse(shows(compose, "Water plants"));
        assertFalse(shows(compose, "Book trip"));

        // Pops the Overdue list back to the quick links before Due today is opened.
        center.getChildFragmentManager().popBackStack();
        waitFor(() -> shows(compose, center.getString(R.string.label_due_today)));
        tap(compose, center.getString(R.string.label_due_today));
        waitFor(() -> shows(compose, "Water plants"));
        // The container must now hold DueTodayFragment, not the Overdue list opened before.
        assertEquals(DueTodayFragment.class, center.getChildFragmentManager().findFragmentById(R.id.task_center_container).getClass());
        assertTrue(shows(compose, "Pay rent"));
        assertTrue(shows(compose, "Water plants"));
        assertFalse(shows(compose, "Book trip"));
        // The top bar's menu icon is as large as its back arrow (24dp); it stood twice that, a circle over the bar.
        Rect menu = null;
        // Among the clickable nodes this content-description filter matches, the one highest in
        // the window is taken as the top bar's menu icon.
        for (SemanticsNode node : compose.onAllNodes(hasContentDescription("", false, false).and(hasClickAction()), false).fetchSemanticsNodes(false, "")) {
            if (menu == null || node.getBoundsInWindow().getTop() < menu.getTop()) menu = node.getBoundsInWindow();
        }
        // The width must be 24dp in pixels, within one pixel: at density 2.0 that is 48 ± 1.
        assertEquals(24 * center.getResources().getDisplayMetrics().density, menu.getWidth(), 1);
    }

    /** A task its checklist's owner deleted meanwhile, checked in Assigned to me: the server's refusal is shown. */
    @Test
    public void checkingADeletedTaskShowsTheError() throws Exception {
        TaskCenterFragment center = openTaskCenter("gone@example.com");
        String task = tasks().addTask("other-user", TaskCenterTest.user.getUserToken(), "Call mum", null, "Family");
        tap(compose, center.getString(R.string.label_assigned_to_me));
        waitFor(() -> shows(compose, "Call mum"));
        // Removed on the server after the list already shows it, so the app still has the row to
        // check.
        tasks().remove(task);

        // The first clickable child of the node matching the title is the control that checks the
        // task.
        performClick(onFirst(filter(onChildren(onNodeWithText(compose, "Call mum", false, false, false)), hasClickAction())));
        // The error dialog is found in the task center's own child manager, with its class name as
        // tag.
        waitFor(() -> center.getChildFragmentManager().findFragmentByTag(TallatiaErrorDialog.class.getName()) != null);
        TallatiaErrorDialog dialog = (TallatiaErrorDialog) center.getChildFragmentManager().findFragmentByTag(TallatiaErrorDialog.class.getName());
        assertEquals("task_not_found", ((ErrorResponse) dialog.requireArguments().getParcelable("key_tallatia_error")).getErrorCode());
    }

    /** A task's assignee with no picture shows the user placeholder at the row's end (it was white on the white row). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the row drawn
    public void assigneeWithoutPictureShowsThePlaceholder() throws Exception {
        TaskCenterFragment center = openTaskCenter("avatar@example.com");
        tasks().addTask("other-user", TaskCenterTest.user.getUserToken(), "Feed cat", null, "Pets");
        tap(compose, center.getString(R.string.label_assigned_to_me));
        waitFor(() -> shows(compose, "Feed cat"));
        Rect row = onNodeWithText(compose, "Feed cat", false, false, false).fetchSemanticsNode("").getBoundsInWindow();
        // The task center is a dialog, so its own window's decor view is drawn, not the
        // activity's.
        View window = center.requireDialog().getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        float dp = window.getResources().getDisplayMetrics().density;
        // For x, a 15dp end margin plus half of 28dp puts the avatar's middle 29dp in from the
        // row's right edge; y is the row's vertical middle, both rounded to whole pixels.
        int avatar = shot.getPixel(Math.round(row.getRight() - 29 * dp), Math.round((row.getTop() + row.getBottom()) / 2));
        // White has red 255, so red below 200 means something darker is drawn there; the pixel in
        // hex is the failure message.
        assertTrue(Integer.toHexString(avatar), Color.red(avatar) < 200); // the middle of the 28dp avatar, 15dp from the row's end
    }
}
