/*
 * Drives the change-user-name screen from a signed-in profile in Robolectric against the test
 * server. The open helper pushes ChangeUserNameFragment from the profile's user name row and waits
 * for its view binding. Tests then type into its EditText, wait for the counter text to show the
 * availability check's result and press Save through the toolbar menu. Results are read back from
 * the profile view model, the profile's back stack and the Compose nodes.
 */
package app.changeusername;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.ActionsKt.performScrollTo;
import static androidx.compose.ui.test.FindersKt.onAllNodesWithText;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MenuItem;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.profile2.ProfileAvatarFragment;
import app.profile2.ProfileAvatarTest;

/** My info, the profile, its user name row: the change-user-name screen. */
@RunWith(RobolectricTestRunner.class)
public class ChangeUserNameTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /**
     * Static, so any test holding a profile can reuse it. The screen is usable only once binding
     * is set, meaning its view exists, and the wait ensures this before callers touch binding.
     */
    static ChangeUserNameFragment open(ComposeTestRule compose, ProfileAvatarFragment profile) throws Exception {
        performClick(performScrollTo(onNodeWithText(compose, profile.getString(R.string.label_fragment_my_profile_username), false, false, false)));
        menutab.HomeShellTest.idle();
        ChangeUserNameFragment screen = ProfileAvatarTest.find(profile.getChildFragmentManager(), ChangeUserNameFragment.class);
        ProfileAvatarTest.waitFor(() -> screen.binding != null);
        return screen;
    }

    @Test
    public void freeUserNameIsSavedAndShown() throws Exception {
        ProfileAvatarFragment profile = ProfileAvatarTest.openProfile(compose, "handle@example.com");
        ChangeUserNameFragment screen = open(compose, profile);
        MenuItem save = screen.binding.toolbar.getMenu().findItem(R.id.action_save);

        // Save is pressed only after the counter reads the available label, so the check for this
        // name has finished.
        screen.binding.inputEditText.setText("ana_lima");
        ProfileAvatarTest.waitFor(() -> screen.binding.counterText.getText().toString()
                .equals(screen.getString(R.string.label_fragment_change_username_available)));
        // Runs the menu item's action as a tap would; flags 0 asks for no extra behaviour.
        screen.binding.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);

        ProfileAvatarTest.waitFor(() -> "ana_lima".equals(profile.viewModel.getProfileState().getValue().getHandle()));
        // A successful save pops the screen, leaving the profile's back stack empty, and closes
        // the progress dialog.
        assertEquals(0, profile.getChildFragmentManager().getBackStackEntryCount());
        assertFalse(screen.progressDialog.isShowing());
        // fetchSemanticsNodes asserts nothing itself; the list is non-empty when some node shows
        // the new name exactly.
        assertFalse(onAllNodesWithText(compose, "ana_lima", false, false, false).fetchSemanticsNodes(true, "").isEmpty());

        // A second user name shows at once on the profile, on My info's header and on the menu's My info row beneath.
        ChangeUserNameFragment again = open(compose, profile);
        again.binding.inputEditText.setText("bo.costa_2");
        ProfileAvatarTest.waitFor(() -> again.binding.counterText.getText().toString()
                .equals(again.getString(R.string.label_fragment_change_username_available)));
        again.binding.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        ProfileAvatarTest.waitFor(() -> !onAllNodesWithText(compose, "bo.costa_2", false, false, false).fetchSemanticsNodes(true, "").isEmpty()
                && onAllNodesWithText(compose, "@bo.costa_2", false, false, false).fetchSemanticsNodes(true, "").size() == 2);
    }

    /** Another account holds the user name: the availability check refuses it and Save stays off. */
    @Test
    public void takenUserNameIsRefused() throws Exception {
        ProfileAvatarFragment profile = ProfileAvatarTest.openProfile(compose, "ana2@example.com");
        // A second account is made on the server, signed in over plain HTTP and given the name, so
        // the app finds it taken.
        StartTest.server.addAccount("other@example.com", "pass-word-1", "Bea", "Costa");
        HttpClient http = HttpClient.newHttpClient();
        String session = http.send(HttpRequest.newBuilder(URI.create(StartTest.server.url() + "api/v1/sessions"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("email=other@example.com&password=pass-word-1")).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        // The session answer parses as a User, and its token authorises the PATCH below for the
        // other account.
        String other = new com.google.gson.Gson().fromJson(session, app.models.User.class).getToken();
        // java.net.http has no PATCH shortcut, hence method("PATCH", ...); the form body sets the
        // handle to bea_taken.
        HttpResponse<String> taken = http.send(HttpRequest.newBuilder(
                URI.create(StartTest.server.url() + "api/v1/profiles/" + other))
                .header("Authorization", "Token " + other)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .method("PATCH", HttpRequest.BodyPublishers.ofString("handle=bea_taken")).build(),
                HttpResponse.BodyHandlers.ofString());
        // Status 200 confirms the other account holds the name before the app checks it.
        assertEquals(200, taken.statusCode());

        ChangeUserNameFragment screen = open(compose, profile);
        screen.binding.inputEditText.setText("bea_taken");

        ProfileAvatarTest.waitFor(() -> screen.binding.counterText.getText().toString()
                .equals(screen.getString(R.string.label_fragment_change_username_choose_another)));
        // Once the check refuses the name, the Save item is disabled, so a tap could not submit
        // it.
        assertFalse(screen.binding.toolbar.getMenu().findItem(R.id.action_save).isEnabled());
    }

    /** Save tapped at once on a too-short user name: the save's own check refuses it and the screen closes, name unchanged. */
    @Test
    public void shortUserNameSavedAtOnceIsRefused() throws Exception {
        ProfileAvatarFragment profile = ProfileAvatarTest.openProfile(compose, "quick@example.com");
        ChangeUserNameFragment screen = open(compose, profile);
        // A valid name first, so that Save is enabled when the short one replaces it.
        screen.binding.inputEditText.setText("ana_ok");
        ProfileAvatarTest.waitFor(() -> screen.binding.counterText.getText().toString()
                .equals(screen.getString(R.string.label_fragment_change_username_available)));

        screen.binding.inputEditText.setText("an");
        // Pressed straight after the text change, before a check of the two-letter name can
        // finish, so only the save's own check stands in the way.
        screen.binding.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);

        ProfileAvatarTest.waitFor(() -> profile.getChildFragmentManager().getBackStackEntryCount() == 0);
        assertFalse(screen.progressDialog.isShowing());
        assertFalse("an".equals(profile.viewModel.getProfileState().getValue().getHandle()));
        // Ana Lima still showing means the profile is back on screen after the refusal.
        assertFalse(onAllNodesWithText(compose, "Ana Lima", false, false, false).fetchSemanticsNodes(true, "").isEmpty());
    }
}
