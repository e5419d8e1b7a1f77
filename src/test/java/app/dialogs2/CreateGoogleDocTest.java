package app.dialogs2;

import static androidx.compose.ui.test.ActionsKt.performSemanticsAction;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static app.taskcenter.TaskCenterTest.waitFor;
import static mystuff.observers.MyStuffRootTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import app.alerts2.GenericAlertDialogFragment;
import app.callbacks2.GoogleAuthDialogFragment;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.mystuff.EmailTest;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;
import com.tallatia.tallatia.mystuff.fragments.folderview.PlusMenuTest;

import java.util.HashSet;
import java.util.List;

import menutab.HomeShellTest;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import server.DocsRoutes;
import server.ItemRoutes;

/**
 * The folder view's plus menu → "Google Doc" opens the dialog that makes a Google Docs, Sheets or Slides file in the
 * folder. Google's APIs (absolute googleapis.com addresses) are the server stand-in here (`tallatia.google_url`);
 * the test acts as Google's account picker and token service (RefreshGoogleDocTest.GoogleTokens).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp", shadows = RefreshGoogleDocTest.GoogleTokens.class)
public class CreateGoogleDocTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public final ExternalResource deviceId = StartTest.deviceIdRule();
    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();
    /** Google's APIs are the server stand-in (the setting tallatia.google_url), for this class's tests. */
    @Rule
    public final ExternalResource google = googleStandIn();

    static ExternalResource googleStandIn() {
        return new ExternalResource() {
            @Override
            protected void before() {
                System.setProperty("tallatia.google_url", StartTest.server.url());
            }

            @Override
            protected void after() {
                System.clearProperty("tallatia.google_url");
            }
        };
    }

    /**
     * On a plan with Google files, Create needs a name (a blank one turns it off), one type is chosen at a time, and
     * with no Google token yet Create asks Google sign-in first and keeps the request for when the token comes; with
     * the token, Google makes the file, the folder gets its link and the folder view shows it at once.
     */
    @Test
    public void googleDocNeedsANameAndIsMadeAfterGoogleSignIn() throws Exception {
        FolderViewFragment folder = PlusMenuTest.start("gdoc@example.com", "create_google_docs");
        ((HomeActivity) folder.requireActivity()).plusButton().performClick();
        HomeShellTest.idle();
        performSemanticsAction(onNodeWithText(compose, "Google Doc", false, false, false), SemanticsActions.INSTANCE.getOnClick());
        String tag = CreateGoogleDocDialog.class.getName();
        waitFor(() -> folder.getChildFragmentManager().findFragmentByTag(tag) != null);
        CreateGoogleDocDialog dialog = (CreateGoogleDocDialog) folder.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(dialog);
        assertEquals(folder.viewModel.getCurrentFolder().getToken(), dialog.viewModel.folder.getToken());

        // The default name is filled in; a blank name turns Create off.
        waitFor(() -> "Untitled document".equals(String.valueOf(dialog.binding.nameField.getText())));
        assertEquals("Sign in", dialog.binding.labelFive.getText().toString());
        MenuItem create = dialog.binding.toolbar.getMenu().findItem(R.id.menu_create);
        assertTrue(create.isEnabled());
        dialog.binding.nameField.setText("   ");
        assertFalse(create.isEnabled());
        dialog.binding.nameField.setText("Budget");
        assertTrue(create.isEnabled());

        // Choosing Slides after Sheets leaves only Slides chosen.
        dialog.binding.getGoogleDocSheets().performClick();
        dialog.binding.getGoogleDocSlides().performClick();
        assertTrue(dialog.binding.getGoogleDocSlides().isSelected());
        assertFalse(dialog.binding.getGoogleDocSheets().isSelected());
        assertFalse(dialog.binding.getGoogleDocWord().isSelected());

        // No Google token yet: Create opens Google sign-in (the host the test would stand for) and keeps the request.
        dialog.binding.toolbar.getMenu().performIdentifierAction(R.id.menu_create, 0);
        HomeShellTest.idle();
        assertTrue(dialog.viewModel.pendingAccessRequest);
        assertNotNull(dialog.getChildFragmentManager().findFragmentByTag(GoogleAuthDialogFragment.class.getName()));
        ShadowActivity.IntentForResult signIn = EmailTest.startedForResult(folder.requireActivity(),
                "com.google.android.gms.auth.api.signin.internal.SignInHubActivity");
        assertNotNull(signIn);

        // The account picked on Google's screen; its token (known to Google's stand-in) brings the kept request back:
        // Slides makes the file, and the folder gets a link item of its name.
        StartTest.server.addProviderToken("google", "drive-gdoc@example.com", "gdoc@example.com");
        shadowOf(folder.requireActivity()).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount",
                GoogleSignInAccount.zaa("1", "id-token", "gdoc@example.com", "Gus Doe", "Gus", "Doe", null, Long.MAX_VALUE, "1", new HashSet<>())));
        String root = folder.viewModel.getCurrentFolder().getToken();
        waitFor(() -> !ItemRoutes.of(StartTest.server).titles(root).isEmpty() && !dialog.isAdded());
        assertEquals(List.of("Budget"), ItemRoutes.of(StartTest.server).titles(root));
        assertEquals("Budget", DocsRoutes.of(StartTest.server).files.values().iterator().next()[1]);
        // The folder view is the dialog's UpdateFolderListener: it lists the new doc without a pull to refresh.
        waitFor(() -> texts(folder.binding2.folderList).contains("Budget"));
        assertTrue(texts(folder.binding2.folderList).contains("Budget"));
    }

    /** On a plan without Google files the row asks to upgrade (the plus menu's upgrade prompt) and opens no dialog. */
    @Test
    public void freePlanGetsTheUpgradePromptInsteadOfTheDialog() throws Exception {
        FolderViewFragment folder = PlusMenuTest.start("gdoc-free@example.com");
        ((HomeActivity) folder.requireActivity()).plusButton().performClick();
        HomeShellTest.idle();
        performSemanticsAction(onNodeWithText(compose, "Google Doc", false, false, false), SemanticsActions.INSTANCE.getOnClick());
        waitFor(() -> folder.getChildFragmentManager().findFragmentByTag(GenericAlertDialogFragment.class.getName()) != null);
        assertNull(folder.getChildFragmentManager().findFragmentByTag(CreateGoogleDocDialog.class.getName()));
    }
}
