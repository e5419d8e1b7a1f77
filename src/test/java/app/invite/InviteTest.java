package app.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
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

import org.junit.ClassRule;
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

    /**
     * Opens the folder's invite dialog through the folder view's observer (FolderViewDialogObserver, case 1: nothing in
     * this version posts its event), types the recipients and taps the toolbar's invite action.
     */
    public static InviteUserFragment invite(FolderViewFragment folderView, String recipients) {
        new FolderViewDialogObserver(folderView, 1).onChanged(kotlin.Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        InviteUserFragment dialog = (InviteUserFragment) folderView.getChildFragmentManager().findFragmentByTag(InviteUserFragment.class.getName());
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
        FolderViewFragment trip = tripFolderView("handles@example.com");
        new FolderViewDialogObserver(trip, 1).onChanged(kotlin.Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        InviteUserFragment dialog = (InviteUserFragment) trip.getChildFragmentManager().findFragmentByTag(InviteUserFragment.class.getName());

        List<String> suggested = new ArrayList<>();
        for (int i = 0; i < 200 && !suggested.contains("@sam"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ListAdapter adapter = dialog.getInput().getAdapter();
            suggested.clear();
            for (int j = 0; adapter != null && j < adapter.getCount(); j++) suggested.add(String.valueOf(adapter.getItem(j)));
        }
        assertTrue(suggested.toString(), suggested.contains("@sam"));
    }
}
