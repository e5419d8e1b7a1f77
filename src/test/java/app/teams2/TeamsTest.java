package app.teams2;

import static mystuff.observers.MyStuffRootTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.SavedStateHandle;

import com.google.gson.Gson;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.app.presentation.features.organization.members.ui.VelnoNorViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.Member;

import java.time.Duration;
import java.util.List;

import app.di.AppComponent;
import app.alerts2.ConfirmationDialogFragment;
import app.alerts2.DsmaDialogFragment;
import app.alerts2.GenericAlertDialogFragment;
import app.groupfolder.model.MembersFragment;
import app.invite.InviteFragment;
import app.invite.RalraToToOrgFragment;
import app.ralrato.InviteUserFragment;
import app.nestedfolder.NestedGroupFolderConfirmationDialog;
import app.soldabex.SoldaBexDialog;
import app.velnonor.rows.VelnoNorDialogFragment;
import app.zentavo.members.GroupFolderMembersTest;
import com.tallatia.tallatia.R;
import editteam.ui.EditTeamDialogFragment;
import app.teamdetails.TeamDetailsDialogFragment;
import app.teams.member.MemberAddFragment;
import com.tallatia.tallatia.app.presentation.features.teams.add.team.TeamAddViewModel;
import teamadd.FetchOrganizationTeamsCoroutineKt;
import workspace.model.Workspace;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import invitemembers.InviteMembersBottomSheet;
import menutab.HomeShellTest;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import server.FolderRoutes;
import server.MemberRoutes;
import server.TeamRoutes;

