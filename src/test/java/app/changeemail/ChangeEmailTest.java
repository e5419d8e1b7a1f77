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

import app.alerts2.TallatiaErrorDialog;
import app.profile2.ProfileAvatarFragment;
import app.profile2.ProfileAvatarTest;
import menutab.HomeShellTest;

/** My info, the profile, its e-mail row: the change-e-mail screen. */
@RunWith(RobolectricTestRunner.class)
public class ChangeEmailTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    SemanticsNodeInteraction text(ProfileAvatarFragment profile, int id) {
        return onNodeWithText(compose, profile.getString(id), false, false, false);
    }

    /** The alpha of the colour Save's label is drawn in. */
    float saveAlpha(ProfileAvatarFragment profile) {
        List<androidx.compose.ui.text.TextLayoutResult> layout = new ArrayList<>();
        onNodeWithText(compose, profile.getString(R.string.label_save), false, false, true).fetchSemanticsNode(null)
                .getConfig().get(SemanticsActions.INSTANCE.getGetTextLayoutResult()).getAction().invoke(layout);
        return layout.get(0).getLayoutInput().getStyle().getAlpha();
    }

    @Test
    public void invalidEmailIsRefusedAndChangeIsRequested() throws Exception {
        ProfileAvatarFragment profile = ProfileAvatarTest.openProfile(compose, "mail@example.com");
        performClick(performScrollTo(text(profile, R.string.menu_email)));
        HomeShellTest.idle();
        ChangeEmailFragment screen = ProfileAvatarTest.find(profile.getChildFragmentManager(), ChangeEmailFragment.class);

        performTextInput(text(profile, R.string.label_fragment_change_email_new_email_hint), "new@example");
        performTextInput(text(profile, R.string.label_fragment_change_email_confirm_new_email_hint), "new@example");
        performTextInput(text(profile, R.string.label_fragment_change_email_enter_your_password_hint), "pass-word-1");
        text(profile, R.string.label_email_invalid).assertExists(null);
        assertIsNotEnabled(text(profile, R.string.label_save));
        float disabledAlpha = saveAlpha(profile);

        performTextReplacement(onAllNodesWithText(compose, "new@example", false, false, false).get(0), "new@example.com");
        performTextInput(onNodeWithText(compose, "new@example", false, false, false), ".com");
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
}
