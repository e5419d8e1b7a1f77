package app.invitation.ui;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static mystuff.observers.MyStuffRootTest.texts;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import app.invitationlink.InvitationLinkFragment;
import app.welvovan.ui.MyBrandsTest;
import app.zentavo.members.GroupFolderMembersDialogFragment;
import app.zentavo.members.GroupFolderMembersTest;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import androidx.fragment.app.DialogFragment;

import mystuff.observers.MyStuffRootTest;
import server.FolderRoutes;
import server.MemberRoutes;

/** A group folder's invitation link starts the app: My Stuff asks the server for the invitation and shows it; accepting joins the folder. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class InvitationLinkTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** The app started by the invitation link of the e-mail (invite.<host>/TOKEN), as Android starts it. */
    static HomeActivity startWithLink(String invitation) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://invite.tallatia.com/" + invitation));
        return Robolectric.buildActivity(HomeActivity.class, link).setup().visible().get();
    }

    /** The invitation dialog My Stuff shows for the folder, once it shows the words expected (or after 10 s). */
    static GroupFolderInvitationDialog shownInvitation(HomeActivity activity, String folder, String expected) throws InterruptedException {
        Fragment dialog = null;
        for (int i = 0; i < 200; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Fragment myStuff = activity.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout);
            dialog = myStuff == null ? null : myStuff.getChildFragmentManager().findFragmentByTag("Inv" + folder);
            if (dialog != null && dialog.getView() != null && texts(dialog.getView()).contains(expected)) break;
        }
        return (GroupFolderInvitationDialog) dialog;
    }

    @Test
    public void invitationLinkShowsTheInvitationAndAcceptingJoinsTheFolder() throws Exception {
        StartTest.server.addAccount("alice@example.com", "pass-word-2", "Alice", "Sousa");
        String trip = FolderRoutes.of(StartTest.server).addFolder("alice@example.com", null, "Trip");
        MemberRoutes members = MemberRoutes.of(StartTest.server);
        String invitation = members.invite(trip, "alice@example.com", "Trip", "carla@example.com", "editor");
        StartTest.storeSession("carla@example.com");

        HomeActivity activity = startWithLink(invitation);
        StartTest.shownScreen(activity);
        // My Stuff asked the server for the invitation (GET invitations/{token}) and shows who invites.
        GroupFolderInvitationDialog dialog = shownInvitation(activity, trip, "alice@example.com shared a folder with you.");
        assertNotNull(dialog);
        assertTrue(texts(dialog.getView()).toString(), texts(dialog.getView()).contains("alice@example.com shared a folder with you."));
        // Its Accept button shows its word, inside the dialog; that line stays clear of the inviter's line, which reads as words.
        assertEquals(List.of("Accept", true, true, true), List.of(dialog.binding.primaryButton.getText().toString(),
                dialog.binding.primaryButton.getBottom() <= dialog.getView().getHeight(), dialog.binding.footerText.getTop() >= dialog.binding.infoText.getBottom(),
                dialog.binding.infoText.getText().toString().contains("has invited you to")));
        // The folder's name lies at the foot of its view, over the gradient the dialog gives that view's lower half (whole).
        android.widget.TextView name = dialog.binding.titleText;
        assertTrue(name.getHeight() - name.getPaddingBottom() - name.getLayout().getHeight() >= name.getHeight() / 2);

        dialog.binding.primaryButton.performClick();
        for (int i = 0; i < 200 && !members.members(trip).contains("carla@example.com"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(List.of("alice@example.com", "carla@example.com"), members.members(trip));
        assertTrue(members.invited(trip).isEmpty());
        // The dialog waits for the answer (a progress shows), then My Stuff opens the folder joined.
        assertEquals(trip, MyStuffRootTest.shownFolder(activity, trip, null).getTag());
    }

    /**
     * The owner opens the folder members' invitation link screen (as its opener, the members screen's onSelectionChanged,
     * does: the invite sheet's link button reaches onShareLinkClicked, which is empty), taps its role row, picks "view" in
     * the permissions dialog and saves: the link is made with that role, shows, and its Copy and Share hand it on.
     */
    @Test
    public void theLinkIsMadeWithTheRolePickedInThePermissionsDialog() throws Exception {
        com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment trip = GroupFolderMembersTest.tripFolderView("maker@example.com");
        GroupFolderMembersDialogFragment members = GroupFolderMembersTest.openMembers(trip);
        GroupFolderMembersTest.loadedMembers(members, 1);
        members.onSelectionChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        InvitationLinkFragment link = (InvitationLinkFragment) members.getParentFragmentManager().findFragmentByTag(InvitationLinkFragment.class.getName());
        assertNotNull(link.binding.toolbar.getNavigationIcon()); // its close (the toolbar's tap dismisses it)
        link.binding.primaryRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        performClick(onNodeWithText(compose, link.getString(R.string.label_permission_view), false, false, false));
        performClick(onNodeWithText(compose, link.getString(R.string.save), false, false, false));
        for (int i = 0; i < 200 && link.presenter.getSelectedItem() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals("viewer", link.presenter.getSelectedItem().getTitle());
        String url = link.presenter.getSelectedItem().getOpenLinkAcceptUrl();
        assertTrue(url, url.startsWith("https://invite."));
        // The screen shows the link; Copy puts it on the clipboard, Share hands it to Android's app chooser.
        assertTrue(texts(link.getView()).toString(), texts(link.getView()).containsAll(List.of("Copy link", "Share link", url)));
        link.binding.firstButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) link.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        link.binding.secondButton.performClick();
        Intent chooser = MyBrandsTest.await(() -> {
            Intent started = shadowOf(link.requireActivity()).getNextStartedActivity();
            return started != null && Intent.ACTION_CHOOSER.equals(started.getAction()) ? started : null;
        });
        assertEquals(url, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A link to an invitation the server no longer holds (used or withdrawn): its refusal shows in the app's error dialog. */
    @Test
    public void anInvitationNoLongerValidShowsTheRefusal() throws Exception {
        StartTest.storeSession("dave@example.com");
        HomeActivity activity = startWithLink("b0c1d2e3f4a5b6c7d8e9f0a1b2c3d4e5");
        StartTest.shownScreen(activity);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 200 && !shown.contains("This invitation is no longer valid."); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            shown.clear();
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && fragment.getView() != null) shown.addAll(texts(fragment.getView()));
            }
        }
        assertTrue(shown.toString(), shown.contains("This invitation is no longer valid."));
    }
}
