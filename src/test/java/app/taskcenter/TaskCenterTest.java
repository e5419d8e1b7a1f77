package app.taskcenter;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.FindersKt.onAllNodesWithText;
import static androidx.compose.ui.test.FindersKt.onNodeWithContentDescription;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static androidx.compose.ui.test.TextActionsKt.performTextInput;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.BottomNavigationBarConstraintLayout;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.alerts2.GenericAlertDialogFragment;
import app.checklist.taskdetails.ClearPendingAction;
import app.checklist.taskdetails.TaskDetailsDialogFragment;
import app.checklist.ui.AssignedToMeFragment;
import app.checklist.ui.OverDueFragment;
import app.models.User;
import app.ui.search.SearchTasksDialogFragment;
import mystuff.observers.MyStuffFragment;
import server.TaskRoutes;

/** The task center: the bottom bar's tasks tab opens it, its quick links open the task lists. */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** The signed-in user of the last openTaskCenter. */
    public static User user;

    /** The start, signed in as email, then a tap on the bottom bar's tasks tab: the task center shown. */
    public static TaskCenterFragment openTaskCenter(String email) throws Exception {
        user = StartTest.storeSession(email);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(activity));
        activity.binding.bottomBar.rootLayout.performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(TaskCenterFragment.class.getName()) != null);
        return (TaskCenterFragment) activity.getSupportFragmentManager().findFragmentByTag(TaskCenterFragment.class.getName());
    }

    /** The tasks another user keeps on this test's server. */
    public static TaskRoutes tasks() {
        return TaskRoutes.of(StartTest.server);
    }

    /** Idles the main looper, letting background loads finish, until the condition holds (at most 5 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Whether a Compose screen shows the text. */
    public static boolean shows(ComposeTestRule compose, String text) {
        return !onAllNodesWithText(compose, text, false, false, false).fetchSemanticsNodes(false, "").isEmpty();
    }

    /** Taps a text on a Compose screen. */
    public static void tap(ComposeTestRule compose, String text) throws InterruptedException {
        performClick(onNodeWithText(compose, text, false, false, false));
        waitFor(() -> false);
    }

    /** The child page the task center shows over its quick links. */
    static Fragment page(TaskCenterFragment center) {
        return center.getChildFragmentManager().findFragmentById(R.id.task_center_container);
    }

    /** The bottom bar's tasks tab opens the task center with its quick links; closing it highlights My Stuff again. */
    @Test
    public void tasksTabOpensTaskCenter() throws Exception {
        TaskCenterFragment center = openTaskCenter("tasks@example.com");
        assertNotNull(center);
        waitFor(() -> shows(compose, center.getString(R.string.label_assigned_to_me)));
        assertEquals(true, shows(compose, center.getString(R.string.label_due_today)));
        assertEquals(true, shows(compose, center.getString(R.string.label_assigned_to_me)));
        BottomNavigationBarConstraintLayout bar = ((HomeActivity) center.requireActivity()).binding.bottomBar.bottomNavigationBar;
        assertEquals(true, bar.taskListTab.isActivated());
        center.requireDialog().onBackPressed();
        waitFor(() -> bar.myStuffTab.isActivated());
        assertEquals(true, bar.myStuffTab.isActivated());
        assertEquals(false, bar.taskListTab.isActivated());
    }

    /** Back inside a quick-link page (the page's arrow, then the dialog's back) returns to the quick links, not further, and shows the plus button again. */
    @Test
    public void backInPageReturnsToQuickLinks() throws Exception {
        TaskCenterFragment center = openTaskCenter("taskback@example.com");
        HomeActivity activity = (HomeActivity) center.requireActivity();
        waitFor(() -> shows(compose, center.getString(R.string.label_overdue)));
        tap(compose, center.getString(R.string.label_overdue));
        assertEquals(OverDueFragment.class, page(center).getClass());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(null, page(center));
        assertEquals(View.VISIBLE, activity.plusButton().getVisibility()); // the page had hidden it
        assertEquals(MyStuffFragment.class, activity.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout).getClass());
        tap(compose, center.getString(R.string.label_overdue));
        center.requireDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, center.isAdded());
        assertEquals(null, page(center));
    }

    /** Closing the task center (a tap outside it) while a quick-link page is open shows the plus button again. */
    @Test
    public void closingWithPageOpenShowsPlusButton() throws Exception {
        TaskCenterFragment center = openTaskCenter("taskclose@example.com");
        HomeActivity activity = (HomeActivity) center.requireActivity();
        waitFor(() -> shows(compose, center.getString(R.string.label_overdue)));
        tap(compose, center.getString(R.string.label_overdue));
        assertEquals(View.GONE, activity.plusButton().getVisibility());
        center.requireDialog().cancel();
        waitFor(() -> !center.isAdded());
        assertEquals(View.VISIBLE, activity.plusButton().getVisibility());
    }

    /** The fragment tagged with the class's name in the first of the managers that holds one. */
    static <T extends Fragment> T shown(Class<T> type, FragmentManager... managers) {
        for (FragmentManager manager : managers) {
            if (manager.findFragmentByTag(type.getName()) != null) return type.cast(manager.findFragmentByTag(type.getName()));
        }
        return null;
    }

    /** A task's unsaved change (its assignee removed) closed with the close icon's action asks first; Discard changes closes the task details. */
    @Test
    public void discardClosesTaskDetails() throws Exception {
        TaskCenterFragment center = openTaskCenter("discard@example.com");
        tasks().addTask("other-user", user.getUserToken(), "Wash car", null, "Chores");
        tap(compose, center.getString(R.string.label_assigned_to_me));
        waitFor(() -> shows(compose, "Wash car"));
        tap(compose, "Wash car");
        FragmentManager list = page(center).getChildFragmentManager();
        waitFor(() -> shown(TaskDetailsDialogFragment.class, list) != null);
        TaskDetailsDialogFragment details = shown(TaskDetailsDialogFragment.class, list);
        details.onAssigneeSelected(null);
        new ClearPendingAction(details.viewModel).invoke();
        waitFor(() -> shown(GenericAlertDialogFragment.class, details.getChildFragmentManager(), list) != null);
        shown(GenericAlertDialogFragment.class, details.getChildFragmentManager(), list).binding.positiveButton.performClick(); // Discard changes
        waitFor(() -> !details.isAdded());
        assertEquals(false, details.isAdded());
    }

    /** A task opened from the search and saved reloads the search's results: a task removed meanwhile drops out. */
    @Test
    public void savedTaskRefreshesSearch() throws Exception {
        TaskCenterFragment center = openTaskCenter("searchsave@example.com");
        tasks().addTask("other-user", user.getUserToken(), "Sand floor", null, "Workshop");
        String mop = tasks().addTask("other-user", user.getUserToken(), "Mop floor", null, "Workshop");
        tasks().addTask("other-user", user.getUserToken(), "Buy milk", null, "Shopping");
        performClick(onNodeWithContentDescription(compose, center.getString(R.string.content_description_search), false, false, false));
        waitFor(() -> page(center) instanceof SearchTasksDialogFragment);
        performTextInput(compose.onNode(FiltersKt.hasSetTextAction(), false), "floor");
        waitFor(() -> shows(compose, "Mop floor") && !shows(compose, "Buy milk")); // the typed words' reload done
        tasks().remove(mop);
        tap(compose, "Sand floor");
        FragmentManager search = page(center).getChildFragmentManager();
        waitFor(() -> shown(TaskDetailsDialogFragment.class, search, center.getChildFragmentManager()) != null);
        shown(TaskDetailsDialogFragment.class, search, center.getChildFragmentManager()).onAssigneeSelected(null);
        tap(compose, center.getString(R.string.label_save));
        waitFor(() -> !shows(compose, "Mop floor"));
        assertEquals(false, shows(compose, "Mop floor"));
    }
}
