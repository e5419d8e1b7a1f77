/*
 * Opens the signed-in user's profile against the test server, taps its name row and takes the
 * change-name screen from the profile's child fragments. It checks that Save is off for an empty
 * name and on for a typed one. It then saves and waits for the screen to close and for the profile
 * to show the new name.
 */
package app.myprofile.changename;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.ActionsKt.performScrollTo;
import static androidx.compose.ui.test.FindersKt.onAllNodesWithText;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;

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

import app.profile2.ProfileAvatarFragment;
import app.profile2.ProfileAvatarTest;
import menutab.HomeShellTest;

/** My info, the profile, its name row: the change-name screen. */
@RunWith(RobolectricTestRunner.class)
public class ChangeNameTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Test
    public void emptyNameKeepsSaveOffAndSavedNameShowsOnProfile() throws Exception {
        ProfileAvatarFragment profile = ProfileAvatarTest.openProfile(compose, "name@example.com");
        performClick(performScrollTo(onNodeWithText(compose, profile.getString(R.string.label_fragment_my_profile_name), false, false, false)));
        HomeShellTest.idle();
        ChangeNameFragment screen = ProfileAvatarTest.find(profile.getChildFragmentManager(), ChangeNameFragment.class);
        // binding is null until the view exists, and the title "Ana" shows the stored name has
        // loaded, so the edits below start from it.
        ProfileAvatarTest.waitFor(() -> screen.binding != null && "Ana".equals(screen.getTitle()));
        MenuItem save = screen.binding.toolbar.getMenu().findItem(R.id.action_save);

        screen.binding.titleEdit.setText("");
        assertFalse(save.isEnabled());
        screen.binding.titleEdit.setText("Bea");
        assertTrue(save.isEnabled());
        // Runs the Save item's action as a menu tap would.
        screen.binding.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);

        // A count of 0 means the change-name screen has left the profile's back stack.
        ProfileAvatarTest.waitFor(() -> profile.getChildFragmentManager().getBackStackEntryCount() == 0);
        ProfileAvatarTest.waitFor(() -> "Bea Lima".equals(profile.viewModel.getProfileState().getValue().getDisplayName()));
        // Lets Compose redraw from the updated profile state before its text is searched.
        HomeShellTest.idle();
        assertFalse(onAllNodesWithText(compose, "Bea Lima", false, false, false).fetchSemanticsNodes(true, "").isEmpty());
    }
}
