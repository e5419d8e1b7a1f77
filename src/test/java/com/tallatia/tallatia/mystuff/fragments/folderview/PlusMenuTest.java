package com.tallatia.tallatia.mystuff.fragments.folderview;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.ActionsKt.performSemanticsAction;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static mystuff.observers.MyStuffRootTest.shownFolder;
import static app.dialogs3.ChangeLayoutDialogTest.openFolder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.taskcenter.TaskCenterTest.waitFor;
import static app.zentavo.members.GroupFolderMembersTest.pullToRefresh;

import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.fragment.app.Fragment;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.test.core.app.ApplicationProvider;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.data.models.FolderUi;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.app.presentation.features.note.presenters.NoteScreenPresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import api.errors.ErrorResponse;
import app.alerts2.TallatiaErrorDialog;
import app.checklist.ui2.ChecklistDialogFragment;
import app.checklist.ui2.ChecklistTest;
import app.dialogs3.CreateLinkDialog;
import app.note.ui.NoteViewerFragment;
import app.ralveto.RalveToFragment;
import menu.MenuListItem;
import menutab.HomeShellTest;
import server.FolderRoutes;
import server.ItemRoutes;
import server.TaskRoutes;
import util.AppDataStore;
import util.ItemType;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The folder view's plus button: its menu of what can be added, and the message where nothing can be. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class PlusMenuTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public final ExternalResource deviceId = StartTest.deviceIdRule();
    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    private static HomeActivity activity;

    public static FolderViewFragment start(String email, String... features) throws Exception {
        StartTest.storeSession(email);
        JsonArray planFeatures = new JsonArray();
        for (String feature : features) planFeatures.add(feature);
        StartTest.server.plan(email).add("features", planFeatures);
        // A user who saw the intro already: for one who didn't, the folder starts the interactive onboarding and holds
        // the plus button back while it shows.
        new AppDataStore(ApplicationProvider.getApplicationContext()).edit().putBoolean("showed_initial_intro", true).apply();
        String root = FolderRoutes.of(StartTest.server).root(email);
        activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        return shownFolder(activity, root, null);
    }

    /** The plus button in My Stuff lists note, checklist, upload, link and Google Doc; "Note" opens a new note's editor over the folder, which saves it there. */
    @Test
    public void plusMenuListsItsEntriesAndNoteOpensTheEditor() throws Exception {
        FolderViewFragment folder = start("plus-menu@example.com");
        activity.plusButton().performClick();
        HomeShellTest.idle();

        RalveToFragment menu = (RalveToFragment) folder.getChildFragmentManager().findFragmentByTag(RalveToFragment.class.getName());
        assertNotNull(menu);
        List<String> titles = new ArrayList<>();
        for (Object row : menu.viewModel.getMenuList().getMenuList()) titles.add(activity.getString(((MenuListItem) row).getTitle()));
        assertEquals(Arrays.asList("Note", "Checklist", "Upload", "Link", "Google Doc"), titles);
        for (String title : titles) onNodeWithText(compose, title, false, false, false).assertExists(title);

        performClick(onNodeWithText(compose, "Note", false, false, false));
        waitFor(() -> folder.getChildFragmentManager().findFragmentByTag(NoteViewerFragment.class.getName()) != null);
        NoteViewerFragment editor = (NoteViewerFragment) folder.getChildFragmentManager().findFragmentByTag(NoteViewerFragment.class.getName());
        assertNotNull(editor);
        assertEquals(folder.viewModel.getCurrentFolder().getToken(), editor.requireArguments().<Folder2>getParcelable("key_parcel_folder").getToken());

        // Typed (the page's script reports its text, as NoteViewerTest hands it) and closed with back: the folder holds the note.
        String root = folder.viewModel.getCurrentFolder().getToken();
        waitFor(() -> ((NoteScreenPresenter) editor.presenter).isItemLoaded); // the new note as the server made it
        editor.binding.titleEditText.requestFocus();
        editor.binding.titleEditText.setText("Groceries");
        shadowOf(editor.binding.descriptionEditor).getWebViewClient().shouldOverrideUrlLoading(editor.binding.descriptionEditor, "re-callback://" + Uri.encode("<p>Eggs</p>"));
        editor.requireDialog().onBackPressed();
        waitFor(() -> ItemRoutes.of(StartTest.server).titles(root).contains("Groceries"));
        assertEquals(List.of("Groceries"), ItemRoutes.of(StartTest.server).titles(root));
    }

    /**
     * "Checklist" in the plus menu makes a new checklist in the folder and opens its screen over the folder. A first
     * task typed in its add row, then Done: the server keeps it, and the screen's pull to refresh lists it; closed, the
     * folder is loaded again and shows the checklist's tile with its one task.
     */
    @Test
    public void checklistMakesANewChecklistAndOpensIt() throws Exception {
        FolderViewFragment folder = start("plus-checklist@example.com");
        // A plan that allows tasks (the checklist screen reads the user when it opens).
        StartTest.server.plan("plus-checklist@example.com").add("limits", JsonParser.parseString("{\"max_checklist_tasks\": 50}"));
        String root = folder.viewModel.getCurrentFolder().getToken();
        activity.plusButton().performClick();
        HomeShellTest.idle();

        // The row's click action (an injected touch lands on the sheet's first row under Robolectric).
        performSemanticsAction(onNodeWithText(compose, "Checklist", false, false, false), SemanticsActions.INSTANCE.getOnClick());
        String tag = ChecklistDialogFragment.class.getName();
        waitFor(() -> folder.getChildFragmentManager().findFragmentByTag(tag) != null);
        ChecklistDialogFragment checklist = (ChecklistDialogFragment) folder.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(checklist);
        // The screen shows the checklist the server made in this folder, once it has loaded the folder.
        waitFor(() -> checklist.viewModel.getCurrentFolder() != null && !checklist.viewModel.dataSet.isEmpty());
        assertEquals(root, checklist.viewModel.getCurrentFolder().getToken());
        assertEquals(ItemType.CHECKLIST, checklist.viewModel.getItem().getItemType());
        assertEquals(1, ItemRoutes.of(StartTest.server).titles(root).size());
        assertTrue(checklist.binding.recyclerView.isShown());

        String item = checklist.viewModel.getItem().getToken();
        RecyclerView list = checklist.binding.recyclerView;
        EditText row = ChecklistTest.addRow(checklist);
        row.setText("Buy milk");
        row.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> TaskRoutes.of(StartTest.server).taskNames(item).contains("Buy milk"));
        assertEquals(List.of("Buy milk"), TaskRoutes.of(StartTest.server).taskNames(item));
        MyStuffItem added = checklist.viewModel.getItem();
        pullToRefresh(checklist.binding.refreshLayout);
        waitFor(() -> checklist.viewModel.getItem() != added && ChecklistTest.texts(list).contains("Buy milk"));
        assertEquals(1, checklist.viewModel.getItem().getSource().getChecklistData().getTotalTaskCount());
        assertTrue(ChecklistTest.texts(list).contains("Buy milk"));
        checklist.requireDialog().onBackPressed();
        HomeShellTest.idle();

        // Back in the folder, without a pull to refresh, it shows the checklist's tile with its task.
        String summary = activity.getString(R.string.label_checklist_task_summary, 0, 1);
        waitFor(() -> ChecklistTest.texts(folder.binding2.folderList).contains(summary));
        assertTrue(ChecklistTest.texts(folder.binding2.folderList).toString(), ChecklistTest.texts(folder.binding2.folderList).contains(summary));
    }

    /**
     * "Link" in the plus menu opens the link dialog over the folder (the folder view is its ContentCallback); a saved
     * address goes to the server's folder and the folder view lists it at once (CreateLinkDialogTest covers the save).
     */
    @Test
    public void linkIsSavedInTheFolderAndListed() throws Exception {
        FolderViewFragment folder = start("plus-link@example.com");
        String root = folder.viewModel.getCurrentFolder().getToken();
        CreateLinkDialog dialog = openLink(folder, "example.com/soup");
        waitFor(() -> !dialog.isAdded() && !ItemRoutes.of(StartTest.server).titles(root).isEmpty());
        assertEquals(1, ItemRoutes.of(StartTest.server).titles(root).size());
        waitFor(() -> linked(folder, "https://example.com/soup"));
        assertTrue(linked(folder, "https://example.com/soup"));
    }

    /** A link saved to a folder deleted meanwhile on another device: the server refuses it, the folder view shows its error, the dialog stays, no link is listed. */
    @Test
    public void linkToAFolderDeletedMeanwhileShowsTheError() throws Exception {
        String recipes = FolderRoutes.of(StartTest.server).addFolder("plus-gone@example.com", null, "Recipes");
        FolderViewFragment root = start("plus-gone@example.com");
        FolderViewFragment folder = openFolder(activity, root.viewModel.getCurrentFolder().getToken(), "Recipes", recipes, null);
        FolderRoutes.of(StartTest.server).delete(recipes);
        CreateLinkDialog dialog = openLink(folder, "example.com/soup");
        String tag = TallatiaErrorDialog.class.getName();
        waitFor(() -> folder.getParentFragmentManager().findFragmentByTag(tag) != null);
        Fragment error = folder.getParentFragmentManager().findFragmentByTag(tag);
        assertEquals("folder_not_found", error.requireArguments().<ErrorResponse>getParcelable("key_tallatia_error").getErrorCode());
        assertTrue(dialog.isAdded());
        assertFalse(linked(folder, "https://example.com/soup"));
    }

    /** Plus → "Link" over the folder, the address typed and saved; returns the link dialog. */
    private CreateLinkDialog openLink(FolderViewFragment folder, String address) throws Exception {
        activity.plusButton().performClick();
        HomeShellTest.idle();
        performSemanticsAction(onNodeWithText(compose, "Link", false, false, false), SemanticsActions.INSTANCE.getOnClick());
        String tag = CreateLinkDialog.class.getName();
        waitFor(() -> folder.getChildFragmentManager().findFragmentByTag(tag) != null);
        CreateLinkDialog dialog = (CreateLinkDialog) folder.getChildFragmentManager().findFragmentByTag(tag);
        waitFor(() -> dialog.binding != null);
        Thread.sleep(700); // the dialog's delayed start-up work runs before the user types (as in CreateLinkDialogTest)
        HomeShellTest.idle();

        dialog.binding.editText.setText(address);
        dialog.binding.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        return dialog;
    }

    private static boolean linked(FolderViewFragment folder, String url) {
        for (Object row : folder.getFlattenedItems()) if (row instanceof MyStuffItem && url.equals(((MyStuffItem) row).getSourceUrl())) return true;
        return false;
    }

    /** In a folder the user may only view, the plus button adds nothing and says so. */
    @Test
    public void viewOnlyFolderSaysItemsCannotBeAdded() throws Exception {
        FolderViewFragment folder = start("plus-viewer@example.com");
        // The folder as the server would send one shared with a viewer.
        Folder2 shown = folder.viewModel.getCurrentFolder();
        shown.setPermission("R");
        shown.setUi(new Gson().fromJson("{\"current_user\": {\"max_role\": \"viewer\"}}", FolderUi.class));
        folder.updateActivatedState(folder.viewModel);

        activity.plusButton().performClick();
        HomeShellTest.idle();
        assertEquals(activity.getString(R.string.label_items_cannot_add_items_here_view_only), ShadowToast.getTextOfLatestToast());
    }
}
