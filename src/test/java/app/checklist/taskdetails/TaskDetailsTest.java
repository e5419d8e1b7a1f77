/*
 * Tests the task details dialog, opened from the task center's Assigned to me quick-link list,
 * against the test server in Robolectric. Each test creates tasks on the server with
 * tasks().addTask, opens the list, taps a task and acts on the details' Compose content; the
 * server's task record is then read back to see what was saved. Two helpers walk fragment
 * managers: highlighted searches nested managers for a ChecklistDialogFragment row drawn in the
 * highlight colour, and error reads and dismisses an error dialog. The TaskCenterTest helpers tap,
 * shows and waitFor do the finding and waiting.
 */
package app.checklist.taskdetails;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.FindersKt.onAllNodesWithText;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static androidx.compose.ui.test.SelectorsKt.onLast;
import static androidx.compose.ui.test.TextActionsKt.performTextInput;
import static app.taskcenter.TaskCenterTest.openTaskCenter;
import static app.taskcenter.TaskCenterTest.shows;
import static app.taskcenter.TaskCenterTest.tap;
import static app.taskcenter.TaskCenterTest.tasks;
import static app.taskcenter.TaskCenterTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistTaskViewHolder;
import com.tallatia.tallatia.mystuff.data.Member;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.errors.ErrorResponse;
import app.alerts2.TallatiaErrorDialog;
import app.checklist.ui2.ChecklistDialogFragment;
import app.databinding.ChecklistTaskBinding;
import app.taskcenter.TaskCenterFragment;
import app.taskcenter.TaskCenterTest;

