package quicksave.dialog;

import static browser.WebBrowserTest.enter;
import static browser.WebBrowserTest.openBrowser;
import static browser.WebBrowserTest.signedIn;
import static browser.WebBrowserTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSaveScreenPresenter;
import com.tallatia.tallatia.common.quicksave.folderselector.SelectFolderActivity;
import com.tallatia.tallatia.mystuff.data.Folder2;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.browser.js.JavaScriptBridge;
import app.parcel.MediaDraft;
import browser.WebBrowserFragment;
import server.FolderRoutes;

/** Quick save of the page shown in the in-app browser (menu tab → Web browser); the test plays the page's part. */
@RunWith(RobolectricTestRunner.class)
public class QuickSaveTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /**
     * Once the page's data script has reported the page, Save opens the quick save, which lists the account's folders;
     * the chosen folder and the page's link go to the folder picker that saves it.
     */
    @Test
    public void shownPageGoesToTheChosenFolder() throws Exception {
        HomeActivity activity = signedIn("quicksave@example.com");
        String recipes = FolderRoutes.of(StartTest.server).addFolder("quicksave@example.com", null, "Recipes");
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
        QuickSaveScreenPresenter presenter = (QuickSaveScreenPresenter) quickSave.presenter;
        waitFor(() -> presenter.getFoldersLoaded() && !presenter.getFolderListLoader().recentFolders.isEmpty());
        Folder2 folder = presenter.getFolderListLoader().recentFolders.get(0);
        assertEquals("Recipes", folder.getName());
        assertEquals(recipes, presenter.getFolderListLoader().suggestedFolders.get(0).getToken());

        // A folder tile's tap is the held-out hub SecondaryActionClickListener 27, which hands the folder to the presenter.
        presenter.onFolderSelected(folder);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectFolderActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("https://example.com/apple-pie", ((MediaDraft) picker.getParcelableExtra("save_link")).path);
        assertEquals(recipes, ((Folder2) picker.getParcelableExtra("Save_selected_folder")).getToken());
    }
}
