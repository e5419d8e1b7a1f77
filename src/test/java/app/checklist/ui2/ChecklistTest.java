package app.checklist.ui2;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.FiltersKt.hasClickAction;
import static androidx.compose.ui.test.FiltersKt.hasContentDescription;
import static androidx.compose.ui.test.SelectorsKt.onLast;
import static app.taskcenter.TaskCenterTest.shows;
import static app.taskcenter.TaskCenterTest.tap;
import static app.taskcenter.TaskCenterTest.tasks;
import static app.taskcenter.TaskCenterTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.SavedStateHandle;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistTaskEditText;
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistTaskViewHolder;
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.util.ArrayList;
import java.util.List;
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.Dispatchers;

import server.FolderRoutes;
import server.ReactionRoutes;

import app.tasks.ChecklistTask;
import analytics.AnalyticsTracker;
import app.data.tasks.ChecklistRepo;
import app.tasks.TaskEditRequest;
import checklist.TaskActions;

import app.taskcenter.TaskCenterFragment;

/** The checklist screen, opened from the task center's recent checklists: its tasks show, a typed task is added, a reaction is picked. */
@RunWith(RobolectricTestRunner.class)
public class ChecklistTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** The checklist a test opened, closed after it (its refresh timer and Compose bar stop). */
    private ChecklistDialogFragment opened;

    @After
    public void close() {
        if (opened != null) opened.dismissAllowingStateLoss();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Signed in as email (whose plan allows 50 tasks a checklist), a checklist with one task in a folder shared with the
     * user and four others (more than five members, so its assignee row offers More): the
     * bottom bar's tasks tab, then the checklist in the task center's recent lists, shown once its task shows.
     */
    private ChecklistDialogFragment openChecklist(String email, String title, String task) throws Exception {
        String me = StartTest.storeSession(email).getUserToken();
        StartTest.server.plan(email).add("limits", JsonParser.parseString("{\"max_checklist_tasks\": 50}"));
        String item = tasks().addChecklist("owner-of-" + email, me, title, task);
        for (int i = 1; i <= 4; i++) FolderRoutes.of(StartTest.server).share(tasks().folder(item), "mate-" + i);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.binding.bottomBar.rootLayout.performClick();
        String centerTag = TaskCenterFragment.class.getName();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(centerTag) != null);
        TaskCenterFragment center = (TaskCenterFragment) activity.getSupportFragmentManager().findFragmentByTag(centerTag);
        for (int i = 0; i < 3 && !shows(compose, title); i++) waitFor(() -> shows(compose, title)); // a first start is slower
        tap(compose, title);
        String tag = ChecklistDialogFragment.class.getName();
        waitFor(() -> center.getChildFragmentManager().findFragmentByTag(tag) != null);
        ChecklistDialogFragment checklist = (ChecklistDialogFragment) center.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(checklist);
        waitFor(() -> texts(checklist.binding.recyclerView).contains(task));
        opened = checklist;
        return checklist;
    }

    /**
     * A tap on the checklist's add row (under its tasks): the blank task row it opens, its text focused. It first waits
     * for the opening's last step (ChecklistInitializer, a coroutine of the view model, rebuilds the rows off the main
     * thread after the folder, item and user fetches). A load that ends after the tap (the poll) rebuilds the rows,
     * taking that row away: then it taps again.
     */
    public static EditText addRow(ChecklistDialogFragment checklist) throws InterruptedException {
        RecyclerView list = checklist.binding.recyclerView;
        BooleanSupplier opened = () -> !JobKt.getJob(ViewModelKt.getViewModelScope(checklist.viewModel).getCoroutineContext()).getChildren().iterator().hasNext();
        for (int i = 0; i < 3 && !opened.getAsBoolean(); i++) waitFor(opened);
        for (int i = 0; i < 3 && !(i > 0 && list.findFocus() instanceof ChecklistTaskEditText); i++) {
            list.findViewHolderForAdapterPosition(checklist.viewModel.dataSet.indexOf(ChecklistViewModel.NOTES)).itemView.performClick();
            waitFor(() -> list.findFocus() instanceof ChecklistTaskEditText);
        }
        View focused = list.findFocus();
        assertTrue(focused instanceof EditText && ((EditText) focused).getText().length() == 0);
        return (EditText) focused;
    }

    /**
     * A checklist shared with the user opens from the task center's recent lists and shows its tasks. An empty entry
     * isn't added: Done on the blank row keeps it, and the add row opens no second one. A task typed in that row, then
     * Done: the server keeps it and the list shows it. A long press on the react button shows the reaction picker; a
     * tap on a reaction sends it for the checklist, and the react button and the reactions row beside it show it.
     * A tap on the toolbar's favorite icon (the star) makes the checklist a favorite on the server.
     * A task's assignee row (the add-user icon) offers More, which opens the assignee search; the member tapped there
     * becomes the task's assignee. A tap on its checkbox checks it on the server (green), and its box draws filled (an
     * open task's box only light inside).
     * (One start: a second start in the same class doesn't show the task center's recent lists.)
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the check boxes drawn
    public void checklistShowsItsTasksAddsATypedOneAndTakesAReaction() throws Exception {
        String email = "checker@example.com";
        ChecklistDialogFragment checklist = openChecklist(email, "Chores", "Sweep");
        assertTrue(texts(checklist.binding.recyclerView).contains("Sweep"));
        String item = checklist.viewModel.getItem().getToken();
        EditText row = addRow(checklist);
        row.onEditorAction(EditorInfo.IME_ACTION_DONE);
        checklist.binding.recyclerView.findViewHolderForAdapterPosition(checklist.viewModel.dataSet.indexOf(ChecklistViewModel.NOTES)).itemView.performClick();
        waitFor(() -> false);
        waitFor(() -> checklist.viewModel.dataSet.size() == 4); // a loaded machine settles later
        assertEquals(List.of("Sweep"), tasks().taskNames(item));
        assertEquals(4, checklist.viewModel.dataSet.size());

        row = addRow(checklist);
        row.setText("Mop");
        row.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> tasks().taskNames(item).contains("Mop") && texts(checklist.binding.recyclerView).contains("Mop"));
        assertEquals(List.of("Sweep", "Mop"), tasks().taskNames(item));
        assertTrue(texts(checklist.binding.recyclerView).contains("Mop"));

        assertTrue(checklist.binding.reactionImage.performLongClick());
        PopupWindow popup = checklist.getPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        popup.getContentView().findViewById(R.id.reactions_pop_up_window_lol_icon).performClick();
        assertFalse(popup.isShowing());
        waitFor(() -> "lol".equals(ReactionRoutes.of(StartTest.server).reactionOf(item, email)));
        assertEquals("lol", ReactionRoutes.of(StartTest.server).reactionOf(item, email));
        waitFor(() -> texts(checklist.binding.reactionsLayout).contains("1"));
        assertEquals(List.of("1"), texts(checklist.binding.reactionsLayout));
        assertEquals(R.drawable.emoji_lol, shadowOf(checklist.binding.reactionImage.getDrawable()).getCreatedFromResId());

        checklist.binding.emptyIcon.performClick();
        waitFor(() -> FolderRoutes.of(StartTest.server).favorites(email).contains(item));
        assertEquals(List.of(item), FolderRoutes.of(StartTest.server).favorites(email));

        tasks().name("owner-owner-of-" + email, "Olive Owner");
        ChecklistTask sweep = null;
        for (Object task : checklist.viewModel.dataSet) if (task instanceof ChecklistTask && "Sweep".equals(((ChecklistTask) task).getName())) sweep = (ChecklistTask) task;
        ((ChecklistTaskViewHolder) checklist.binding.recyclerView.findViewHolderForAdapterPosition(checklist.viewModel.dataSet.indexOf(sweep))).getBinding().editText.requestFocus();
        performClick(onLast(compose.onAllNodes(hasContentDescription("", false, false).and(hasClickAction()), false)));
        tap(compose, checklist.getString(R.string.label_more));
        waitFor(() -> shows(compose, "@olive.owner"));
        tap(compose, "@olive.owner");
        String token = sweep.getToken();
        waitFor(() -> ("owner-owner-of-" + email).equals(tasks().task(token).assignee));
        assertEquals("owner-owner-of-" + email, tasks().task(token).assignee);
        // The row shows its assignee, who has no picture, as the user placeholder (the row's avatar drew nothing).
        waitFor(() -> avatar(checklist, token) != null && avatar(checklist, token).isShown());
        assertEquals(R.drawable.circle_user_standard_with_white_bg, shadowOf(avatar(checklist, token).getDrawable()).getCreatedFromResId());

        for (Object task : checklist.viewModel.dataSet) if (task instanceof ChecklistTask && token.equals(((ChecklistTask) task).getToken())) sweep = (ChecklistTask) task;
        ((ChecklistTaskViewHolder) checklist.binding.recyclerView.findViewHolderForAdapterPosition(checklist.viewModel.dataSet.indexOf(sweep))).getBinding().checkBox.performClick();
        waitFor(() -> "green".equals(tasks().task(token).checkmark));
        assertEquals("green", tasks().task(token).checkmark);
        assertEquals(255, boxMiddle(checklist, "Sweep"));
        assertTrue(boxMiddle(checklist, "Mop") < 255);
    }

    /**
     * A task typed in its row and saved: the server's task takes the row's place on the main thread, which draws and
     * edits the rows (the row's listener, told right after, runs there), not on the thread of the server call.
     */
    @Test
    public void createdTaskTakesItsRowOnTheMainThread() throws Exception {
        ChecklistViewModel model = new ChecklistViewModel(new SavedStateHandle());
        MyStuffItem item = new MyStuffItem();
        item.setToken("list-1");
        model.setItem(item);
        model.setChecklistRepo((ChecklistRepo) Proxy.newProxyInstance(ChecklistRepo.class.getClassLoader(),
                new Class<?>[] {ChecklistRepo.class}, (proxy, method, args) -> new ChecklistTask(0)));
        AnalyticsTracker tracker = new AnalyticsTracker();
        tracker.disabled = true;
        model.setFirebaseTracker(tracker);
        model.backgroundDispatcher = Dispatchers.getIO();
        model.mainDispatcher = Dispatchers.getMain();
        ChecklistTask row = new ChecklistTask(0);
        model.dataSet.add(row);
        Thread[] told = new Thread[1];
        model.createTask(new TaskEditRequest("Mop", row, "green", new TaskActions() {
            @Override public void onTaskDismissed(ChecklistTask task) {}
            @Override public void onTaskSelected(ChecklistTask task) { told[0] = Thread.currentThread(); }
        }));
        waitFor(() -> told[0] != null);
        assertSame(Looper.getMainLooper().getThread(), told[0]);
    }

    /** The avatar of the task's row (token), if the row is laid out. */
    private static ImageDraweeView avatar(ChecklistDialogFragment checklist, String token) {
        for (Object task : checklist.viewModel.dataSet) {
            if (task instanceof ChecklistTask && token.equals(((ChecklistTask) task).getToken())) {
                RecyclerView.ViewHolder row = checklist.binding.recyclerView.findViewHolderForAdapterPosition(checklist.viewModel.dataSet.indexOf(task));
                return row instanceof ChecklistTaskViewHolder ? ((ChecklistTaskViewHolder) row).getBinding().imageView : null;
            }
        }
        return null;
    }

    /** The alpha of the middle of the box that the check box of the task named name draws (its row laid out). */
    private static int boxMiddle(ChecklistDialogFragment checklist, String name) {
        for (Object task : checklist.viewModel.dataSet) {
            if (task instanceof ChecklistTask && name.equals(((ChecklistTask) task).getName())) {
                CheckBox box = ((ChecklistTaskViewHolder) checklist.binding.recyclerView.findViewHolderForAdapterPosition(checklist.viewModel.dataSet.indexOf(task))).getBinding().checkBox;
                Bitmap drawn = Bitmap.createBitmap(box.getWidth(), box.getHeight(), Bitmap.Config.ARGB_8888);
                box.draw(new Canvas(drawn));
                Rect bounds = box.getButtonDrawable().getBounds();
                return Color.alpha(drawn.getPixel(bounds.centerX(), bounds.centerY()));
            }
        }
        return 0;
    }

    /** The texts the views under root show. */
    public static List<String> texts(View root) {
        List<String> found = new ArrayList<>();
        if (root instanceof TextView && root.isShown()) found.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }
}
