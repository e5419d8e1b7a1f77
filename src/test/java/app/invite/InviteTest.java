package app.invite;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.FiltersKt.hasText;
import static androidx.compose.ui.test.FiltersKt.isToggleable;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.carddetails.observers.CardDetailsTest.await;
import static app.zentavo.members.GroupFolderMembersTest.openMembers;
import static app.zentavo.members.GroupFolderMembersTest.tripFolderView;
import static app.zentavo.members.GroupFolderMembersTest.loadedMembers;
import static mystuff.observers.MyStuffRootTest.texts;

import android.os.Looper;
import android.widget.ListAdapter;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewDialogObserver;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ralrato.InviteUserFragment;
import app.zentavo.members.GroupFolderMembersDialogFragment;
import server.AccountRoutes;
import server.MemberRoutes;

/**
 * Inviting people to a folder from its folder view: the invitation is kept by the server for the invitee and listed
 * with the folder's members; an invalid e-mail address is refused with the app's message; the user's known handles
 * (`known_handles`) are offered as suggestions in the recipients box.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class InviteTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /**
     * Opens the folder's invite dialog through the folder view's observer (FolderViewDialogObserver, case 1: nothing in
     * this version posts its event), types the recipients and taps the toolbar's invite action.
     */
    public static InviteUserFragment invite(FolderViewFragment folderView, String recipients) {
        return invite(opened(folderView), recipients);
    }

    static InviteUserFragment opened(FolderViewFragment folderView) {
        new FolderViewDialogObserver(folderView, 1).onChanged(kotlin.Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        return (InviteUserFragment) folderView.getChildFragmentManager().findFragmentByTag(InviteUserFragment.class.getName());
    }

    static InviteUserFragment invite(InviteUserFragment dialog, String recipients) {
        dialog.getInput().setText(recipients);
        dialog.binding.toolbar.getMenu().performIdentifierAction(R.id.action_invite_user, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void invitationIsKeptForTheInviteeAndListedWithTheMembers() throws Exception {
        StartTest.server.addAccount("carla@example.com", "pass-word-3", "Carla", "Dias");
        FolderViewFragment trip = tripFolderView("inviter@example.com");
        String token = trip.viewModel.getCurrentFolder().getToken();

        InviteUserFragment dialog = invite(trip, "carla@example.com ");
        MemberRoutes members = MemberRoutes.of(StartTest.server);
        for (int i = 0; i < 200 && !dialog.isRemoving(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(List.of("carla@example.com"), members.invited(token));

        GroupFolderMembersDialogFragment list = openMembers(trip);
        loadedMembers(list, 1);
        assertEquals("carla@example.com", list.membersViewModel.getInvitations().get(0).getEmail());
    }

    @Test
    public void invalidEmailIsRefusedWithTheAppsMessage() throws Exception {
        FolderViewFragment trip = tripFolderView("refused@example.com");
        invite(trip, "carla@example ");

        String message = trip.getString(R.string.label_error_invalid_contacts);
        List<String> shown = new ArrayList<>();
        for (Fragment fragment : trip.getChildFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null) shown.addAll(texts(fragment.getView()));
        }
        assertTrue(shown.toString(), shown.contains(message));
        assertTrue(MemberRoutes.of(StartTest.server).invited(trip.viewModel.getCurrentFolder().getToken()).isEmpty());
    }

    @Test
    public void knownHandlesAreSuggestedInTheRecipientsBox() throws Exception {
        AccountRoutes.of(StartTest.server).knownHandles("handles@example.com").add("sam");
        InviteUserFragment dialog = opened(tripFolderView("handles@example.com"));

        List<String> suggested = new ArrayList<>();
        for (int i = 0; i < 200 && !suggested.contains("@sam"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ListAdapter adapter = dialog.getInput().getAdapter();
            suggested.clear();
            for (int j = 0; adapter != null && j < adapter.getCount(); j++) suggested.add(String.valueOf(adapter.getItem(j)));
        }
        assertTrue(suggested.toString(), suggested.contains("@sam"));
        // No search runs, so no spinner over the box; its clear control, the dialog's close and the role label's margin show.
        assertEquals(List.of(android.view.View.GONE, true, true, true), List.of(dialog.binding.searchGroup.getBinding().progress.getVisibility(),
                dialog.binding.clearSearchInput.getWidth() > 0, dialog.binding.toolbar.getNavigationIcon() != null, dialog.binding.subtitleText.getPaddingStart() > 0));
    }

    /**
     * The dialog's role label opens the folder permissions (PermissionsDialogFragment, the dialog's child): "Add" and the
     * "invite others" switch turned off, Save: the label says so and the invitation is kept with that role.
     */
    @Test
    public void theRolePickedInTheFolderPermissionsIsTheInvitationsRole() throws Exception {
        InviteUserFragment dialog = opened(tripFolderView("roles@example.com"));
        dialog.binding.subtitleText.performClick();
        String add = dialog.getString(R.string.label_permission_add);
        await(() -> compose.onAllNodes(hasText(add, false, false), false).fetchSemanticsNodes(true, "").isEmpty() ? null : add); // the Add row shows once the profile is loaded
        // The dialog's window wraps its rows: the title heads it, no blank band above it.
        assertTrue(onNodeWithText(compose, dialog.getString(R.string.label_folder_permissions), false, false, false)
                .fetchSemanticsNode("").getBoundsInRoot().getTop() < 48 * dialog.getResources().getDisplayMetrics().density);
        performClick(onNodeWithText(compose, add, false, false, false));
        performClick(compose.onNode(isToggleable(), false));
        performClick(onNodeWithText(compose, dialog.getString(R.string.save), false, false, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(add, dialog.binding.subtitleText.getText().toString());
        invite(dialog, "rui@example.com ");
        assertEquals("contributor", await(() -> dialog.viewModel.getInvitations()).get(0).getRole());
    }
}