/** Task details, opened from a quick-link list: the assignee is saved, and only a member of the list's folder. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailsTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** The member the assignee search hands back, as that screen does. */
    private static Member member(String token) {
        Member member = new Member();
        member.setToken(token);
        member.setHandle(token);
        member.setDisplayName(token);
        return member;
    }

    /**
     * The details name the task's folder and checklist ("In Garden folder", "On Garden"); a non-member picked as
     * assignee is refused with the server's message; a member of the folder is saved.
     */
    @Test
    public void assigneeMustBeMember() throws Exception {
        TaskCenterFragment center = openTaskCenter("details@example.com");
        String me = TaskCenterTest.user.getUserToken();
        // Created by other-user and assigned to the signed-in user (the check after the refusal
        // confirms this), with no due date, on checklist Garden, and with friend-user passed as
        // the member the later save accepts.
        String task = tasks().addTask("other-user", me, "Paint fence", null, "Garden", "friend-user");
        tap(compose, center.getString(R.string.label_assigned_to_me));
        waitFor(() -> shows(compose, "Paint fence"));
        tap(compose, "Paint fence");
        // The details dialog is added, with its class name as tag, to the child manager of
        // whatever fragment fills task_center_container, which is the quick-link list.
        FragmentManager list = center.getChildFragmentManager().findFragmentById(R.id.task_center_container).getChildFragmentManager();
        waitFor(() -> list.findFragmentByTag(TaskDetailsDialogFragment.class.getName()) != null);
        TaskDetailsDialogFragment details = (TaskDetailsDialogFragment) list.findFragmentByTag(TaskDetailsDialogFragment.class.getName());
        assertNotNull(details);
        // The wait comes first because the folder line appears only after the details load.
        waitFor(() -> shows(compose, center.getString(R.string.label_in_name, "Garden folder")));
        assertTrue(shows(compose, center.getString(R.string.label_in_name, "Garden folder")));
        assertTrue(shows(compose, center.getString(R.string.label_on_name, "Garden")));

        // Called directly rather than through the search screen, as if that screen had returned
        // stranger-user, a token not passed to addTask.
        details.onAssigneeSelected(member("stranger-user"));
        tap(compose, center.getString(R.string.label_save));
        // error returns the dialog's ErrorResponse and also dismisses the dialog, so the second
        // save can show its own result.
        waitFor(() -> error(list) != null);
        assertEquals("assignee_not_member", error(list).getErrorCode());
        // The refused save leaves the stored assignee as it was, the signed-in user.
        assertEquals(me, tasks().task(task).assignee);

        details.onAssigneeSelected(member("friend-user"));
        tap(compose, center.getString(R.string.label_save));
        // Polls the server's record, since the save finishes asynchronously.
        waitFor(() -> "friend-user".equals(tasks().task(task).assignee));
        assertEquals("friend-user", tasks().task(task).assignee);
    }

    /** The assignee row opens the assignee search, which lists the list's members; the one tapped is shown and saved. */
    @Test
    public void assigneePickedInTheSearchIsSaved() throws Exception {
        TaskCenterFragment center = openTaskCenter("picker@example.com");
        // Gives helper-user a display name; the search lists that member as @hal.helper.
        tasks().name("helper-user", "Hal Helper");
        String task = tasks().addTask("other-user", TaskCenterTest.user.getUserToken(), "Mow lawn", null, "Yard", "helper-user");
        tap(compose, center.getString(R.string.label_assigned_to_me));
        waitFor(() -> shows(compose, "Mow lawn"));
        tap(compose, "Mow lawn");
        waitFor(() -> shows(compose, center.getString(R.string.label_assignee)));
        tap(compose, center.getString(R.string.label_assignee));
        waitFor(() -> shows(compose, "@hal.helper"));
        tap(compose, "@hal.helper");
        // The same text is awaited again, this time on the details, where the picked assignee now
        // shows.
        waitFor(() -> shows(compose, "@hal.helper"));
        tap(compose, center.getString(R.string.label_save));
        waitFor(() -> "helper-user".equals(tasks().task(task).assignee));
        assertEquals("helper-user", tasks().task(task).assignee);
    }

    /**
     * In the assignee search a typed name narrows the list to the members it matches; Remove clears the assignee and
     * leaves the search open (its assignee row gone), and Save stores no assignee.
     */
    @Test
    public void typedNameNarrowsTheSearchAndRemoveClearsTheAssignee() throws Exception {
        TaskCenterFragment center = openTaskCenter("query@example.com");
        tasks().name("ann-user", "Ann Able");
        tasks().name("bob-user", "Bob Baker");
        // Two members, so the search starts with both and the typed text has one to hide.
        String task = tasks().addTask("other-user", TaskCenterTest.user.getUserToken(), "Rake leaves", null, "Lawn", "ann-user", "bob-user");
        tap(compose, center.getString(R.string.label_assigned_to_me));
        waitFor(() -> shows(compose, "Rake leaves"));
        tap(compose, "Rake leaves");
        waitFor(() -> shows(compose, center.getString(R.string.label_assignee)));
        tap(compose, center.getString(R.string.label_assignee));
        waitFor(() -> shows(compose, "@ann.able") && shows(compose, "@bob.baker"));
        assertTrue(shows(compose, "@bob.baker"));
        // The search field is found by its placeholder, the menu_title_search string.
        performTextInput(onNodeWithText(compose, center.getString(R.string.menu_title_search), false, false, false), "ann");
        waitFor(() -> !shows(compose, "@bob.baker"));
        assertFalse(shows(compose, "@bob.baker"));
        assertTrue(shows(compose, "@ann.able"));

        // After Remove its label is gone, but the search list, with @ann.able, stays open.
        tap(compose, center.getString(R.string.menu_remove));
        assertFalse(shows(compose, center.getString(R.string.menu_remove)));
        assertTrue(shows(compose, "@ann.able"));
        tap(compose, center.getString(R.string.label_save));
        // A null assignee in the record means Save sent no assignee.
        waitFor(() -> tasks().task(task).assignee == null);
        assertNull(tasks().task(task).assignee);
    }

    /** The "On <checklist>" chip opens the task's folder with that checklist shown on that task, its row highlighted. */
    @Test
    public void checklistChipOpensChecklistOnTask() throws Exception {
        TaskCenterFragment center = openTaskCenter("chip@example.com");
        // Two tasks on the same checklist Roses: Water roses, unassigned, and Prune roses,
        // assigned to the signed-in user, so the highlight must fall on the tapped one only.
        tasks().addTask("other-user", null, "Water roses", null, "Roses", TaskCenterTest.user.getUserToken());
        tasks().addTask("other-user", TaskCenterTest.user.getUserToken(), "Prune roses", null, "Roses");
        tap(compose, center.getString(R.string.label_assigned_to_me));
        waitFor(() -> shows(compose, "Prune roses"));
        tap(compose, "Prune roses");
        waitFor(() -> shows(compose, center.getString(R.string.label_in_name, "Roses folder")));
        performClick(onLast(onAllNodesWithText(compose, center.getString(R.string.label_on_name, "Roses"), false, false, false))); // the list's row shows it too
        // Searches from the task center's own manager, since the checklist dialog may sit in any
        // nested child manager.
        waitFor(() -> highlighted(center.getChildFragmentManager()) != null);
        assertEquals("Prune roses", highlighted(center.getChildFragmentManager()));
    }

    /** The text of the highlighted task row of a checklist shown under the manager, if any. */
    private static String highlighted(FragmentManager manager) {
        // Depth-first over the fragments in the manager's order; the first highlighted row found
        // is returned, and null if none.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof ChecklistDialogFragment && fragment.getView() != null) {
                RecyclerView list = ((ChecklistDialogFragment) fragment).binding.recyclerView;
                // Only rows currently laid out are children of the RecyclerView, so a highlighted
                // task scrolled out of view is not found.
                for (int i = 0; i < list.getChildCount(); i++) {
                    RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
                    ChecklistTaskBinding task = row instanceof ChecklistTaskViewHolder ? ((ChecklistTaskViewHolder) row).getBinding() : null;
                    // A row counts as highlighted only when its border background is a
                    // ColorDrawable of exactly the highlight_color resource; other background
                    // types are skipped.
                    if (task != null && task.border.getBackground() instanceof ColorDrawable
                            && ((ColorDrawable) task.border.getBackground()).getColor() == fragment.requireContext().getColor(R.color.highlight_color)) {
                        return task.editText.getText().toString();
                    }
                }
            }
            // The recursion reaches dialogs in child managers; fragments that are not added are
            // skipped.
            String inner = fragment.isAdded() ? highlighted(fragment.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The error the error dialog over the list carries; the dialog is then closed, as a user does. */
    private static ErrorResponse error(FragmentManager manager) {
        // Only the direct fragments of the given manager are searched, not nested ones; null while
        // no dialog is up, which is what waitFor polls on.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof TallatiaErrorDialog) {
                ErrorResponse shown = fragment.requireArguments().getParcelable("key_tallatia_error");
                ((TallatiaErrorDialog) fragment).dismissAllowingStateLoss();
                return shown;
            }
        }
        return null;
    }
}
