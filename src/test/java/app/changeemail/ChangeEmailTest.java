/*
 * Drives the profile's e-mail rows in Robolectric against the test server. Each test opens a
 * signed-in profile through ProfileAvatarTest, taps a row to push ChangeEmailFragment into the
 * profile's child fragments, and fills the form through Compose semantics. It then waits for a
 * TallatiaErrorDialog among that screen's child fragments; the screen uses that dialog both for
 * its notice and for a server error. Form fields are found by their hint strings, read from the
 * profile fragment's resources. The last test changes the server's state over HTTP with the app's
 * own token, so the app meets the account as another device left it.
 */
package app.changeemail;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.ActionsKt.performScrollTo;
import static androidx.compose.ui.test.AssertionsKt.assertIsEnabled;
import static androidx.compose.ui.test.AssertionsKt.assertIsNotEnabled;
import static androidx.compose.ui.test.FindersKt.onAllNodesWithText;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static androidx.compose.ui.test.TextActionsKt.performTextInput;
import static androidx.compose.ui.test.TextActionsKt.performTextReplacement;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.test.SemanticsNodeInteraction;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.FragmentActivity;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import api.errors.ErrorResponse;
import app.alerts2.TallatiaErrorDialog;
import app.profile2.ProfileAvatarFragment;
import app.profile2.ProfileAvatarTest;
import auth.AuthTokenStore;
import menutab.HomeShellTest;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** My info, the profile, its e-mail row: the change-e-mail screen. */
@RunWith(RobolectricTestRunner.class)
public class ChangeEmailTest {
    /**
     * A class rule, so the server from StartTest is shared by every test in this class.
     */
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /**
     * An empty rule launches no activity; the finders search the content that
     * ProfileAvatarTest.openProfile puts on screen.
     */
    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /**
     * Matches text exactly and case-sensitively in the merged tree; using the interaction fails if
     * no node or several nodes match.
     */
    SemanticsNodeInteraction text(ProfileAvatarFragment profile, int id) {
        return onNodeWithText(compose, profile.getString(id), false, false, false);
    }

    /** The alpha of the colour Save's label is drawn in. */
    float saveAlpha(ProfileAvatarFragment profile) {
        // The text layout action fills this list, and its first entry is the label's layout.
        List<androidx.compose.ui.text.TextLayoutResult> layout = new ArrayList<>();
        // The unmerged tree is searched (last argument true), so the match is the label's own text
        // node, whose config holds the GetTextLayoutResult action; the style's alpha then tells
        // how dimmed the label is drawn.
        onNodeWithText(compose, profile.getString(R.string.label_save), false, false, true).fetchSemanticsNode(null)
                .getConfig().get(SemanticsActions.INSTANCE.getGetTextLayoutResult()).getAction().invoke(layout);
        return layout.get(0).getLayoutInput().getStyle().getAlpha();
    }

    /** The profile call of that action, as another of the account's devices makes it. */
    static void patch(String token, String action, FormBody form) throws Exception {
        // A fresh OkHttpClient serves each call. The URL is the server root plus
        // api/v1/profiles/<token>/<action>, e.g. api/v1/profiles/abc/update_email, sent as PATCH
        // with the header "Token abc". The response is closed at once and its status is not
        // checked.
        new OkHttpClient().newCall(new Request.Builder().url(StartTest.server.url() + "api/v1/profiles/" + token + "/" + action)
                .header("Authorization", "Token " + token).patch(form).build()).execute().close();
    }

    @Test
    public void invalidEmailIsRefusedAndChangeIsRequested() throws Exception {
        ProfileAvatarFragment profile = ProfileAvatarTest.openProfile(compose, "mail@example.com");
        performClick(performScrollTo(text(profile, R.string.menu_email)));
        HomeShellTest.idle();
        // Kept so the final wait looks for the dialog among this screen's own child fragments.
        ChangeEmailFragment screen = ProfileAvatarTest.find(profile.getChildFragmentManager(), ChangeEmailFragment.class);

        // Both e-mail fields get an address with no domain suffix, so the invalid label shows and
        // Save stays off; the alpha read below is the disabled one.
        performTextInput(text(profile, R.string.label_fragment_change_email_new_email_hint), "new@example");
        performTextInput(text(profile, R.string.label_fragment_change_email_confirm_new_email_hint), "new@example");
        performTextInput(text(profile, R.string.label_fragment_change_email_enter_your_password_hint), "pass-word-1");
        text(profile, R.string.label_email_invalid).assertExists(null);
        assertIsNotEnabled(text(profile, R.string.label_save));
        float disabledAlpha = saveAlpha(profile);

        // Both fields read new@example, so the first of all matches is replaced. After that only
        // the confirm field matches exactly, so onNodeWithText finds a single node and appends
        // .com, leaving both fields equal.
        performTextReplacement(onAllNodesWithText(compose, "new@example", false, false, false).get(0), "new@example.com");
        performTextInput(onNodeWithText(compose, "new@example", false, false, false), ".com");
        // Two matching, valid addresses plus a password enable Save, and its label must then be
        // drawn with a higher alpha than while disabled.
        assertIsEnabled(text(profile, R.string.label_save));
        assertTrue("Save is dimmed while disabled", disabledAlpha < saveAlpha(profile));
        performClick(text(profile, R.string.label_save));

        // The change is requested: the screen shows its notice (the new address, to be verified).
        ProfileAvatarTest.waitFor(() -> ProfileAvatarTest.find(screen.getChildFragmentManager(), TallatiaErrorDialog.class) != null);
    }

