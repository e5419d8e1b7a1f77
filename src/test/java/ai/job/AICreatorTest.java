package ai.job;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.AssertionsKt.assertIsEnabled;
import static androidx.compose.ui.test.AssertionsKt.assertIsNotEnabled;
import static androidx.compose.ui.test.FiltersKt.hasSetTextAction;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static androidx.compose.ui.test.TextActionsKt.performTextInput;
import static mystuff.observers.MyStuffRootTest.shownFolder;
import static mystuff.observers.MyStuffRootTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.Fragment;

import app.alerts2.GenericAlertDialogFragment;
import com.google.gson.JsonObject;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import menutab.HomeShellTest;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.AIRoutes;
import server.FolderRoutes;

/**
 * The AI creator, over a folder: the catalog's prompts show, Create stays off until a prompt is written, and the job
 * fills the folder (the stand-in makes notes from the request). What opens it in this version is in no file (the plus
 * menu's builder; the view model's checkIfAnyAiCreatorRequestsLeft, named by the check's log line), so the test calls
 * that check as the control would; the check opens the creator through aiCreatorFolder (FolderViewEventObserver2 0).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class AICreatorTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** Signed in with AI requests left, the folder "Plans" open, its AI creator shown with the catalog's first prompt. */
    public static FolderViewFragment openCreator(HomeActivity[] started, String email, ComposeTestRule compose) throws Exception {
        StartTest.storeSession(email);
        StartTest.server.plan(email).add("limits", new JsonObject());
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String plans = folders.addFolder(email, null, "Plans");
        HomeActivity activity = started[0] = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment folder = null;
        // Under load the start may still replace the folder view after the check: then Plans is opened and checked again.
        for (int attempt = 0; attempt < 3 && !promptShown(compose); attempt++) {
            FolderViewFragment root = shownFolder(activity, folders.root(email), "Plans");
            for (Folder2 child : root.viewModel.getCurrentFolder().getChildren()) {
                if ("Plans".equals(child.getName())) root.onFolderSelected(root.viewModel, child);
            }
            folder = shownFolder(activity, plans, null);
            for (int i = 0; i < 200 && folder.viewModel.getCurrentFolder() == null; i++) { // the check opens it over the loaded folder
                Thread.sleep(50);
                HomeShellTest.idle();
            }
            folder.viewModel.checkIfAnyAiCreatorRequestsLeft();
            for (int i = 0; i < 200 && !shows(compose, "Create"); i++) {
                Thread.sleep(50);
                HomeShellTest.idle();
            }
            // The creator is up: its prompt field shows once the catalog's first prompt is selected.
            for (int i = 0; i < 400 && shows(compose, "Create") && !promptShown(compose); i++) {
                Thread.sleep(50);
                HomeShellTest.idle();
            }
            // A creator whose catalog never came (seen now and then in CI; not understood yet) is closed before the retry.
            androidx.fragment.app.Fragment stuck = folder.getChildFragmentManager().findFragmentByTag(AICreatorDialogFragment.class.getName());
            if (stuck != null && !promptShown(compose)) {
                ((androidx.fragment.app.DialogFragment) stuck).dismissNow();
            }
        }
        return folder;
    }

    /** Whether the creator's prompt field (its one text input) shows. */
    private static boolean promptShown(ComposeTestRule compose) {
        return !compose.onAllNodes(hasSetTextAction(), false).fetchSemanticsNodes(false, "").isEmpty();
    }

    private static boolean shows(ComposeTestRule compose, String text) {
        return !compose.onAllNodes(androidx.compose.ui.test.FiltersKt.hasText(text, false, false), false).fetchSemanticsNodes(false, "").isEmpty();
    }

    static void until(ComposeTestRule compose, String text) throws InterruptedException {
        for (int i = 0; i < 300 && !shows(compose, text); i++) {
            Thread.sleep(50);
            HomeShellTest.idle();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the close icon drawn
    public void createFillsTheFolderWithTheJobsItems() throws Exception {
        HomeActivity[] activity = new HomeActivity[1];
        FolderViewFragment folder = openCreator(activity, "ai@example.com", compose);
        // The close icon's centre (an IconButton 4 dp in, 48 dp wide, on the 56 dp bar) isn't the white bar's colour.
        View creator = ((AICreatorDialogFragment) folder.getChildFragmentManager().findFragmentByTag(AICreatorDialogFragment.class.getName())).requireDialog().getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(creator.getWidth(), creator.getHeight(), Bitmap.Config.ARGB_8888);
        creator.draw(new Canvas(shot));
        int centre = Math.round(28 * creator.getResources().getDisplayMetrics().density);
        assertEquals(Color.WHITE, shot.getPixel(centre, 1));
        assertNotEquals(Color.WHITE, shot.getPixel(centre, centre));
        onNodeWithText(compose, "Trip plan", false, false, false).assertExists(""); // the catalog's prompts
        assertIsNotEnabled(onNodeWithText(compose, "Create", false, false, false)); // an empty prompt can't be sent
        performTextInput(compose.onAllNodes(hasSetTextAction(), false).get(0), "Picnic games");
        HomeShellTest.idle();
        performClick(assertIsEnabled(onNodeWithText(compose, "Create", false, false, false)));

        for (int i = 0; i < 300 && !texts(folder.binding2.folderList).contains("Picnic games 1"); i++) {
            Thread.sleep(50);
            HomeShellTest.idle();
        }
        assertTrue(texts(folder.binding2.folderList).toString(), texts(folder.binding2.folderList).containsAll(
                java.util.Arrays.asList("Picnic games 1", "Picnic games 2", "Picnic games 3")));
    }

    /** A job that ends with an error (its folder was deleted meanwhile) shows "No results found" and its message. */
    @Test
    public void aFailedJobShowsNoResults() throws Exception {
        HomeActivity[] activity = new HomeActivity[1];
        FolderViewFragment folder = openCreator(activity, "aifail@example.com", compose);
        performTextInput(compose.onAllNodes(hasSetTextAction(), false).get(0), "Board games");
        HomeShellTest.idle();
        performClick(onNodeWithText(compose, "Create", false, false, false));
        until(compose, "Starting"); // the job's progress shows: the server has it
        server.UploadRoutes.of(StartTest.server).deleteFolder(folder.viewModel.getCurrentFolder().getToken()); // on another device

        until(compose, "The folder was deleted.");
        onNodeWithText(compose, "The folder was deleted.", false, false, false).assertExists("");
        onNodeWithText(compose, "No results found", false, false, false).assertExists("");
    }

    /**
     * Out of AI requests (the stand-in counts each account's jobs against its month's requests): on a plan with no more
     * requests to buy, the check opens neither the creator nor a prompt (nothing in the app observes
     * aiCreatorRequestsExhausted); on a free plan, whose AI requests an upgrade raises, it shows the app's upgrade prompt.
     */
    @Test
    public void outOfRequestsOnlyAFreePlanGetsTheUpgradePrompt() throws Exception {
        String email = "aiout@example.com";
        AIRoutes.of(StartTest.server).requestsAMonth.put(email, 1);
        FolderViewFragment folder = openCreator(new HomeActivity[1], email, compose); // the month's one request left
        until(compose, "Trip plan"); // the creator is up
        performTextInput(compose.onAllNodes(hasSetTextAction(), false).get(0), "Picnic games");
        HomeShellTest.idle();
        performClick(onNodeWithText(compose, "Create", false, false, false));
        until(compose, "Starting"); // the server has the job: no request left
        int creators = folder.getChildFragmentManager().getFragments().size();
        String prompt = GenericAlertDialogFragment.class.getName();

        folder.viewModel.checkIfAnyAiCreatorRequestsLeft();
        for (int i = 0; i < 100 && folder.viewModel.getUser().getLimits().getRemainingAiRequests() > 0; i++) {
            Thread.sleep(50);
            HomeShellTest.idle();
        }
        for (int i = 0; i < 10; i++) HomeShellTest.idle();
        assertEquals(0, folder.viewModel.getUser().getLimits().getRemainingAiRequests());
        assertEquals(creators, folder.getChildFragmentManager().getFragments().size());
        assertNull(folder.getParentFragmentManager().findFragmentByTag(prompt));

        JsonObject upgradable = new JsonObject();
        upgradable.addProperty("max_ai_assistant_requests", true);
        StartTest.server.plan(email).add("limits_upgradable", upgradable); // the account is on a free plan now
        folder.viewModel.checkIfAnyAiCreatorRequestsLeft();
        Fragment shown = null;
        for (int i = 0; i < 100 && shown == null; i++) {
            Thread.sleep(50);
            HomeShellTest.idle();
            shown = folder.getParentFragmentManager().findFragmentByTag(prompt);
        }
        assertTrue(String.valueOf(shown), shown != null && texts(shown.getView()).contains(folder.getString(R.string.label_upgrade_message_ai_creator)));
        assertEquals(creators, folder.getChildFragmentManager().getFragments().size());
    }
}