/**
 * An organization's teams (TeamOrgListFragment), a team's details and adding a member to it, and leaving an
 * organization. Nothing in this version opens the team list (no screen constructs TeamOrgListFragment), so the tests
 * open it over My Stuff with the organization's folder, as its arguments say.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class TeamsTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    static String org, beaMembership, sales;

    /** Signed in as the owner of organization "Acme" (folder "Acme") with teams Design (Bea) and Sales; its team list. */
    public static TeamOrgListFragment acmeTeams(String owner) throws Exception {
        StartTest.server.addAccount("bea." + owner, "pass-word-2", "Bea", "Costa");
        HomeActivity activity = HomeShellTest.signedInHome(owner);
        String folder = FolderRoutes.of(StartTest.server).addFolder(owner, null, "Acme");
        TeamRoutes teams = TeamRoutes.of(StartTest.server);
        org = teams.addOrganization(folder, owner, "Acme");
        beaMembership = teams.addMember(org, "bea." + owner);
        teams.addTeam(org, "Design", "bea." + owner);
        sales = teams.addTeam(org, "Sales");
        // The organization's folder as the server describes it: the signed-in user is its owner.
        Folder2 acme = new Gson().fromJson("{\"token\":\"" + folder + "\",\"name\":\"Acme\",\"organization_token\":\"" + org
                + "\",\"ui\":{\"members\":[{\"is_me\":true,\"role\":\"owner\",\"owner\":true}]}}", Folder2.class);
        TeamOrgListFragment list = new TeamOrgListFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_parcel_folder", acme);
        list.setArguments(args);
        list.show(activity.getSupportFragmentManager(), TeamOrgListFragment.class.getName());
        await(() -> texts(list.binding.teamList).contains("Sales"));
        return list;
    }

    public interface Condition {
        boolean holds();
    }

    public static void await(Condition condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.holds()) return;
            Thread.sleep(50);
        }
    }

    public static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) throws InterruptedException {
        await(() -> manager.findFragmentByTag(type.getName()) != null || manager.findFragmentByTag(type.getSimpleName()) != null);
        Fragment fragment = manager.findFragmentByTag(type.getName());
        return type.cast(fragment != null ? fragment : manager.findFragmentByTag(type.getSimpleName()));
    }

    /** The names of the members the team's details list holds (its adapter's rows). */
    public static List<String> memberNames(TeamDetailsDialogFragment details) {
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < details.binding.membersList.getAdapter().getItemCount(); i++) {
            names.add(details.viewModel.getMembers().get(i).getFullName());
        }
        return names;
    }

    /** Job: the organization's teams list shows the teams the server keeps; a tapped team shows its members. */
    @Test
    public void teamsOfTheOrganizationShowAndOpenTheirDetails() throws Exception {
        TeamOrgListFragment list = acmeTeams("owner@example.com");
        assertTrue(texts(list.binding.teamList).contains("Design"));
        // A team's row, as the list binds it when it comes into view, shows the team's name at once.
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.binding.teamList.getAdapter();
        TeamViewHolder row = (TeamViewHolder) adapter.createViewHolder(list.binding.teamList, 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("Design", row.getBinding().labelText.getText().toString());

        list.binding.teamList.getChildAt(0).performClick();
        TeamDetailsDialogFragment details = shown(list.getChildFragmentManager(), TeamDetailsDialogFragment.class);
        await(() -> memberNames(details).contains("Bea Costa"));
        assertEquals(List.of("Bea Costa"), memberNames(details));
        // The selection bar above the details shows its close icon and its Remove word.
        assertTrue(details.binding.header.closeButton.getDrawable() != null);
        assertEquals(details.getString(R.string.menu_remove), details.binding.header.titleView.getText().toString());
    }

    /**
     * Job: a team's Add member opens the member picker; the user search's answer (the stand-in serves no user
     * typeahead, so the test hands it over) is offered, the user types the member's handle and taps Add: the member
     * joins the team on the server and shows in its details.
     */
    @Test
    public void memberAddedToTeamJoinsIt() throws Exception {
        TeamOrgListFragment list = acmeTeams("lead@example.com");
        list.binding.teamList.getChildAt(1).performClick();
        TeamDetailsDialogFragment details = shown(list.getChildFragmentManager(), TeamDetailsDialogFragment.class);
        details.binding.inviteButton.performClick();
        MemberAddFragment picker = shown(details.getChildFragmentManager(), MemberAddFragment.class);

        Member bea = new Gson().fromJson("{\"token\":\"" + beaMembership + "\",\"handle\":\"bea\"}", Member.class);
        picker.userSearchViewModel.showSearchResults("@bea", List.of(bea));
        HomeShellTest.idle();
        picker.input.setText("@bea");
        picker.input.setSelection(4);
        picker.input.getText().append(" ");
        picker.binding.toolbar.getMenu().performIdentifierAction(R.id.add, 0);
        await(() -> memberNames(details).contains("Bea Costa"));

        assertEquals(List.of("bea.lead@example.com"), TeamRoutes.of(StartTest.server).teamMembers(sales));
        assertEquals(List.of("Bea Costa"), memberNames(details));
    }

    /**
     * The member picker's check: a handle that is no member of the organization, on Add, gets the app's popup under
     * the input (ActionRunnable 2, posted by the contact input) and nothing is saved.
     */
    @Test
    public void unknownHandleGetsThePopupAndIsNotAdded() throws Exception {
        TeamOrgListFragment list = acmeTeams("chief@example.com");
        list.binding.teamList.getChildAt(1).performClick();
        TeamDetailsDialogFragment details = shown(list.getChildFragmentManager(), TeamDetailsDialogFragment.class);
        details.binding.inviteButton.performClick();
        MemberAddFragment picker = shown(details.getChildFragmentManager(), MemberAddFragment.class);

        picker.input.setText("@zed");
        picker.input.setSelection(4);
        picker.input.getText().append(" ");
        picker.binding.toolbar.getMenu().performIdentifierAction(R.id.add, 0);
        String message = picker.getString(R.string.label_outside_organization);
        ShadowApplication app = shadowOf(picker.requireActivity().getApplication());
        await(() -> app.getLatestPopupWindow() != null && texts(app.getLatestPopupWindow().getContentView()).contains(message));

        assertTrue(texts(app.getLatestPopupWindow().getContentView()).contains(message));
        assertTrue(TeamRoutes.of(StartTest.server).teamMembers(sales).isEmpty());
    }

    /**
     * Job: the list's Create team opens the team form: a named team is created and listed, and the header counts it;
     * an empty name gets the form's error.
     */
    @Test
    public void teamCreatedFromTheListShowsInIt() throws Exception {
        TeamOrgListFragment list = acmeTeams("maker@example.com");
        await(() -> list.binding.titleText.getText().toString().equals("2 teams"));
        assertEquals("2 teams", list.binding.titleText.getText().toString());
        assertTrue(list.binding.actionButton.isShown());
        list.binding.actionButton.performClick();
        EditTeamDialogFragment form = shown(list.getChildFragmentManager(), EditTeamDialogFragment.class);

        form.binding.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        HomeShellTest.idle();
        assertEquals(form.getString(R.string.label_error_team_name), form.binding.counterText.getText().toString());
        assertTrue(form.binding.counterText.isShown());

        form.binding.nameInput.setText("Support");
        form.binding.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        await(() -> texts(list.binding.teamList).contains("Support") && list.binding.titleText.getText().toString().equals("3 teams"));
        assertEquals(List.of("Design", "Sales", "Support"), TeamRoutes.of(StartTest.server).teams(org));
        assertTrue(texts(list.binding.teamList).contains("Support"));
        assertEquals("3 teams", list.binding.titleText.getText().toString());
    }

    /**
     * Job: an organization folder's members (VelnoNorDialogFragment), in the shell the folder view opens for them
     * (FolderViewActionObserver2 3, which nothing constructs, so the test shows the shell with its arguments):
     * pulled down, the list shows the folder's members the server keeps.
     */
    @Test
    public void organizationFolderMembersShowInItsMembersScreen() throws Exception {
        StartTest.server.addAccount("bea.head@example.com", "pass-word-2", "Bea", "Costa");
        HomeActivity activity = HomeShellTest.signedInHome("head@example.com");
        String folder = FolderRoutes.of(StartTest.server).addFolder("head@example.com", null, "Acme");
        String acmeOrg = TeamRoutes.of(StartTest.server).addOrganization(folder, "head@example.com", "Acme");
        MemberRoutes.of(StartTest.server).addMember(folder, "head@example.com", "bea.head@example.com", "editor");
        VelnoNorDialogFragment members = showOrganizationMembers(activity, folder, acmeOrg);
        assertTrue(texts(members.getBinding().recyclerView).contains("Bea Costa"));
    }

    /**
     * Job: the members filter (SoldaBexDialog), opened from the organization members screen's header: Admin, then
     * Submit, lists only the organization folder's admins (the owner and Cy), as the server filters them by role.
     */
    @Test
    public void membersFilterListsOnlyTheAdmins() throws Exception {
        StartTest.server.addAccount("bea.boss@example.com", "pass-word-2", "Bea", "Costa");
        StartTest.server.addAccount("cy.boss@example.com", "pass-word-2", "Cy", "Dias");
        HomeActivity activity = HomeShellTest.signedInHome("boss@example.com");
        String folder = FolderRoutes.of(StartTest.server).addFolder("boss@example.com", null, "Acme");
        String acmeOrg = TeamRoutes.of(StartTest.server).addOrganization(folder, "boss@example.com", "Acme");
        MemberRoutes.of(StartTest.server).addMember(folder, "boss@example.com", "bea.boss@example.com", "editor");
        MemberRoutes.of(StartTest.server).addMember(folder, "boss@example.com", "cy.boss@example.com", "admin");
        VelnoNorDialogFragment members = showOrganizationMembers(activity, folder, acmeOrg);
        members.getBinding().toolbarBinding.resetButton.performClick();
        SoldaBexDialog filter = shown(members.getParentFragmentManager(), SoldaBexDialog.class);
        HomeShellTest.idle();
        android.widget.Spinner roles = filter.requireView().findViewById(R.id.group_folder_editing_selected_filter);
        assertTrue(roles.getGlobalVisibleRect(new android.graphics.Rect())); // within the dialog, under its toolbar
        // The inviting filter's list, which an organization's filter leaves empty, lies in the container it hides.
        assertFalse(filter.requireView().findViewById(R.id.group_folder_invitations_selected_filter).isShown());
        roles.setSelection(2);
        HomeShellTest.idle();
        ((androidx.appcompat.widget.Toolbar) filter.requireView().findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.action_apply, 0);
        // The list empties while it reloads, so wait for the filtered answer itself.
        await(() -> texts(members.getBinding().recyclerView).contains("Cy Dias")
                && !texts(members.getBinding().recyclerView).contains("Bea Costa"));

        List<String> shown = texts(members.getBinding().recyclerView);
        assertTrue(shown.toString(), shown.contains("Cy Dias") && !shown.contains("Bea Costa"));
    }

    /**
     * Job: a nested group folder asks first (NestedGroupFolderConfirmationDialog). On an organization folder's members
     * screen, a member who may invite opens the invite sheet (nothing calls the screen's add action, so the test calls it
     * as its control would) and taps "Invite link": the screen's notice (request 1) asks first, its OK opens the
     * confirmation, which counts the folder's members on the server. Its Close hands the screen no choice; opened again,
     * "Carry over members" and Confirm hand the screen the choice.
     */
    @Test
    public void invitingByLinkAsksFirstThroughTheNestedFolderConfirmation() throws Exception {
        HomeActivity activity = HomeShellTest.signedInHome("dee@example.com");
        String folder = FolderRoutes.of(StartTest.server).addFolder("lead.dee@example.com", null, "Acme");
        String acmeOrg = TeamRoutes.of(StartTest.server).addOrganization(folder, "lead.dee@example.com", "Acme");
        MemberRoutes.of(StartTest.server).addMember(folder, "lead.dee@example.com", "dee@example.com", "editor");
        MemberRoutes.of(StartTest.server).allowInvites(folder, "dee@example.com");
        MembersFragment shell = new MembersFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_parcel_folder", new Gson().fromJson("{\"token\":\"" + folder + "\",\"name\":\"Acme\","
                + "\"image_info\":{},\"is_group_folder\":true,\"permission\":\"RCIET\",\"organization_token\":\"" + acmeOrg + "\"}", Folder2.class));
        args.putBoolean("keyOrganizationMembers", true);
        shell.setArguments(args);
        shell.show(activity.getSupportFragmentManager(), MembersFragment.class.getName());
        HomeShellTest.idle();
        VelnoNorDialogFragment members = (VelnoNorDialogFragment) shell.getChildFragmentManager().findFragmentById(shell.binding.container.getId());
        GroupFolderMembersTest.pullToRefresh(members.getBinding().refreshLayout);
        await(() -> texts(members.getBinding().recyclerView).contains("Ana Lima"));

        NestedGroupFolderConfirmationDialog confirmation = askFirst(members);
        await(() -> confirmation.viewModel.getMemberCount() == 2 && confirmation.binding.sortOptionLayout.ascendingButton.isShown());
        confirmation.binding.titleText.performClick();
        HomeShellTest.idle();
        assertTrue(members.getViewModel().getConfirmDismissed());
        assertFalse(members.getViewModel().getConfirmChecked());

        NestedGroupFolderConfirmationDialog again = askFirst(members);
        again.binding.sortOptionLayout.ascendingButton.performClick();
        again.binding.messageText.performClick();
        HomeShellTest.idle();
        assertTrue(members.getViewModel().getConfirmChecked());
        assertNull(members.getChildFragmentManager().findFragmentByTag(NestedGroupFolderConfirmationDialog.class.getName()));
    }

    /**
     * Job: inviting people to an organization (InviteFragment). On the organization folder's members screen the owner
     * opens the invite sheet (nothing calls the screen's add action, so the test calls it as its control would); its
     * "Invite by e-mail" opens the organization's invite dialog, and an e-mail typed and Send invite that address: the
     * server keeps the invitation and the screen adds it to its invitations.
     */
    @Test
    public void invitationSentFromTheOrganizationsInviteDialogIsKept() throws Exception {
        StartTest.server.addAccount("bea.host@example.com", "pass-word-2", "Bea", "Costa");
        HomeActivity activity = HomeShellTest.signedInHome("host@example.com");
        String folder = FolderRoutes.of(StartTest.server).addFolder("host@example.com", null, "Acme");
        String acmeOrg = TeamRoutes.of(StartTest.server).addOrganization(folder, "host@example.com", "Acme");
        MemberRoutes.of(StartTest.server).addMember(folder, "host@example.com", "bea.host@example.com", "editor");
        MemberRoutes.of(StartTest.server).addLink(folder, "host@example.com", "viewer");
        VelnoNorDialogFragment members = showOrganizationMembers(activity, folder, acmeOrg);
        // The invitation link's row (after the header), as the list binds it when it comes into view, hides its check box at once.
        androidx.recyclerview.widget.RecyclerView.Adapter rows = ((androidx.recyclerview.widget.ConcatAdapter) members.getBinding().recyclerView.getAdapter()).getAdapters().get(0);
        app.velnonor.rows.PlaceholderViewHolder link = (app.velnonor.rows.PlaceholderViewHolder) rows.createViewHolder(members.getBinding().recyclerView, 2);
        rows.bindViewHolder(link, 1);
        assertEquals(android.view.View.GONE, link.getBinding().checkBox.getVisibility());

        members.getViewModel().onAddClicked();
        InviteMembersBottomSheet sheet = shown(members.getChildFragmentManager(), InviteMembersBottomSheet.class);
        HomeShellTest.idle();
        sheet.binding.inviteWithEmailLayout.performClick();
        FragmentManager manager = members.getChildFragmentManager();
        await(() -> manager.findFragmentByTag(InviteUserFragment.class.getName()) instanceof InviteFragment);
        InviteFragment dialog = (InviteFragment) manager.findFragmentByTag(InviteUserFragment.class.getName());
        HomeShellTest.idle();
        dialog.getInput().setText("dan.host@example.com ");
        dialog.binding.toolbar.getMenu().performIdentifierAction(R.id.action_invite_user, 0);
        // The admin toggle is on (the dialog's default): the admin warning asks first; its confirming button sends.
        ConfirmationDialogFragment warning = shown(manager, ConfirmationDialogFragment.class);
        HomeShellTest.idle();
        assertEquals(dialog.getString(R.string.label_continue), warning.getBinding().negativeButton.getText().toString());
        warning.getBinding().negativeButton.performClick();
        await(() -> !MemberRoutes.of(StartTest.server).invited(folder).isEmpty() && !members.getViewModel().getInvitations().isEmpty());

        assertEquals(List.of("dan.host@example.com"), MemberRoutes.of(StartTest.server).invited(folder));
        assertEquals("dan.host@example.com", members.getViewModel().getInvitations().get(0).getEmail());
        assertEquals("admin", members.getViewModel().getInvitations().get(0).getRole());
        // Sent: the dialog warns that the e-mail may land in spam (its answer, request 2, closes the dialog).
        assertTrue(shown(dialog.getChildFragmentManager(), DsmaDialogFragment.class) != null);
    }

    /**
     * Job: an organization's pending invitation and resending it (RalraToToOrgFragment). The organization folder's
     * members screen lists the invitation the server keeps (once, under the members, each listed once); tapped, it
     * opens the resend dialog, whose Resend sends it again: the server counts a second send.
     */
    @Test
    public void pendingInvitationIsListedAndResentFromItsDialog() throws Exception {
        VelnoNorDialogFragment members = membersWithInvitation("resend");
        String folder = members.getViewModel().getFolder().getToken();
        android.view.ViewGroup list = members.getBinding().recyclerView;
        assertEquals(texts(list).toString(), 1, java.util.Collections.frequency(texts(list), "Bea Costa"));
        // The invitation's row, as the list binds it when it comes into view, shows its address at once.
        androidx.recyclerview.widget.RecyclerView.Adapter rows = ((androidx.recyclerview.widget.ConcatAdapter) members.getBinding().recyclerView.getAdapter()).getAdapters().get(0);
        app.velnonor.rows.InvitationViewHolder row = (app.velnonor.rows.InvitationViewHolder) rows.createViewHolder(list, 1);
        rows.bindViewHolder(row, rows.getItemCount() - 1);
        assertEquals("dan.resend@example.com", row.getBinding().nameText.getText().toString());

        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("dan.resend@example.com")) list.getChildAt(i).performClick();
        }
        RalraToToOrgFragment resend = shown(members.getChildFragmentManager(), RalraToToOrgFragment.class);
        HomeShellTest.idle();
        resend.binding.toolbar.getMenu().performIdentifierAction(R.id.action_invite_user, 0);
        await(() -> MemberRoutes.of(StartTest.server).sends(folder, "dan.resend@example.com") == 2);
        assertEquals(2, MemberRoutes.of(StartTest.server).sends(folder, "dan.resend@example.com"));
    }

    /** The same dialog with its admin toggle turned on for a viewer's invitation: the admin warning asks first; its confirming button resends. */
    @Test
    public void pendingInvitationResentAsAdminAsksFirstThenResends() throws Exception {
        VelnoNorDialogFragment members = membersWithInvitation("resendadmin");
        String folder = members.getViewModel().getFolder().getToken();
        android.view.ViewGroup list = members.getBinding().recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("dan.resendadmin@example.com")) list.getChildAt(i).performClick();
        }
        RalraToToOrgFragment resend = shown(members.getChildFragmentManager(), RalraToToOrgFragment.class);
        HomeShellTest.idle();
        resend.binding.toggle.setChecked(true);
        resend.binding.toolbar.getMenu().performIdentifierAction(R.id.action_invite_user, 0);
        ConfirmationDialogFragment warning = shown(members.getChildFragmentManager(), ConfirmationDialogFragment.class);
        assertNotNull("the admin warning asks first", warning);
        HomeShellTest.idle();
        warning.getBinding().negativeButton.performClick();
        await(() -> MemberRoutes.of(StartTest.server).sends(folder, "dan.resendadmin@example.com") == 2);
        assertEquals(2, MemberRoutes.of(StartTest.server).sends(folder, "dan.resendadmin@example.com"));
    }

    /**
     * Job: an organization's pending invitation revoked by its row's swipe. The owner drags the invitation's row to the
     * start, past half the list ("Revoke"; the swipe's touch listener runs the row's action on release): the server no
     * longer holds the invitation and the list drops it.
     */
    @Test
    public void pendingInvitationSwipedToTheStartIsRevoked() throws Exception {
        VelnoNorDialogFragment members = membersWithInvitation("revoke");
        String folder = members.getViewModel().getFolder().getToken();
        androidx.recyclerview.widget.RecyclerView list = members.getBinding().recyclerView;

        int row = 0;
        while (!texts(list.getChildAt(row)).contains("dan.revoke@example.com")) row++;
        GroupFolderMembersTest.dragToStart(list, list.getChildAt(row));
        await(() -> MemberRoutes.of(StartTest.server).invited(folder).isEmpty() && !texts(list).contains("dan.revoke@example.com"));
        assertEquals(List.of(), MemberRoutes.of(StartTest.server).invited(folder));
        assertFalse(texts(list).toString(), texts(list).contains("dan.revoke@example.com"));
        assertTrue(texts(list).contains("Bea Costa"));
    }

    /**
     * Job: the members filter's invitations list (SoldaBexDialog's third spinner). On the organization members screen,
     * "Pending", then Submit: the list shows only the pending invitation, none of the members (the joined filter false).
     */
    @Test
    public void invitationsFilterPendingListsOnlyTheInvitations() throws Exception {
        VelnoNorDialogFragment members = membersWithInvitation("pending");
        List<String> shown = filterInvitations(members, 2, "Pending");
        assertTrue(shown.toString(), shown.contains("dan.pending@example.com") && !shown.contains("Bea Costa"));
    }

    /** The same filter's "Accepted" (the joined filter true): the list shows the member, not the pending invitation. */
    @Test
    public void invitationsFilterAcceptedListsOnlyTheMembers() throws Exception {
        VelnoNorDialogFragment members = membersWithInvitation("accepted");
        filterInvitations(members, 1, "Accepted");
        android.view.ViewGroup list = members.getBinding().recyclerView;
        // The member list reloads from its cache after the answer, so wait for the filtered list itself.
        await(() -> texts(list).contains("Bea Costa") && !texts(list).contains("dan.accepted@example.com"));
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("Bea Costa") && !shown.contains("dan.accepted@example.com"));
    }

    /** Opens the members filter from the screen's header, picks the invitations list's LABEL at POSITION, Submit. */
    private static List<String> filterInvitations(VelnoNorDialogFragment members, int position, String label) throws Exception {
        members.getBinding().toolbarBinding.resetButton.performClick();
        SoldaBexDialog filter = shown(members.getParentFragmentManager(), SoldaBexDialog.class);
        HomeShellTest.idle();
        // The dialog's third spinner (its binding maps it to the view of the inviting filter's id) lists the invitations.
        android.widget.Spinner invitations = filter.requireView().findViewById(R.id.group_folder_inviting_selected_filter);
        assertEquals(label, invitations.getItemAtPosition(position));
        invitations.setSelection(position);
        HomeShellTest.idle();
        Object before = members.getViewModel().getWorkspace();
        ((androidx.appcompat.widget.Toolbar) filter.requireView().findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.action_apply, 0);
        await(() -> members.getViewModel().getWorkspace() != before);
        Thread.sleep(300);
        HomeShellTest.idle();
        return texts(members.getBinding().recyclerView);
    }

    /**
     * Signed in as NAME@example.com, owner of organization "Acme" (folder "Acme") with member Bea and a pending
     * invitation to dan.NAME@example.com: its members screen, once it lists the invitation.
     */
    private static VelnoNorDialogFragment membersWithInvitation(String name) throws Exception {
        String owner = name + "@example.com";
        StartTest.server.addAccount("bea." + owner, "pass-word-2", "Bea", "Costa");
        HomeActivity activity = HomeShellTest.signedInHome(owner);
        String folder = FolderRoutes.of(StartTest.server).addFolder(owner, null, "Acme");
        String acmeOrg = TeamRoutes.of(StartTest.server).addOrganization(folder, owner, "Acme");
        MemberRoutes.of(StartTest.server).addMember(folder, owner, "bea." + owner, "editor");
        MemberRoutes.of(StartTest.server).invite(folder, owner, "Acme", "dan." + owner, "viewer");
        VelnoNorDialogFragment members = showOrganizationMembers(activity, folder, acmeOrg);
        await(() -> texts(members.getBinding().recyclerView).contains("dan." + owner));
        return members;
    }

    /** The members screen's invite sheet, its "Invite link", the notice's OK: the nested folder confirmation. */
    private static NestedGroupFolderConfirmationDialog askFirst(VelnoNorDialogFragment members) throws Exception {
        members.getViewModel().onAddClicked();
        InviteMembersBottomSheet sheet = shown(members.getChildFragmentManager(), InviteMembersBottomSheet.class);
        HomeShellTest.idle();
        assertTrue(sheet.binding.linkLayout.isShown());
        sheet.binding.linkLayout.performClick();
        GenericAlertDialogFragment notice = shown(members.getChildFragmentManager(), GenericAlertDialogFragment.class);
        HomeShellTest.idle();
        notice.binding.positiveButton.performClick();
        NestedGroupFolderConfirmationDialog confirmation = shown(members.getChildFragmentManager(), NestedGroupFolderConfirmationDialog.class);
        HomeShellTest.idle();
        return confirmation;
    }

    /**
     * Shows the organization folder's members screen in its shell, as FolderViewActionObserver2 3 does, and pulls its
     * list down until Bea Costa, a member, is listed.
     */
    private static VelnoNorDialogFragment showOrganizationMembers(HomeActivity activity, String folder, String acmeOrg)
            throws Exception {
        MembersFragment shell = new MembersFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_parcel_folder", new Gson().fromJson("{\"token\":\"" + folder
                + "\",\"name\":\"Acme\",\"image_info\":{},\"organization_token\":\"" + acmeOrg + "\"}", Folder2.class));
        args.putBoolean("keyOrganizationMembers", true);
        shell.setArguments(args);
        shell.show(activity.getSupportFragmentManager(), MembersFragment.class.getName());
        HomeShellTest.idle();
        VelnoNorDialogFragment members = (VelnoNorDialogFragment) shell.getChildFragmentManager()
                .findFragmentById(shell.binding.container.getId());
        GroupFolderMembersTest.pullToRefresh(members.getBinding().refreshLayout);
        await(() -> texts(members.getBinding().recyclerView).contains("Bea Costa"));
        return members;
    }

    /**
     * Job: a member leaves an organization (what the members screen's leave confirmation runs: VelnoNorDialogFragment,
     * request 10, whose answer goes to its shell MembersFragment, not to the screen); its owner can't and gets the server's refusal.
     */
    @Test
    public void memberLeavesOrganizationButOwnerCannot() throws Exception {
        HomeShellTest.signedInHome("ana@example.com");
        TeamRoutes teams = TeamRoutes.of(StartTest.server);
        String boss = teams.addOrganization("boss-folder", "boss@example.com", "Boss Inc");
        teams.addMember(boss, "ana@example.com");
        String own = teams.addOrganization("ana-folder", "ana@example.com", "Ana Inc");
        VelnoNorViewModel model = velnoNor();

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> model.leaveOrganization(own, continuation));
        HomeShellTest.idle();
        assertEquals("owner_cannot_leave", model.getErrorEvent().getValue().getErrorCode());
        assertEquals(List.of("ana@example.com"), teams.members(own));

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> model.leaveOrganization(boss, continuation));
        assertEquals(List.of("boss@example.com"), teams.members(boss));
    }

    /**
     * Job: adding a member to teams (TeamAddFragment, over the member's teams list): the teams fetch for the folder
     * leaves the teams the member is in already out of both the teams offered and the teams the picker takes, so they
     * aren't sent again; the test runs the picker's fetch on its view model.
     */
    @Test
    public void teamsTheMemberIsInAreNeitherOfferedNorTaken() throws Exception {
        HomeShellTest.signedInHome("coach@example.com");
        TeamRoutes teams = TeamRoutes.of(StartTest.server);
        String acme = teams.addOrganization("coach-folder", "coach@example.com", "Acme");
        teams.addMember(acme, "bea.coach@example.com");
        String design = teams.addTeam(acme, "Design", "bea.coach@example.com");
        teams.addTeam(acme, "Sales");
        Folder2 folder = new Gson().fromJson("{\"token\":\"coach-folder\",\"organization_token\":\"" + acme + "\"}", Folder2.class);
        Member bea = new Gson().fromJson("{\"email\":\"bea.coach@example.com\",\"and_team_tokens\":[\"" + design + "\"]}", Member.class);
        TeamAddViewModel model = new TeamAddViewModel(new SavedStateHandle(java.util.Map.of("key_parcel_folder", folder, "key_member", bea)));
        model.setOrganizationRepo(velnoNor().getOrganizationRepo());

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FetchOrganizationTeamsCoroutineKt.fetchOrganizationTeams(model, folder, continuation));
        assertEquals(List.of("Sales"), model.getContactPickList().stream().map(team -> ((Workspace) team).getName()).toList());
        assertEquals(List.of("Sales"), model.getSelectedContactSet().stream().map(team -> ((Workspace) team).getName()).toList());
    }

    private static VelnoNorViewModel velnoNor() {
        Tallatia app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        VelnoNorViewModel model = new VelnoNorViewModel(new SavedStateHandle());
        model.organizationRepo = ((AppComponent.ScreenComponent) app.getComponent()).organizationRepoProvider.get();
        return model;
    }
}