    /** The recovery e-mail row opens the same form for the recovery address; Save asks the server for that change. */
    @Test
    public void recoveryEmailChangeIsRequested() throws Exception {
        ProfileAvatarFragment profile = ProfileAvatarTest.openProfile(compose, "backup@example.com");
        // The recovery row opens ChangeEmailFragment too; the recovery header shows which address
        // the form is for.
        performClick(performScrollTo(text(profile, R.string.label_fragment_my_profile_recovery_email_text)));
        HomeShellTest.idle();
        ChangeEmailFragment screen = ProfileAvatarTest.find(profile.getChildFragmentManager(), ChangeEmailFragment.class);
        text(profile, R.string.label_fragment_change_recovery_email_header).assertExists(null);

        performTextInput(text(profile, R.string.label_fragment_change_email_new_email_hint), "spare@example.com");
        performTextInput(text(profile, R.string.label_fragment_change_email_confirm_new_email_hint), "spare@example.com");
        performTextInput(text(profile, R.string.label_fragment_change_email_enter_your_password_hint), "pass-word-1");
        performClick(text(profile, R.string.label_save));

        ProfileAvatarTest.waitFor(() -> ProfileAvatarTest.find(screen.getChildFragmentManager(), TallatiaErrorDialog.class) != null);
        assertEquals("spare@example.com", screen.viewModel.getUser().getRequestedNewSecondaryEmail()); // the server's answer
    }

    /** A requested change that is no longer pending (cancelled on another device): its Cancel shows the server's error. */
    @Test
    public void failedCancelShowsTheServerError() throws Exception {
        ProfileAvatarFragment first = ProfileAvatarTest.openProfile(compose, "cancel@example.com");
        // The app's own token, so the server takes the PATCH calls below as the same account
        // acting from elsewhere.
        String token = AuthTokenStore.getAuthToken();
        patch(token, "update_email", new FormBody.Builder().add("email", "later@example.com").add("current_password", "pass-word-1").build());
        // The profile, closed and opened again, shows the change asked for on another device as pending.
        FragmentActivity home = first.requireActivity();
        // Back closes the profile; tapping the node showing Ana Lima opens it again, so it loads
        // from the server afresh.
        home.getOnBackPressedDispatcher().onBackPressed();
        HomeShellTest.idle();
        performClick(onNodeWithText(compose, "Ana Lima", false, false, false));
        HomeShellTest.idle();
        ProfileAvatarFragment profile = ProfileAvatarTest.find(home.getSupportFragmentManager(), ProfileAvatarFragment.class);
        // The null check comes first because the state holds no value until the profile loads; the
        // wait ends once the reload reports the pending address.
        ProfileAvatarTest.waitFor(() -> profile.viewModel.getProfileState().getValue() != null
                && "later@example.com".equals(profile.viewModel.getProfileState().getValue().getRequestedNewEmail()));
        performClick(performScrollTo(text(profile, R.string.menu_email)));
        HomeShellTest.idle();
        ChangeEmailFragment screen = ProfileAvatarTest.find(profile.getChildFragmentManager(), ChangeEmailFragment.class);
        // Cancelled on the server only after the screen has opened with the change pending, so the
        // screen still offers Cancel while the server has nothing left to cancel.
        patch(token, "cancel_email_change", new FormBody.Builder().build());
        performClick(performScrollTo(text(profile, R.string.label_my_info_email_cancel_request)));

        ProfileAvatarTest.waitFor(() -> ProfileAvatarTest.find(screen.getChildFragmentManager(), TallatiaErrorDialog.class) != null);
        TallatiaErrorDialog dialog = ProfileAvatarTest.find(screen.getChildFragmentManager(), TallatiaErrorDialog.class);
        // The dialog carries the ErrorResponse as a parcelable argument under key_tallatia_error;
        // no_email_change is the code the server refuses this cancel with.
        assertEquals("no_email_change", ((ErrorResponse) dialog.requireArguments().getParcelable("key_tallatia_error")).getErrorCode());
    }
}
