package quicksave.dialog;

import static app.carddetails.observers.CardDetailsTest.await;
import static browser.WebBrowserTest.enter;
import static browser.WebBrowserTest.openBrowser;
import static browser.WebBrowserTest.signedIn;
import static browser.WebBrowserTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSaveScreenPresenter;
import com.tallatia.tallatia.app.presentation.features.quicksave.ui.QuickShareTest;
import com.tallatia.tallatia.common.quicksave.folderselector.SelectFolderActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import app.browser.js.JavaScriptBridge;
import app.folder.dialog.CreateFolderTest;
import app.folderselect.SelectFolderFragment;
import browser.WebBrowserFragment;
import gallenex.GalleNexFeedTest;
import server.FolderRoutes;
import server.ItemRoutes;

import java.util.ArrayList;
import java.util.List;

/** Quick save of the page shown in the in-app browser (menu tab → Web browser); the test plays the page's part. */
@RunWith(RobolectricTestRunner.class)
public class QuickSaveTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** Once the page's data script has reported the page, the browser's Save opens the quick save of the page,
     *  which lists the user's folders to save into; a folder's name keeps its word whole on a 360dp phone. A folder
     *  chosen through the picker gets the page, the browser says so and quick save closes. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the folder names measured as drawn
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void savingTheShownPageOpensQuickSave() throws Exception {
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        folders.addFolder("quicksave@example.com", null, "Desserts");
        folders.addFolder("quicksave@example.com", null, "Travel");
        folders.addFolder("quicksave@example.com", null, "Photography");
        HomeActivity activity = signedIn("quicksave@example.com");
        WebBrowserFragment web = openBrowser(compose, activity);
        enter(web, "example.com/apple-pie");
        JavaScriptBridge page = (JavaScriptBridge) shadowOf(web.webView).getJavascriptInterface("TallatiaJS");
        page.setFullPageData("Apple pie recipes", "https://example.com/apple-pie", "Apple pie", "Apple pie", "Ann",
                "Example", "Apple pie with cinnamon", new String[0], "https://example.com/apple-pie");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.saveButton.isEnabled());

        web.saveButtonLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        QuickSaveFragment quickSave = (QuickSaveFragment) web.getChildFragmentManager().findFragmentByTag(QuickSaveFragment.class.getName());
        assertTrue(quickSave.isAdded());
        assertTrue(quickSave.presenter instanceof QuickSaveScreenPresenter);
        List<String> shown = new ArrayList<>();
        waitFor(() -> {
            shown.clear();
            GalleNexFeedTest.texts(quickSave.binding.recyclerView, shown);
            return shown.contains("Desserts") && shown.contains("Travel");
        });
        ArrayList<View> dessertsTitle = new ArrayList<>();
        quickSave.binding.recyclerView.findViewsWithText(dessertsTitle, "Desserts", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, ((TextView) dessertsTitle.get(0)).getLineCount()); // at 18sp it broke as "Dessert" / "s"
        quickSave.binding.recyclerView.findViewsWithText(dessertsTitle, "Photography", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, ((TextView) dessertsTitle.get(1)).getLineCount()); // padded by its row and by the holder, "Photograp" / "hy"
        TextView imageMessage = quickSave.binding.recyclerView.findViewById(R.id.quick_save_top_layout_will_select_image_message_text);
        assertTrue(imageMessage.isShown()); // the page has no image: the card says one will be chosen
        assertEquals(quickSave.getString(R.string.quick_save_top_layout_will_select_image_message), imageMessage.getText().toString());
        TextView description = quickSave.binding.recyclerView.findViewById(R.id.quick_save_top_layout_folder_annotation_text_view);
        assertTrue(description.getHeight() >= description.getLayout().getHeight() + description.getTotalPaddingTop() + description.getTotalPaddingBottom()); // the card's height is pinned: the image gives way, not the description

        // The Travel tile asks the folder picker, which opens on Travel; its Save here saves the page there. The picker's
        // result back in quick save: the browser's popup says the page was saved to Travel (the chosen folder, not its
        // parent), and quick save closes over the browser.
        QuickShareTest.folderTile(quickSave.binding.recyclerView, "Travel").performClick();
        ShadowActivity.IntentForResult asked = await(() -> shadowOf(activity).getNextStartedActivityForResult());
        SelectFolderActivity picker = Robolectric.buildActivity(SelectFolderActivity.class, asked.intent).setup().visible().get();
        SelectFolderFragment list = CreateFolderTest.shownList(picker);
        assertTrue(await(() -> list.viewModel.getCurrentFolder() != null && "Travel".equals(list.viewModel.getCurrentFolder().getName()) ? true : null));
        list.binding.titleShrinkText.performClick();
        assertTrue(await(() -> picker.isFinishing() ? true : null));
        assertEquals(List.of("Apple pie recipes"), ItemRoutes.of(StartTest.server).titles(list.viewModel.getCurrentFolder().getToken()));
        shadowOf(activity).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Travel", ((TextView) web.loadingDialog.dialog.findViewById(R.id.saved_to)).getText().toString());
        assertTrue(web.loadingDialog.dialog.isShowing());
        assertFalse(quickSave.isAdded());
        assertFalse(activity.isFinishing()); // the browser stays
    }
}
