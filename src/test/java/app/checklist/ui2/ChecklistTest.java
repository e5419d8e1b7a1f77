package app.checklist.ui2;

import static app.taskcenter.TaskCenterTest.shows;
import static app.taskcenter.TaskCenterTest.tap;
import static app.taskcenter.TaskCenterTest.tasks;
import static app.taskcenter.TaskCenterTest.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.taskcenter.TaskCenterFragment;

/** The checklist screen, opened from the task center's recent checklists: its tasks show, a typed task is added. */
@RunWith(RobolectricTestRunner.class)
public class ChecklistTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** A checklist shared with the user opens from the task center's recent lists and shows its tasks. */
    @Test
    public void recentChecklistShowsItsTasks() throws Exception {
        String me = StartTest.storeSession("checker@example.com").getUserToken();
        String item = tasks().addChecklist("owner@example.com", me, "Groceries", "Eggs");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.binding.bottomBar.rootLayout.performClick();
        String centerTag = TaskCenterFragment.class.getName();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(centerTag) != null);
        TaskCenterFragment center = (TaskCenterFragment) activity.getSupportFragmentManager().findFragmentByTag(centerTag);
        waitFor(() -> shows(compose, "Groceries"));
        tap(compose, "Groceries");
        String tag = ChecklistDialogFragment.class.getName();
        waitFor(() -> center.getChildFragmentManager().findFragmentByTag(tag) != null);
        ChecklistDialogFragment checklist = (ChecklistDialogFragment) center.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(checklist);
        waitFor(() -> texts(checklist.binding.recyclerView).contains("Eggs"));
        assertTrue(texts(checklist.binding.recyclerView).contains("Eggs"));
    }

    /** The texts the views under root show. */
    private static List<String> texts(View root) {
        List<String> found = new ArrayList<>();
        if (root instanceof TextView && root.isShown()) found.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }
}
